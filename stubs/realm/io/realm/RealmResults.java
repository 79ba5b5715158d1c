/*
 * Stand-in for Realm (io.realm), whose engine is Android-only native code and cannot run here.
 * The objects a query found, in its order, as they were when it ran.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Only a list here; Realm's results also offer where(), sort() and sum().
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
