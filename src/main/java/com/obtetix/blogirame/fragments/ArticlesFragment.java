package com.obtetix.blogirame.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cq;
import android.support.v7.widget.cw;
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

import com.a.a.l;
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

import io.realm.p;

public class ArticlesFragment extends BaseFragment {
    long nextPage;

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    String order = "popular";
    String categorySlug = "";
    ArticlesAdapter adapter;
    MenuItem filterItem;
    cw filterPopup;
    long lastPopupDismissTime;
    String query = "";

    private void initRecycler() {
        recycler.setHasFixedSize(true);
        cq linearLayoutManager = new cq(c());
        linearLayoutManager.a(1);
        recycler.setLayoutManager(linearLayoutManager);

        // Set adapter
        adapter = new ArticlesAdapter(c());
        recycler.setAdapter(adapter);

        // Setup pull-to-refresh
        swipeRefresh.setColorSchemeColors(d().getColor(R.color.accent));
        swipeRefresh.setProgressBackgroundColorSchemeColor(d().getColor(R.color.primary));
        swipeRefresh.setOnRefreshListener(new ArticlesRefreshListener(this));

        swipeRefresh.addOnLayoutChangeListener(new RefreshLayoutChangeListener(this));

        // Setup infinite scroll
        recycler.a(new LoadMoreScrollListener(this, linearLayoutManager));
    }

    private void showFilterPopup() {
        String[] categoryNames = DataStore.getInstance(this).getCategoryNames();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(c(),
                android.R.layout.simple_list_item_single_choice, categoryNames);
        int contentWidth = UiUtils.measureContentWidth(c(), adapter);
        filterPopup = new cw(c());
        filterPopup.a(adapter);
        filterPopup.f(contentWidth);
        filterPopup.a(c().findViewById(R.id.action_filter));
        filterPopup.a(new CategoryItemClickListener(this));
        filterPopup.a(new FilterDismissListener(this));

        filterPopup.c();

        filterPopup.m().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        int i = 0;
        for (String item : categoryNames) {
            if (item.equalsIgnoreCase(DataStore.getInstance(c())
                    .getNameBySlug(categorySlug))) {
                filterPopup.m().setItemChecked(i, true);
                break;
            }
            i++;
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_pull_to_refresh, container, false);
        ButterKnife.inject(this, view);

        initRecycler();

        // Load first page
        ApiService.getInstance(this).fetchArticles(categorySlug, nextPage, order);

        if (DataStore.getInstance(c()).hasArticles()) {
            a.a.a_2.a("Producing articles...");

            onArticlesAvailable(new ArticlesEvent(false));
        }

        return view;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);

        filterItem = menu.findItem(R.id.action_filter);
    }

    public void showArticles(p<Article> results) {
        ArticleAdapter realmAdapter = new ArticleAdapter(c().getApplicationContext(), results, true);
        adapter.setRealmAdapter(realmAdapter);
        adapter.c();
    }

    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            if (System.currentTimeMillis() - lastPopupDismissTime > 200) {
                showFilterPopup();
            }
        }

        return true;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        order = b().getString("order");
    }

    @Override
    public void k() {
        super.k();

        if (swipeRefresh.a()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    final void loadArticles() {
        p<Article> results = DataStore.getInstance(c()).queryArticles(query, categorySlug, order);
        showArticles(results);
    }

    @l
    public void onArticleClick(OnArticleClickEvent event) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl()));

        if (UiUtils.isIntentAvailable(c(), i)) {
            a(i);
        }
    }

    @l
    public void onArticlesAvailable(ArticlesEvent event) {
        swipeRefresh.setRefreshing(false);
        if (event.hasError()) {
            UiUtils.showMessage(c(), recycler, a(R.string.error_network_error));
        } else {
            DataStore.getInstance(c()).close();

            loadArticles();

            // Calculate next page here so we can use it to detect end of list.
            nextPage = adapter.a() / 20;
        }
    }

    @l
    public void onSearchFilter(SearchFilterEvent event) {
        if (event.getPosition() == 0) {
            query = event.getQuery();

            loadArticles();
        }
    }
}
