/*
 * Carries one goods listing as plain fields with getters and setters, plus three nested types for
 * its pictures, tags and wanted category. Gson and Java serialization both go by field names here,
 * with no name annotations, so each field name is also its JSON key and renaming one drops that
 * value from drafts and conversions alike.
 */
package com.ixmevik.clip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods being published or edited, filled step by step by the publish screens and saved as
 * a draft (as JSON). Its field names match the goods JSON of GoodsListResponse.GoodsBean, so an
 * existing goods item converts to it through Gson.
 */
public class GoodsDetail implements Serializable {
    /**
     * Null until set or read from JSON, as is every field here; no setter checks its input.
     */
    private String goods_id;
    private String goods_name;
    private String description;
    /**
     * Money amounts are kept as text as given, with no parsing or rounding in this class.
     */
    private String price;
    private String org_price;
    private String balance;
    private String transport_type;
    /**
     * category_id1 to category_id3 are three independent text fields; nothing here ties them to
     * each other or to category_name.
     */
    private String category_id1;
    private String category_id2;
    private String category_id3;
    private String category_name;
    /**
     * Coordinates as text, so they pass through JSON unchanged, with no number conversion.
     */
    private String lat;
    private String lng;
    private String addressshort;
    private String addressfull;
    /**
     * Lists are stored as handed in, so a caller changing its list after the setter changes this
     * object too; serializing GoodsDetail also needs the element classes to be Serializable, as
     * they are.
     */
    private List<GoodsImagesBean> goods_images;
    /**
     * The spellings goods_tages and targe_tages are the JSON keys themselves and must stay as they
     * are.
     */
    private List<GoodsTagesBean> goods_tages;
    /**
     * A single object, not a list, though its name ends like goods_tages.
     */
    private TargetBean targe_tages;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrg_price() {
        return org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public String getCategory_id1() {
        return category_id1;
    }

    public void setCategory_id1(String category_id1) {
        this.category_id1 = category_id1;
    }

    public String getCategory_id2() {
        return category_id2;
    }

    public void setCategory_id2(String category_id2) {
        this.category_id2 = category_id2;
    }

    public String getCategory_id3() {
        return category_id3;
    }

    public void setCategory_id3(String category_id3) {
        this.category_id3 = category_id3;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddressshort() {
        return addressshort;
    }

    public void setAddressshort(String addressshort) {
        this.addressshort = addressshort;
    }

    public String getAddressfull() {
        return addressfull;
    }

    public void setAddressfull(String addressfull) {
        this.addressfull = addressfull;
    }

    public List<GoodsImagesBean> getGoods_images() {
        return goods_images;
    }

    public void setGoods_images(List<GoodsImagesBean> goods_images) {
        this.goods_images = goods_images;
    }

    public List<GoodsTagesBean> getGoods_tages() {
        return goods_tages;
    }

    public void setGoods_tages(List<GoodsTagesBean> goods_tages) {
        this.goods_tages = goods_tages;
    }

    public TargetBean getTarge_tages() {
        return targe_tages;
    }

    public void setTarge_tages(TargetBean targe_tages) {
        this.targe_tages = targe_tages;
    }

    /** One picture: its uploaded URLs and the local file it came from. */
    public static class GoodsImagesBean implements Serializable {
        /**
         * Two server addresses and one local file path for the same picture; any of them may be
         * null.
         */
        private String imageurl;
        private String thumburl;
        private String localurl;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getThumburl() {
            return thumburl;
        }

        public void setThumburl(String thumburl) {
            this.thumburl = thumburl;
        }

        public String getLocalurl() {
            return localurl;
        }

        public void setLocalurl(String localurl) {
            this.localurl = localurl;
        }
    }

    /** One tag chosen for the goods. */
    public static class GoodsTagesBean implements Serializable {
        /**
         * Id and display name of one tag, both as text.
         */
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /** The kind of thing the owner wants in exchange. */
    public static class TargetBean implements Serializable {
        /**
         * Public fields with no accessors; Gson and serialization reach them directly, just like
         * the private fields elsewhere.
         */
        public String category_id;
        public String category_name;
    }
}
