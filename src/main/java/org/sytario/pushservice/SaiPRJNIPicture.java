/*
 * Wraps a native picture record holding a file name and binary content, reached through its
 * address, with the same owned-once delete as the listener wrapper.
 */
package org.sytario.pushservice;

@SuppressWarnings("javadoc")
public class SaiPRJNIPicture {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SaiPRJNIPicture(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SaiPRJNIPicture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record once while owned, then zeroes the pointer so that later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        sai_push_serviceJNI.delete_SaiPRJNIPicture(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SaiPRJNIPicture(String fileName, byte[] content) {
    // This must run first because it allocates the native object and sets swigCPtr, which both
    // setters pass to native code.
    this();
    setFileName (fileName);
    setBinaryContent (content);
  }

  public void setFileName(String fileName) {
    sai_push_serviceJNI.SaiPRJNIPicture_fileName_set(swigCPtr, this, fileName);
  }

  public String getFileName() {
    return sai_push_serviceJNI.SaiPRJNIPicture_fileName_get(swigCPtr, this);
  }

  public void setBinaryContent(byte[] content) {
    sai_push_serviceJNI.SaiPRJNIPicture_setBinaryContent(swigCPtr, this, content);
  }

  public SaiPRJNIPicture() {
    this(sai_push_serviceJNI.new_SaiPRJNIPicture(), true);
  }

}
