// Stand-in for Realm (io.realm), whose served AAR holds only Android native libraries.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** The stored objects a query found, in insertion order. */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, Collection<E> found) {
        super(found);
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Removes these objects from the store; saved when the transaction commits. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        synchronized (realm) {
            java.util.List<E> table = realm.table(clazz);
            for (E e : this) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == e) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
        clear();
        return any;
    }
}
