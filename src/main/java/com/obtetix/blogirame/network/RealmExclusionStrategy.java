/*
 * Gson exclusion rule that leaves out fields declared by RealmObject itself, while the fields of
 * its subclasses and every class stay included.
 */
package com.obtetix.blogirame.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

class RealmExclusionStrategy implements ExclusionStrategy {
    final ApiService service;

    RealmExclusionStrategy(ApiService service) {
        this.service = service;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
