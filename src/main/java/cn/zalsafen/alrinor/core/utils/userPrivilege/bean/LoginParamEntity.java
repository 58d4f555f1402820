/*
 * Holds a flat set of settings that Gson fills from one JSON object by reflecting on the fields,
 * not by calling the setters. Each key is matched to a field's @SerializedName value or, where
 * there is none, to the field name itself under Gson's default naming. Most values are kept as raw
 * strings. There is also one primitive boolean, two string-keyed maps, one untyped Object and one
 * nested LoginParam.BOpenSignConfirm. Every getter returns its field unchanged except
 * getIsOpenDestineOrder, which substitutes a default. Several fields have two accessor pairs that
 * differ only in letter case, and both pairs read and write the same field.
 */
package cn.zalsafen.alrinor.core.utils.userPrivilege.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * There is no explicit constructor, so a fresh instance has every String, Map and Object field
 * null and bShowChargeCenter false until Gson or a setter fills them.
 */
public class LoginParamEntity {

    /**
     * The field name starts with a capital letter, so setOrderForecast can name its parameter
     * orderForecast and assign it without "this.". The JSON key is the same capitalized text.
     */
    @SerializedName("OrderForecast")
    private String OrderForecast;

    private String if_open_storeage_checkpoint;

    /**
     * This field is unannotated and is separate from bCheckpointUnit, bCheckpointMutiUnit and the
     * bCheckpoString fields. Each one is filled only from its own key.
     */
    private String bCheckPoint;

    /**
     * Gson reads this under the key "BOpenStoreageControl". The similarly named
     * Depotin_BOpenStoreageControl below is a different key and holds its own value.
     */
    private String BOpenStoreageControl;

    private String Depotin_BOpenStoreageControl;

    @SerializedName("if_open_directly")
    private String ifOpenDirectly;

    @SerializedName("openTax")
    private String openTax;

    @SerializedName("blimitmaxordnum")
    private String blimitmaxordnum;

    @SerializedName("lsid")
    private String lsid;

    /**
     * This is a primitive boolean, so when the key is absent it stays false rather than null. It
     * is reached through two accessor pairs, isBShowChargeCenter/setBShowChargeCenter and
     * isbShowChargeCenter/setbShowChargeCenter.
     */
    @SerializedName("b_show_chargeCenter")
    private boolean bShowChargeCenter;

    @SerializedName("C_IfContractTimeVerdify")
    private String CIfContractTimeVerdify;

    @SerializedName("IS_SSO_USED")
    private String ISSSOUSED;

    @SerializedName("AppInDepotType")
    private String AppInDepotType;

    @SerializedName("Directgoodprice")
    private String Directgoodprice;

    /**
     * Each entry's value is a JSON object that Gson turns into a LspidChild holding bselfpur and
     * invoicetype as strings. The map is null when the key is absent, so callers must check before
     * looking up a key.
     */
    @SerializedName("lspidBselfpur")
    private Map<String, LspidChild> lspidBselfpur;

    /**
     * LspidChild is a non-static inner class, so in Java each instance belongs to an enclosing
     * LoginParamEntity. Code outside Gson that builds one needs an outer instance, as in
     * entity.new LspidChild().
     */
    public class LspidChild {
        @SerializedName("bselfpur")
        private String bselfpur;
        @SerializedName("invoicetype")
        private String invoicetype;

        public String getBselfpur() {
            return bselfpur;
        }

        public void setBselfpur(String bselfpur) {
            this.bselfpur = bselfpur;
        }

        public String getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(String invoicetype) {
            this.invoicetype = invoicetype;
        }
    }

    /**
     * This is a flat string-to-string map, unlike lspidBselfpur whose values are objects. It is
     * null when the key is missing.
     */
    @SerializedName("ldidIftax")
    private Map<String, String> ldidIftax;

    @SerializedName("signDepotmoveOut")
    private String signDepotmoveOut;

    @SerializedName("signDepotmoveIn")
    private String signDepotmoveIn;

    @SerializedName("bOpenProcessingCheckTime")
    private String bOpenProcessingCheckTime;

    @SerializedName("MakeMove_type")
    private String makeMove_type;

    @SerializedName("bOpenProcessingGroup")
    private String bOpenProcessingGroup;


    /**
     * The field name reverses the words of the JSON key "AppGoodInDepotType". The key is what Gson
     * matches. The field is independent of AppInDepotType, which reads "AppInDepotType".
     */
    @SerializedName("AppGoodInDepotType")
    private String goodAppInDepotType;

