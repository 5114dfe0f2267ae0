/*
 * A full floor: on top of the inherited configuration it carries SKU lists, a floor type, count
 * and rank strings, image type and index numbers, and rolling-floor data with its own
 * RollSkuEntity list. Several getters use other names than their fields, for example getRollSkus
 * returns roll_floors and getImageType returns image_type. equals first asks
 * HomeFloorConfigEntity, then compares all eleven own fields, and hashCode folds the parent hash
 * in as its first element.
 */
package com.dorritro.android.dabaicar.api.model.home;

import com.lorrora.android.toolkit.util.Objects;

import java.util.List;

public class HomeFloorEntity extends HomeFloorConfigEntity {

    private List<SkuEntity> skus;
    private String floor_type;
    /**
     * count and sort_rank are strings; nothing here parses them, so any numeric check belongs to
     * the caller.
     */
    private String count;
    private String sort_rank;
    /**
     * Uses the same SkuEntity element type as skus but is held and compared as a separate list.
     */
    private List<SkuEntity> active_blocks;
    private int image_type;
    private int floor_index;
    private String roll_floor_title_background;
    private String roll_floor_corner_mark;
    private int show_car_model_count;
    private List<RollSkuEntity> roll_floors;

    public List<SkuEntity> getSkus() {
        return skus;
    }

    public String getFloor_type() {
        return floor_type;
    }

    public String getCount() {
        return count;
    }

    public String getSort_rank() {
        return sort_rank;
    }

    public List<SkuEntity> getActive_blocks() {
        return active_blocks;
    }

    public int getImageType() {
        return image_type;
    }

    public int getFloorIndex() {
        return floor_index;
    }

    public String getTitleBackground() {
        return roll_floor_title_background;
    }

    public String getCornerMark() {
        return roll_floor_corner_mark;
    }

    public int getCarModelCount() {
        return show_car_model_count;
    }

    public List<RollSkuEntity> getRollSkus() {
        return roll_floors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Delegating to the parent first means floors with equal own fields still differ if title,
        // title image, jump target or per-row count differ.
        if (!super.equals(o)) return false;
        HomeFloorEntity that = (HomeFloorEntity) o;
        // The three ints come first since they are cheapest to compare; && stops at the first
        // mismatch.
        return image_type == that.image_type &&
                floor_index == that.floor_index &&
                show_car_model_count == that.show_car_model_count &&
                Objects.equals(skus, that.skus) &&
                Objects.equals(floor_type, that.floor_type) &&
                Objects.equals(count, that.count) &&
                Objects.equals(sort_rank, that.sort_rank) &&
                Objects.equals(active_blocks, that.active_blocks) &&
                Objects.equals(roll_floor_title_background, that.roll_floor_title_background) &&
                Objects.equals(roll_floor_corner_mark, that.roll_floor_corner_mark) &&
                Objects.equals(roll_floors, that.roll_floors);
    }

    @Override
    public int hashCode() {
        // Passing super.hashCode() as the first element keeps the hash in step with equals, which
        // also checks the parent fields.
        return Objects.hash(super.hashCode(), skus, floor_type, count, sort_rank, active_blocks,
                image_type, floor_index, roll_floor_title_background, roll_floor_corner_mark,
                show_car_model_count, roll_floors);
    }
}
