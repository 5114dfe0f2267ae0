/*
 * Declares NewNetworkInterface and nothing else: no fields, methods or state.
 */
package com.dorritro.android.dabaicar.goods.model;

import com.dorritro.android.dabaicar.ui.activity.withdraw.NewNetworkInterface;

public class ConfrimOrderReceiveEntity implements NewNetworkInterface {
}
