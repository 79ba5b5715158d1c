/*
 * Checks four app rules under Robolectric: how TextFormatter shortens counts and dates, how
 * DataStore.queryArticles filters by category slug and by order, and that MainThreadBus hands an
 * event posted on another thread to the main looper. The query test seeds the store's Realm inside
 * one transaction with objects built by article, and titles turns any result into a list of titles
 * that can be compared.
 */
package com.obtetix.blogirame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.obtetix.blogirame.bus.MainThreadBus;
import com.obtetix.blogirame.data.DataStore;
import com.obtetix.blogirame.network.model.utils.Article;
import com.obtetix.blogirame.utils.TextFormatter;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void formatCountShortensFromAThousandAndAMillion() {
        assertEquals("999", TextFormatter.formatCount(999));
        assertEquals("1.0K", TextFormatter.formatCount(1000));
        // Just under a million still uses K: 999999 / 1000 is 999.999, which rounds to one decimal
        // as 1000.0, so M starts only at a full million.
        assertEquals("1000.0K", TextFormatter.formatCount(999999));
        // 2345678 / 1000000 is 2.345678, which shows to one decimal as 2.3.
        assertEquals("2.3M", TextFormatter.formatCount(2345678));
    }

    @Test
    public void formatDateShowsTimeTodayDateBeforeAndKeepsTextItCannotParse() {
        // The first ten characters of now in DATE_FORMAT give today's date part, so the input on
        // the next line falls on the current day.
        String today = TextFormatter.DATE_FORMAT.format(new Date()).substring(0, 10);
        assertEquals("12:34 PM", TextFormatter.formatDate(today + " 12:34:00"));
        assertEquals("Dec 1, 2026", TextFormatter.formatDate("2026-12-01 12:34:00"));
        // Text that does not parse as a date comes back unchanged.
        assertEquals("вчера", TextFormatter.formatDate("вчера"));
    }

    @Test
    public void queryArticlesLeavesOffANullCategoryOrOrder() {
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        Realm realm = store.getRealm();
        realm.beginTransaction();
        // The second article has an empty slug rather than null, so only the null-slug queries can
        // match it.
        realm.copyToRealm(Arrays.asList(article("Спорт", "sport", "popular", "2026-12-01 10:00:00"),
                article("Сите", "", "newest", "2026-12-02 10:00:00")));
        realm.commitTransaction();

        // A null slug and a null order filter nothing, so both articles come back, in the order
        // expected here.
        assertEquals(Arrays.asList("Сите", "Спорт"), titles(store.queryArticles("", null, null)));
        assertEquals(Arrays.asList("Спорт"), titles(store.queryArticles("", "sport", null)));
        assertEquals(Arrays.asList("Сите"), titles(store.queryArticles("", null, "newest")));
        // Both filters must hold at once, and no article is both in sport and newest.
        assertEquals(Collections.emptyList(), titles(store.queryArticles("", "sport", "newest")));
    }

    @Test
    public void mainThreadBusDeliversAPostFromAnotherThreadOnTheMainThread() throws Exception {
        final MainThreadBus bus = new MainThreadBus();
        final List<Thread> deliveredOn = new ArrayList<>();
        bus.register(new Object() {
            @Subscribe
            public void on(String event) {
                deliveredOn.add(Thread.currentThread());
            }
        });

        // After join the post has finished on its own thread, yet nothing was delivered: the bus
        // queued delivery on the main looper instead of calling the subscriber on the posting
        // thread.
        Thread poster = new Thread(() -> bus.post("event"));
        poster.start();
        poster.join();
        assertTrue(deliveredOn.isEmpty());

        // Robolectric's main looper runs queued tasks only when idled, so delivery happens here,
        // on the main looper's thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), deliveredOn);
    }

    static Article article(String title, String slug, String order, String date) {
        // Title and date are pasted into the JSON as they are, so they must not contain quotes or
        // backslashes.
        Article article = new Gson().fromJson("{\"title\": \"" + title + "\", \"date\": \"" + date + "\"}", Article.class);
        // Slug and order are not in the JSON, so they are set afterwards.
        article.setCategorySlug(slug);
        article.setOrder(order);
        return article;
    }

    static List<String> titles(List<Article> articles) {
        List<String> titles = new ArrayList<>();
        for (Article article : articles) {
            titles.add(article.getTitle());
        }
        return titles;
    }
}
