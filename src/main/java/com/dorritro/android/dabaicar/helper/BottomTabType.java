/*
 * Lists the four bottom tabs, each paired with the string name that getName returns.
 */
package com.dorritro.android.dabaicar.helper;

public enum BottomTabType {
    HOME_PAGE("home_page"),
    CHOOSE_CAR("choose_car"),
    USER_CENTER("user_center"),
    LIVE("live_main"), ;
    String name;

    BottomTabType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
