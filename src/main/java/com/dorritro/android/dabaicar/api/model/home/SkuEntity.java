/*
 * Models a product SKU listing on top of IconLinkEntity: an id, names, a brand image, rental and
 * down-payment amounts, and a tag. Most getters pass their text through checkTxt before returning
 * it. The two amount getters also append a unit suffix for display. Equality requires the parent's
 * fields and all eight fields here to match.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.lorrora.android.toolkit.util.Objects;

public class SkuEntity extends IconLinkEntity {
    private String sku_id;
    private String wname;
    private String rental_per_amount;
    private String down_payment;
    private String tag;
    private String brand_image;
    private String product_name;
    private String brand_name;

    public String getBrand_name() {
        return checkTxt(brand_name);
    }

    public String getProduct_name() {
        return checkTxt(product_name);
    }

    /**
     * sku_id and tag are returned raw, without checkTxt, so they are null if never set.
     */
    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getName() {
        return checkTxt(wname);
    }

    /**
     * Appends 元 to checkTxt's result, so a stored 1999 reads as 1999元. The suffix is appended
     * whatever checkTxt returns.
     */
    public String getRental_per_amount() {
        return checkTxt(rental_per_amount) + "元";
    }

    /**
     * Appends 万, so a stored 3.5 reads as 3.5万. The setter takes the bare number without the
     * suffix.
     */
    public String getDown_payment() {
        return checkTxt(down_payment) + "万";
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
    }

    public String getTag() {
        return tag;
    }

    public String getBrand_image() {
        return checkTxt(brand_image);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SkuEntity skuEntity = (SkuEntity) o;
        return Objects.equals(sku_id, skuEntity.sku_id) &&
                Objects.equals(wname, skuEntity.wname) &&
                Objects.equals(rental_per_amount, skuEntity.rental_per_amount) &&
                Objects.equals(down_payment, skuEntity.down_payment) &&
                Objects.equals(tag, skuEntity.tag) &&
                Objects.equals(brand_image, skuEntity.brand_image) &&
                Objects.equals(product_name, skuEntity.product_name) &&
                Objects.equals(brand_name, skuEntity.brand_name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), sku_id, wname, rental_per_amount, down_payment, tag, brand_image, product_name, brand_name);
    }
}