    /**
     * The same field is exposed by getworkmode/setworkmode and by getWorkmode/setWorkmode. Either
     * pair sees a value written by the other.
     */
    @SerializedName("workmode")
    private String workmode;

    @SerializedName("bArrivedCheck")
    private String bArrivedCheck;

    @SerializedName("bRealMoreOrder")
    private String bRealMoreOrder;

    @SerializedName("bSetChainsales")
    private String bSetChainsales;

    @SerializedName("bSetTax")
    private String bSetTax;

    @SerializedName("bSetPrice")
    private String bSetPrice;

    @SerializedName("bForceEvaluation")
    private String bForceEvaluation;

    /**
     * The field name is capitalized, so setMultipleApprovalFlow can assign its lower-case
     * parameter without "this.".
     */
    @SerializedName("MultipleApprovalFlow")
    private String MultipleApprovalFlow;

    @SerializedName("SET_DISCHASEOUT_ADD_COMMENT")
    private String SETDISCHASEOUTADDCOMMENT;

    /**
     * This field is unannotated, so it relies on the JSON key being exactly "SteelyardApp".
     * Renaming the field would stop it from being filled.
     */
    private String SteelyardApp;

    /**
     * This field is unannotated like balanceConfigComment, so both are filled only when the JSON
     * keys match these field names exactly.
     */
    private String balanceConfig;

    public String getBalanceConfigComment() {
        return balanceConfigComment;
    }

    public void setBalanceConfigComment(String balanceConfigComment) {
        this.balanceConfigComment = balanceConfigComment;
    }

    private String balanceConfigComment;

    @SerializedName("ifDisreturnPurchase")
    private String ifDisreturnPurchase;

    @SerializedName("Chainsroutine_supplierquire")
    private String ChainsroutineSupplierquire;

    /**
     * This field is unannotated, so the key must be exactly "DepotInLoadSupplier", with the
     * capital D.
     */
    private String DepotInLoadSupplier;


    public String getMaterialcheck() {
        return materialcheck;
    }

    public void setMaterialcheck(String materialcheck) {
        this.materialcheck = materialcheck;
    }

    /**
     * The field is declared after its accessors. Java resolves members regardless of order, so the
     * placement has no effect on the accessors or on Gson.
     */
    @SerializedName("materialcheck")
    private String materialcheck;

    @SerializedName("Applygood_In_type")
    private String ApplygoodInType;

    /**
     * The JSON key starts with a capital B while the field starts with a lower-case b. The getter
     * and setter use the field's spelling, getbOpenDepotControl and setbOpenDepotControl.
     */
    @SerializedName("BOpenDepotControl")
    private String bOpenDepotControl;

    @SerializedName("bOpenGoodStoreControlDisMove")
    private String bOpenGoodStoreControlDisMove;

    /**
     * This one field backs two accessor pairs, getbMultipleCheckpoString/setbMultipleCheckpoString
     * here and getBMultipleCheckpoString/setBMultipleCheckpoString further down. It is unrelated
     * to bMultipleCheckpoint.
     */
    @SerializedName("bMultipleCheckpoString")
    private String bMultipleCheckpoString;

    public String getbMultipleCheckpoString() {
        return bMultipleCheckpoString;
    }

    public void setbMultipleCheckpoString(String bMultipleCheckpoString) {
        this.bMultipleCheckpoString = bMultipleCheckpoString;
    }

    @SerializedName("bOpenConfirmDispatchin")
    private String bOpenConfirmDispatchin;

    public LoginParam.BOpenSignConfirm getBOpenSignConfirm() {
        return BOpenSignConfirm;
    }

    public void setBOpenSignConfirm(LoginParam.BOpenSignConfirm BOpenSignConfirm) {
        this.BOpenSignConfirm = BOpenSignConfirm;
    }

    private LoginParam.BOpenSignConfirm BOpenSignConfirm;

    public String getBOpenStoreageControl() {
        return BOpenStoreageControl;
    }

    public void setBOpenStoreageControl(String BOpenStoreageControl) {
        this.BOpenStoreageControl = BOpenStoreageControl;
    }

    public String getDepotin_BOpenStoreageControl() {
        return Depotin_BOpenStoreageControl;
    }

    public void setDepotin_BOpenStoreageControl(String Depotin_BOpenStoreageControl) {
        this.Depotin_BOpenStoreageControl = Depotin_BOpenStoreageControl;
    }

    public String getbCheckPoint() {
        return bCheckPoint;
    }

    public void setbCheckPoint(String bCheckPoint) {
        this.bCheckPoint = bCheckPoint;
    }

