/*
 * A phone number and its icon, both strings. The fields are package-private with no setters, so
 * only code in this package or reflection can assign them; equality and hashing use both.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.lorrora.android.toolkit.util.Objects;

public class HomeTelBean {
    String telephone;
    String icon;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeTelBean that = (HomeTelBean) o;
        return Objects.equals(telephone, that.telephone) &&
                Objects.equals(icon, that.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(telephone, icon);
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIcon() {
        return icon;
    }
}
