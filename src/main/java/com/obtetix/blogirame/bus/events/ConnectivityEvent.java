/*
 * A bus event carrying whether the device is currently connected, as judged by whoever posts it.
 */
package com.obtetix.blogirame.bus.events;

public class ConnectivityEvent {

    final boolean connected;

    /* Constructors */

    public ConnectivityEvent(boolean connected) {
        this.connected = connected;
    }

    /* Utils */

    public boolean isConnected() {
        return connected;
    }
}
