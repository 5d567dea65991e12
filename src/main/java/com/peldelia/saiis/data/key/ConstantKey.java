/*
 * Groups fixed values into nested classes by feature: page size, broadcast channel kinds, alarm
 * and intercom sources, commodity kind codes, order status codes, QR kinds and reserve-measure
 * codes. Every field is static final, and the String and int ones are compile-time constants that
 * Java copies into the code that reads them, so a changed value reaches that code only when it is
 * recompiled. The same item kind carries different numbers in different commodity schemes, and
 * equal strings recur across groups, so a code has a meaning only together with its group.
 */
package com.peldelia.saiis.data.key;

/**
 * Holders such as Agora, Alarm and Commodity are inner (non-static) classes; they can still
 * declare static final fields because each one is a compile-time constant, and callers read them
 * as ConstantKey.Commodity.X without any instance. The commodity schemes are not interchangeable:
 * a custom item is 2 in COMMODITY_CUSTOM_TYPE, "3" in COMMODITY_BACK_CUSTOM_TYPE, 3 in
 * CLASSIFICATION_CUSTOM_TYPE and LIST_CUSTOM_TYPE, and 2 in DETAIL_CUSTOMS_TYPE and
 * SHOPPINGCAR_CUSTOMS_TYPE. Moving a value from one scheme to another therefore needs an explicit
 * mapping.
 */
public class ConstantKey {
    /**
     * api分页单页数据条数
     */
    public static final int ROWS = 20;

    /**
     * 声网广播频道类型
     */
    public class Agora {
        /**
         * 语音广播
         */
        public static final String VOICE = "VOICE";
        /**
         * 视频广播
         */
        public static final String VIDEO = "VIDEO";
    }

    /**
     * 闹钟数据来源
     */
    public class Alarm {
        /**
         * 列表数据来源
         */
        public static final String RESOURCE_LIST = "FROM_LIST";
        /**
         * 闹钟创建页来源
         */
        public static final String RESOURCE_CREATE = "FROM_RESOURCE";
    }

    /**
     * Three different source strings say who started an intercom call, so an equality check
     * matches exactly one of user, box or family.
     */
    public class Converse {
        /**
         * 对讲来源：用户
         */
        public static final String CALL_FROM_USER = "CALL_FROM_USER";
        /**
         * 对讲来源：盒子主动拨打
         */
        public static final String CALL_FROM_BOX = "CALL_FROM_BOX";

        /**
         * 对讲来源：家人
         */
        public static final String CALL_FROM_FAMILY = "CALL_FROM_FAMILY";

        /**
         * Unlike the source strings above, this flag is an int, so it is compared with == rather
         * than equals.
         */
        public static final int IS_REGISTER_FAMILY = 1;
    }

    /**
     * 商品数据配置
     */
    public class Commodity {
        /**
         * 常规定制 常规
         */
        public static final String COMMODITY_SPOT = "1";
        /**
         * 常规定制 现货
         */
        public static final String COMMODITY_FUTURES = "2";
        /**
         * 商品价格显示
         */
        public static final String COMMODITY_PRICE_SHOW = "1";
        /**
         * 商品价格不显示
         */
        public static final String COMMODITY_PRICE_DIMISS = "0";
        /**
         * 成衣
         */
        public static final int COMMODITY_CLOTHE_TYPE = 1;
        /**
         * 定制
         */
        public static final int COMMODITY_CUSTOM_TYPE = 2;
        /**
         * 面料
         */
        public static final int COMMODITY_MATERIAL_TYPE = 0;
        /**
         * 成衣
         */
        public static final String COMMODITY_BACK_CLOTHE_TYPE = "2";
        /**
         * 定制
         */
        public static final String COMMODITY_BACK_CUSTOM_TYPE = "3";
        /**
         * 面料
         */
        public static final String COMMODITY_BACK_MATERIAL_TYPE = "1";

        /**
         * 分类 成衣
         */
        public static final int CLASSIFICATION_CLOTHE_TYPE = 1;
        /**
         * 分类 定制
         */
        public static final int CLASSIFICATION_CUSTOM_TYPE = 3;
        /**
         * 分类 面料
         */
        public static final int CLASSIFICATION_MATERIAL_TYPE = 2;

        /**
         * 商品最大库存
         */
        public static final int GOODS_MAX_STORE = 99999;

        /**
         * 预览 成衣
         */
        public static final int LIST_CLOTHE_TYPE = 1;
        /**
         * 预览 定制
         */
        public static final int LIST_CUSTOM_TYPE = 3;
        /**
         * 预览 面料
         */
        public static final int LIST_MATERIAL_TYPE = 2;

        /**
         * 商品详情 成衣
         */
        public static final int DETAIL_FINISHED_TYPE = 1;
        /**
         * 商品详情 定制
         */
        public static final int DETAIL_CUSTOMS_TYPE = 2;
        /**
         * 商品详情 面料
         */
        public static final int DETAIL_MATERIAL_TYPE = 3;

        /**
         * 购物车 成衣
         */
        public static final int SHOPPINGCAR_FINISHED_TYPE = 3;
        /**
         * 购物车 定制
         */
        public static final int SHOPPINGCAR_CUSTOMS_TYPE = 2;
        /**
         * 购物车 面料
         */
        public static final int SHOPPINGCAR_MATERIAL_TYPE = 1;

    }

