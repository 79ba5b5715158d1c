/*
 * Stand-in for Realm (io.realm), whose engine is Android-only native code and cannot run here.
 * Conditions on the objects' fields by name. Within a group, conditions are joined with AND
 * until or() starts a new alternative; a group counts as one condition of the group around it.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object object);
    }

    /** Alternatives joined with OR, each a list of conditions joined with AND. */
    private static class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        @Override
        public boolean matches(Object object) {
            for (List<Condition> all : alternatives) {
                boolean match = true;
                for (Condition condition : all) {
                    match = match && condition.matches(object);
                }
                if (match) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Class<E> clazz;
    private final List<RealmObject> table;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(Class<E> clazz, List<RealmObject> table) {
        this.clazz = clazz;
        this.table = table;
        groups.push(new Group());
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup()");
        }
        return add(groups.pop());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    /**
     * Only String values here; Realm's query also has equalTo overloads for numbers, booleans and
     * dates.
     */
    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = read(field, object);
                return value == null ? actual == null : value.equals(actual);
            }
        });
    }

    /**
     * With caseSensitive false, this stub folds case in every script, Cyrillic included; Realm
     * does that only for English letters.
     */
    public RealmQuery<E> contains(final String fieldName, final String value, final boolean caseSensitive) {
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = read(field, object);
                if (actual == null || value == null) {
                    return false;
                }
                return caseSensitive ? actual.toString().contains(value)
                        : actual.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
        });
    }

    /**
     * Package-private in this stub, while Realm's findAll() is public.
     */
    RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    private List<E> matches() {
        if (groups.size() != 1) {
            throw new IllegalStateException("A group is still open");
        }
        List<E> found = new ArrayList<>();
        for (RealmObject object : table) {
            if (groups.peek().matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    public RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        final Field field = field(fieldName);
        List<E> found = matches();
        Comparator<E> order = new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) read(field, a);
                Object y = read(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(found, sortAscending ? order : Collections.reverseOrder(order));
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private Field field(String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.", e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
