/*
 * Describes a paged item list: appending and clearing items, page counts, whether more pages
 * remain, and emptiness.
 */
package com.dorritro.android.dabaicar.goods.view;

import java.util.List;

public interface IBean<T> {

    public List<T> getItems();

    public void addItems(List<T> data);

    public int getTotalPage();

    public int getCurrentPage();

    public void clearItems();

    public boolean isHasMore();

    public boolean isDataEmpty();
}
