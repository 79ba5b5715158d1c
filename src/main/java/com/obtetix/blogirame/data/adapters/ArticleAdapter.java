/*
 * Article-typed adapter over Realm query results; it adds nothing and passes context, results and
 * the auto-update flag to its base class.
 */
package com.obtetix.blogirame.data.adapters;

import android.content.Context;

import com.obtetix.blogirame.network.model.utils.Article;

import io.realm.RealmResults;

public class ArticleAdapter extends RealmBaseAdapter<Article> {

    public ArticleAdapter(Context context, RealmResults<Article> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }
}