    public String getIf_open_storeage_checkpoint() {
        return if_open_storeage_checkpoint;
    }

    public void setIf_open_storeage_checkpoint(String if_open_storeage_checkpoint) {
        this.if_open_storeage_checkpoint = if_open_storeage_checkpoint;
    }

    @SerializedName("openDeliveryEvaluation")
    private String openDeliveryEvaluation;

    @SerializedName("productpricing")
    private String productpricing;

    @SerializedName("purchasein_lastdepotin_price")
    private String purchaseinLastdepotinPrice;

    @SerializedName("openSupplierEvaluation")
    private String openSupplierEvaluation;

    @SerializedName("isShowUprice")
    private String isShowUprice;

    @SerializedName("quotesupplierprice")
    private String quotesupplierprice;

    /**
     * The digit settings here, amount_digit, report_uprice_digit and total_digit are stored as
     * strings, not numbers. Callers must parse them and handle null or non-numeric text
     * themselves.
     */
    @SerializedName("uprice_digit")
    private String upriceDigit;

    @SerializedName("amount_digit")
    private String amountDigit;

    @SerializedName("report_uprice_digit")
    private String report_uprice_digit;

    /**
     * The field is declared as Object, so Gson stores whatever JSON type arrives: a map for an
     * object, a list for an array, a Double for a number, or a String. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("appHomePic")
    private Object appHomePic;

    @SerializedName("applygood_default_depot")
    private String applygoodDefaultDepot;

    /**
     * The field name differs from the JSON key "if_depotin_after_purchaseorder". Only the key
     * decides what Gson reads here. The getter applies a default, but this field itself may still
     * be null or empty.
     */
    @SerializedName("if_depotin_after_purchaseorder")
    private String isOpenDestineOrder;

    @SerializedName("total_digit")
    private String totalDigit;

    @SerializedName("goodprice_user_type")
    private String goodpriceUserType;

    @SerializedName("applygoodunit")
    private String applygoodunit;

    @SerializedName("defaultDepot")
    private String defaultDepot;

    /**
     * The key is spelled "dedaultOperator" and must stay that way to match the incoming JSON.
     * Changing the annotation text would leave the field null.
     */
    @SerializedName("dedaultOperator")
    private String dedaultOperator;

    // Falls back to "1" when the value is missing, without changing the stored field.
    public String getIsOpenDestineOrder() {
        // TextUtils.isEmpty is true for both null and "", so a stored null or "" returns "1". A
        // stored "0" is returned as "0".
        return TextUtils.isEmpty(isOpenDestineOrder) ? "1" : isOpenDestineOrder;
    }

    public void setIsOpenDestineOrder(String isOpenDestineOrder) {
        this.isOpenDestineOrder = isOpenDestineOrder;
    }

    public String getIfOpenDirectly() {
        return ifOpenDirectly;
    }

    public void setIfOpenDirectly(String ifOpenDirectly) {
        this.ifOpenDirectly = ifOpenDirectly;
    }

    public String getOpenTax() {
        return openTax;
    }

    public void setOpenTax(String openTax) {
        this.openTax = openTax;
    }

    public String getLsid() {
        return lsid;
    }

    public void setLsid(String lsid) {
        this.lsid = lsid;
    }

    public String getDedaultOperator() {
        return dedaultOperator;
    }

    public void setDedaultOperator(String dedaultOperator) {
        this.dedaultOperator = dedaultOperator;
    }

    public String getDefaultDepot() {
        return defaultDepot;
    }

    public void setDefaultDepot(String defaultDepot) {
        this.defaultDepot = defaultDepot;
    }

    public String getShopflow() {
        return shopflow;
    }

    public void setShopflow(String shopflow) {
        this.shopflow = shopflow;
    }

    public String getDistributionLevel() {
        return distributionLevel;
    }

    public void setDistributionLevel(String distributionLevel) {
        this.distributionLevel = distributionLevel;
    }

    public String getIfDefaultAmountShop() {
        return ifDefaultAmountShop;
    }

    public void setIfDefaultAmountShop(String ifDefaultAmountShop) {
        this.ifDefaultAmountShop = ifDefaultAmountShop;
    }

    public String getIfDefaultAmount() {
        return ifDefaultAmount;
    }

    public void setIfDefaultAmount(String ifDefaultAmount) {
        this.ifDefaultAmount = ifDefaultAmount;
    }

    /**
     * This is a second accessor pair for bMultipleCheckpoString. It reads and writes the same
     * field as getbMultipleCheckpoString/setbMultipleCheckpoString.
     */
    public String getBMultipleCheckpoString() {
        return bMultipleCheckpoString;
    }

