/*
 * Helpers for views and messages: they measure the widest item of a list adapter, show short
 * messages or a persistent no-internet snackbar, and check whether an intent can be handled. The
 * no-internet snackbar is kept in a static field so dismissSnackbar can hide it later.
 */
package com.obtetix.blogirame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.obtetix.blogirame.R;

import java.util.List;

public class UiUtils {

    private static Snackbar snackbar;

    /* Utils */

    public static int measureContentWidth(Context context, ListAdapter adapter) {
        FrameLayout measureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // Each item is inflated into a throwaway FrameLayout parent and measured without
            // constraints. The view is reused as convertView until the view type changes, since a
            // view built for one type cannot be recycled for another.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (measureParent == null) {
                measureParent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        // The margin_normal dimension is added to the widest item; an empty adapter yields only
        // that margin.
        return maxWidth + context.getResources().getDimensionPixelOffset(R.dimen.margin_normal);
    }

    /* Snackbars */

    public static void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    public static void showMessage(Context context, View view, String message) {
        // A snackbar needs a view to attach to, so without one a toast is shown on the context
        // instead.
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showNoInternetSnackbar(View view) {
        snackbar = Snackbar.make(view, view.getContext().getString(R.string.error_no_internet), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.action_settings, new SettingsClickListener(view));
        snackbar.show();
    }

    /* Activities */

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // Returns true when at least one activity matches the intent among handlers in the default
        // category.
        return list.size() > 0;
    }
}
