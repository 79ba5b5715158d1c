package com.obtetix.blogirame.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cq;
import android.support.v7.widget.ek;

import com.obtetix.blogirame.network.ApiService;

class LoadMoreScrollListener extends ek {
    final ArticlesFragment fragment;
    final cq layoutManager;

    LoadMoreScrollListener(ArticlesFragment fragment, cq layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.o();
        int totalItemCount = layoutManager.w();
        int firstVisibleItem = layoutManager.h();

        if (fragment.nextPage > 0 && dy > 0) {
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                a.a.a_2.a("End of list reached. Loading more...", totalItemCount);

                ApiService.getInstance(fragment.c()).fetchArticles(fragment.categorySlug, fragment.nextPage,
                        fragment.order);

                // This flag prevents duplicate requests.
                fragment.nextPage = 0;
            }
        }
    }
}
