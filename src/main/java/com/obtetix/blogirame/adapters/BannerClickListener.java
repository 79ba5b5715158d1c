/*
 * Click handler for the banner card: it posts an OnArticleClickEvent with the fixed title "banner"
 * and a fixed URL, so banner taps travel the same bus path as article taps.
 */
package com.obtetix.blogirame.adapters;

import android.view.View;

import com.obtetix.blogirame.bus.BusProvider;
import com.obtetix.blogirame.bus.events.OnArticleClickEvent;

class BannerClickListener implements View.OnClickListener {

    final ArticlesAdapter adapter;

    /* Constructors */

    BannerClickListener(ArticlesAdapter adapter) {
        this.adapter = adapter;
    }

    /* Overrides */

    @Override
    public void onClick(View view) {
        BusProvider.getBus()
                .post(new OnArticleClickEvent("banner", "http://banner.example/"));
    }
}
