/*
 * Every field is text, date, echoes and order included. Only categorySlug and order can be set
 * through this class.
 */
package com.obtetix.blogirame.network.model.utils;

import io.realm.RealmObject;

/**
 * An article as the server sends it. categorySlug and order are set by the app when it stores the
 * article.
 */
public class Article extends RealmObject {

    private String title;
    private String description;
    private String date;
    /**
     * Kept as text, not a number, so whatever shows it must format it itself.
     */
    private String echoes;
    private String image;
    private String mobileUrl;
    private String categorySlug;
    private String order;

    /* Accessors */

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getEchoes() {
        return echoes;
    }

    public String getImage() {
        return image;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
