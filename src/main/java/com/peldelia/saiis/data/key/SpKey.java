/*
 * Defines the key strings under which user, device, merchant, address, search-history and playback
 * values are saved and read back. Each key is a compile-time constant String, so a value is found
 * again only by the exact same text, and case matters: "DEVICE_ID" and "device_id" would be two
 * separate keys. Several constant names do not match their strings, so code should refer to the
 * constant rather than retype the text.
 */
package com.peldelia.saiis.data.key;

public class SpKey {
    /**
     * The WIFI_ keys use their own names as upper-case text, unlike the lower-case user keys
     * below.
     */
    public static final String WIFI_NAME = "WIFI_NAME";
    public static final String WIFI_PSD = "WIFI_PSD";
    public static final String WIFI_INFO = "WIFI_INFO";

    //音频的七个按钮的号码数据
    public static final String BOX_INFO = "BOX_INFO";

    /**
     * User keys use lower-case text that follows the constant name. USER_ACCENT_TYPE is the
     * exception: its text is "accent_type", the same as TransferKey.Accent.USER_ACCENT_TYPE.
     */
    public static final String USER_INFO = "user_info";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_TYPE = "user_type";
    public static final String VOLUME = "volume";
    public static final String USER_LOGIN = "user_login";
    public static final String USER_ACCENT_TYPE = "accent_type";
    /**
     * Both name and text keep the spelling QUAINTITATIVE, so a corrected spelling would address a
     * different entry.
     */
    public static final String QUAINTITATIVE_INFO = "quaintitative_info";
    public static final String QUAINTITATIVE_COUNT = "quaintitative_count";

    //第一次打开的引导页
    public static final String FIRST_OPEN = "is_first";
    /**
     * FIRST_LOGIN is separate from FIRST_OPEN ("is_first") and FIRST_INFO ("first_open"). Note
     * that it is FIRST_INFO, not FIRST_OPEN, that carries the text first_open.
     */
    public static final String FIRST_LOGIN = "first_login";


    /**
     * sp 商家登陆相关
     */
    public static final String USER_VERIFICATION_ID = "user_verification_id";
    /**
     * 商家信息
     */
    public static final String USER_BRAND_INFO = "user_brand_info";
    /**
     * Merchant keys mirror the brand keys under a user_merchants_ prefix, so brand and store
     * values sit in different entries.
     */
    public static final String USER_MERCHANTS_INFO = "user_merchants_info";
    public static final String USER_BRAND_ID = "user_brand_id";
    public static final String USER_BRAND_NAME = "user_brand_name";
    public static final String USER_BRAND_MOBILE = "user_brand_mobile";
    public static final String USER_BRAND_TAG = "user_brand_tag";
    public static final String USER_BRAND_TYPE = "user_brand_type";//品牌门店设置  1_主账号  0_子账号
    public static final String USER_BRAND_SHOP_ID = "user_brand_shop_id";
    public static final String USER_BRAND_SHOP_NAME = "user_brand_shop_name";


    public static final String USER_MERCHANTS_ID = "user_merchants_id";
    public static final String USER_MERCHANTS_NAME = "user_merchants_name";
    public static final String USER_MERCHANTS_MOBILE = "user_merchants_mobile";
    public static final String USER_MERCHANTS_TAG = "user_merchants_tag";
    public static final String USER_MERCHANTS_TYPE = "user_merchants_type";//门店账号设置  1_主账号  0_子账号

    /**
     * Personal profile keys share the user_personal_ prefix. They are distinct from the brand and
     * merchant personal-id keys further down.
     */
    public static final String USER_PERSONAL_INFO = "user_personal_info";
    public static final String USER_PERSONAL_ID = "user_personal_id";
    public static final String USER_PERSONAL_NAME = "user_personal_name";
    public static final String USER_PERSONAL_MOBILE = "user_personal_mobile";
    public static final String USER_PERSONAL_EMAIL = "user_personal_email";
    public static final String USER_PERSONAL_TAG = "user_personal_tag";
    public static final String USER_PERSONAL_TEL = "user_personal_tel";
    public static final String USER_PERSONAL_SEX = "user_personal_sex";
    public static final String USER_PERSONAL_BIRTHDAY = "user_personal_birthday";
    public static final String USER_PERSONAL_ADDRESS = "user_personal_address";

    /**
     * 其他辅助key
     */
    public static final String FIRST_INFO = "first_open";

    /**
     * 品牌和门店的个人信息
     */
    public static final String USER_BRAND_PERSONAL_ID = "user_brand_personal_id";

    /**
     * 品牌和门店的个人信息
     */
    public static final String USER_MERCHANTS_PERSONAL_ID = "user_merchants_personal_id";
    /**
     * 地址信息
     */
    public static final String ADDRESS_DETAIL = "add_detail";
    /**
     * These address keys use the short add_ prefix, while ADDRESS_INFO is spelled out as
     * address_info.
     */
    public static final String ADDRESS_TEL = "add_tel";
    public static final String ADDRESS_NAME = "add_name";
    public static final String ADDRESS_INFO = "address_info";

    /**
     * 搜索历史
     */
    public static final String HISTORY_KEY = "history_key";
    /**
     * Search history is split into clothe, custom and material keys, and their text drops the
     * _INFO seen in the constant names.
     */
    public static final String HISTORY_CLOTHE_INFO = "history_clothe";
    public static final String HISTORY_CUSTOM_INFO = "history_custom";
    public static final String HISTORY_MATERIAL_INFO = "history_material";

    /**
     * Device keys are upper-case text equal to their names.
     */
    public static final String DEVICE_ID = "DEVICE_ID";

    public static final String DEVICE_SN = "DEVICE_SN";

    public static final String AUDIO_PLAY_STATUS = "AUDIO_PLAY_STATUS";

    public static final String AUDIO_BOOK_TYPE = "AUDIO_BOOK_TYPE";

    public static final String MUSIC_TYPE = "MUSIC_TYPE";

    /**
     * 收藏列表正在播放音频播放器状态保存
     */
    public static final String PLAYING_MUSIC = "PLAYING_MUSIC";

    /**
     * 是否添加调整订单
     */
    public static final String IS_CREATE_ADJUSTMENT_ORDERS = "is_create_adjustment_orders";

    /**
     * PRODUCT_ID is upper-case text, unlike the lower-case purchase flags around it.
     */
    public static final String PRODUCT_ID = "PRODUCT_ID";

    /**
     * 是否已购买过常规定制商品
     */
    public static final String IS_BUY_NORMAL_COMMODITY = "is_buy_normal_commodity";

    /**
     * 是否已购买过私人定制商品
     */
    public static final String IS_BUY_CUSTOM_COMMODITY = "is_buy_custom_commodity";

    /**
     * 列表编辑
     */
    public static final String LIST_EDIT = "LIST_EDIT";
    /**
     * LIST_EDIT_POSITION has the same text as TransferKey.Order.LIST_EDIT_POSITION, so both
     * constants name one string.
     */
    public static final String LIST_EDIT_POSITION = "LIST_EDIT_POSITION";
    public static final String LIST_EDIT_CLASSIFYID = "LIST_EDIT_CLASSIFYID";
    public static final String LIST_EDIT_ID = "LIST_EDIT_ID";
}
