/*
 * Page of recommended SKUs: a name, paging strings, and a list of ListBean items. Both the page
 * and each item define value equality over every field, using the toolkit Objects helpers. Two
 * payloads with identical content therefore compare equal and hash alike.
 */
package com.dorritro.android.dabaicar.api.model;

import com.lorrora.android.toolkit.util.Objects;

import java.io.Serializable;
import java.util.List;

public class RecommendSkuEntity implements Serializable {

    private String name;
    private String has_more;
    /**
     * page and page_size have no accessors; they only take part in equals and hashCode.
     */
    private String page;
    private String page_size;

    private List<ListBean> list;

    /**
     * getClass() must match exactly, so a subclass instance never equals a RecommendSkuEntity,
     * even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendSkuEntity that = (RecommendSkuEntity) o;
        // The list comparison relies on ListBean.equals, so page equality comes down to the items
        // matching one by one.
        return Objects.equals(name, that.name) &&
                Objects.equals(has_more, that.has_more) &&
                Objects.equals(page, that.page) &&
                Objects.equals(page_size, that.page_size) &&
                Objects.equals(list, that.list);
    }

    @Override
    public int hashCode() {

        // Hashes the same five fields equals compares, so equal pages get equal hash codes, as
        // HashMap and HashSet require.
        return Objects.hash(name, has_more, page, page_size, list);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHas_more() {
        return has_more;
    }

    public void setHas_more(String has_more) {
        this.has_more = has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One recommended item whose eleven string fields are readable only through getters.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String tips;
        private String price;
        private String fenqi;
        private String cycle;
        private String cycle_desc;
        private String per_amount;
        private String img;
        private String url;
        private String corner;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ListBean listBean = (ListBean) o;
            // Every field counts: two items with the same id but a different price or img are not
            // equal.
            return Objects.equals(id, listBean.id) &&
                    Objects.equals(name, listBean.name) &&
                    Objects.equals(tips, listBean.tips) &&
                    Objects.equals(price, listBean.price) &&
                    Objects.equals(fenqi, listBean.fenqi) &&
                    Objects.equals(cycle, listBean.cycle) &&
                    Objects.equals(cycle_desc, listBean.cycle_desc) &&
                    Objects.equals(per_amount, listBean.per_amount) &&
                    Objects.equals(img, listBean.img) &&
                    Objects.equals(url, listBean.url) &&
                    Objects.equals(corner, listBean.corner);
        }

        @Override
        public int hashCode() {

            // Uses the same eleven fields as equals, so equal items always hash alike.
            return Objects.hash(id, name, tips, price, fenqi, cycle, cycle_desc, per_amount, img, url, corner);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }

        public String getPrice() {
            return price;
        }

        public String getFenqi() {
            return fenqi;
        }

        public String getCycle() {
            return cycle;
        }

        public String getCycle_desc() {
            return cycle_desc;
        }

        public String getPer_amount() {
            return per_amount;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getCorner() {
            return corner;
        }
    }
}
