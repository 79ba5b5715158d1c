/*
 * Binds the recycler and swipe_refresh views of an inflated layout to an ArticlesFragment's
 * fields, and fails if either view is missing.
 */
package com.obtetix.blogirame.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.obtetix.blogirame.R;

public class ArticlesFragment$$ViewInjector<T extends ArticlesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Clears both fields so the fragment holds no views once its view hierarchy is torn down.
   */
  @Override public void reset(T target) {
    target.recycler = null;
    target.swipeRefresh = null;
  }
}
