/*
 * Declares the Retrofit endpoints for categories and for paged, ordered article lists, either
 * across all categories or within one slug; each call is asynchronous and reports back through the
 * Callback it is given.
 */
package com.obtetix.blogirame.network;

import com.obtetix.blogirame.network.model.responses.ArticleResponse;
import com.obtetix.blogirame.network.model.responses.CategoriesResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface APIInterface {
    @GET("/categories")
    void getCategories(Callback<CategoriesResponse> callback);

    @GET("/main/page/{page}/order/{order}")
    void getArticles(@Path("page") long page, @Path("order") String order, Callback<ArticleResponse> callback);

    /**
     * The slug, page and order become path segments.
     */
    @GET("/category/in/{categorySlug}/page/{page}/order/{order}")
    void getArticlesByCategory(@Path("categorySlug") String categorySlug,
                               @Path("page") long page,
                               @Path("order") String order, Callback<ArticleResponse> callback);
}
