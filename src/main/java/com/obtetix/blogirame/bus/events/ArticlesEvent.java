/*
 * A bus event telling subscribers that an articles operation finished, with a flag for whether it
 * failed.
 */
package com.obtetix.blogirame.bus.events;

public class ArticlesEvent {

    final boolean error;

    /* Constructors */

    public ArticlesEvent(boolean error) {
        this.error = error;
    }

    /* Utils */

    public boolean hasError() {
        return error;
    }
}
