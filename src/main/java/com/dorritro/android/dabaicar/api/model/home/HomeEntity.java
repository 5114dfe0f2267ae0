/*
 * Holds the home data as one object: an operation block, a default search word and hot words, the
 * floor list, a phone entry, activity floors, a single_sun section and tips. Getters return the
 * held objects directly, so callers share them with this entity; single_sun alone also has a
 * setter, letting a caller replace that section afterwards. The nested SingleSunBean and ListBean
 * each offer a static helper that turns a JSON array string into a list with Gson.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.dorritro.android.dabaicar.api.model.TipsEntity;
import com.lorrora.android.toolkit.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeEntity extends BaseTxtEntity {

    private HomeOperationEntity operation;
    private SearchWordEntity default_word;
    private List<HomeFloorEntity> floors;
    private List<SearchWordEntity> hot_words;
    private HomeTelBean tel;
    private ActivityFloorEntity activity_floors;
    private SingleSunBean single_sun;
    private TipsEntity tips;

    public TipsEntity getTips() {
        return tips;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeEntity that = (HomeEntity) o;
        // Compares all eight fields, leaving each nested type to decide its own equality;
        // SingleSunBean has no equals override, so the single_sun part compares by the identity
        // equality it inherits from Object.
        return Objects.equals(operation, that.operation) &&
                Objects.equals(default_word, that.default_word) &&
                Objects.equals(floors, that.floors) &&
                Objects.equals(hot_words, that.hot_words) &&
                Objects.equals(tel, that.tel) &&
                Objects.equals(activity_floors, that.activity_floors) &&
                Objects.equals(single_sun, that.single_sun) &&
                Objects.equals(tips, that.tips);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals, so equal entities hash alike; the single_sun
        // part uses the inherited identity hash, matching its equality.
        return Objects.hash(operation, default_word, floors, hot_words, tel,
                activity_floors, single_sun, tips);
    }

    public ActivityFloorEntity getActivityFloors() {
        return activity_floors;
    }

    public HomeTelBean getTel() {
        return tel;
    }

    public HomeOperationEntity getOperation() {
        return operation;
    }

    public SearchWordEntity getDefault_word() {
        return default_word;
    }

    public List<HomeFloorEntity> getFloors() {
        return floors;
    }

    public List<SearchWordEntity> getHot_words() {
        return hot_words;
    }

    public SingleSunBean getSingle_sun() {
        return single_sun;
    }

    /**
     * Replacing the section changes equals and hashCode, so an instance held in a hash-based
     * collection must not be changed this way while it is there.
     */
    public void setSingle_sun(SingleSunBean single_sun) {
        this.single_sun = single_sun;
    }

    /**
     * A titled section holding a list of ListBean entries; unlike the outer types it has setters
     * and no equals or hashCode override.
     */
    public static class SingleSunBean {

        private String title;
        private List<ListBean> list;

        public static List<SingleSunBean> arraySingleSunBeanFromData(String str) {

            // The anonymous TypeToken subclass captures the full generic type
            // ArrayList<SingleSunBean>, which a plain class literal loses to erasure, so Gson
            // builds SingleSunBean elements rather than generic maps.
            Type listType = new TypeToken<ArrayList<SingleSunBean>>() {
            }.getType();

            // Gson returns null for a null or empty string and throws JsonSyntaxException on
            // malformed JSON; a new Gson is made on each call. Example: [{"title":"a"}] yields one
            // bean with title "a" and list null.
            return new Gson().fromJson(str, listType);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry with an app jump target, image and title; Gson fills it from JSON keys that
         * match these field names.
         */
        public static class ListBean {

            private String app_jump;
            private String image;
            private String title;

            public static List<ListBean> arrayListBeanFromData(String str) {

                // Same generic-type capture as in the outer class, here for ArrayList<ListBean>.
                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getApp_jump() {
                return app_jump;
            }

            public void setApp_jump(String app_jump) {
                this.app_jump = app_jump;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
