/*
 * Closing the search box posts an empty search string with the current tab index on the bus;
 * returning false lets SearchView also run its default close handling.
 */
package com.obtetix.blogirame;

import android.support.v7.widget.SearchView;

import com.obtetix.blogirame.bus.BusProvider;
import com.obtetix.blogirame.bus.events.SearchFilterEvent;

class SearchCloseListener implements SearchView.OnCloseListener {

    final MainActivity activity;

    SearchCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        BusProvider.getBus().post(new SearchFilterEvent("", activity.viewPager.getCurrentItem()));
        return false;
    }
}
