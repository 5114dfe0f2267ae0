package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class SaveAddressEntity implements Serializable {

    /**
     * Public field with no accessors; the id string is used as given.
     */
    public String _id;//bool True or {"_id":"57cd3754e8d2ee471e7de6eb"}
}
