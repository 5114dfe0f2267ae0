/*
 * Parsed filter options for the car list screen: brand entries, a hot-brand block, grouped filter
 * conditions and sort options. BrandsBean, FilterBean.ListsBean and SortBean all implement
 * ICarListSearchParamEntity, so the screen can read a display name, a query key/value pair and a
 * selected flag from any of them alike. Each holds a mutable selected flag on the bean, and
 * FilterBean.initStatus seeds a default selection within a group. The outer list getters return
 * the parsed fields directly and give null when the response omits them.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import com.lorrora.android.toolkit.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 品牌 的筛选条件
 */
public class CarListFilterEntity {


    private ArrayList<BrandsBean> brands;
    /**
     * May be absent in the response; read it through getSpread.
     */
    private SpreadBean spread;
    private ArrayList<FilterBean> filter;
    private List<SortBean> sort;

    public List<SortBean> getSort() {
        return sort;
    }

    public ArrayList<BrandsBean> getBrands() {
        return brands;
    }


    public ArrayList<FilterBean> getFilter() {
        return filter;
    }

    /**
     * Never returns null: a missing spread yields an empty SpreadBean whose getHot_brands is null.
     */
    public SpreadBean getSpread() {
        return spread == null ? new SpreadBean() : spread;
    }

    public static class SpreadBean {

        /**
         * hot_brands : {"title":"热门品牌","list":[{"name":"荣威","condition_value":"110"},{"name":"大众","condition_value":"19"},{"name":"Jeep","condition_value":"61"}]}
         */

        private HotBrandsBean hot_brands;

        public HotBrandsBean getHot_brands() {
            return hot_brands;
        }

        /**
         * Titled list of BrandsBean entries; getTitle returns empty instead of null, while getList
         * may return null.
         */
        public static class HotBrandsBean extends BaseTxtEntity {
            /**
             * title : 热门品牌
             * list : [{"name":"荣威","condition_value":"110"},{"name":"大众","condition_value":"19"},{"name":"Jeep","condition_value":"61"}]
             */

            private String title;
            private List<BrandsBean> list;


            public String getTitle() {
                return checkTxt(title);
            }


            public List<BrandsBean> getList() {
                return list;
            }

        }
    }

    /**
     * A named group of filter conditions under one condition_key; each item in lists carries its
     * own key and value for the query.
     */
    public static class FilterBean implements Serializable {

        private static final long serialVersionUID = 4518768855385879350L;
        /**
         * name : 筛选
         * condition_key : more
         * lists : [{"condition_name":"7座","condition_key":"carseat","condition_value":"7","is_exclusive":"0"},{"condition_name":"商务","condition_key":"car_class","condition_value":"MPV","is_exclusive":"1"},{"condition_name":"2.0T","condition_key":"displacement","condition_value":"4.0T","is_exclusive":"0"},{"condition_name":"SUV","condition_key":"car_type","condition_value":"SUV","is_exclusive":"0"}]
         */

        private String condition_key;
        private String name;
        private List<ListsBean> lists;

        public String getCondition_key() {
            return condition_key;
        }

        public String getCondition_name() {
            return condition_key;
        }

