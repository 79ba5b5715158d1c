/*
 * Lazily created singleton that builds the Retrofit API and starts category and article requests.
 * The callbacks it creates write fetched results into the Realm taken from DataStore and report
 * back on the bus.
 */
package com.obtetix.blogirame.network;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import com.obtetix.blogirame.data.DataStore;

public class ApiService {
    private static ApiService instance;

    private final APIInterface api;
    final Realm realm;

    public ApiService(Application application) {
        realm = DataStore.getInstance(application).getRealm();

        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new RealmExclusionStrategy(this))
                .create();

        // The base URL can be overridden through the blogirame.api system property.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(System.getProperty("blogirame.api", "http://www.news-portal.example/jsonapi"))
                .setConverter(new GsonConverter(gson))
                .build();

        api = restAdapter.create(APIInterface.class);
    }

    /**
     * The first call creates the instance from the activity's application; later calls return that
     * instance and ignore their argument.
     */
    public static ApiService getInstance(Activity activity) {
        if (instance == null) {
            instance = new ApiService(activity.getApplication());
        }

        return instance;
    }

    public static ApiService getInstance(Fragment fragment) {
        if (instance == null) {
            // The fragment must be attached, since getActivity() supplies the application.
            instance = new ApiService(fragment.getActivity().getApplication());
        }

        return instance;
    }

    public void loadCategories() {
        api.getCategories(new CategoriesCallback(this));
    }

    public void fetchArticles(String categorySlug, long page, String order) {
        ArticlesCallback callback = new ArticlesCallback(this, categorySlug, order);

        // An empty slug selects the endpoint without a category segment.
        if (categorySlug.isEmpty()) {
            api.getArticles(page, order, callback);
        } else {
            api.getArticlesByCategory(categorySlug, page, order, callback);
        }
    }
}
