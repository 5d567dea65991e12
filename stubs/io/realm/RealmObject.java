// Stand-in for Realm (io.realm), whose served AAR holds only Android native libraries.
package io.realm;

/** Base class of the stored beans. */
public abstract class RealmObject {
}
