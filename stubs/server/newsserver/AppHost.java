/*
 * Stand-in for the app's host, an Android device: starts MainActivity under Robolectric with the
 * app's server setting pointed at NewsServer, and prints what the screen then shows. It is started
 * by the README's command and is not one of the tests.
 */
package newsserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtetix.blogirame.MainActivity;
import com.obtetix.blogirame.R;
import com.obtetix.blogirame.adapters.FragmentTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        System.setProperty("blogirame.api", NewsServer.start());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        FragmentTabAdapter pages = (FragmentTabAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            RecyclerView list = (RecyclerView) pages.getItem(tab).getView().findViewById(R.id.recycler);
            RecyclerView.Adapter cards = list.getAdapter();
            // On a device the main looper runs by itself; under Robolectric it runs queued tasks
            // only when idled, so this loop idles it in 10 ms steps. It waits as long again in
            // real time, until the list holds two items or about ten seconds pass.
            for (int i = 0; i < 1000 && cards.getItemCount() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            System.out.println("== " + tabs.getTabAt(tab).getText() + " ==");
            for (int i = 1; i < cards.getItemCount(); i++) {
                RecyclerView.ViewHolder card = cards.createViewHolder(list, cards.getItemViewType(i));
                cards.bindViewHolder(card, i);
                System.out.println(text(card.itemView, R.id.text_title) + " | " + text(card.itemView, R.id.text_article_date)
                        + " | " + text(card.itemView, R.id.text_article_echoes));
            }
        }
        controller.pause().stop().destroy();
    }

    static CharSequence text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText();
    }
}
