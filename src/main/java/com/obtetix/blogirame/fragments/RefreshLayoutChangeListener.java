/*
 * Registered as a layout change listener, it acts only on the first layout change it sees.
 */
package com.obtetix.blogirame.fragments;

import android.view.View;

/**
 * Shows the refresh spinner on the first layout, so loading shows until articles arrive.
 */
class RefreshLayoutChangeListener implements View.OnLayoutChangeListener {
    final ArticlesFragment fragment;

    RefreshLayoutChangeListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering before anything else keeps later layouts from turning the spinner back on
        // after it has stopped.
        view.removeOnLayoutChangeListener(this);
        fragment.swipeRefresh.setRefreshing(true);
    }
}
