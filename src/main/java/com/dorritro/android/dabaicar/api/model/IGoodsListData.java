/*
 * Contract for any payload that can hand out its goods as IGoodsInList items of any subtype.
 */
package com.dorritro.android.dabaicar.api.model;

import java.util.List;

public interface IGoodsListData {

    List<? extends IGoodsInList> getGoodsList();

}
