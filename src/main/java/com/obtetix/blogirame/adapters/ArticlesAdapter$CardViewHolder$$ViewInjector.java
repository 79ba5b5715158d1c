/*
 * Binds the views of a CardViewHolder by resource id, and clears them again. The card and
 * background image are looked up as required. The four text views are optional and stay null when
 * the inflated layout lacks them, so one holder type serves both the banner layout and the article
 * layout.
 */
package com.obtetix.blogirame.adapters;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.obtetix.blogirame.R;

public class ArticlesAdapter$CardViewHolder$$ViewInjector<T extends ArticlesAdapter.CardViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.card = finder.findRequiredView(source, R.id.card_article, "field 'card'");
    target.textTitle = finder.castView(finder.findOptionalView(source, R.id.text_title, null), R.id.text_title, "field 'textTitle'");
    target.textDate = finder.castView(finder.findOptionalView(source, R.id.text_article_date, null), R.id.text_article_date, "field 'textDate'");
    target.textDescription = finder.castView(finder.findOptionalView(source, R.id.text_article_description, null), R.id.text_article_description, "field 'textDescription'");
    target.textEchoes = finder.castView(finder.findOptionalView(source, R.id.text_article_echoes, null), R.id.text_article_echoes, "field 'textEchoes'");
    target.imageBackground = finder.castView(finder.findRequiredView(source, R.id.image_background, "field 'imageBackground'"), R.id.image_background, "field 'imageBackground'");
  }

  /**
   * Drops all six view references so the holder no longer keeps the views.
   */
  @Override public void reset(T target) {
    target.card = null;
    target.textTitle = null;
    target.textDate = null;
    target.textDescription = null;
    target.textEchoes = null;
    target.imageBackground = null;
  }
}