    public void setBMultipleCheckpoString(String bMultipleCheckpoString) {
        this.bMultipleCheckpoString = bMultipleCheckpoString;
    }

    /**
     * This shares bOpenConfirmDispatchin with getbOpenConfirmDispatchin/setbOpenConfirmDispatchin
     * further down, so the two pairs always agree.
     */
    public String getBOpenConfirmDispatchin() {
        return bOpenConfirmDispatchin;
    }

    public void setBOpenConfirmDispatchin(String bOpenConfirmDispatchin) {
        this.bOpenConfirmDispatchin = bOpenConfirmDispatchin;
    }

    public String getOpenDeliveryEvaluation() {
        return openDeliveryEvaluation;
    }

    public void setOpenDeliveryEvaluation(String openDeliveryEvaluation) {
        this.openDeliveryEvaluation = openDeliveryEvaluation;
    }

    public String getProductpricing() {
        return productpricing;
    }

    public void setProductpricing(String productpricing) {
        this.productpricing = productpricing;
    }

    public String getPurchaseinLastdepotinPrice() {
        return purchaseinLastdepotinPrice;
    }

    public void setPurchaseinLastdepotinPrice(String purchaseinLastdepotinPrice) {
        this.purchaseinLastdepotinPrice = purchaseinLastdepotinPrice;
    }

    /**
     * This shares bRealMoreOrder with getbRealMoreOrder/setbRealMoreOrder. Likewise, the
     * B-prefixed accessors for bForceEvaluation, bArrivedCheck, bSetPrice, bSetTax and
     * bSetChainsales each share a field with a lower-case b twin.
     */
    public String getBRealMoreOrder() {
        return bRealMoreOrder;
    }

    public void setBRealMoreOrder(String bRealMoreOrder) {
        this.bRealMoreOrder = bRealMoreOrder;
    }

    public String getOpenSupplierEvaluation() {
        return openSupplierEvaluation;
    }

    public void setOpenSupplierEvaluation(String openSupplierEvaluation) {
        this.openSupplierEvaluation = openSupplierEvaluation;
    }

    public String getQuotesupplierprice() {
        return quotesupplierprice;
    }

    public void setQuotesupplierprice(String quotesupplierprice) {
        this.quotesupplierprice = quotesupplierprice;
    }

    public String getBForceEvaluation() {
        return bForceEvaluation;
    }

    public void setBForceEvaluation(String bForceEvaluation) {
        this.bForceEvaluation = bForceEvaluation;
    }

    public String getBArrivedCheck() {
        return bArrivedCheck;
    }

    public void setBArrivedCheck(String bArrivedCheck) {
        this.bArrivedCheck = bArrivedCheck;
    }

    public String getCIfContractTimeVerdify() {
        return CIfContractTimeVerdify;
    }

    public void setCIfContractTimeVerdify(String CIfContractTimeVerdify) {
        this.CIfContractTimeVerdify = CIfContractTimeVerdify;
    }

    public String getShopselfcollect() {
        return shopselfcollect;
    }

    public void setShopselfcollect(String shopselfcollect) {
        this.shopselfcollect = shopselfcollect;
    }

    /**
     * The field name drops the underscore of the JSON key "NEGATIVE_INVENTORY", and the accessor
     * names follow the field.
     */
    public String getNEGATIVEINVENTORY() {
        return NEGATIVEINVENTORY;
    }

    public void setNEGATIVEINVENTORY(String NEGATIVEINVENTORY) {
        this.NEGATIVEINVENTORY = NEGATIVEINVENTORY;
    }

    public String getBSetPrice() {
        return bSetPrice;
    }

    public void setBSetPrice(String bSetPrice) {
        this.bSetPrice = bSetPrice;
    }

