/*
 * Holds a flat list of areas, and convert groups any such list by parent id into a TreeMap whose
 * keys run in numeric order.
 */
package com.dorritro.android.dabaicar.api.model;

import com.lorrora.android.toolkit.helper.StringToNumHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProvinceEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static Map<String, List<ProvinceEntity.ListBean>> convert(
            List<ProvinceEntity.ListBean> provinceList) {

        // Keys are compared as parsed integers, not as text, so "9" comes before "10". Two keys
        // that parse to the same integer count as one key for the TreeMap, and their areas merge
        // into one list.
        Map<String, List<ProvinceEntity.ListBean>> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return StringToNumHelper.parseInteger(lhs) - StringToNumHelper.parseInteger(rhs);
            }
        });
        // Input order is kept within each group. For parents "2", "10", "2" on areas a, b, c, the
        // result is {2: [a, c], 10: [b]}. A null list throws a NullPointerException at the loop.
        for (ProvinceEntity.ListBean bean : provinceList) {
            String key = bean.getParent_id();
            List<ProvinceEntity.ListBean> beans = map.get(key);
            if (beans == null) {
                beans = new ArrayList<>();
                beans.add(bean);
                map.put(key, beans);
            } else {
                beans.add(bean);
            }
        }

        return map;
    }

    public static class ListBean {
        private String id;
        private String area_name;
        private String parent_id;

        public String getId() {
            return id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getParent_id() {
            return parent_id;
        }
    }

}
