/*
 * Turns the server-issued login parameters into typed switches and values for the rest of the app.
 * Every query re-reads the stored LoginParam through UserInfoOrParamUtils.getLoginParam, so
 * nothing is cached and a newly saved parameter set takes effect on the next call. Boolean
 * switches compare one string field with "1" (isInteger with "0"), so null, empty or any other
 * value reads as off. String getters pass values through, and the digit getters parse with a
 * fallback of 4.
 */
package cn.zalsafen.alrinor.core.utils.userPrivilege;

import android.content.Context;
import android.text.TextUtils;

import cn.zalsafen.alrinor.core.utils.NumberUtils;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;

public class SettingParamUtils {

    /**
     * These are the flag strings that the stored parameter fields are compared against; the
     * constant goes first in equals, so a null field yields false instead of throwing.
     */
    private static final String ZERO = "0";
    private static final String ONE = "1";
    private static LoginParam sLoginParam;

    /**
     * 服务器接口返回控制的参数
     */
    public static LoginParam getLoginParam(Context context) {
        // Parses the saved JSON again on every call; callers chain a getter directly on the
        // result, so parameters must have been saved before any check runs.
        return UserInfoOrParamUtils.getLoginParam(context);
    }

    /**
     * 工作组半成品手动完工入库
     */
    public static boolean isManualWorkGroupCompletedStorage(Context context) {
        // Example: a mode of "1" gives true, while "0" or an absent value gives false.
        return ONE.equals(getLoginParam(context).getWorkGroupCompletedStorageMode());
    }

    /**
     * 商品组半成品手动完工入库
     */
    public static boolean isManualGoodsCompletedStorage(Context context) {
        return ONE.equals(getLoginParam(context).getGoodCompletedStorageMode());
    }

    /**
     * 是否以日期方式显示
     */
    public static boolean isOpenProcessingCheckTime(Context context) {
        return ONE.equals(getLoginParam(context).getbOpenProcessingCheckTime());
    }

    /**
     * 是否新加工
     */
    public static boolean isOpenNewProduce(Context context) {
        return ONE.equals(getLoginParam(context).getNewProduce());
    }

    /**
     * 是否允许可以每日新增
     */
    public static boolean canAddDayPriced(Context context) {
        return ONE.equals(getLoginParam(context).getIfDailyAdd());
    }

    /**
     * 是否配置多重审批流
     */
    public static boolean isOpenMultipleApprovalFlow(Context context) {
        return ONE.equals(getLoginParam(context).getMultipleApprovalFlow());
    }

    /**
     * 加工组管理模式的
     */
    public static boolean isOpenProcessingGroupManagerMode(Context context) {
        return ONE.equals(getLoginParam(context).getProduceManagerMode());
    }

    /**
     * 是否开启库房控制, 开启分库管理
     */
    public static boolean isOpenDepootControl(Context context) {
        return ONE.equals(getLoginParam(context).getbOpenDepotControl());
    }

    public static boolean isOpenSignDepotShop(Context context) {
        return ONE.equals(getLoginParam(context).getForceSignShopMove());
    }

    /**
     * 是否开启双单位录入
     */
    public static boolean isOpenDoubleUnit(Context context) {
        return ONE.equals(getLoginParam(context).getDepotmove_multi_unit());
    }

    /**
     * 配置称重货品 特殊货品的 ID
     */

    public static String getBalanceConfigValue(Context context) {
        return  getLoginParam(context).getBalanceConfig();
    }
    /**
     * 是否配置称重货品的 特殊货品的名称显示
     */
    public static String getBalanceConfigText(Context context) {
        return getLoginParam(context).getBalanceConfigComment();
    }

    public static String getDepotInLoadSupplier(Context context){
        return getLoginParam(context).getDepotInLoadSupplier();
    }

    public static String getIntelligenceScaleType(Context context){
        // Falls back to "1" when the factory field is null or empty, so "" gives "1" and "2" gives
        // "2"; when the field is set, the stored JSON is parsed twice here.
        return TextUtils.isEmpty(getLoginParam(context).getBalancefactory()) ? ONE : getLoginParam(context).getBalancefactory();
    }

    public static boolean isAutoPhoto(Context context, String packId) {
        // The pack id picks which photo flag to read; an empty id reads the purchase-in flag, and
        // any other id, including null, returns false without touching the parameters.
        if ("902102101".equals(packId))//采购入库
        {
            return ONE.equals(getLoginParam(context).getPurchasein_photo());
        } else if ("902115101".equals(packId))//原料报损
        {
            return ONE.equals(getLoginParam(context).getMaterialswaste_photo());
        } else if ("902113101".equals(packId))//菜品出品
        {
            return ONE.equals(getLoginParam(context).getDishproduct_photo());
        } else if ("902114101".equals(packId))//菜品报损
        {
            return ONE.equals(getLoginParam(context).getDishwaste_photo());
        } else if ("".equals(packId))
        {
            return ONE.equals(getLoginParam(context).getPurchasein_photo());
        }
        return false;

    }

    public static boolean isForceSign(Context context) {
        // Returns true regardless of the stored parameters.
        return  true;
    }

    public static boolean isInteger(Context context) {
        // The test is inverted compared with the other switches: it is true only when the field
        // equals "0".
        return ZERO.equals(getLoginParam(context).getIsInteger());
    }

    /**
     * 获取配送出库小数位数
     * @param context 上下文
     * @return 位数
     */
    public static int getAmountDigit(Context context){
        return parseDigit(getLoginParam(context).getAmountDigit());
    }

    private static int parseDigit(String digit) {
        // Example: "2" gives 2, while null or a non-numeric string such as "abc" gives the default
        // of 4 decimal places.
        if (NumberUtils.isNumber(digit)){//是数字
            return Integer.parseInt(digit);
        }else{
            return 4;
        }
    }

    /**
     * 获取配送入库小数位数
     * @param context 上下文
     * @return 位数
     */
    public static int getTotalDigit(Context context) {
        return parseDigit(getLoginParam(context).getTotalDigit());
    }
}
