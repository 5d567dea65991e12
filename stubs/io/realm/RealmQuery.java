// Stand-in for Realm (io.realm), whose served AAR holds only Android native libraries.
package io.realm;

/** Query over all stored objects of one class. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The stored object itself (changes made in a transaction are kept), or null when none is stored. */
    public E findFirst() {
        synchronized (realm) {
            java.util.List<E> table = realm.table(clazz);
            return table.isEmpty() ? null : table.get(0);
        }
    }

    public RealmResults<E> findAll() {
        synchronized (realm) {
            return new RealmResults<>(realm, clazz, realm.table(clazz));
        }
    }
}