        public String getName() {
            return name;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void initStatus() {
            // 初始化选中的筛选条件，当没有选中的非独占条件时，默认选中第一个独占的条件
            if (!ListUtils.isEmpty(lists)) {
                // Worked example: with items A (non-exclusive, unselected), B (exclusive) and C
                // (exclusive), no non-exclusive item is selected, so B becomes selected and C
                // stays as it was. If A were selected, nothing would change. Selected exclusive
                // items do not count in the first pass, existing selections are never cleared, and
                // a group with no exclusive item ends with nothing newly selected; null or empty
                // lists are skipped.
                boolean hasSelect = false;
                for (ListsBean entity : lists) {
                    // is_exclusive 是否独占条件，1：独占条件
                    if (!entity.getIs_exclusive() && entity.isSelected()) {
                        hasSelect = true;
                        break;
                    }
                }

                if (!hasSelect) {
                    for (ListsBean entity : lists) {
                        if (entity.getIs_exclusive()) {
                            entity.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * One selectable condition in a group; as a non-static inner class each instance is tied
         * to its enclosing FilterBean.
         */
        public class ListsBean implements ICarListSearchParamEntity, Serializable {

            private static final long serialVersionUID = 7873057159617561400L;

            public static final int TYPE_TEXT = 0;
            public static final int TYPE_IMAGE = 1;

            /**
             * condition_name : 7座
             * condition_key : carseat
             * condition_value : 7
             * is_exclusive : 0
             * img 单选筛选条件的图片地址，用于 show_type == img_text 时
             */

            private String condition_name;
            private String condition_key;
            private String condition_value;
            private String is_exclusive;
            private String img;
            private String show_type;
            private String prefix;

            /**
             * Mutable selection state read by isSelected and changed through setSelected and
             * initStatus.
             */
            private boolean selected;

            public String getPrefix() {
                return prefix;
            }

            @Override
            public int getType() {
                // Only a show_type of exactly img_text gives TYPE_IMAGE; null or any other value
                // gives TYPE_TEXT.
                if (TextUtils.equals(show_type, "img_text")) {
                    return TYPE_IMAGE;
                } else {
                    return TYPE_TEXT;
                }
            }

            @Override
            public String getDisplayName() {
                return condition_name;
            }

            public String getImg() {
                return img;
            }

            public void setCondition_key(String condition_key) {
                this.condition_key = condition_key;
            }

            @Override
            public String getQueryParamKey() {
                // The key and value returned here form the query pair; setCondition_key can
                // overwrite the parsed key.
                return condition_key;
            }

            @Override
            public String getQueryParamValue() {
                return condition_value;
            }

            @Override
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getCondition_name() {
                return condition_name;
            }

            /**
             * 条件键值
             */
            public String getCondition_key() {
                return condition_key;
            }

            /**
             * 条件值
             */
            public String getCondition_value() {
                return condition_value;
            }

            public boolean getIs_exclusive() {
                // True only for the exact string 1; null, 0 or any other value means
                // non-exclusive.
                return TextUtils.equals("1", is_exclusive);
            }
        }
    }

    /**
     * Brand entry used both in brand lists and as a search parameter of type TYPE_BRAND; getName
     * and getInitial return empty instead of null.
     */
    public static class BrandsBean extends BaseTxtEntity implements ICarListSearchParamEntity {
        private String icon;
        private String img;
        private String name;
        private String condition_key;
        private String condition_value;
        private String initial;
        private String has_series;

        private boolean selected;

        /**
         * 按品牌名称比较
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (!(obj instanceof BrandsBean)) {
                return false;
            }

            // Only names are compared, so two brands with the same name but different condition
            // values are equal, and List.contains or indexOf over brands matches by name alone.
            return TextUtils.equals(((BrandsBean) obj).name, name);
        }

        public String getImg() {
            return img;
        }

        public String getInitial() {
            return checkTxt(initial);
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        /**
         * Series exist only when has_series is exactly 1.
         */
        public boolean hasSeries() {
            return TextUtils.equals(has_series, "1");
        }


        public String getName() {
            return checkTxt(name);
        }

        public String getIcon() {
            return icon;
        }

        public String getCondition_key() {
            return condition_key;
        }

        /**
         * 条件值
         */
        public String getCondition_value() {
            return condition_value;
        }

        @Override
        public String getQueryParamKey() {
            return condition_key;
        }

        @Override
        public String getQueryParamValue() {
            return condition_value;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getType() {
            return ICarListSearchParamEntity.TYPE_BRAND;
        }

        @Override
        public String getDisplayName() {
            // Unlike getName, returns the raw name, which may be null.
            return name;
        }
    }

    /**
     * Sort option exposed as a search parameter of type TYPE_SORT, with its own selected flag.
     */
    public static class SortBean implements ICarListSearchParamEntity, Serializable {

        private static final long serialVersionUID = -7731499916484505634L;
        /**
         * condition_name : 默认排序
         * condition_key : sort
         * condition_value : desc,-publish_year
         */

        private String condition_name;
        private String condition_key;
        private String condition_value;

        private boolean selected;

        public String getCondition_name() {
            return condition_name;
        }

        /**
         * 条件键值
         */
        public String getCondition_key() {
            return condition_key;
        }

        /**
         * 条件值
         */
        public String getCondition_value() {
            return condition_value;
        }

        @Override
        public String getQueryParamKey() {
            return condition_key;
        }

        @Override
        public String getQueryParamValue() {
            return condition_value;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getType() {
            return ICarListSearchParamEntity.TYPE_SORT;
        }

        @Override
        public String getDisplayName() {
            return condition_name;
        }
    }

}
