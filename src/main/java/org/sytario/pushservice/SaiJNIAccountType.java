/*
 * Enum of three account kinds whose integer codes are sent to native code. The no-argument
 * constructor numbers them 0, 1 and 2 in declaration order, and swigToEnum maps an integer back to
 * its constant.
 */
package org.sytario.pushservice;

public enum SaiJNIAccountType {
  SAI_PR_JNI_ACCOUNT_USER,
  SAI_PR_JNI_ACCOUNT_DEVELOPER,
  SAI_PR_JNI_ACCOUNT_ORGANIZATION;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up the array slot at that index first when the slot's code equals the value, and
   * otherwise scans every constant. For example, 1 returns the developer constant straight from
   * slot 1, while 5 fails both checks and throws IllegalArgumentException.
   */
  public static SaiJNIAccountType swigToEnum(int swigValue) {
    SaiJNIAccountType[] swigValues = SaiJNIAccountType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SaiJNIAccountType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SaiJNIAccountType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SaiJNIAccountType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SaiJNIAccountType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SaiJNIAccountType(SaiJNIAccountType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
