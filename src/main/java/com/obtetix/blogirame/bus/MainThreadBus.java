/*
 * An Otto bus that delivers every posted event on the Android main thread.
 */
package com.obtetix.blogirame.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /* Overrides */

    @Override
    public void post(final Object event) {
        // Posts from other threads are queued on the main looper, so subscribers run there later
        // rather than on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
