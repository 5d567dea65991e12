/*
 * Wraps a native listener object through its address and an ownership flag, freeing the native
 * object on delete only while this wrapper owns it. The public constructor allocates and owns the
 * native object, then connects it as a director so that native on_message calls reach this Java
 * object, including subclass overrides.
 */
package org.sytario.pushservice;

@SuppressWarnings("javadoc")
public class SaiPRJNIListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected SaiPRJNIListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SaiPRJNIListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the pointer even when not owning, so a second call or the finalizer frees nothing
   * twice; synchronized keeps two threads from both freeing it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        sai_push_serviceJNI.delete_SaiPRJNIListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete only zeroes the pointer and leaves the native object alive.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    sai_push_serviceJNI.SaiPRJNIListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    sai_push_serviceJNI.SaiPRJNIListener_change_ownership(this, swigCPtr, true);
  }

  public void on_message(int error, String messageId, String result) {
    sai_push_serviceJNI.SaiPRJNIListener_on_message(swigCPtr, this, error, messageId, result);
  }

  public SaiPRJNIListener() {
    this(sai_push_serviceJNI.new_SaiPRJNIListener(), true);
    sai_push_serviceJNI.SaiPRJNIListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
