/*
 * Pass-through subclass of Realm's list adapter that forwards context, results and the auto-update
 * flag, and supplies a getView returning null so the class is not abstract.
 */
package com.obtetix.blogirame.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.realm.RealmObject;
import io.realm.RealmResults;

public class RealmBaseAdapter<T extends RealmObject> extends io.realm.RealmBaseAdapter<T> {

    public RealmBaseAdapter(Context context, RealmResults<T> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overide this method in your own adapter
        return null;
    }
}
