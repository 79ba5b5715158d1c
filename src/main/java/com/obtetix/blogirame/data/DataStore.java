/*
 * Wraps one Realm, opened on the application context, as a process-wide instance and answers the
 * app's queries about stored articles and categories. Whichever of the three getInstance overloads
 * is called first creates it; later calls return the same object and ignore their argument. The
 * query and lookup methods turn exceptions into a null result instead of throwing.
 */
package com.obtetix.blogirame.data;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.obtetix.blogirame.network.model.utils.Article;
import com.obtetix.blogirame.network.model.utils.Category;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import timber.log.Timber;

public class DataStore {

    private static DataStore instance;
    private final Realm realm;

    public DataStore(Application application) {
        realm = Realm.getInstance(application);
    }

    public static DataStore getInstance(Activity activity) {
        if (instance == null) {
            instance = new DataStore(activity.getApplication());
        }
        return instance;
    }

    public static DataStore getInstance(Fragment fragment) {
        if (instance == null) {
            // This overload needs the fragment to be attached, since it reaches the application
            // through getActivity.
            instance = new DataStore(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static DataStore getInstance(Application application) {
        if (instance == null) {
            instance = new DataStore(application);
        }
        return instance;
    }

    public RealmResults<Article> queryArticles(String search, String category, String order) {
        RealmResults<Article> articles = null;
        try {
            RealmQuery<Article> query = realm.where(Article.class);
            // The group keeps the title-or-description OR apart from the filters added after it,
            // and false makes both matches case-insensitive. For example, search "java" with
            // category "x" finds articles in x whose title or description contains java.
            query.beginGroup().contains("title", search, false).or().contains("description", search, false).endGroup();
            // A null category or order leaves that filter off, so passing both as null filters by
            // search text only.
            if (category != null) {
                query.equalTo("categorySlug", category);
            }
            if (order != null) {
                query.equalTo("order", order);
            }
            // With false for ascending, the newest dates come first; if anything throws, the error
            // is logged and null is returned.
            articles = query.findAllSorted("date", false);
        } catch (Exception e) {
            Timber.e("Cannot get filtered articles:\n%s", e);
        }
        return articles;
    }

    public boolean hasArticles() {
        return !realm.allObjects(Article.class).isEmpty();
    }

    public boolean hasCategories() {
        return !realm.allObjects(Category.class).isEmpty();
    }

    public void close() {
        realm.close();
    }

    public Realm getRealm() {
        return realm;
    }

    public String getNameBySlug(String slug) {
        String name = null;
        try {
            // Any exception in the query or in reading the name is swallowed and null is returned;
            // getSlugByName does the same for lookups by name.
            Category c = realm.where(Category.class).equalTo("slug", slug).findFirst();
            name = c.getName();
        } catch (Exception e) {
        }
        return name;
    }

    public String getSlugByName(String name) {
        String slug = null;
        try {
            Category c = realm.where(Category.class).equalTo("name", name).findFirst();
            slug = c.getSlug();
        } catch (Exception e) {
        }
        return slug;
    }

    public String[] getCategoryNames() {
        RealmResults<Category> categories = realm.allObjects(Category.class);
        // The array follows the order of the allObjects results and is empty when no categories
        // are stored.
        String[] names = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            names[i] = categories.get(i).getName();
        }
        return names;
    }
}
