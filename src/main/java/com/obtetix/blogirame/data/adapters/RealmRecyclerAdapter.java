package com.obtetix.blogirame.data.adapters;

import android.support.v7.widget.dw;

import io.realm.g;
import io.realm.n;

public abstract class RealmRecyclerAdapter<T extends n> extends dw {

    private g<T> realmAdapter;

    public void setRealmAdapter(g<T> realmAdapter) {
        this.realmAdapter = realmAdapter;
    }

    /**
     * setRealmAdapter must be called first; until then realmAdapter is null.
     */
    public T getItem(int index) {
        return realmAdapter.a(index);
    }

    public g<T> getRealmAdapter() {
        return realmAdapter;
    }
}
