/*
 * Java handle to a native string-to-string map. Each method forwards the stored native pointer and
 * the object itself to sai_push_serviceJNI. delete, called directly or from finalize, frees the
 * native map only when this wrapper owns it. convertMap copies a Java Map in through repeated set
 * calls.
 */
package org.sytario.pushservice;

import java.util.Map;

public class MapType {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MapType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Can be called more than once: the first call frees an owned map and zeroes the pointer, and
   * later calls find 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        sai_push_serviceJNI.delete_MapType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MapType() {
    this(sai_push_serviceJNI.new_MapType__SWIG_0(), true);
  }

/**
 * Builds a new owned MapType and copies each entry in with set. A null map throws
 * NullPointerException at entrySet before anything is copied.
 */
static MapType convertMap(Map<String, String> map) {
MapType obj = new MapType();
for (Map.Entry<String, String> entry : map.entrySet()) {
obj.set(entry.getKey(), entry.getValue());
}
return obj;
}private static long SwigConstructMapType(Map<String, String> nullargument) {
// Builds a temporary owned copy, then creates the new native map from that copy's pointer. The
// temporary's native map is freed only when that object is finalized.
MapType obj = convertMap(nullargument);
return sai_push_serviceJNI.new_MapType__SWIG_1(MapType.getCPtr(obj), obj);
}
public MapType(Map<String, String> nullargument) {
this(SwigConstructMapType(nullargument), true);
}


  public long size() {
    return sai_push_serviceJNI.MapType_size(swigCPtr, this);
  }

  public boolean empty() {
    return sai_push_serviceJNI.MapType_empty(swigCPtr, this);
  }

  public void clear() {
    sai_push_serviceJNI.MapType_clear(swigCPtr, this);
  }

  public String get(String key) {
    return sai_push_serviceJNI.MapType_get(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    sai_push_serviceJNI.MapType_set(swigCPtr, this, key, x);
  }

  public void del(String key) {
    sai_push_serviceJNI.MapType_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return sai_push_serviceJNI.MapType_has_key(swigCPtr, this, key);
  }

}
