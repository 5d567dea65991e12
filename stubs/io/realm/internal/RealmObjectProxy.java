// Stand-in for Realm (io.realm), whose served AAR holds only Android native libraries.
package io.realm.internal;

/** Implemented by generated proxies of managed objects; the stand-in stores plain objects, so none implement it. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
