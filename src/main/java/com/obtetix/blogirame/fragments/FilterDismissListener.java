/*
 * Records when the filter popup closed so that ArticlesFragment can ignore a filter tap that
 * arrives within 200 ms afterwards.
 */
package com.obtetix.blogirame.fragments;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final ArticlesFragment fragment;

    FilterDismissListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.lastPopupDismissTime = System.currentTimeMillis();
    }
}
