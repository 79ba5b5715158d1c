package com.obtetix.blogirame.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.realm.g;
import io.realm.n;
import io.realm.p;

public class RealmBaseAdapter<T extends n> extends g<T> {

    public RealmBaseAdapter(Context context, p<T> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overide this method in your own adapter
        return null;
    }
}
