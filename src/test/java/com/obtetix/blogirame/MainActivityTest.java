/*
 * End-to-end checks of the main screen against the news server. Each test starts the activity,
 * waits on the main looper with await() until the data it needs has arrived, and then compares
 * what the screen holds with what the server answers for the same path. The list counts rest on
 * one layout: a banner row followed by pages of 20 articles. So 21 items mean one page has loaded
 * and 41 mean two.
 */
package com.obtetix.blogirame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obtetix.blogirame.data.DataStore;
import com.obtetix.blogirame.fragments.ArticlesFragment;
import com.obtetix.blogirame.network.ApiService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

public class MainActivityTest extends AppTestBase {

    @Test
    public void mainScreenHasToolbarTwoTabsAndPager() throws Exception {
        start();

        assertEquals(activity.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals(2, activity.tabLayout.getTabCount());
        // Tab order matters: tab 0 is the popular list and tab 1 the newest.
        assertEquals(activity.getString(R.string.tab_popular), activity.tabLayout.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.tab_newest), activity.tabLayout.getTabAt(1).getText());
        assertEquals(2, pages().getCount());
        assertTrue(pages().getItem(0) instanceof ArticlesFragment);
        assertTrue(pages().getItem(1) instanceof ArticlesFragment);
    }

    @Test
    public void firstRunStoresServerCategoriesAfterAll() throws Exception {
        start();
        final DataStore store = DataStore.getInstance(activity);

        // Categories are fetched in the background, so the test waits until the store reports
        // some.
        await(() -> store.hasCategories());

        // The first name has an empty slug, and the rest carry the server's slugs, such as sport
        // for the last one.
        assertArrayEquals(new String[]{"Сите", "Политика", "Економија", "Спорт"}, store.getCategoryNames());
        assertEquals("", store.getSlugByName("Сите"));
        assertEquals("sport", store.getSlugByName("Спорт"));
    }

    @Test
    public void eachTabShowsBannerThenFirstPageOfItsOrder() throws Exception {
        start();
        String[] orders = {"popular", "newest"};
        for (int tab = 0; tab < 2; tab++) {
            final RecyclerView list = recycler(tab);
            // Each tab loads on its own, so the wait is made per tab.
            await(() -> list.getAdapter().getItemCount() == 21);

            // View type 0 at position 0 marks the banner row.
            assertEquals(0, list.getAdapter().getItemViewType(0));
            // Compared as sets, so only which articles appear counts, not their order.
            assertEquals(serverTitles("/main/page/0/order/" + orders[tab]), new HashSet<>(titles(tab)));
        }
        // Cards are sorted by date: the newest popular article comes first, with 1500 echoes.
        View card = recycler(0).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Седница на Собранието", text(card, R.id.text_title));
        assertEquals("Краток преглед на веста.", text(card, R.id.text_article_description).trim());
        assertEquals("Dec 14, 2026", text(card, R.id.text_article_date));
        // The echo count is shown in thousands, with one decimal.
        assertEquals("1.5K", text(card, R.id.text_article_echoes));
    }

    @Test
    public void emptyServerAnswerShowsNetworkError() throws Exception {
        start();
        await(() -> recycler(0).getAdapter().getItemCount() == 21);

        // A category slug the server has no articles for gives an empty results list, which the
        // app reports as a network error.
        ApiService.getInstance(activity).fetchArticles("nepoznato", 0, "popular");

        await(() -> shows(activity.getString(R.string.error_network_error)));
    }

