/*
 * A bus event pairing a search query with an int position, both fixed at construction and read
 * back through getters.
 */
package com.obtetix.blogirame.bus.events;

public class SearchFilterEvent {

    final String query;
    final int position;

    /* Constructors */

    public SearchFilterEvent(String query, int position) {
        this.query = query;
        this.position = position;
    }

    /* Utils */

    public int getPosition() {
        return position;
    }

    public String getQuery() {
        return query;
    }
}
