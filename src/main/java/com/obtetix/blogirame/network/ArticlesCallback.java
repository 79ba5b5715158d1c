/*
 * Receives one page of articles, tags each with the category slug and order it was requested with,
 * and saves them to the service's Realm in one transaction before posting an ArticlesEvent; a
 * failure or an empty reply posts the error form instead.
 */
package com.obtetix.blogirame.network;

import com.obtetix.blogirame.bus.BusProvider;
import com.obtetix.blogirame.bus.events.ArticlesEvent;
import com.obtetix.blogirame.network.model.responses.ArticleResponse;
import com.obtetix.blogirame.network.model.utils.Article;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

class ArticlesCallback implements Callback<ArticleResponse> {

    final String categorySlug;
    final ApiService service;
    final String order;

    ArticlesCallback(ApiService service, String categorySlug, String order) {
        this.service = service;
        this.categorySlug = categorySlug;
        this.order = order;
    }

    public void handleResponse(ArticleResponse results, Response response) {
        // A null body or a null list counts as an error, so the fragment shows its network error
        // message.
        if (results == null || results.getResults() == null) {
            Timber.e("Cannot get articles: Empty response");
            BusProvider.getBus().post(new ArticlesEvent(true));
        } else {
            Timber.d("Articles obtained: %s", results.getResults().size());
            // Set a non-null category slug to each article
            for (Article article : results.getResults()) {
                // A null slug is stored as empty, the same value that means all categories in
                // ApiService.
                article.setCategorySlug(categorySlug == null ? "" : categorySlug);
                article.setOrder(order);
            }

            // Begin and commit wrap the copy, and the success event is only posted after the
            // commit.
            service.realm.beginTransaction();
            service.realm.copyToRealm(results.getResults());
            service.realm.commitTransaction();

            BusProvider.getBus().post(new ArticlesEvent(false));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Timber.e("Cannot get articles: %s", error);
        BusProvider.getBus().post(new ArticlesEvent(true));
    }

    @Override
    public void success(ArticleResponse results, Response response) {
        handleResponse(results, response);
    }
}