    @Test
    public void failedRequestShowsNetworkError() throws Exception {
        start();
        await(() -> recycler(0).getAdapter().getItemCount() == 21);

        // Nothing listens on port 1 of the loopback address, so a request there fails.
        System.setProperty("blogirame.api", "http://127.0.0.1:1/jsonapi");
        // A new ApiService is built after the address changes, instead of reusing the one the
        // activity already has.
        new ApiService(activity.getApplication()).fetchArticles("", 0, "popular");

        await(() -> shows(activity.getString(R.string.error_network_error)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        start();
        final RecyclerView list = recycler(0);
        await(() -> list.getAdapter().getItemCount() == 21);

        // Scrolling well past the end must make the list fetch page 1 and append its 20 articles.
        list.scrollBy(0, 100000);

        await(() -> list.getAdapter().getItemCount() == 41);
        assertTrue(titles(0).containsAll(serverTitles("/main/page/1/order/popular")));
    }

    @Test
    public void pullToRefreshFetchesAgainAndStopsTheSpinner() throws Exception {
        start();
        final RecyclerView list = recycler(0);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // Also waits for the start-up spinner to stop, so the later check sees the refresh's own
        // spinner end.
        await(() -> list.getAdapter().getItemCount() == 21 && !refresh.isRefreshing());

        // A pull shows the spinner and, once its animation has run, tells the layout's listener;
        // Robolectric draws no animation frames, so the test does both.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, SwipeRefreshLayout.class, "mListener")).onRefresh();

        await(() -> list.getAdapter().getItemCount() == 41 && !refresh.isRefreshing());
        // Pausing must stop a spinner that is still running.
        refresh.setRefreshing(true);
        controller.pause();
        assertFalse(refresh.isRefreshing());
        // Resumed again so close() can take the activity through its usual teardown.
        controller.resume();
    }

    @Test
    public void searchLeavesMatchingArticlesAndClosingBringsTheListBack() throws Exception {
        start();
        final RecyclerView list = recycler(0);
        await(() -> list.getAdapter().getItemCount() == 21);
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Opens the search field; the query is applied without being submitted.
        search.setIconified(false);
        search.setQuery("избори", false);
        // Filtering the loaded page leaves fewer than its 20 articles plus the banner.
        await(() -> list.getAdapter().getItemCount() < 21);

        Set<String> found = new HashSet<>();
        for (JsonObject article : server("/main/page/0/order/popular")) {
            // The expected matches are the articles whose title and description, joined and
            // lowercased, contain the query.
            if ((article.get("title").getAsString() + article.get("description").getAsString()).toLowerCase().contains("избори")) {
                found.add(article.get("title").getAsString());
            }
        }
        assertEquals(found, new HashSet<>(titles(0)));
        View close = search.findViewById(R.id.search_close_btn);
        // SearchView's close button clears a non-empty query on the first click and closes the
        // search on the second, after which the full list returns.
        close.performClick();
        close.performClick();
        await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void categoryFilterShowsThePickedCategoryFromItsFirstPage() throws Exception {
        start();
        final RecyclerView list = recycler(0);
        // Categories must be stored as well, since the filter popup lists them.
        await(() -> list.getAdapter().getItemCount() == 21 && DataStore.getInstance(activity).hasCategories());

        // Clicking the filter action shows the fragment's category popup, which is read here
        // through reflection.
        activity.findViewById(R.id.action_filter).performClick();
        ListView names = ((ListPopupWindow) field(pages().getItem(0), ArticlesFragment.class, "filterPopup")).getListView();
        assertEquals(4, names.getCount());
        assertEquals(0, names.getCheckedItemPosition());

        // Position 3 is the last of the four names; its slug is sport, as
        // firstRunStoresServerCategoriesAfterAll shows.
        names.performItemClick(null, 3, 3);

        // 9 items: the banner plus the 8 articles the server has on that category's first page.
        await(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(serverTitles("/category/in/sport/page/0/order/popular"), new HashSet<>(titles(0)));
    }

    @Test
    public void cardClickOpensItsUrlWhenSomethingHandlesIt() throws Exception {
        start();
        final RecyclerView list = recycler(0);
        await(() -> list.getAdapter().getItemCount() == 21);
        ShadowApplication app = shadowOf(activity.getApplication());

        // With nothing registered to handle a view intent, a click starts no activity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(app.getNextStartedActivity());

        // Registers a browser that resolves view intents for both the first article's address and
        // the banner's address.
        for (String url : new String[]{"http://m.news-portal.example/1", "http://banner.example/"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://m.news-portal.example/1", started.getDataString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The banner row at position 0 opens its own address.
        assertEquals("http://banner.example/", app.getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsNoInternetSnackbarUntilOnline() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so that it can be put back later.
        NetworkInfo connected = network.getActiveNetworkInfo();
        // No active network means the connectivity check reads false before the activity starts.
        shadowOf(network).setActiveNetworkInfo(null);
        start();
        final String noInternet = activity.getString(R.string.error_no_internet);
        await(() -> shows(noInternet));

        shadowOf(network).setActiveNetworkInfo(connected);
        // Pausing and resuming makes the activity check the connection again.
        controller.pause().resume();
        await(() -> !shows(noInternet));

        shadowOf(network).setActiveNetworkInfo(null);
        controller.pause().resume();
        await(() -> shows(noInternet));
        // The snackbar's settings action opens the system settings screen.
        find(activity.getWindow().getDecorView(), activity.getString(R.string.action_settings)).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
