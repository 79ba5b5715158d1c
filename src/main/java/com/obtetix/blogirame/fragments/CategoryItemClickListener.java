/*
 * Applies a category picked in the filter popup: stores its slug on the fragment, fetches that
 * category from page 0, shows stored matches at once and closes the popup.
 */
package com.obtetix.blogirame.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.obtetix.blogirame.data.DataStore;
import com.obtetix.blogirame.network.ApiService;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ArticlesFragment fragment;

    CategoryItemClickListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String item = (String) adapterView.getItemAtPosition(position);
        fragment.categorySlug = DataStore.getInstance(fragment.getActivity()).getSlugByName(item);
        // Page 0 is requested whatever nextPage holds; the fetched rows later reload the list
        // through an ArticlesEvent.
        ApiService.getInstance(fragment.getActivity()).fetchArticles(fragment.categorySlug, 0, fragment.order);

        fragment.loadArticles();

        fragment.filterPopup.dismiss();
    }
}
