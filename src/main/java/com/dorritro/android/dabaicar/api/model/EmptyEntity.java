/*
 * Serializable type with no fields, for responses whose data carries nothing.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class EmptyEntity implements Serializable{
}
