/*
 * Handles the pull-to-refresh gesture by fetching articles again for the fragment's current
 * category, order and nextPage; the reply arrives as an ArticlesEvent, which stops the spinner in
 * ArticlesFragment.
 */
package com.obtetix.blogirame.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import com.obtetix.blogirame.network.ApiService;

import timber.log.Timber;

class ArticlesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ArticlesFragment articlesFragment;

    ArticlesRefreshListener(ArticlesFragment fragment) {
        articlesFragment = fragment;
    }

    @Override
    public void onRefresh() {
        Timber.d("Refreshing results...");

        ApiService.getInstance(articlesFragment.getActivity()).fetchArticles(articlesFragment.categorySlug, articlesFragment.nextPage,
                articlesFragment.order);
    }
}
