/*
 * Central holder of shared string and int constants, grouped by use: intent extra keys, storage
 * keys, an event-bus tag, module codes, operation codes, lock-bill types, unit codes and order
 * review statuses. Only orderStatusCode2OrderStatusDesc has logic: it maps an int status to its
 * display label. Each review status exists as an int, a matching string and a label, so callers
 * can compare in whichever form they hold.
 */
package cn.zalsafen.alrinor.core.base;

public class Constants {

    /**
     * Intent 传值 key
     */
    public static class IntentKey {
        public static final String SCM_INTENT_FROM = "scm_intent_from";
      // 新增单据(根据制造单生成)
      public static final String CREATE_ORDER_WIP_COMPLETE_BEAN = "create_order_wip_complete_bean";
      //修改单据
      public static final String IS_ADD_ORDER_WIP_COMPLETE = "is_add_order_wip_complete";
      public static final String ORDER_INFO_WIP_COMPLETE = "order_info_wip_complete";
      public static final String INTENT_PASS_KEY_ENTER_TYPE_ABNORMAL_EXIT = "isEnterTypeAbnormalExit";


        //创建单据
        public static final String CREATE_ORDER_BEAN = "create_order_bean";
        public static final String IS_ADD_ORDER = "is_add_order";

    }

    /**
     * sp key
     */
    public static class SpKey {

        /**
         * 用户名
         */
        public static final String USER_NAME = "user_name";
      public static final String BASIC_INFO = "basic_info";
      public static final String PERMISSION_LIST = "permission_list";
      public static final String PARAM_LIST = "param_list";


        public static final String COMPANY_ID = "CompanyID";
        public static final String BASE_URL = "baseUrl";

    }

    /**
     * eventBusTag
     */
    public static class EventBusTag {

        public static final String EVENT_WORK_MESSAGE_NUM = "event_work_message_num";
    }

    /**
     * 模块code
     */
    public static class SCM_MODULE_CODE {

        public final static String CODE_SHOPPING_ORDER =          "902101101";//采购订单
        public final static String CODE_DELIVERY_CHANGE =         "902101102";//配送变更单
        public final static String PURCHASE_REFUND=               "902103102";//采购退货单
        public final static String CODE_NEW_PURCHASEIN_ORDER =    "902102101";//新建采购
        public final static String CODE_DISCHASEIN_ORDER =        "902102102";//采购入库管理
        public final static String CODE_CHECKPOINT =        "902104101";//采购点货
        public final static String CODE_JIAGONGLINGLIAODAN =        "902106101";//加工领料单
        public final static String CODE_WANGONGRUKUDAN =        "902106102";//完工入库单
        public final static String CODE_SORT_OUT =        "902109101";//整理
        public final static String CODE_PROOCESS_STORE_PRODUCT =  "902113101";//加工出库重量
        public final static String CODE_PROOCESS_STORE_WASTE =    "902114101";//加工仓出库废料
        public final static String CODE_PRODUCTION_WASTE =        "902115101";
        public final static String CODE_PROOCESS_STORE_ISSUE =    "902106104";
        public final static String CODE_PROOCESS_STORE_SKY_PRICE ="902105104";
        public final static String CODE_PROOCESS_STORE_TRANSFERS ="902104108";//加工仓移动单
        public final static String CODE_PRO_RECEIVE =             "902104105";//生产接收单
        public final static String CODE_REJECTION =             "902106105";//生产退库单
      public final static String CODE_MOVE =                    "902104106";//移动单
        public final static String CODE_ALLOCATE_RECEPTION =      "";//门店配送接收
        public final static String CODE_SORT_OUT_SETTINGS =       "904110101";//整理设置
    }

  /**
   * FCODE_TYPE
   */
  public class FCODE_TYPE {
    /**
     * Operation codes are kept as strings. They are not numbered in order by group; for example,
     * the sign-off codes 134 and 452 to 454 sit apart.
     */
    public static final String ADD = "101";//新增
    public static final String MODIFY = "102";//修改
    public static final String DEL_PROCESS = "103";//删除流程
    public static final String INVALID = "104";//作废
    public static final String AUDIT = "105";//审核

    public static final String READ = "109";//查看详情
    public static final String PURCHASECREATEDISPATCHBILL = "112";//采购新建配送单
    public static final String CREATECHECKPOINT = "309";//点货新建

    public static final String CREATE_WITHINSHOP = "355";//集团内新建门店货要
    public static final String CREATE_BETWEENSHOP = "144";//门店间 新建门店货要
    public static final String COLLCET_GOODS_BETWEENSHOP = "145";//门店间 收货

    public static final String UPDATETIME = "196";//修改生产时间
    public static final String GENERATE_ORDER = "199";//生产订单 生成
    public static final String MERGE = "168";//合并
    public static final String MANUALADD = "369";//手动添加
    public static final String SCANADD = "368";//扫描添加

    public static final String REJECTION_NO_ORDER = "529";//无单据
    public static final String REJECTION_BY_ORDER = "528";//按单

    public static final String DEL_WIP = "159";//删除单据

    public static final String EVALUATE = "254";//评价
    public static final String CHECKAMOUNT = "255";//销售结算
    public static final String LOOKPURCHASECERTIFICATION = "305";//查看采购

