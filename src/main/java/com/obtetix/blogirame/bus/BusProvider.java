/*
 * Hands out one process-wide MainThreadBus so all components share a bus.
 */
package com.obtetix.blogirame.bus;

import com.squareup.otto.Bus;

public final class BusProvider {

    private static final MainThreadBus bus = new MainThreadBus();

    public static Bus getBus() {
        return bus;
    }
}
