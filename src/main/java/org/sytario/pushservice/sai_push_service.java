/*
 * Exposes the native library's version string through a static Java method.
 */
package org.sytario.pushservice;

public class sai_push_service {
  public static String SaiPRJNIGetVersion() {
    return sai_push_serviceJNI.SaiPRJNIGetVersion();
  }

}
