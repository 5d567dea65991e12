/*
 * Wraps a native client object held as a long handle and exposes its operations as Java methods.
 * Apart from getVersion, every method passes swigCPtr, the instance itself and its arguments to a
 * matching static entry in sai_push_serviceJNI. Those returning a value hand back the native
 * boolean unchanged, and most also pass a SaiPRJNIListener both as its native handle and as the
 * Java object. Enum arguments cross as their swigValue integers, maps are first copied into a
 * MapType, and lists become arrays. The native object lives until delete runs, either when called
 * directly or from finalize.
 */
package org.sytario.pushservice;

import java.util.ArrayList;
import java.util.Map;

public class SaiPRJNI {
  /**
   * Address of the native object. A value of 0 means none is held, either because none was set or
   * because delete has already cleared it.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native object. When false, the memory belongs elsewhere and delete
   * only forgets the pointer.
   */
  protected boolean swigCMemOwn;

  protected SaiPRJNI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Handle lookup that tolerates null: a null wrapper yields 0 instead of throwing.
   */
  protected static long getCPtr(SaiPRJNI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector reclaims the wrapper, so owned native memory is freed even if
   * delete was never called.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The first call frees an owned object and zeroes the handle, and later calls find 0 and return.
   * The ownership flag is cleared before the native free, and any call made after this passes a
   * handle of 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        sai_push_serviceJNI.delete_SaiPRJNI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native object that this wrapper owns.
   */
  public SaiPRJNI() {
    this(sai_push_serviceJNI.new_SaiPRJNI(), true);
  }

  /**
   * Passes the flag through as given; whether it took effect is only visible in the returned
   * boolean.
   */
  public boolean useStagingServers(boolean isOn) {
    return sai_push_serviceJNI.SaiPRJNI_useStagingServers(swigCPtr, this, isOn);
  }

  public boolean setUserProperties(Map<String, String> properties) {
    // Copies the Java map entry by entry into a new native map. A null map throws
    // NullPointerException inside convertMap before any native call. The temporary MapType is not
    // deleted here, so its native copy lasts until it is finalized.
    MapType localProperties = MapType.convertMap(properties);
    // The MapType object is passed along with its handle, which keeps the temporary reachable
    // while the native call runs.
    return sai_push_serviceJNI.SaiPRJNI_setUserProperties(swigCPtr, this, MapType.getCPtr(localProperties), localProperties);
  }

  /**
   * deviceType crosses as its swigValue integer, for example SAI_PR_JNI_DEVICE_SPEAKER as 1. A
   * null deviceType throws NullPointerException before native code runs.
   */
  public boolean auth(SaiJNIDeviceType deviceType, String appId, String appKey, String deviceName, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_auth(swigCPtr, this, deviceType.swigValue(), appId, appKey, deviceName, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * device_id and the listener go to native code unchanged, and the result arrives only through
   * the returned boolean and the listener.
   */
  public boolean bind(String device_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_bind(swigCPtr, this, device_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean unbind(String device_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_unbind(swigCPtr, this, device_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean query_bind(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_query_bind(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Takes only the listener, so everything it acts on comes from the state of the native object.
   */
  public boolean reset(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_reset(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Passes a local file path as a string. Reading the file is left to native code, so a missing
   * path is not detected on the Java side.
   */
  public boolean upload_log_file(String local_path, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_upload_log_file(swigCPtr, this, local_path, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean upload_log(String content, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_upload_log(swigCPtr, this, content, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Passes the flag through and does no further work on the Java side.
   */
  public boolean enable_log(boolean enable) {
    return sai_push_serviceJNI.SaiPRJNI_enable_log(swigCPtr, this, enable);
  }

  public boolean listen(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_listen(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Forwards to a separate native entry from listen, with the same arguments.
   */
  public boolean listen_v2(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_listen_v2(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * The sync, update_sync, delete_sync, get_sync and query methods share one shape: a params
   * string and a listener forwarded unchanged, each to its own native entry. Any format inside
   * params is read only by native code.
   */
  public boolean sync(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_sync(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean update_sync(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_update_sync(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean delete_sync(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_delete_sync(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean get_sync(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_sync(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean query(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_query(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * The _v2 methods mirror the ones above argument for argument, but each calls its own _v2 native
   * entry.
   */
  public boolean sync_v2(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_sync_v2(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean update_sync_v2(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_update_sync_v2(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean delete_sync_v2(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_delete_sync_v2(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean get_sync_v2(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_sync_v2(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean query_v2(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_query_v2(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Same params-and-listener shape as the sync calls, routed to the semantic entry.
   */
  public boolean semantic(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_semantic(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean recommend_homepage(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_recommend_homepage(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * category_id, page and page_size pass through as given. No range check happens here, so zero or
   * negative paging values reach native code unchanged.
   */
  public boolean recommend_category(String category_id, int page, int page_size, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_recommend_category(swigCPtr, this, category_id, page, page_size, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean get_categories(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_categories(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean get_skills(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_skills(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * search and query_skill both take one params string and forward it untouched.
   */
  public boolean search(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_search(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean query_skill(String params, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_query_skill(swigCPtr, this, params, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean get_histories(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_histories(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Takes only a listener, so nothing is cleared on the Java side.
   */
  public boolean clear_histories(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_clear_histories(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * The text to convert is passed as one string, and any result returns through the listener.
   */
  public boolean tts(String content, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_tts(swigCPtr, this, content, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean update_idevices(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_update_idevices(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean query_idevices(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_query_idevices(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * iDevices is a single string passed as is, and any structure inside it is for native code to
   * interpret.
   */
  public boolean control_idevices(String iDevices, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_control_idevices(swigCPtr, this, iDevices, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean send_verify_code(String phone, String language, String captchaCode, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_send_verify_code(swigCPtr, this, phone, language, captchaCode, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Takes the same arguments as send_verify_code in the same order, but goes to a separate native
   * entry.
   */
  public boolean send_verify_code_force(String phone, String language, String captchaCode, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_send_verify_code_force(swigCPtr, this, phone, language, captchaCode, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * acct_type crosses as its integer, for example SAI_PR_JNI_ACCOUNT_ORGANIZATION as 2. A null
   * acct_type throws NullPointerException before native code runs.
   */
  public boolean signup(String phone, String verifyCode, String password, SaiJNIAccountType acct_type, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_signup(swigCPtr, this, phone, verifyCode, password, acct_type.swigValue(), SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Forwards phone, password, captcha code and captcha id in that order. Swapping the last two
   * strings would still compile, because both are Strings.
   */
  public boolean login(String phone, String password, String captchaCode, String captchaId, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_login(swigCPtr, this, phone, password, captchaCode, captchaId, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Both password and confirmPassword are forwarded, and the two are not compared on the Java
   * side.
   */
  public boolean reset_password(String password, String confirmPassword, String verifyCode, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_reset_password(swigCPtr, this, password, confirmPassword, verifyCode, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * acctType here is a plain String, not SaiJNIAccountType, so no swigValue conversion takes
   * place.
   */
  public boolean associate_account(String authCode, String acctType, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_associate_account(swigCPtr, this, authCode, acctType, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean logout(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_logout(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Has the same argument list and conversions as auth, but goes to a separate native entry.
   */
  public boolean get_device_token(SaiJNIDeviceType deviceType, String appId, String appKey, String deviceName, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_device_token(swigCPtr, this, deviceType.swigValue(), appId, appKey, deviceName, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean get_bind_verification(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_get_bind_verification(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Forwards the verification code as a string. Its relation to get_bind_verification is not
   * checked here.
   */
  public boolean bind_device(String verifyCode, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_bind_device(swigCPtr, this, verifyCode, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean unbind_device(String device_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_unbind_device(swigCPtr, this, device_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean query_bind_devices(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_query_bind_devices(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Takes the new name first and the device id second, which is the reverse of the order in most
   * methods that take a device_id.
   */
  public boolean rename_device(String new_name, String device_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_rename_device(swigCPtr, this, new_name, device_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Calls the native release with the current handle but leaves swigCPtr and swigCMemOwn
   * untouched, so a later delete or finalize still runs the native delete on the same handle.
   */
  public void release() {
    sai_push_serviceJNI.SaiPRJNI_release(swigCPtr, this);
  }

  /**
   * The byte array is handed over directly, with no copy or size check on the Java side.
   */
  public boolean profile_information_picture_upload(byte[] picture, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_information_picture_upload(swigCPtr, this, picture, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * The three strings go in nickname, gender, birthday order, and no format is checked here.
   */
  public boolean profile_information_update(String str_nickname, String str_gender, String str_birthday, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_information_update(swigCPtr, this, str_nickname, str_gender, str_birthday, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean profile_information_getting(SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_information_getting(swigCPtr, this, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * offset and amount are longs passed unchanged for paging. Both addressbook list methods use
   * this pair.
   */
  public boolean profile_addressbook_list_getting(long offset, long amount, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_list_getting(swigCPtr, this, offset, amount, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Takes phone before country_code, while profile_addressbook_invite takes them the other way
   * round. The compiler cannot catch a swap because both are Strings.
   */
  public boolean profile_addressbook_phone_find(String phone, String country_code, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_phone_find(swigCPtr, this, phone, country_code, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean profile_addressbook_account_id_find(String account_id, String country_code, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_account_id_find(swigCPtr, this, account_id, country_code, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean profile_addressbook_inviters_getting(long offset, long amount, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_inviters_getting(swigCPtr, this, offset, amount, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean profile_addressbook_invite(String country_code, String phone, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_invite(swigCPtr, this, country_code, phone, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean profile_addressbook_accept_inviter(String account_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_accept_inviter(swigCPtr, this, account_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Four strings in country_code, phone, name, account_id order, all forwarded without checks.
   */
  public boolean profile_addressbook_add(String country_code, String phone, String name, String account_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_add(swigCPtr, this, country_code, phone, name, account_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean profile_addressbook_delete(String account_id, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_delete(swigCPtr, this, account_id, SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * b_star is a plain boolean passed with the new name and the account id.
   */
  public boolean profile_addressbook_alter(String str_name, String account_id, boolean b_star, SaiPRJNIListener listener) {
    return sai_push_serviceJNI.SaiPRJNI_profile_addressbook_alter(swigCPtr, this, str_name, account_id, b_star, SaiPRJNIListener.getCPtr(listener), listener);
  }

  public boolean upload_user_feedback(String content, ArrayList<SaiPRJNIPicture> pictureList, SaiPRJNIListener listener) {
    // toArray fills an array sized to the list, so an empty list sends a zero-length array. A null
    // pictureList throws NullPointerException before the native call.
    return sai_push_serviceJNI.SaiPRJNI_upload_user_feedback(swigCPtr, this, content, pictureList.toArray(new SaiPRJNIPicture[pictureList.size()]), SaiPRJNIListener.getCPtr(listener), listener);
  }

  /**
   * Calls a static native function with no handle, so it works even after delete has zeroed
   * swigCPtr.
   */
  public String getVersion() {
    return sai_push_serviceJNI.SaiPRJNIGetVersion();
  }

}
