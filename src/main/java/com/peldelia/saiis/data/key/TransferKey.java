/*
 * Holds key strings grouped by feature: fitting, search, accent, commodity, order, detail,
 * reservation, manager, QR, member and brand. Each key is a String constant, so a value put under
 * one key is found again only under the same exact text. Fit, Reserve and Member are static nested
 * classes and the rest are inner classes; because they hold only constants, every key is read as
 * TransferKey.Group.KEY either way.
 */
package com.peldelia.saiis.data.key;

public class TransferKey {

    public static class Fit {
        //显示已经录入
        public static final String HAS_LOADED = "HAS_LOADED";
        /**
         * These keys use their own names as text, spelling included, so the text must stay
         * BANK_INIFO to keep matching.
         */
        public static final String ENABLE_EXTRACT_AMOUNT = "ENABLE_EXTRACT_AMOUNT";
        public static final String BANK_INIFO = "BANK_INIFO";
    }

    public class Search {
        public static final String SEARCH_TYPE = "search_type";
        public static final String SEARCH_CONTENT = "search_content";
    }

    /**
     * USER_ACCENT_TYPE and USER_NAME have the same text as the SpKey constants of the same names.
     */
    public class Accent {
        public static final String USER_ACCENT_TYPE = "accent_type";
        public static final String USER_NAME = "user_name";
        public static final String MOBILE_PHONE = "mobile_phone";
    }

    /**
     * The text of every Commodity key starts with classification_, even though the names say
     * COMMODITY. For example, COMMODITY_TYPE is "classification_type", not "commodity_type".
     */
    public class Commodity {
        public static final String COMMODITY_TYPE = "classification_type";
        public static final String COMMODITY_ID = "classification_id";
        public static final String COMMODITY_NAME = "classification_name";
        public static final String COMMODITY_CONTENT = "classification_content";
        public static final String COMMODITY_OPTION = "classification_option";
        public static final String COMMODITY_ALL = "classification_all";
    }

    public class Order {

        /**
         * The text of SELECTED_GOODS_FOR_CAR is the short "car_selected", whereas the other keys
         * here follow their names.
         */
        public static final String SELECTED_GOODS_FOR_DETAIL = "select_goods_for_detail";
        public static final String SELECTED_GOODS_FOR_CAR = "car_selected";
        public static final String MAKE_ORDER_ISFROM_CAR = "make_order_is_from_car";
        public static final String ORDER_ADD_INFO = "order_add_info";


        /**
         * LIST_TYPE and LIST_TYPE_NEW are two separate keys; LIST_TYPE_NEW is not a value of
         * LIST_TYPE.
         */
        public static final String LIST_TYPE = "LIST_TYPE";
        public static final String LIST_TYPE_NEW = "LIST_TYPE_NEW";

        //定制 确认收货成功
        public static final String CUSTOM_ORDER_STATUS = "custom_order_status";
        public static final String CUSTOM_ORDER_ID = "custom_order_id";
        public static final String CUSTOM_ORDER_QUANTITATIVE = "custom_order_quantitative";
        public static final String CUSTOM_ORDER_VIP_NUMBER = "custom_order_vip_number";
        public static final String CUSTOM_ORDER_NEW_STATUS = "custom_order_new_status";
        public static final String CUSTOM_ORDER_POSITION = "custom_order_position";
        public static final String NORMAL_ORDER_ID = "normal_order_id";
        public static final String CONFIRM_CUSTOM_ORDER = "confirm_custom_order";
        //搜索过来的查询
        public static final String IS_SEARCH = "is_search";
        public static final String LIST_EDIT_POSITION = "LIST_EDIT_POSITION";
    }

    public class Detail {
        public static final String DETAIL_INFO = "detail_info";
        public static final String DETAIL_TYPE = "detail_type";//定制 1 定制 0（针对带不带量体动作）
        public static final String DETAIL_ID = "detail_id";
        public static final String DETAIL_PRICE_INFO = "detail_price_info";
        public static final String DETAIL_SELECT_ALL = "detail_select_all";
        public static final String DETAIL_PARAMETER = "detail_parameter";
    }

    public class ReserveDetail {
        public static final String IS_CHANGE = "IS_CHANGE";
        public static final String IS_LAST = "IS_LAST";
        /**
         * BODY_WORDS_DATA carries the text BODY_RESERVE_DATA, not its own name.
         */
        public static final String BODY_WORDS_DATA = "BODY_RESERVE_DATA";
        /**
         * The reserve_ prefix keeps this DETAIL_INFO apart from Detail.DETAIL_INFO
         * ("detail_info"), even though both constants share a name.
         */
        public static final String DETAIL_INFO = "reserve_detail_info";
        public static final String DETAIL_ORDER = "reserve_order";
        public static final String MEASURE_DATA = "MEASURE_DATA";
        public static final String IS_COMPLETED = "IS_COMPLETED";
    }

    public static class Reserve {

        /**
         * 我的预约测量列表的种类来源
         */
        public static final String RESERVE_LIST_TYPE = "RESERVE_LIST_TYPE";
        /**
         * 我的预约测量步骤列表
         */
        public static final String RESERVE_STEP_LIST = "RESERVE_STEP_LIST";
        /**
         * 我的预约键值
         */
        public static final String RESERVE_BODYWORDS_STEP_LIST = "RESERVE_BODYWORDS_STEP_LIST";

    }

    public class MANAGER {

        /**
         * The text adds a lower-case profit_ prefix in front of ORDER_TYPE.
         */
        public static final String ORDER_TYPE = "profit_ORDER_TYPE";
    }

    public class QR {
        public static final String QR_TYPE = "qr_type";

    }

    public static class Member {
        /**
         * Member keys are upper-case text equal to their names.
         */
        public static final String IS_MEM_MANAGER = "IS_MEM_MANAGER";
        public static final String MEMBER_INFO = "MEMBER_INFO";

    }

    public class Brand {
        /**
         * "brand_id" differs from SpKey.USER_BRAND_ID ("user_brand_id"), so the two keys never
         * address the same value.
         */
        public static final String BRAND_ID = "brand_id";
        public static final String BRAND_NAME = "brand_name";
        public static final String BRAND_URL = "brand_url";
    }
}