    public String getMultipleApprovalFlow() {
        return MultipleApprovalFlow;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so
     * "MultipleApprovalFlow" here means the field. If the parameter were renamed to match the
     * field exactly, it would shadow the field and make this line a self-assignment.
     */
    public void setMultipleApprovalFlow(String multipleApprovalFlow) {
        MultipleApprovalFlow = multipleApprovalFlow;
    }

    public String getSETDISCHASEOUTADDCOMMENT() {
        return SETDISCHASEOUTADDCOMMENT;
    }

    public void setSETDISCHASEOUTADDCOMMENT(String SETDISCHASEOUTADDCOMMENT) {
        this.SETDISCHASEOUTADDCOMMENT = SETDISCHASEOUTADDCOMMENT;
    }

    public String getIfDisreturnPurchase() {
        return ifDisreturnPurchase;
    }

    public void setIfDisreturnPurchase(String ifDisreturnPurchase) {
        this.ifDisreturnPurchase = ifDisreturnPurchase;
    }

    public String getChainsroutineSupplierquire() {
        return ChainsroutineSupplierquire;
    }

    public void setChainsroutineSupplierquire(String chainsroutineSupplierquire) {
        // As with MultipleApprovalFlow, the capitalized field is distinct from the lower-case
        // parameter, so this assigns the field without "this.".
        ChainsroutineSupplierquire = chainsroutineSupplierquire;
    }

    public String getReport_uprice_digit() {
        return report_uprice_digit;
    }

    public void setReport_uprice_digit(String report_uprice_digit) {
        this.report_uprice_digit = report_uprice_digit;
    }

    public String getApplygoodDefaultDepot() {
        return applygoodDefaultDepot;
    }

    public void setApplygoodDefaultDepot(String applygoodDefaultDepot) {
        this.applygoodDefaultDepot = applygoodDefaultDepot;
    }

    public String getBOpenGoodStoreControlDisMove() {
        return bOpenGoodStoreControlDisMove;
    }

    public void setBOpenGoodStoreControlDisMove(String bOpenGoodStoreControlDisMove) {
        this.bOpenGoodStoreControlDisMove = bOpenGoodStoreControlDisMove;
    }

    public String getbOpenDepotControl() {
        return bOpenDepotControl;
    }

    public void setbOpenDepotControl(String bOpenDepotControl) {
        this.bOpenDepotControl = bOpenDepotControl;
    }

    public String getApplygoodInType() {
        return ApplygoodInType;
    }

    public void setApplygoodInType(String applygoodInType) {
        // The field ApplygoodInType and the parameter applygoodInType are different identifiers,
        // because Java is case-sensitive.
        ApplygoodInType = applygoodInType;
    }

    /**
     * This reads bCheckpoStringUnit, filled from key "bCheckpoStringUnit". It is not
     * bCheckpointUnit, which is read by getbCheckpointUnit.
     */
    public String getBCheckpoStringUnit() {
        return bCheckpoStringUnit;
    }

    public void setBCheckpoStringUnit(String bCheckpoStringUnit) {
        this.bCheckpoStringUnit = bCheckpoStringUnit;
    }

    public String getBCheckpoStringMutiUnit() {
        return bCheckpoStringMutiUnit;
    }

    public void setBCheckpoStringMutiUnit(String bCheckpoStringMutiUnit) {
        this.bCheckpoStringMutiUnit = bCheckpoStringMutiUnit;
    }


    /**
     * This reads the field filled from "if_open_storeage_checkpoString". Use
     * getIf_open_storeage_checkpoint for the separate "if_open_storeage_checkpoint" value.
     */
    public String getIfOpenStoreageCheckpoString() {
        return ifOpenStoreageCheckpoString;
    }

    public void setIfOpenStoreageCheckpoString(String ifOpenStoreageCheckpoString) {
        this.ifOpenStoreageCheckpoString = ifOpenStoreageCheckpoString;
    }

    public String getBSetTax() {
        return bSetTax;
    }

    public void setBSetTax(String bSetTax) {
        this.bSetTax = bSetTax;
    }

    public String getApplygoodunit() {
        return applygoodunit;
    }

    public void setApplygoodunit(String applygoodunit) {
        this.applygoodunit = applygoodunit;
    }

    public String getGoodpriceUserType() {
        return goodpriceUserType;
    }

    public void setGoodpriceUserType(String goodpriceUserType) {
        this.goodpriceUserType = goodpriceUserType;
    }


    public String getAmountDigit() {
        return amountDigit;
    }

    public void setAmountDigit(String amountDigit) {
        this.amountDigit = amountDigit;
    }

    public String getIsShowUprice() {
        return isShowUprice;
    }

    public void setIsShowUprice(String isShowUprice) {
        this.isShowUprice = isShowUprice;
    }

    public String getUpriceDigit() {
        return upriceDigit;
    }

    public void setUpriceDigit(String upriceDigit) {
        this.upriceDigit = upriceDigit;
    }

    public String getTotalDigit() {
        return totalDigit;
    }

    public void setTotalDigit(String totalDigit) {
        this.totalDigit = totalDigit;
    }

    public String getIfRealtimeRemain() {
        return ifRealtimeRemain;
    }

    public void setIfRealtimeRemain(String ifRealtimeRemain) {
        this.ifRealtimeRemain = ifRealtimeRemain;
    }

    public String getShopRemain() {
        return shopRemain;
    }

    public void setShopRemain(String shopRemain) {
        this.shopRemain = shopRemain;
    }

    public String getDeliveryRemain() {
        return deliveryRemain;
    }

    public void setDeliveryRemain(String deliveryRemain) {
        this.deliveryRemain = deliveryRemain;
    }

    public String getAppInDepotType() {
        return AppInDepotType;
    }

    public void setAppInDepotType(String AppInDepotType) {
        this.AppInDepotType = AppInDepotType;
    }

    public String getbOpenProcessingGroup() {
        return bOpenProcessingGroup;
    }

    public void setbOpenProcessingGroup(String bOpenProcessingGroup) {
        this.bOpenProcessingGroup = bOpenProcessingGroup;
    }

    /**
     * This is the lower-case variant of getWorkmode and returns the same field.
     */
    public String getworkmode() {
        return workmode;
    }

    public void setworkmode(String workmode) {
        this.workmode = workmode;
    }

    public String getDepotmove_multi_unit() {
        return depotmove_multi_unit;
    }

    public void setDepotmove_multi_unit(String depotmove_multi_unit) {
        this.depotmove_multi_unit = depotmove_multi_unit;
    }

    public String getISSSOUSED() {
        return ISSSOUSED;
    }

    public void setISSSOUSED(String ISSSOUSED) {
        this.ISSSOUSED = ISSSOUSED;
    }

    public String getBSetChainsales() {
        return bSetChainsales;
    }

    public void setBSetChainsales(String bSetChainsales) {
        this.bSetChainsales = bSetChainsales;
    }

    public String getDirectgoodprice() {
        return Directgoodprice;
    }

    /**
     * This assigns the capitalized field Directgoodprice from the lower-case parameter. That only
     * works because the two names differ in case.
     */
    public void setDirectgoodprice(String directgoodprice) {
        Directgoodprice = directgoodprice;
    }

    public String getIfUserOpen() {
        return ifUserOpen;
    }

    public void setIfUserOpen(String ifUserOpen) {
        this.ifUserOpen = ifUserOpen;
    }

    public String getOrderForecast() {
        return OrderForecast;
    }

    public void setOrderForecast(String orderForecast) {
        OrderForecast = orderForecast;
    }

    public String getBlimitmaxordnum() {
        return blimitmaxordnum;
    }

    public void setBlimitmaxordnum(String blimitmaxordnum) {
        this.blimitmaxordnum = blimitmaxordnum;
    }

    public Object getAppHomePic() {
        return appHomePic;
    }

    public void setAppHomePic(Object appHomePic) {
        this.appHomePic = appHomePic;
    }

    public String getIfAdd() {
        return ifAdd;
    }

    public void setIfAdd(String ifAdd) {
        this.ifAdd = ifAdd;
    }

    /**
     * Both isBShowChargeCenter and isbShowChargeCenter return this one boolean. It is false when
     * the key was never present.
     */
    public boolean isBShowChargeCenter() {
        return bShowChargeCenter;
    }

    public void setBShowChargeCenter(boolean bShowChargeCenter) {
        this.bShowChargeCenter = bShowChargeCenter;
    }

    /**
     * The stored map is returned itself, not a copy. Entries changed through it change this
     * object, and it is null when the key was absent.
     */
    public Map<String, LspidChild> getLspidBselfpur() {
        return lspidBselfpur;
    }

    /**
     * The caller's map is kept by reference. Later changes the caller makes to that map show
     * through getLspidBselfpur.
     */
    public void setLspidBselfpur(Map<String, LspidChild> lspidBselfpur) {
        this.lspidBselfpur = lspidBselfpur;
    }

    /**
     * This returns the live map, or null when the key was absent. Lookups need a null check first.
     */
    public Map<String, String> getLdidIftax() {
        return ldidIftax;
    }

    public void setLdidIftax(Map<String, String> ldidIftax) {
        this.ldidIftax = ldidIftax;
    }

    public String getbOpenConfirmDispatchin() {
        return bOpenConfirmDispatchin;
    }

    public void setbOpenConfirmDispatchin(String bOpenConfirmDispatchin) {
        this.bOpenConfirmDispatchin = bOpenConfirmDispatchin;
    }

    public String getbRealMoreOrder() {
        return bRealMoreOrder;
    }

    public void setbRealMoreOrder(String bRealMoreOrder) {
        this.bRealMoreOrder = bRealMoreOrder;
    }

    public String getbForceEvaluation() {
        return bForceEvaluation;
    }

    public void setbForceEvaluation(String bForceEvaluation) {
        this.bForceEvaluation = bForceEvaluation;
    }

    public String getbArrivedCheck() {
        return bArrivedCheck;
    }

    public void setbArrivedCheck(String bArrivedCheck) {
        this.bArrivedCheck = bArrivedCheck;
    }

    public String getbSetPrice() {
        return bSetPrice;
    }

    public void setbSetPrice(String bSetPrice) {
        this.bSetPrice = bSetPrice;
    }

    public String getbOpenGoodStoreControlDisMove() {
        return bOpenGoodStoreControlDisMove;
    }

    public void setbOpenGoodStoreControlDisMove(String bOpenGoodStoreControlDisMove) {
        this.bOpenGoodStoreControlDisMove = bOpenGoodStoreControlDisMove;
    }

    public String getbCheckpoStringUnit() {
        return bCheckpoStringUnit;
    }

    public void setbCheckpoStringUnit(String bCheckpoStringUnit) {
        this.bCheckpoStringUnit = bCheckpoStringUnit;
    }

    public String getbCheckpoStringMutiUnit() {
        return bCheckpoStringMutiUnit;
    }

    public void setbCheckpoStringMutiUnit(String bCheckpoStringMutiUnit) {
        this.bCheckpoStringMutiUnit = bCheckpoStringMutiUnit;
    }

    public String getbSetTax() {
        return bSetTax;
    }

    public void setbSetTax(String bSetTax) {
        this.bSetTax = bSetTax;
    }

    public String getbSetChainsales() {
        return bSetChainsales;
    }

    public void setbSetChainsales(String bSetChainsales) {
        this.bSetChainsales = bSetChainsales;
    }

    /**
     * This is the lower-case b twin of isBShowChargeCenter and reads the same primitive field.
     */
    public boolean isbShowChargeCenter() {
        return bShowChargeCenter;
    }

    public void setbShowChargeCenter(boolean bShowChargeCenter) {
        this.bShowChargeCenter = bShowChargeCenter;
    }

    public String getDepotInLoadSupplier() {
        return DepotInLoadSupplier;
    }

    public void setDepotInLoadSupplier(String DepotInLoadSupplier) {
        this.DepotInLoadSupplier = DepotInLoadSupplier;
    }

    public String getSteelyardApp() {
        return SteelyardApp;
    }

    public void setSteelyardApp(String SteelyardApp) {
        this.SteelyardApp = SteelyardApp;
    }

    public String getBalanceConfig() {
        return balanceConfig;
    }

    public void setBalanceConfig(String balanceConfig) {
        this.balanceConfig = balanceConfig;
    }

    /**
     * The accessor names keep the field's underscore, while the JSON key is "MakeMove_type" with a
     * capital M.
     */
    public String getMakeMove_type() {
        return makeMove_type;
    }

    public void setMakeMove_type(String makeMove_type) {
        this.makeMove_type = makeMove_type;
    }

    public String getSignDepotmoveIn() {
        return signDepotmoveIn;
    }

    public void setSignDepotmoveIn(String signDepotmoveIn) {
        this.signDepotmoveIn = signDepotmoveIn;
    }

    public String getSignDepotmoveOut() {
        return signDepotmoveOut;
    }

    public void setSignDepotmoveOut(String signDepotmoveOut) {
        this.signDepotmoveOut = signDepotmoveOut;
    }

    @SerializedName("if_realtime_remain")
    private String ifRealtimeRemain;

    @SerializedName("shopRemain")
    private String shopRemain;

    @SerializedName("shopflow")
    private String shopflow;

    @SerializedName("depotmove_multi_unit")
    private String depotmove_multi_unit;

    @SerializedName("deliveryRemain")
    private String deliveryRemain;

    /**
     * The bCheckpoString fields read keys spelled "Checkpo" + "String". They are separate from
     * bCheckpointMutiUnit and bCheckpointUnit, which are unannotated and read the "Checkpoint"
     * keys.
     */
    @SerializedName("bCheckpoStringMutiUnit")
    private String bCheckpoStringMutiUnit;

    @SerializedName("bCheckpoStringUnit")
    private String bCheckpoStringUnit;

    @SerializedName("distribution_level")
    private String distributionLevel;

    @SerializedName("if_default_amount_shop")
    private String ifDefaultAmountShop;

    @SerializedName("if_default_amount")
    private String ifDefaultAmount;

    @SerializedName("ifAdd")
    private String ifAdd;

    @SerializedName("ifDailyAdd")
    private String ifDailyAdd;

    @SerializedName("if_user_open")
    private String ifUserOpen;

    /**
     * The photo settings here and below are plain strings taken from their underscore keys. Each
     * is null when its key is absent.
     */
    @SerializedName("depotmove_photo")
    private String depotmove_photo;
    /**
     * This is unannotated, so the key must be exactly "dishWasteAmountDigit". Like the other digit
     * settings it is text that callers must parse.
     */
    private String dishWasteAmountDigit;
    @SerializedName("dishproduct_photo")
    private String dishproduct_photo;
    @SerializedName("dishwaste_photo")
    private String dishwaste_photo;
    @SerializedName("purchasein_photo")
    private String purchasein_photo;
    @SerializedName("materialswaste_photo")
    private String materialswaste_photo;

    public String getWorkmode() {
        return workmode;
    }

    public void setWorkmode(String workmode) {
        this.workmode = workmode;
    }

    @SerializedName("shopselfcollect")
    private String shopselfcollect;

    @SerializedName("NEGATIVE_INVENTORY")
    private String NEGATIVEINVENTORY;

    public String getbOpenProcessingCheckTime() {
        return bOpenProcessingCheckTime;
    }

    public void setbOpenProcessingCheckTime(String bOpenProcessingCheckTime) {
        this.bOpenProcessingCheckTime = bOpenProcessingCheckTime;
    }

    /**
     * The key "if_open_storeage_checkpoString" differs from "if_open_storeage_checkpoint" read by
     * if_open_storeage_checkpoint. Each field holds only its own key's value.
     */
    @SerializedName("if_open_storeage_checkpoString")
    private String ifOpenStoreageCheckpoString;

    private String bCheckpointMutiUnit;

    private String bCheckpointUnit;

    private String bMultipleCheckpoint;

    /**
     * This returns bMultipleCheckpoint, not bMultipleCheckpoString. The two can hold different
     * values.
     */
    public String getbMultipleCheckpoint() {
        return bMultipleCheckpoint;
    }

    public void setbMultipleCheckpoint(String bMultipleCheckpoint) {
        this.bMultipleCheckpoint = bMultipleCheckpoint;
    }

    public String getbCheckpointUnit() {
        return bCheckpointUnit;
    }

    public void setbCheckpointUnit(String bCheckpointUnit) {
        this.bCheckpointUnit = bCheckpointUnit;
    }

    public String getbCheckpointMutiUnit() {
        return bCheckpointMutiUnit;
    }

    public void setbCheckpointMutiUnit(String bCheckpointMutiUnit) {
        this.bCheckpointMutiUnit = bCheckpointMutiUnit;
    }

    /**
     * This returns the value read from key "AppGoodInDepotType". getAppInDepotType returns the
     * separate "AppInDepotType" value.
     */
    public String getGoodAppInDepotType() {
        return goodAppInDepotType;
    }

    public void setGoodAppInDepotType(String goodAppInDepotType) {
        this.goodAppInDepotType = goodAppInDepotType;
    }


    public String getIfDailyAdd() {
        return ifDailyAdd;
    }

    public void setIfDailyAdd(String ifDailyAdd) {
        this.ifDailyAdd = ifDailyAdd;
    }

    public String getPurchasein_photo() {
        return purchasein_photo;
    }

    public void setPurchasein_photo(String purchasein_photo) {
        this.purchasein_photo = purchasein_photo;
    }

    public String getMaterialswaste_photo() {
        return materialswaste_photo;
    }

    public void setMaterialswaste_photo(String materialswaste_photo) {
        this.materialswaste_photo = materialswaste_photo;
    }

    public String getDishproduct_photo() {
        return dishproduct_photo;
    }

    public void setDishproduct_photo(String dishproduct_photo) {
        this.dishproduct_photo = dishproduct_photo;
    }

    public String getDishwaste_photo() {
        return dishwaste_photo;
    }

    public void setDishwaste_photo(String dishwaste_photo) {
        this.dishwaste_photo = dishwaste_photo;
    }

    public String getDepotmove_photo() {
        return depotmove_photo;
    }

    public void setDepotmove_photo(String depotmove_photo) {
        this.depotmove_photo = depotmove_photo;
    }

    /**
     * This returns the raw string or null. No default is applied here, unlike
     * getIsOpenDestineOrder.
     */
    public String getDishWasteAmountDigit() {
        return dishWasteAmountDigit;
    }

    public void setDishWasteAmountDigit(String dishWasteAmountDigit) {
        this.dishWasteAmountDigit = dishWasteAmountDigit;
    }
}
