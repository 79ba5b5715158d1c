/*
 * A value set once in the constructor. url has a public getter, while title can be read only from
 * inside the package.
 */
package com.obtetix.blogirame.bus.events;

/**
 * Carries the title and URL of the article that was clicked.
 */
public class OnArticleClickEvent {

    final String title;
    final String url;

    /* Constructors */

    public OnArticleClickEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /* Utils */

    public String getUrl() {
        return url;
    }
}
