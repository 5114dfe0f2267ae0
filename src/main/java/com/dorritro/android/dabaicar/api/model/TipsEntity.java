/*
 * Adds a title to IconLinkEntity, returned through checkTxt. The inherited equals and hashCode
 * ignore the title, and because equals compares getClass, a TipsEntity never equals a plain
 * IconLinkEntity.
 */
package com.dorritro.android.dabaicar.api.model;

public class TipsEntity extends IconLinkEntity{
    private String title;
    @Override
    public String getTitle() {
        return checkTxt(title);
    }
}
