/*
 * Empty interface: it declares no methods or constants, so implementing it adds no obligations.
 */
package com.dorritro.android.dabaicar.ui.activity.withdraw;

public interface NewNetworkInterface {
}
