/*
 * Hosts two article lists in swipeable tabs and connects the toolbar search box and connectivity
 * notices through the shared Otto bus. onCreate inflates the layout, injects the views, installs
 * the toolbar, builds the pager adapter and links the tabs to it, then requests categories when
 * none are stored. The two listener classes post typed or cleared search text with the current tab
 * index, and this activity both produces and consumes connectivity state.
 */
package com.obtetix.blogirame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.obtetix.blogirame.adapters.FragmentTabAdapter;
import com.obtetix.blogirame.bus.events.ConnectivityEvent;
import com.obtetix.blogirame.data.DataStore;
import com.obtetix.blogirame.fragments.ArticlesFragment;
import com.obtetix.blogirame.network.ApiService;
import com.obtetix.blogirame.utils.ConnectivityUtils;
import com.obtetix.blogirame.utils.UiUtils;

public class MainActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tabs)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Setup tab with its various fragments
     */
    private void setupTabs() {
        // Popular articles bundle
        Bundle b1 = new Bundle();
        // The two fragments differ only in this "order" argument value.
        b1.putString("order", "popular");
        ArticlesFragment f1 = new ArticlesFragment();
        f1.setArguments(b1);
        // Latest articles bundle
        Bundle b2 = new Bundle();
        b2.putString("order", "newest");
        ArticlesFragment f2 = new ArticlesFragment();
        f2.setArguments(b2);
        // Tabs & Pager
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Insertion order sets the page indexes: popular is 0 and newest is 1, which is the index
        // the search listeners send from getCurrentItem.
        adapter.addFragment(f1, getString(R.string.tab_popular));
        adapter.addFragment(f2, getString(R.string.tab_newest));
        viewPager.setAdapter(adapter);
    }

    // Supplies the current connectivity state on the bus
    @Produce
    public ConnectivityEvent checkConnectivity() {
        // Because this is a producer, Otto calls it whenever a ConnectivityEvent subscriber
        // registers, including this activity on each onResume, so the snackbar matches the current
        // state right away.
        return new ConnectivityEvent(ConnectivityUtils.isConnected(this));
    }

    // Reacts to connectivity changes posted on the bus
    @Subscribe
    public void onConnectivityChange(ConnectivityEvent event) {
        // A disconnected event shows the no-internet snackbar anchored to the main content view; a
        // connected one calls dismissSnackbar.
        if (!event.isConnected()) {
            UiUtils.showNoInternetSnackbar(findViewById(R.id.main_content));
        } else {
            UiUtils.dismissSnackbar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before setSupportActionBar(toolbar) and setupTabs, which read the injected fields.
        ButterKnife.inject(this);
        // Toolbar
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Tabs
        setupTabs();
        // setupWithViewPager reads the pager's adapter to create the tabs, so setupTabs must run
        // before it.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // App init
        if (!DataStore.getInstance(this).hasCategories()) {
            ApiService.getInstance(this).loadCategories();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_filter, menu);
        // Both listeners hold this activity so they can read viewPager's current page when they
        // post a filter.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }
}
