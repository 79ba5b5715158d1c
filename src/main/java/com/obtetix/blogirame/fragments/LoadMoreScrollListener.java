/*
 * Requests the next page when a downward scroll shows the last row, then sets the fragment's
 * nextPage to zero until onArticlesAvailable works it out again from the new item count.
 */
package com.obtetix.blogirame.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;

import com.obtetix.blogirame.network.ApiService;

import timber.log.Timber;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ArticlesFragment fragment;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(ArticlesFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A zero nextPage means a request is pending or the last load held fewer than 20 rows;
        // upward scrolls are ignored.
        if (fragment.nextPage > 0 && dy > 0) {
            // Example: with 20 rows and rows 15 to 19 visible, 5 + 15 = 20, which reaches the
            // total.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                Timber.d("End of list reached. Loading more...", totalItemCount);

                ApiService.getInstance(fragment.getActivity()).fetchArticles(fragment.categorySlug, fragment.nextPage,
                        fragment.order);

                // This flag prevents duplicate requests.
                fragment.nextPage = 0;
            }
        }
    }
}
