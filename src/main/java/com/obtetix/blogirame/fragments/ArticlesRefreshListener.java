package com.obtetix.blogirame.fragments;

import android.support.v4.widget.ca;

import com.obtetix.blogirame.network.ApiService;

class ArticlesRefreshListener implements ca {
    final ArticlesFragment articlesFragment;

    ArticlesRefreshListener(ArticlesFragment fragment) {
        articlesFragment = fragment;
    }

    @Override
    public void a() {
        a.a.a_2.a("Refreshing results...");

        ApiService.getInstance(articlesFragment.c()).fetchArticles(articlesFragment.categorySlug, articlesFragment.nextPage,
                articlesFragment.order);
    }
}
