/*
 * A read-only record of one group-sale slide: titles, image, fee and payment strings, activity and
 * SKU ids, progress, schedule and two jump targets. Every field is a String with a getter and no
 * setter, so values reach the private fields only by means other than these methods. Equality and
 * hashing take all eighteen fields through the toolkit Objects helpers, so instances can serve as
 * set members or map keys.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.lorrora.android.toolkit.util.Objects;

public class GroupSaleEntity {

    private String slide_title;
    private String slide_sub_title;
    private String image;
    private String wname;
    /**
     * These fee, discount and payment values are stored as strings; nothing here parses them into
     * numbers, so arithmetic or formatting is up to the reader.
     */
    private String registry_fee;
    private String discount;
    private String down_payment;
    private String act_id;
    private String sku_id;
    private String act_item_id;
    private String discount_image;
    private String progress;
    /**
     * Start and end exist both as start_at/end_at and as timestamp strings; the entity keeps them
     * side by side and never checks that they agree.
     */
    private String start_at;
    private String end_at;
    private String start_timestamp;
    private String end_timestamp;
    /**
     * Two jump targets are held separately and the caller picks which one to follow.
     */
    private String jump_url;
    private String app_jump_url;

    public String getSlide_title() {
        return slide_title;
    }

    public String getSlide_sub_title() {
        return slide_sub_title;
    }

    public String getImage() {
        return image;
    }

    public String getWname() {
        return wname;
    }

    public String getRegistry_fee() {
        return registry_fee;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public String getAct_id() {
        return act_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getAct_item_id() {
        return act_item_id;
    }

    /**
     * Exposes discount_image under a camel-case name, unlike the other getters, so a search for
     * the field name does not find this method.
     */
    public String getDiscountImage() {
        return discount_image;
    }

    public String getProgress() {
        return progress;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getEnd_timestamp() {
        return end_timestamp;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getApp_jump_url() {
        return app_jump_url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a GroupSaleEntity, keeping
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        GroupSaleEntity that = (GroupSaleEntity) o;
        // The && chain stops at the first differing field, so the field order affects only speed,
        // not the result.
        return Objects.equals(slide_title, that.slide_title) &&
                Objects.equals(slide_sub_title, that.slide_sub_title) &&
                Objects.equals(image, that.image) &&
                Objects.equals(wname, that.wname) &&
                Objects.equals(registry_fee, that.registry_fee) &&
                Objects.equals(discount, that.discount) &&
                Objects.equals(down_payment, that.down_payment) &&
                Objects.equals(act_id, that.act_id) &&
                Objects.equals(sku_id, that.sku_id) &&
                Objects.equals(act_item_id, that.act_item_id) &&
                Objects.equals(discount_image, that.discount_image) &&
                Objects.equals(progress, that.progress) &&
                Objects.equals(start_at, that.start_at) &&
                Objects.equals(end_at, that.end_at) &&
                Objects.equals(start_timestamp, that.start_timestamp) &&
                Objects.equals(end_timestamp, that.end_timestamp) &&
                Objects.equals(jump_url, that.jump_url) &&
                Objects.equals(app_jump_url, that.app_jump_url);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entities share a hash code as
        // HashMap and HashSet require.
        return Objects.hash(slide_title, slide_sub_title, image, wname, registry_fee, discount, down_payment,
                act_id, sku_id, act_item_id, discount_image, progress, start_at, end_at, start_timestamp, end_timestamp, jump_url, app_jump_url);
    }
}
