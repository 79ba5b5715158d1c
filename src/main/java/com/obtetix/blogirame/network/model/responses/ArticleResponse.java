/*
 * Holds the results list of an articles answer. Nothing here sets it, so it stays null until it is
 * filled from outside this class.
 */
package com.obtetix.blogirame.network.model.responses;

import com.obtetix.blogirame.network.model.utils.Article;

import java.util.List;

public class ArticleResponse {

    List<Article> results;

    public List<Article> getResults() {
        return results;
    }
}
