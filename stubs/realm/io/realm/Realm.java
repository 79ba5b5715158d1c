/*
 * Stand-in for Realm (io.realm), whose engine is Android-only native code and cannot run here.
 * Keeps the objects in memory, one store for each app's default Realm file, so instances opened
 * from the same app share their data.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {

    private static final Map<File, Map<Class<?>, List<RealmObject>>> files = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<RealmObject>> tables) {
        this.tables = tables;
    }

    /**
     * Each call gives a new instance that any thread may use; Realm itself ties an instance to the
     * thread that opened it and throws when another thread uses it.
     */
    public static synchronized Realm getInstance(Context context) {
        File file = new File(context.getFilesDir(), "default.realm");
        return new Realm(files.computeIfAbsent(file, f -> new HashMap<>()));
    }

    public void beginTransaction() {
        checkOpen();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("No transaction to commit");
        }
        inTransaction = false;
    }

    public <E extends RealmObject> void copyToRealm(Iterable<E> objects) {
        if (!inTransaction) {
            throw new IllegalStateException("Changes to a Realm must be made in a transaction");
        }
        for (E object : objects) {
            table(object.getClass()).add(object);
        }
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz, table(clazz));
    }

    /** The data stays in the app's store, as it would in the Realm file; this instance can't be used again. */
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }
}
