/*
 * Shows the item layout through BaseFrag with no further setup.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import com.dorritro.android.dabaicar.R;

public class TabEmptyFragment extends BaseFrag{
    @Override
    public int getLayoutId() {
        return R.layout.item;
    }
}
