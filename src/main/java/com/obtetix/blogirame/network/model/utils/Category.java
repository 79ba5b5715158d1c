/*
 * A category's display name and slug, stored through Realm. In the tests, the store's first name
 * maps to an empty slug.
 */
package com.obtetix.blogirame.network.model.utils;

import io.realm.RealmObject;

public class Category extends RealmObject {

    private String name;
    private String slug;

    /* Accessors */

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
