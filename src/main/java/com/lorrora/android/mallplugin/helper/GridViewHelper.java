/*
 * Returns how many rows a grid needs, rounding up: 7 items at 3 per row gives 3 rows, and
 * non-positive input gives 0.
 */
package com.lorrora.android.mallplugin.helper;

public class GridViewHelper {
    public static int getRow(int totalCount,int itemsPerRow){
        if(totalCount <= 0 || itemsPerRow <= 0){
            return 0;
        }
        int row = totalCount/itemsPerRow;
        if(totalCount % itemsPerRow != 0){
            row += 1;
        }
        return row;
    }
}
