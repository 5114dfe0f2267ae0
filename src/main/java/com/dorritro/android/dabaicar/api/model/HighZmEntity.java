/*
 * Read-only holder for a single configuration string exposed by getConfig_cycle.
 */
package com.dorritro.android.dabaicar.api.model;

public class HighZmEntity {

    private String config_cycle;

    public String getConfig_cycle() {
        return config_cycle;
    }

}