    public static final String RETURN = "315";//退货
    public static final String RETURN_BETWEENSHOP = "386";//门店间 退货
    public static final String CUSTOMDELIVERYAPPLY = "264";//自定义配送申请
    public static final String LOOKCERTIFICATE = "258";//查看凭证
    public final static String NEW_PURCHASEIN_CREATE_BY_ORDER="373";//采购入库按照采购订单新建
     public final static String NEW_PURCHASEIN_CREATE_BY_SELF="374";//采购入库手动单独新建
     public final static String COMPLAINTSUBMIT="356";//投诉


    /**
     * 营销
     */
    public static final String CONFIRM = "260";


    public static final String CREATERECEIVEBILL="321";//生产接收从供应商新建


  /**
   * The 44x codes serve the check-point module, as their comments state; 372 in the same group
   * falls outside that range.
   */
  public final static String CHECK_POINT_DEL_PRE_ORDER="442";//点货时，删除预订单货品
  public final static String CHECK_POINT_DEL_PRE_ORDER_ITEM="443";//点货时，删除预订单货品下面的子货品
  public final static String CHECK_POINT_ONEKEY="444";//一键加减货（点货模块）
  public final static String CHECK_POINT_SCAN="445";//快速扫描
  public final static String CHECK_ALL="372";//点货单按品类查看列表

    //label macth 工单 商品名
    public final static String WORK_GROUP_SCANNING="512";//标签打印工单
    public final static String WORK_GROUP_NAME="513";//标签打印商品名
    public final static String WORK_GROUP_CODE="514";//标签打印商品编码

    public final static String SORT_OUT_CHANGE_SORT_TYPE="440";//更换整理方式
    public final static String SORT_OUT_COMPLETE_SORTING="441";//完成整理

  //配送签收模块
    public final static String ANTI="134";//反调拨
    public final static String SIGNATURE="454";//签收
    public final static String CONFIRMED="452";//确认
    public final static String REJECT="453";//拒收

  //整理设置
    public final static String SORT_OUT_SETTING_ROUND="459";//环切整理
    public final static String SORT_OUT_SETTING_PEEL="460";//剥皮整理
  }

    public final static String JIN = "2";
    public final static String KG = "1";
    /**
     * Maps a status to its label through a switch on the int constants below; for example, 2
     * (REVIEWED_TAB_STATUS) gives "已审核". Any value without a case, including ALL_TAB_STATUS (-1),
     * keeps the initial empty string. The case labels may refer to constants declared later
     * because they are compile-time constants.
     */
    public static String orderStatusCode2OrderStatusDesc(int status) {
        String orderStatusDesc = "";
        switch (status) {
            case COUNTER_REVIEW__TAB_STATUS:
                orderStatusDesc = COUNTER_REVIEW_TAB;
                break;
            case PENDING_REVIEW_TAB_STATUS:
                orderStatusDesc = PENDING_REVIEW_TAB;
                break;
            case REVIEWED_TAB_STATUS:
                orderStatusDesc = REVIEWED_TAB;
                break;
            case DEPRECATED_TAB_STATUS:
                orderStatusDesc = DEPRECATED_TAB;
                break;
        }
        return orderStatusDesc;
    }
    /**
     * The int, string and label for a status belong together; change them as a set.
     */
    public static final int DEPRECATED_TAB_STATUS = 0;
    public static final String DEPRECATED_TAB_STRING_STATUS = "0";
    public static final String DEPRECATED_TAB = "已废弃";

    public static final int PENDING_REVIEW_TAB_STATUS = 1;
    /**
     * Holds the same "1" as PENDING_REVIEW_TAB_STRING_STATUS but is a separate constant.
     */
    public static final String ONE_STATUS = "1";
    public static final String PENDING_REVIEW_TAB_STRING_STATUS = "1";
    public static final String PENDING_REVIEW_TAB = "待审核";

    public static final int REVIEWED_TAB_STATUS = 2;
    public static final String REVIEWED_TAB_STRING_STATUS = "2";
    public static final String REVIEWED_TAB = "已审核";

    /**
     * This status uses code 6, so the status codes are not consecutive.
     */
    public static final int COUNTER_REVIEW__TAB_STATUS = 6;
    public static final String COUNTER_REVIEW__TAB_STRING_STATUS = "6";
    public static final String COUNTER_REVIEW_TAB = "反审核";

    /**
     * orderStatusCode2OrderStatusDesc has no case for -1, so the "全部" label must be taken from
     * ALL_TAB directly.
     */
    public static final int ALL_TAB_STATUS = -1;
    public static final String ALL_TAB_STRING_STATUS = "-1";
    public static final String ALL_TAB = "全部";


    public static final String FIRST = "1";
    public static final String INFINITUDE = "2";


    /**
     * Same value as DEPRECATED_TAB_STRING_STATUS but a separate constant.
     */
    public static final String ZERO_STATUS = "0";

    //点货签字
    public static final int SIGN_COUNT = 4;

    /**
     * apk fileProvider authority
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.example.myapplication.fileprovider";

    /**
     * 出入库code
     */
    public static class SCM_LOCK_BILL_TYPE {
        public static String deliveryorder = "deliveryorder"; //出库
        public static String processingrejectin = "processingrejectin"; //入库
        //完工入库单
        public static final String completionorder = "completionorder";

    }
}
