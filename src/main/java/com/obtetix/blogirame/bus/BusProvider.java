package com.obtetix.blogirame.bus;

import com.a.a.b;

public final class BusProvider {

    /**
     * One bus for the whole app, so every post goes through MainThreadBus.
     */
    private static final MainThreadBus bus = new MainThreadBus();

    public static b getBus() {
        return bus;
    }
}
