/*
 * Stand-in for Realm (io.realm), whose engine is Android-only native code and cannot run here.
 * The base class of the objects that a Realm stores.
 */
package io.realm;

/**
 * Empty in this stub; Realm's RealmObject offers methods such as isValid().
 */
public abstract class RealmObject {
}
