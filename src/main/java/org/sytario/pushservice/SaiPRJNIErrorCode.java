/*
 * Maps native error codes to enum constants, each holding an int value assigned in declaration
 * order from 0 by a counter in SwigNext. A constant built from another takes that one's value and
 * moves the counter past it, so values do not always match ordinals; swigToEnum converts an int
 * back.
 */
package org.sytario.pushservice;

public enum SaiPRJNIErrorCode {
  SAI_PR_JNI_ERROR_OK,
  SAI_PR_JNI_ERROR_FORMAT,
  SAI_PR_JNI_ERROR_AUTH,
  /**
   * Shares AUTH's value 2 and sets the counter to 3, so EXPIRED_OR_FORBIDDEN gets 3 and every
   * later constant's value is one less than its ordinal.
   */
  SAI_PR_JNI_ERROR_MISSING_OR_WRONG(SAI_PR_JNI_ERROR_AUTH),
  SAI_PR_JNI_ERROR_EXPIRED_OR_FORBIDDEN,
  SAI_PR_JNI_ERROR_PATH,
  SAI_PR_JNI_ERROR_INTERNAL,
  SAI_PR_JNI_ERROR_TOO_FREQUENTLY,
  SAI_PR_JNI_ERROR_BODY_TOO_LONG,

  SAI_PR_JNI_ERROR_CLIENT_ERROR_AUTH,
  SAI_PR_JNI_ERROR_CLIENT_ERROR_INTERNAL,
  SAI_PR_JNI_ERROR_CLIENT_ERROR_PARAMETER_TOO_LONG,
  SAI_PR_JNI_ERROR_CLIENT_ERROR_NET,
  SAI_PR_JNI_ERROR_CLIENT_ERROR_INPUT_PARAMETER;

  public final int swigValue() {
    return swigValue;
  }

  public static SaiPRJNIErrorCode swigToEnum(int swigValue) {
    SaiPRJNIErrorCode[] swigValues = SaiPRJNIErrorCode.class.getEnumConstants();
    // This is the fast path for when the value equals the ordinal. For 2 it returns AUTH, never
    // MISSING_OR_WRONG; for 3 that slot holds MISSING_OR_WRONG with value 2, so the loop below
    // finds EXPIRED_OR_FORBIDDEN.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SaiPRJNIErrorCode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SaiPRJNIErrorCode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SaiPRJNIErrorCode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SaiPRJNIErrorCode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SaiPRJNIErrorCode(SaiPRJNIErrorCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
