/*
 * Declares the native entry points of the push service library and the one static method that
 * native code calls back into Java. Most operations on SaiPRJNI, MapType, SaiPRJNIListener and
 * SaiPRJNIPicture take the object's native address as a long followed by the Java object itself;
 * new_ methods return an address and delete_ methods free one. The wrapper classes hold those
 * addresses, and the listener's director routes native on_message calls back through this class.
 */
package org.sytario.pushservice;

@SuppressWarnings("javadoc")
public class sai_push_serviceJNI {
  /**
   * A request takes its own arguments between the SaiPRJNI pointer pair and a trailing listener
   * pointer pair; SaiPRJNIListener.getCPtr supplies such a pointer and gives 0 for a null
   * listener.
   */
  public static final native boolean SaiPRJNI_auth(long jarg1, SaiPRJNI jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, long jarg6, SaiPRJNIListener jarg7);
  /**
   * Unlike the request calls, the log and staging switches take only a boolean and no listener.
   */
  public static final native boolean SaiPRJNI_enable_log(long jarg1, SaiPRJNI jarg1_, boolean jarg2);
  public static final native boolean SaiPRJNI_useStagingServers(long jarg1, SaiPRJNI jarg1_, boolean jarg2);
  /**
   * Returns the address of a new native SaiPRJNI; it must reach delete_SaiPRJNI once, as the
   * listener and picture wrappers ensure for their own types with an ownership flag.
   */
  public static final native long new_SaiPRJNI();
  public static final native void delete_SaiPRJNI(long jarg1);
  /**
   * release acts on a live object through its pointer pair and is a separate call from
   * delete_SaiPRJNI, which takes only the address.
   */
  public static final native void SaiPRJNI_release(long jarg1, SaiPRJNI jarg1_);
  public static final native boolean SaiPRJNI_send_verify_code(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, SaiPRJNIListener jarg6);
  /**
   * The _force variant has exactly the signature of send_verify_code: three strings, then the
   * listener pair.
   */
  public static final native boolean SaiPRJNI_send_verify_code_force(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, SaiPRJNIListener jarg6);
  public static final native boolean SaiPRJNI_query_skill(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_reset_password(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, SaiPRJNIListener jarg6);
  /**
   * Pictures cross as an array of SaiPRJNIPicture Java objects rather than as native addresses,
   * unlike the listener, which is passed as address and object.
   */
  public static final native boolean SaiPRJNI_upload_user_feedback(long jarg1, SaiPRJNI jarg1_, String jarg2, SaiPRJNIPicture[] jarg3, long jarg4, SaiPRJNIListener jarg5);
  public static final native boolean SaiPRJNI_query_bind_devices(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  /**
   * Takes a MapType pointer pair and no listener.
   */
  public static final native boolean SaiPRJNI_setUserProperties(long jarg1, SaiPRJNI jarg1_, long jarg2, MapType jarg2_);
  public static final native boolean SaiPRJNI_rename_device(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, long jarg4, SaiPRJNIListener jarg5);
  public static final native boolean SaiPRJNI_unbind_device(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_bind_device(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_get_bind_verification(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  /**
   * Has the same layout as auth: an int, three strings, then the listener pair.
   */
  public static final native boolean SaiPRJNI_get_device_token(long jarg1, SaiPRJNI jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, long jarg6, SaiPRJNIListener jarg7);
  public static final native boolean SaiPRJNI_query(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  /**
   * Each v2 call here and in the sync family below has the same signature as its unsuffixed twin,
   * so switching between them needs no change to arguments.
   */
  public static final native boolean SaiPRJNI_query_v2(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_search(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_semantic(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_upload_log_file(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_tts(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_upload_log(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  /**
   * listen takes no request data, only the listener pair.
   */
  public static final native boolean SaiPRJNI_listen(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_listen_v2(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_update_sync(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_update_sync_v2(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_get_sync(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_get_sync_v2(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_delete_sync(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_delete_sync_v2(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_sync(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_sync_v2(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_bind(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_unbind(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_query_bind(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_login(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6, SaiPRJNIListener jarg7);
  public static final native boolean SaiPRJNI_logout(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  /**
   * signup's fourth value is an int, whereas login takes four strings.
   */
  public static final native boolean SaiPRJNI_signup(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, long jarg6, SaiPRJNIListener jarg7);
  public static final native boolean SaiPRJNI_reset(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_associate_account(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, long jarg4, SaiPRJNIListener jarg5);
  public static final native boolean SaiPRJNI_profile_information_getting(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_profile_information_update(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, SaiPRJNIListener jarg6);
  public static final native boolean SaiPRJNI_profile_addressbook_account_id_find(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, long jarg4, SaiPRJNIListener jarg5);
  public static final native boolean SaiPRJNI_profile_addressbook_phone_find(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, long jarg4, SaiPRJNIListener jarg5);
  public static final native boolean SaiPRJNI_profile_addressbook_add(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6, SaiPRJNIListener jarg7);
  public static final native boolean SaiPRJNI_profile_addressbook_delete(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  /**
   * After the SaiPRJNI pair come two plain long values and then the listener pair, so jarg4 is the
   * listener's address, not data; inviters_getting below has the same layout.
   */
  public static final native boolean SaiPRJNI_profile_addressbook_list_getting(long jarg1, SaiPRJNI jarg1_, long jarg2, long jarg3, long jarg4, SaiPRJNIListener jarg5);
  /**
   * The boolean sits between the two strings and the listener pair.
   */
  public static final native boolean SaiPRJNI_profile_addressbook_alter(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, boolean jarg4, long jarg5, SaiPRJNIListener jarg6);
  /**
   * The picture bytes cross as a Java byte array, whereas upload_user_feedback sends
   * SaiPRJNIPicture objects.
   */
  public static final native boolean SaiPRJNI_profile_information_picture_upload(long jarg1, SaiPRJNI jarg1_, byte[] jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_clear_histories(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_get_histories(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_get_categories(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_get_skills(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_recommend_homepage(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  /**
   * Takes a string and two int values before the listener pair.
   */
  public static final native boolean SaiPRJNI_recommend_category(long jarg1, SaiPRJNI jarg1_, String jarg2, int jarg3, int jarg4, long jarg5, SaiPRJNIListener jarg6);
  public static final native boolean SaiPRJNI_query_idevices(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_update_idevices(long jarg1, SaiPRJNI jarg1_, long jarg2, SaiPRJNIListener jarg3);
  public static final native boolean SaiPRJNI_control_idevices(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_profile_addressbook_accept_inviter(long jarg1, SaiPRJNI jarg1_, String jarg2, long jarg3, SaiPRJNIListener jarg4);
  public static final native boolean SaiPRJNI_profile_addressbook_inviters_getting(long jarg1, SaiPRJNI jarg1_, long jarg2, long jarg3, long jarg4, SaiPRJNIListener jarg5);
  public static final native boolean SaiPRJNI_profile_addressbook_invite(long jarg1, SaiPRJNI jarg1_, String jarg2, String jarg3, long jarg4, SaiPRJNIListener jarg5);
  /**
   * Takes no pointer, so it can be called without creating any SaiPRJNI;
   * sai_push_service.SaiPRJNIGetVersion forwards to it.
   */
  public static final native String SaiPRJNIGetVersion();
  /**
   * Every MapType operation takes the map's pointer pair and String keys and values; size returns
   * its count as a long.
   */
  public static final native long MapType_size(long jarg1, MapType jarg1_);
  public static final native boolean MapType_empty(long jarg1, MapType jarg1_);
  public static final native String MapType_get(long jarg1, MapType jarg1_, String jarg2);
  public static final native void MapType_set(long jarg1, MapType jarg1_, String jarg2, String jarg3);
  public static final native void MapType_del(long jarg1, MapType jarg1_, String jarg2);
  public static final native boolean MapType_has_key(long jarg1, MapType jarg1_, String jarg2);
  /**
   * The two constructors differ only in that _SWIG_1 takes another map's pointer pair; each
   * returns a new address for delete_MapType to free.
   */
  public static final native long new_MapType__SWIG_0();
  public static final native long new_MapType__SWIG_1(long jarg1, MapType jarg1_);
  public static final native void MapType_clear(long jarg1, MapType jarg1_);
  public static final native void delete_MapType(long jarg1);
  /**
   * Called by the no-argument SaiPRJNIListener constructor, which owns the result and then
   * connects the director.
   */
  public static final native long new_SaiPRJNIListener();
  public static final native void delete_SaiPRJNIListener(long jarg1);
  /**
   * Here the Java object comes before the address, the reverse of most calls; the boolean matches
   * the swigCMemOwn value that the listener has just set.
   */
  public static final native void SaiPRJNIListener_change_ownership(SaiPRJNIListener jarg1, long jarg1_, boolean jarg2);
  /**
   * The listener constructor passes its ownership flag and true for weak_global.
   */
  public static final native void SaiPRJNIListener_director_connect(SaiPRJNIListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * SaiPRJNIListener.on_message forwards here unless a subclass overrides it.
   */
  public static final native void SaiPRJNIListener_on_message(long jarg1, SaiPRJNIListener jarg1_, int jarg2, String jarg3, String jarg4);
  /**
   * The file name has both a setter and a getter, but binary content has only a setter, so content
   * cannot be read back through these declarations.
   */
  public static final native void SaiPRJNIPicture_fileName_set(long jarg1, SaiPRJNIPicture jarg1_, String jarg2);
  public static final native String SaiPRJNIPicture_fileName_get(long jarg1, SaiPRJNIPicture jarg1_);
  public static final native void SaiPRJNIPicture_setBinaryContent(long jarg1, SaiPRJNIPicture jarg1_, byte[] jarg2);
  /**
   * Called by the no-argument SaiPRJNIPicture constructor, which then owns the address until
   * delete frees it once.
   */
  public static final native long new_SaiPRJNIPicture();
  public static final native void delete_SaiPRJNIPicture(long jarg1);

  /**
   * This is the Java entry point that native director code uses to dispatch on_message to the
   * listener object, so a subclass override runs; self must not be null.
   */
  public static void SwigDirector_SaiPRJNIListener_on_message(SaiPRJNIListener self, int error, String messageId, String result) {
    self.on_message(error, messageId, result);
  }

  private final static native void swig_module_init();
  static {
    // Runs on class initialization, which the JVM performs before the first call to any static
    // method here, so every native call sees the module set up; if it fails, the class is marked
    // erroneous and later uses throw NoClassDefFoundError.
    swig_module_init();
  }
}
