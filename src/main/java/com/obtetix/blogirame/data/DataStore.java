package com.obtetix.blogirame.data;

import android.app.Activity;
import android.app.Application;
import android.support.v4.b.o;

import com.obtetix.blogirame.network.model.utils.Article;
import com.obtetix.blogirame.network.model.utils.Category;

import io.realm.c;
import io.realm.p;

public class DataStore {

    private static DataStore instance;
    private final c realm;

    public DataStore(Application application) {
        realm = c.a(application);
    }

    /**
     * All three overloads share one instance bound to the Application. Once it exists, their
     * arguments are ignored.
     */
    public static DataStore getInstance(Activity activity) {
        if (instance == null) {
            instance = new DataStore(activity.getApplication());
        }
        return instance;
    }

    public static DataStore getInstance(o fragment) {
        if (instance == null) {
            instance = new DataStore(fragment.c().getApplication());
        }
        return instance;
    }

    public static DataStore getInstance(Application application) {
        if (instance == null) {
            instance = new DataStore(application);
        }
        return instance;
    }

    public p<Article> queryArticles(String search, String category, String order) {
        p<Article> articles = null;
        try {
            io.realm.o<Article> query = realm.b(Article.class);
            // Matches search against both title and description.
            query.a().b("title", search, false).c().b("description", search, false).b();
            // A null category or order leaves that filter off.
            if (category != null) {
                query.a("categorySlug", category);
            }
            if (order != null) {
                query.a("order", order);
            }
            // Results are sorted on "date".
            articles = query.a("date", false);
        } catch (Exception e) {
            a.a.a_2.b("Cannot get filtered articles:\n%s", e);
        }
        return articles;
    }

    public boolean hasArticles() {
        return !realm.c(Article.class).isEmpty();
    }

    public boolean hasCategories() {
        return !realm.c(Category.class).isEmpty();
    }

    public void close() {
        realm.b();
    }

    public c getRealm() {
        return realm;
    }

    public String getNameBySlug(String slug) {
        String name = null;
        try {
            // An unknown slug or any failure gives null.
            Category c = realm.b(Category.class).a("slug", slug).e();
            name = c.getName();
        } catch (Exception e) {
        }
        return name;
    }

    public String getSlugByName(String name) {
        String slug = null;
        try {
            Category c = realm.b(Category.class).a("name", name).e();
            slug = c.getSlug();
        } catch (Exception e) {
        }
        return slug;
    }

    public String[] getCategoryNames() {
        p<Category> categories = realm.c(Category.class);
        // The array is empty when no categories are stored and follows the order of the stored
        // results.
        String[] names = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            names[i] = categories.get(i).getName();
        }
        return names;
    }
}
