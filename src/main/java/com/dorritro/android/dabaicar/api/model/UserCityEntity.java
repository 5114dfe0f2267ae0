/*
 * Holds the user's city, province and district as id and name strings, with getters only, so the
 * values come from parsing. Ids stay strings, for example city_id "306", and are never converted
 * here.
 */
package com.dorritro.android.dabaicar.api.model;

public class UserCityEntity {

    /**
     * city_id : 306
     * city_name : 北京市
     * province_id : 11
     * province_name : 北京
     * district_id : 3
     * district_name : 大兴区
     */

    private String city_id;
    private String city_name;
    private String province_id;
    private String province_name;
    private String district_id;
    private String district_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }
}
