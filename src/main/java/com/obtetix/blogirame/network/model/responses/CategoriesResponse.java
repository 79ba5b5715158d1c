/*
 * The categories answer: a single results list, null until it is filled from outside this class.
 */
package com.obtetix.blogirame.network.model.responses;

import com.obtetix.blogirame.network.model.utils.Category;

import java.util.List;

public class CategoriesResponse {

    List<Category> results;

    public List<Category> getResults() {
        return results;
    }
}
