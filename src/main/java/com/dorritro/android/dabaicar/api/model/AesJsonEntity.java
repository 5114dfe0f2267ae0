/*
 * Response entity that adds one raw json string to the code and message of BaseEntity.
 */
package com.dorritro.android.dabaicar.api.model;

public class AesJsonEntity extends BaseEntity {
    public String json;
}
