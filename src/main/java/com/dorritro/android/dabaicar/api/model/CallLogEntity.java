/*
 * Plain holder for one call-log record, with every field kept as a string.
 */
package com.dorritro.android.dabaicar.api.model;

public class CallLogEntity {
    public String date;

    public String duration;

    public String name;

    public String number;

    public String type;
}
