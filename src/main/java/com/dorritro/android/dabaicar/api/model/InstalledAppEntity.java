/*
 * Holds an installed app's name and package; lastUsedTime is transient, so Java serialization
 * skips it.
 */
package com.dorritro.android.dabaicar.api.model;

public class InstalledAppEntity {

    public String appName;
    public String appPackage;
    public transient long lastUsedTime;
}
