/*
 * Feeds a RecyclerView with a banner card followed by the stored articles. Position 0 is always
 * the banner, so every other adapter position maps to data index position minus one, and the item
 * count is the data count plus one. Both view types share CardViewHolder. Binding fills the
 * holder's views and attaches a click listener that posts to the event bus.
 */
package com.obtetix.blogirame.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.obtetix.blogirame.R;
import com.obtetix.blogirame.network.model.utils.Article;
import com.obtetix.blogirame.data.adapters.RealmRecyclerAdapter;
import com.obtetix.blogirame.utils.TextFormatter;

public class ArticlesAdapter extends RealmRecyclerAdapter<Article> {

    final Context context;

    /* Constructors */

    public ArticlesAdapter(Context context) {
        this.context = context;
    }

    /* Overrides */

    @Override
    public int getItemCount() {
        // With no backing data the list still shows the banner, so the count is 1; with 5 articles
        // it is 6.
        return getRealmAdapter() != null ? getRealmAdapter().getCount() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the banner row and type 1 every article row; creation and binding both
        // switch on these values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvh, int position) {
        CardViewHolder holder = (CardViewHolder) rvh;

        switch (getItemViewType(position)) {
            // The banner loads a local drawable fitted inside the image, with the accent colour
            // shown until it loads; its layout has no text views to fill.
            case 0:
                // Banner view holder
                Glide.with(context)
                        .load(R.drawable.banner)
                        .fitCenter()
                        .placeholder(new ColorDrawable(context.getResources().getColor(R.color.accent)))
                        .into(holder.imageBackground);
                holder.card.setOnClickListener(new BannerClickListener(this));
                break;

            // Article rows read data index position minus one, so position 1 shows the first
            // article.
            default:
                // Article view holder
                Article article = getItem(position - 1);
                holder.textTitle.setText(article.getTitle());
                // The description holds HTML markup, so it is converted to styled text rather than
                // shown raw.
                holder.textDescription.setText(Html.fromHtml(article.getDescription()));
                holder.textDate.setText(TextFormatter.formatDate(article.getDate()));
                // Echoes arrive as a string and are parsed to a long before being shortened, so
                // 1234 becomes 1.2K.
                holder.textEchoes.setText(TextFormatter.formatCount(Long.parseLong(article.getEchoes())));
                Glide.with(context)
                        .load(article.getImage())
                        .centerCrop()
                        .crossFade()
                        .placeholder(new ColorDrawable(context.getResources().getColor(R.color.primary)))
                        .into(holder.imageBackground);
                // A new listener on each bind captures the article now shown in this recycled
                // holder.
                holder.card.setOnClickListener(new ArticleClickListener(this, article));
                break;
        }
    }

    /* Utils */

    public CardViewHolder createCardViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        // Only the layout differs between types; both must contain card_article and
        // image_background, which the holder requires.
        switch (viewType) {
            case 0:
                // Create banner view holder
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_banner, viewGroup, false);
                break;

            default:
                // Create article view holder
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_article, viewGroup, false);
                break;
        }

        return new CardViewHolder(view);
    }

    /* View holders */

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.card_article)
        View card;
        /**
         * These four text views are optional because the banner layout lacks them; card and
         * imageBackground must exist in both layouts.
         */
        @InjectView(R.id.text_title)
        @Optional
        TextView textTitle;
        @InjectView(R.id.text_article_date)
        @Optional
        TextView textDate;
        @InjectView(R.id.text_article_description)
        @Optional
        TextView textDescription;
        @InjectView(R.id.text_article_echoes)
        @Optional
        TextView textEchoes;
        @InjectView(R.id.image_background)
        ImageView imageBackground;

        /* Constructors */

        public CardViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }
}
