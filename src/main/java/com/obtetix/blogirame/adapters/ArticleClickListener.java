/*
 * Click handler for one article card: a tap posts an OnArticleClickEvent carrying the article's
 * title and mobile URL to the shared event bus.
 */
package com.obtetix.blogirame.adapters;

import android.view.View;

import com.obtetix.blogirame.bus.BusProvider;
import com.obtetix.blogirame.bus.events.OnArticleClickEvent;
import com.obtetix.blogirame.network.model.utils.Article;

class ArticleClickListener implements View.OnClickListener {

    final ArticlesAdapter adapter;
    final Article article;

    /* Constructors */

    ArticleClickListener(ArticlesAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    /* Overrides */

    @Override
    public void onClick(View view) {
        // The title and URL are read at click time from the article this listener was built with.
        BusProvider.getBus()
                .post(new OnArticleClickEvent(article.getTitle(), article.getMobileUrl()));
    }
}
