/*
 * Posts the search text with the current tab index on the bus both on submit and on every text
 * change, so subscribers can filter as the user types. Both methods return false so SearchView
 * keeps its default handling.
 */
package com.obtetix.blogirame;

import android.support.v7.widget.SearchView;

import com.obtetix.blogirame.bus.BusProvider;
import com.obtetix.blogirame.bus.events.SearchFilterEvent;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        BusProvider.getBus().post(new SearchFilterEvent(query, activity.viewPager.getCurrentItem()));
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        BusProvider.getBus().post(new SearchFilterEvent(newText, activity.viewPager.getCurrentItem()));
        return false;
    }
}
