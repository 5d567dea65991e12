/*
 * Enum of two device kinds, numbered 0 and 1 in declaration order by a counter that the
 * constructors advance. swigValue gives the integer that native calls take, and swigToEnum maps an
 * integer back to its constant.
 */
package org.sytario.pushservice;

public enum SaiJNIDeviceType {
  SAI_PR_JNI_DEVICE_APP,
  SAI_PR_JNI_DEVICE_SPEAKER;

  public final int swigValue() {
    return swigValue;
  }

  public static SaiJNIDeviceType swigToEnum(int swigValue) {
    SaiJNIDeviceType[] swigValues = SaiJNIDeviceType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SaiJNIDeviceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SaiJNIDeviceType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SaiJNIDeviceType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SaiJNIDeviceType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value also resets the counter, so any later constants declared without a value
    // continue from value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SaiJNIDeviceType(SaiJNIDeviceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