    public class Detail {
        /**
         * -4 is negative, so it lies outside the range 0 to Commodity.GOODS_MAX_STORE (99999) and
         * cannot be mistaken for any count in that range.
         */
        public static final int DETAIL_ERROR_DEFAULT_STORE = -4;
    }

    /**
     * order列表状态
     */
    public static class Order {
        //全部
        public static final String ORDER_STATUS_ALL = "-1";
        //未审核
        public static final String ORDER_STATUS_WAIT_CHECK = "1";
        //待付款
        public static final String ORDER_STATUS_WAIT_PAY = "2";
        //待发货
        public static final String ORDER_STATUS_HAD_PAY = "3";
        //待收货
        public static final String ORDER_STATUS_WAIT_SEND = "4";
        //待确认收货
        public static final String ORDER_STATUS_WAIT_RECEIVE = "5";
        //已收货
        public static final String ORDER_STATUS_CONFIRM_RECEIVE = "6";
        //已取消
        public static final String ORDER_STATUS_HAD_CLOSE = "0";
        //待查询
        public static final String ORDER_STATUS_SEARCH = "7";


        //全部
        public static final String WEI_ORDER_STATUS_ALL = "-1";
        //待取消
        public static final String WEI_ORDER_STATUS_WAIT_SUBMIT = "0";
        //已退订
        public static final String WEI_ORDER_STATUS_HAD_BACK = "1";
        //待审核
        public static final String WEI_ORDER_STATUS_WAIT_CHECK = "2";
        //待生产
        public static final String WEI_ORDER_STATUS_WAIT_SEND = "3";
        //待生产
        public static final String WEI_ORDER_STATUS_WAIT_RECEIVE = "4";
        //已寄出
        public static final String WEI_ORDER_STATUS_CONFIRM_RECEIVE = "6";
        //已关闭
        public static final String WEI_ORDER_STATUS_HAD_CLOSE = "5";

        /**
         * Holds eight of the nine normal order codes and leaves out ORDER_STATUS_SEARCH. Each
         * array index maps to a code: index 0 gives "-1" (all), index 2 gives "2" (awaiting
         * payment) and index 7 gives "0" (cancelled). Order has to be a static nested class
         * because before Java 16 an inner class could not declare these non-constant array fields.
         */
        public static final String[] NORMAL_TYPES = {ORDER_STATUS_ALL, ORDER_STATUS_WAIT_CHECK, ORDER_STATUS_WAIT_PAY
                , ORDER_STATUS_HAD_PAY, ORDER_STATUS_WAIT_SEND, ORDER_STATUS_WAIT_RECEIVE, ORDER_STATUS_CONFIRM_RECEIVE, ORDER_STATUS_HAD_CLOSE};
        /**
         * The seven WEI codes follow list order, not numeric order: index 1 is "2", index 4 is
         * "6", index 5 is "1" and index 6 is "5". WEI_ORDER_STATUS_WAIT_SUBMIT ("0") is not in the
         * array.
         */
        public static final String[] WEI_TYPES = {WEI_ORDER_STATUS_ALL, WEI_ORDER_STATUS_WAIT_CHECK, WEI_ORDER_STATUS_WAIT_SEND, WEI_ORDER_STATUS_WAIT_RECEIVE,
                WEI_ORDER_STATUS_CONFIRM_RECEIVE, WEI_ORDER_STATUS_HAD_BACK, WEI_ORDER_STATUS_HAD_CLOSE};
    }


    /**
     * Manager.ORDER_TYPE_WAIT is "0" while ReserveMeasure.ORDER_TYPE_WAIT is "1", so the class
     * name in front decides the value.
     */
    public static class Manager {
        //未审核
        public static final String ORDER_TYPE_WAIT = "0";
        /**
         * "1" is the only other Manager order type defined besides "0".
         */
        public static final String ORDER_TYPE_FINISHED = "1";

    }

    /**
     * The identifiers are fixed 32-character strings, so they only match by exact text.
     */
    public class Classification {
        //成衣
        public static final String CLOTHE_CLASSIFICATION_ID = "40288033621cd7f801621cdef93a0001";
        //定制
        public static final String CUSTOM_CLASSIFICATION_ID = "40288033621cd7f801621cdef93a0001";
        //面料
        public static final String MATERIAL_CLASSIFICATION_ID = "40288033621cd7f801621cda9a5f0000";
    }

    /**
     * QR kinds are the strings "0" to "3", so comparing them needs equals, not ==.
     */
    public class QR {
        //孔雀绑定
        public static final String QR_PEACOCK = "0";
        //城邑
        public static final String QR_CHENGYI = "1";
        //开版
        public static final String QR_KAIBAN = "2";
        //云工厂
        public static final String QR_YUNGONGCHANG = "3";

    }

    /**
     * MEASURE_STEP_PAGE gives the number of booking steps (3). HAS_BODY is a marker string, and
     * the order types "1" and "2" mark waiting and finished.
     */
    public class ReserveMeasure {

        /**
         * 预约测量总共步数
         */
        public static final int MEASURE_STEP_PAGE = 3;

        /**
         * 没有预约测量
         */
        public static final String HAS_BODY = "HAS_BODY";

        /**
         * 等待预约测量
         */
        public static final String ORDER_TYPE_WAIT = "1";
        /**
         * 完成预约测量
         */
        public static final String ORDER_TYPE_FINISH = "2";

    }
}
