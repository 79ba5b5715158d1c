/*
 * Saves the fetched category list to the service's Realm in one transaction, with an extra entry
 * placed first whose slug is empty. Request failures are only logged, while an empty reply posts
 * an error ArticlesEvent.
 */
package com.obtetix.blogirame.network;

import com.obtetix.blogirame.bus.BusProvider;
import com.obtetix.blogirame.bus.events.ArticlesEvent;
import com.obtetix.blogirame.network.model.responses.CategoriesResponse;
import com.obtetix.blogirame.network.model.utils.Category;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

class CategoriesCallback implements Callback<CategoriesResponse> {
    final ApiService service;

    CategoriesCallback(ApiService service) {
        this.service = service;
    }

    public void handleResponse(CategoriesResponse results, Response response) {
        if (results == null || results.getResults() == null) {
            Timber.e("Cannot get categories: Empty response");
            // An ArticlesEvent is reused to signal the error, which makes ArticlesFragment show
            // its network error message.
            BusProvider.getBus().post(new ArticlesEvent(true));
        } else {
            Timber.d("Categories obtained: %s", results.getResults().size());
            // The empty slug makes ApiService call the unfiltered endpoint, so picking this first
            // entry shows articles from all categories.
            Category category = new Category();
            category.setName("Сите");
            category.setSlug("");
            results.getResults().add(0, category);

            service.realm.beginTransaction();
            service.realm.copyToRealm(results.getResults());
            service.realm.commitTransaction();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Timber.e("Cannot get categories: %s", error);
    }

    @Override
    public void success(CategoriesResponse results, Response response) {
        handleResponse(results, response);
    }
}
