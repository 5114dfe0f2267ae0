/*
 * City index response: groups of cities under a letter, each group flagged hot or not, with a city
 * list whose items also carry letter display fields set through setters.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CityListEntity extends BaseTxtEntity {

    private List<CitiesBean> cities;

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean extends BaseTxtEntity {
        /**
         * letter : A
         * is_hot : 0
         * city_list : [{"city_name":"安庆","city_id":"2023"},{"city_name":"安康","city_id":"2024"},{"city_name":"安阳","city_id":"2025"},{"city_name":"鞍山","city_id":"2026"}]
         */

        private String letter;
        private String is_hot;
        private List<CityListBean> city_list;

        /**
         * Hot only when is_hot is exactly 1.
         */
        public boolean isHot() {
            return TextUtils.equals(is_hot, "1");
        }

        public String getLetter() {
            // The group's getLetter returns empty instead of null, while an item's getLetter
            // returns the raw value set on it.
            return checkTxt(letter);
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public static class CityListBean implements Serializable {
            /**
             * city_name : 安庆
             * city_id : 2023
             */

            private static final long serialVersionUID = 5613300150618360126L;
            private String city_name;
            private String city_id;

            /**
             * Set through setters; they sit alongside the parsed name and id and play no part in
             * equals.
             */
            private boolean letterVisible;// 当前城市右侧是否显示letter
            private String letter;// 城市对应的letter

            public boolean isLetterVisible() {
                return letterVisible;
            }

            public void setLetterVisible(boolean letterVisible) {
                this.letterVisible = letterVisible;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == null) {
                    return false;
                }

                if (!(obj instanceof CityListBean)) {
                    return false;
                }

                // Equal only when both city_id and city_name match; two nulls count as matching,
                // and the letter fields are ignored. For example, two items with city_id 2023 but
                // different names are not equal.
                if (!TextUtils.equals(((CityListBean) obj).city_id, city_id)) {
                    return false;
                }

                if (!TextUtils.equals(((CityListBean) obj).city_name, city_name)) {
                    return false;
                }

                return true;

            }
        }
    }
}
