/*
 * Common setup for the activity tests. Before each test, the news server is started and its
 * address is put in the API property, and the DataStore and ApiService singletons and the snackbar
 * manager are reset through reflection. After each test, the activity is torn down. Helpers drive
 * the main looper until a condition holds, and read both the server's answers and the screen's
 * views so tests can compare them.
 */
package com.obtetix.blogirame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtetix.blogirame.adapters.ArticlesAdapter;
import com.obtetix.blogirame.adapters.FragmentTabAdapter;
import com.obtetix.blogirame.data.DataStore;
import com.obtetix.blogirame.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

/**
 * Runs MainActivity against the news server of stubs/, as a fresh install: the app's singletons
 * are dropped before each test, and the activity is closed after it so it leaves the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Null until start(); close() skips teardown when a test never started the activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void freshInstall() throws Exception {
        // NewsServer.start() returns the server's base address, which server() also builds its
        // URLs on.
        System.setProperty("blogirame.api", NewsServer.start());
        for (Class<?> singleton : new Class<?>[]{DataStore.class, ApiService.class}) {
            // Each class must declare a static field named instance, or getDeclaredField throws
            // and the test fails before it starts.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Nor is a snackbar of an earlier test's screen still queued, which would hold back this one's.
        Field snackbars = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs the main looper, 10 ms a step, until the condition holds: the app's callbacks arrive there.
     * Tasks that are due run one at a time, so a view that a later task removes is seen.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 500 rounds of 10 ms limit the wait to about five seconds, of both looper clock and real
        // time.
        for (int i = 0; i < 500; i++) {
            while (!looper.isIdle()) {
                looper.runOneTask();
                if (condition.call()) {
                    return;
                }
            }
            if (condition.call()) {
                return;
            }
            // Advancing the looper clock makes delayed tasks due. The sleep gives background work,
            // such as requests to the server, real time to finish.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        fail("timed out");
    }

    FragmentTabAdapter pages() {
        return (FragmentTabAdapter) activity.viewPager.getAdapter();
    }

    RecyclerView recycler(int tab) {
        return (RecyclerView) pages().getItem(tab).getView().findViewById(R.id.recycler);
    }

    /** The titles of the articles a tab's list holds, after its banner. */
    List<String> titles(int tab) {
        ArticlesAdapter adapter = (ArticlesAdapter) recycler(tab).getAdapter();
        List<String> titles = new ArrayList<>();
        // The count minus one leaves out the banner row, so 21 items give 20 titles.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    /** The articles the server answers for a path of its API. */
    static List<JsonObject> server(String path) throws Exception {
        URL url = new URL(NewsServer.start() + path);
        List<JsonObject> articles = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // The answer must be a JSON object with a results array; each element is kept as an
            // object.
            for (JsonElement article : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("results")) {
                articles.add(article.getAsJsonObject());
            }
        }
        return articles;
    }

    /**
     * Returns a set, so order and duplicates are dropped; the tests compare it with the list's
     * titles as sets.
     */
    static Set<String> serverTitles(String path) throws Exception {
        Set<String> titles = new HashSet<>();
        for (JsonObject article : server(path)) {
            titles.add(article.get("title").getAsString());
        }
        return titles;
    }

    /**
     * Reads a field even when it is private. declaring must be the class that declares the field,
     * since getDeclaredField does not search superclasses.
     */
    static Object field(Object owner, Class<?> declaring, String name) throws Exception {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Whether a view of the activity's window shows the text. */
    boolean shows(String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
