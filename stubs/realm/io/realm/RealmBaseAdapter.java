/*
 * Stand-in for Realm (io.realm), whose engine is Android-only native code and cannot run here.
 * A list adapter over query results; getView is left to the app. The results are not live, so
 * automaticUpdate has nothing to follow: the app shows new data by querying again.
 */
package io.realm;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T extends RealmObject> extends BaseAdapter {

    private final RealmResults<T> realmResults;

    /**
     * The context is dropped here; Realm's adapter keeps it, with an inflater made from it, for
     * subclasses.
     */
    public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        this.realmResults = realmResults;
    }

    @Override
    public int getCount() {
        return realmResults == null ? 0 : realmResults.size();
    }

    @Override
    public T getItem(int i) {
        return realmResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
