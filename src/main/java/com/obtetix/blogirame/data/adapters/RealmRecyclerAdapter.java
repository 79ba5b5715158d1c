/*
 * Gives a RecyclerView adapter item access through a held Realm list adapter. Subclasses must call
 * setRealmAdapter before getItem, which hands the index lookup to it.
 */
package com.obtetix.blogirame.data.adapters;

import android.support.v7.widget.RecyclerView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;

public abstract class RealmRecyclerAdapter<T extends RealmObject> extends RecyclerView.Adapter {

    private RealmBaseAdapter<T> realmAdapter;

    public void setRealmAdapter(RealmBaseAdapter<T> realmAdapter) {
        this.realmAdapter = realmAdapter;
    }

    public T getItem(int index) {
        return realmAdapter.getItem(index);
    }

    public RealmBaseAdapter<T> getRealmAdapter() {
        return realmAdapter;
    }
}
