/*
 * Shows a pull-to-refresh, infinitely scrolling list of articles read from the local DataStore,
 * and starts network fetches through ApiService. Each fetch reports back as an ArticlesEvent on
 * the bus. onArticlesAvailable then queries the store again with the current query, category slug
 * and order, and rebinds the adapter. The helper listeners in this package read and write the
 * fragment's package-private fields directly: nextPage, categorySlug, order, filterPopup and
 * lastPopupDismissTime. Bus events only arrive between onResume and onPause, because BaseFragment
 * registers and unregisters there.
 */
package com.obtetix.blogirame.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.obtetix.blogirame.R;
import com.obtetix.blogirame.data.DataStore;
import com.obtetix.blogirame.data.adapters.ArticleAdapter;
import com.obtetix.blogirame.adapters.ArticlesAdapter;
import com.obtetix.blogirame.utils.UiUtils;
import com.obtetix.blogirame.bus.events.ArticlesEvent;
import com.obtetix.blogirame.bus.events.OnArticleClickEvent;
import com.obtetix.blogirame.bus.events.SearchFilterEvent;
import com.obtetix.blogirame.network.ApiService;
import com.obtetix.blogirame.network.model.utils.Article;

import io.realm.RealmResults;

import timber.log.Timber;

public class ArticlesFragment extends BaseFragment {
    /**
     * Page number passed to the next fetch; a value of zero also tells LoadMoreScrollListener not
     * to request more.
     */
    long nextPage;

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    String order = "popular";
    /**
     * An empty slug means all categories, because ApiService then calls the unfiltered article
     * endpoint.
     */
    String categorySlug = "";
    ArticlesAdapter adapter;
    MenuItem filterItem;
    ListPopupWindow filterPopup;
    /**
     * Wall-clock millis of the last filter popup dismissal, written by FilterDismissListener and
     * read by onOptionsItemSelected.
     */
    long lastPopupDismissTime;
    String query = "";

    private void initRecycler() {
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        // Set adapter
        adapter = new ArticlesAdapter(getActivity());
        recycler.setAdapter(adapter);

        // Setup pull-to-refresh
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.accent));
        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.primary));
        swipeRefresh.setOnRefreshListener(new ArticlesRefreshListener(this));

        swipeRefresh.addOnLayoutChangeListener(new RefreshLayoutChangeListener(this));

        // Setup infinite scroll
        recycler.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));
    }

    private void showFilterPopup() {
        String[] categoryNames = DataStore.getInstance(this).getCategoryNames();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, categoryNames);
        int contentWidth = UiUtils.measureContentWidth(getActivity(), adapter);
        filterPopup = new ListPopupWindow(getActivity());
        filterPopup.setAdapter(adapter);
        filterPopup.setContentWidth(contentWidth);
        filterPopup.setAnchorView(getActivity().findViewById(R.id.action_filter));
        filterPopup.setOnItemClickListener(new CategoryItemClickListener(this));
        filterPopup.setOnDismissListener(new FilterDismissListener(this));

        filterPopup.show();

        // getListView() only returns a list once show() has run, so the choice mode and the
        // checked row are set afterwards.
        filterPopup.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Checks the row whose name matches the current slug's name, ignoring case; if nothing
        // matches, no row is checked.
        int i = 0;
        for (String item : categoryNames) {
            if (item.equalsIgnoreCase(DataStore.getInstance(getActivity())
                    .getNameBySlug(categorySlug))) {
                filterPopup.getListView().setItemChecked(i, true);
                break;
            }
            i++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_pull_to_refresh, container, false);
        ButterKnife.inject(this, view);

        initRecycler();

        // Load first page
        ApiService.getInstance(this).fetchArticles(categorySlug, nextPage, order);

        // Shows cached articles at once; the fetch above is asynchronous, and its reply comes back
        // later through onArticlesAvailable.
        if (DataStore.getInstance(getActivity()).hasArticles()) {
            Timber.d("Producing articles...");

            onArticlesAvailable(new ArticlesEvent(false));
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        filterItem = menu.findItem(R.id.action_filter);
    }

    public void showArticles(RealmResults<Article> results) {
        ArticleAdapter realmAdapter = new ArticleAdapter(getActivity().getApplicationContext(), results, true);
        adapter.setRealmAdapter(realmAdapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // A request within 200 ms of a dismissal is ignored, so a tap that has just closed the
            // popup does not reopen it at once.
            if (System.currentTimeMillis() - lastPopupDismissTime > 200) {
                showFilterPopup();
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the "popular" default; the fragment must have arguments, and a missing key
        // leaves order null.
        order = getArguments().getString("order");
    }

    @Override
    public void onPause() {
        super.onPause();

        // While paused the fragment is off the bus, so the event that would stop the spinner
        // cannot be delivered.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    final void loadArticles() {
        RealmResults<Article> results = DataStore.getInstance(getActivity()).queryArticles(query, categorySlug, order);
        showArticles(results);
    }

    @Subscribe
    public void onArticleClick(OnArticleClickEvent event) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl()));

        // Opens the article URL only when UiUtils.isIntentAvailable accepts the intent; otherwise
        // the click does nothing.
        if (UiUtils.isIntentAvailable(getActivity(), i)) {
            startActivity(i);
        }
    }

    @Subscribe
    public void onArticlesAvailable(ArticlesEvent event) {
        swipeRefresh.setRefreshing(false);
        if (event.hasError()) {
            UiUtils.showMessage(getActivity(), recycler, getString(R.string.error_network_error));
        } else {
            // Runs before the page calculation below so the count includes the new rows; 40 or 45
            // rows both give nextPage 2, and fewer than 20 rows give 0, which stops further
            // loading.
            loadArticles();

            // Calculate next page here so we can use it to detect end of list.
            nextPage = adapter.getItemCount() / 20;
        }
    }

    @Subscribe
    public void onSearchFilter(SearchFilterEvent event) {
        // Only events with position 0 are handled; the query filters the stored articles locally,
        // with no new fetch.
        if (event.getPosition() == 0) {
            query = event.getQuery();

            loadArticles();
        }
    }
}
