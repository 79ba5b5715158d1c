/*
 * Keeps every subclass on the shared event bus only while in the foreground: it registers in
 * onResume and unregisters in onPause, so paused activities receive no events.
 */
package com.obtetix.blogirame;

import android.support.v7.app.AppCompatActivity;

import com.obtetix.blogirame.bus.BusProvider;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
    }
}
