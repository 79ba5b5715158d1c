/*
 * Opens the system Settings screen when clicked.
 */
package com.obtetix.blogirame.utils;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

    final View view;

    /* Constructors */

    SettingsClickListener(View view) {
        this.view = view;
    }

    /* Overrides */

    @Override
    public void onClick(View view) {
        // The stored view supplies the context; the clicked view passed in is not used.
        this.view.getContext()
                .startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
