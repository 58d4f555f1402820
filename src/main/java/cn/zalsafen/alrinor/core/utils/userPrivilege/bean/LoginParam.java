/*
 * Holds the settings a server sends back after login, as a Gson data object. Each field is filled
 * from the JSON key named in its @SerializedName annotation; a field without one is filled from a
 * key equal to the field name under Gson's default naming. Almost every value is kept as a raw
 * String, so flags, digit counts and modes reach callers as text that they must compare or parse
 * themselves. Two nested classes hold a group of per-document sign flags and a per-key pair of
 * purchase and invoice settings. Only getIsOpenDestineOrder applies a default; every other getter
 * returns the stored value as is, which is null when the key was absent. Several flags have two
 * getter/setter pairs whose names differ only in the case of the leading b, and both pairs read
 * and write the same field.
 */
package cn.zalsafen.alrinor.core.utils.userPrivilege.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 登录后用户参数
 */
public class LoginParam {

    /**
     * Gson matches on the annotation value, not the Java name. Renaming a field is therefore
     * harmless, but changing the annotation string breaks the mapping. A key missing from the
     * response leaves the field null, because nothing here assigns a default.
     */
    @SerializedName("defaultDepot")
    private String defaultDepot;
    @SerializedName("shopflow")
    private String shopflow;
    @SerializedName("lsid")
    private String lsid;
    /**
     * The JSON key is spelled exactly like the field, dedaultOperator, so the spelling must match
     * what the server sends.
     */
    @SerializedName("dedaultOperator")
    private String dedaultOperator;
    @SerializedName("ifAdd")
    private String ifAdd;
    @SerializedName("applygoodunit")
    private String applygoodunit;
    /**
     * This is kept apart from defaultDepot above because it is read from applygood_default_depot,
     * so the two values can differ.
     */
    @SerializedName("applygood_default_depot")
    private String applygoodDefaultDepot;
    @SerializedName("isShowUprice")
    private String isShowUprice;
    @SerializedName("bRealMoreOrder")
    private String bRealMoreOrder;
    @SerializedName("blimitmaxordnum")
    private String blimitmaxordnum;
    @SerializedName("distribution_level")
    private String distributionLevel;
    @SerializedName("shopselfcollect")
    private String shopselfcollect;
    @SerializedName("if_open_directly")
    private String ifOpenDirectly;
    /**
     * The field name drops the underscores of its key, so search the response for IS_SSO_USED
     * rather than the Java name.
     */
    @SerializedName("IS_SSO_USED")
    private String ISSSOUSED;
    @SerializedName("Directgoodprice")
    private String Directgoodprice;
    @SerializedName("if_user_open")
    private String ifUserOpen;
    @SerializedName("bSetPrice")
    private String bSetPrice;
    @SerializedName("bshowprice")
    private String bshowprice;
    @SerializedName("openTax")
    private String openTax;
    @SerializedName("bSetTax")
    private String bSetTax;
    @SerializedName("bSetChainsales")
    private String bSetChainsales;
    @SerializedName("quotesupplierprice")
    private String quotesupplierprice;
    @SerializedName("Chainsroutine_supplierquire")
    private String ChainsroutineSupplierquire;
    /**
     * This has its own key, separate from uprice_digit further down, so the report unit-price
     * digit count and the general unit-price digit count are set independently.
     */
    @SerializedName("report_uprice_digit")
    private String report_uprice_digit;
    @SerializedName("openSupplierEvaluation")
    private String openSupplierEvaluation;
    @SerializedName("C_IfContractTimeVerdify")
    private String CIfContractTimeVerdify;
    @SerializedName("bForceEvaluation")
    private String bForceEvaluation;
    @SerializedName("productpricing")
    private String productpricing;
    @SerializedName("bArrivedCheck")
    private String bArrivedCheck;
    @SerializedName("Applygood_In_type")
    private String ApplygoodInType;
    @SerializedName("deliveryRemain")
    private String deliveryRemain;
    @SerializedName("shopRemain")
    private String shopRemain;
    @SerializedName("if_realtime_remain")
    private String ifRealtimeRemain;
    /**
     * Digit counts arrive as text such as "2". Callers must parse them and must handle null when
     * the key is not sent.
     */
    @SerializedName("total_digit")
    private String totalDigit;
    @SerializedName("uprice_digit")
    private String upriceDigit;
    @SerializedName("amount_digit")
    private String amountDigit;
    @SerializedName("goodprice_user_type")
    private String goodpriceUserType;
    /**
     * Despite the field name, this holds the text of dishWasteAmountDigit, and getIsInteger
     * returns that value unchanged.
     */
    @SerializedName("dishWasteAmountDigit")
    private String isInteger;
    /**
     * The fields from here through appHomePic carry no annotation, so Gson binds each one to a key
     * equal to its own name, for example if_open_storeage_checkpoint and bMultipleCheckpoint.
     * Renaming any of them changes the key it reads.
     */
    private String if_open_storeage_checkpoint;
    private String bMultipleCheckpoint;
    private String bCheckpointUnit;
    private String bCheckpointMutiUnit;
    private String balanceConfig;//称变动配置
    private String balanceConfigComment;//称变动备注配置
    /**
     * This is filled from a nested JSON object under the key BOpenSignConfirm. It stays null when
     * the response has no such object, so callers of getBOpenSignConfirm must check for null
     * before reading its sign flags.
     */
    private BOpenSignConfirm BOpenSignConfirm;
    /**
     * Because this is declared as Object, Gson stores the untyped value in whatever form it
     * builds: a map for a JSON object, a list for an array, or a string, number or boolean. The
     * caller has to inspect the runtime type.
     */
    private Object appHomePic;
    @SerializedName("NEGATIVE_INVENTORY")
    private String NEGATIVEINVENTORY;
    @SerializedName("MultipleApprovalFlow")
    private String MultipleApprovalFlow;
    @SerializedName("SET_DISCHASEOUT_ADD_COMMENT")
    private String SETDISCHASEOUTADDCOMMENT;
    @SerializedName("ifDisreturnPurchase")
    private String ifDisreturnPurchase;
    /**
     * Each key of the lspidBselfpur JSON object becomes a map key, and its value becomes an
     * LspidChild. An empty object gives an empty map, while a missing key leaves the whole field
     * null.
     */
    @SerializedName("lspidBselfpur")
    private Map<String, LspidChild> lspidBselfpur;
    /**
     * This is a plain string-to-string map built from the ldidIftax object. A lookup for a key
     * that was not sent returns null, and the map itself is null when the whole object is absent.
     */
    @SerializedName("ldidIftax")
    private Map<String, String> ldidIftax;
    /**
     * This binds to bCheckpoStringUnit, a different key from the unannotated bCheckpointUnit field
     * above. Both are kept, and each has its own accessors.
     */
    @SerializedName("bCheckpoStringUnit")
    private String bCheckpoStringUnit;
    @SerializedName("bCheckpoStringMutiUnit")
    private String bCheckpoStringMutiUnit;
    /**
     * These five photo settings are one per document kind: material waste, purchase-in, depot
     * move, dish product and dish waste. Each is read from its own key and returned unchanged.
     */
    @SerializedName("materialswaste_photo")
    private String materialswaste_photo;
    @SerializedName("purchasein_photo")
    private String purchasein_photo;
    @SerializedName("depotmove_photo")
    private String depotmove_photo;
    @SerializedName("dishproduct_photo")
    private String dishproduct_photo;
    @SerializedName("dishwaste_photo")
    private String dishwaste_photo;
    /**
     * The shop-level and general default-amount flags use separate keys and separate fields, so
     * one can be set without the other.
     */
    @SerializedName("if_default_amount_shop")
    private String ifDefaultAmountShop;
    @SerializedName("if_default_amount")
    private String ifDefaultAmount;

    /**
     * 物料报损照片
     */
    public String getMaterialswaste_photo() {
        return materialswaste_photo;
    }

    public void setMaterialswaste_photo(String materialswaste_photo) {
        this.materialswaste_photo = materialswaste_photo;
    }

    public String getPurchasein_photo() {
        return purchasein_photo;
    }

    public void setPurchasein_photo(String purchasein_photo) {
        this.purchasein_photo = purchasein_photo;
    }

    public String getDepotmove_photo() {
        return depotmove_photo;
    }

    public void setDepotmove_photo(String depotmove_photo) {
        this.depotmove_photo = depotmove_photo;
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

    public String getBshowprice() {
        return bshowprice;
    }

    public void setBshowprice(String bshowprice) {
        this.bshowprice = bshowprice;
    }

    /**
     * This is distinct from bMultipleCheckpoint. It binds to the key bMultipleCheckpoString and is
     * exposed through both getBMultipleCheckpoString and getbMultipleCheckpoString.
     */
    @SerializedName("bMultipleCheckpoString")
    private String bMultipleCheckpoString;
    /**
     * This is read from if_depotin_after_purchaseorder; the field name does not resemble the key.
     */
    @SerializedName("if_depotin_after_purchaseorder")
    private String isOpenDestineOrder;

    public String getIsOpenDestineOrder() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty value reads as "1":
        // null gives "1", "" gives "1", and "0" stays "0". The setter stores the raw value, so
        // setting null or "" still reads back as "1".
        return TextUtils.isEmpty(isOpenDestineOrder) ? "1" : isOpenDestineOrder;
    }

    public void setIsOpenDestineOrder(String isOpenDestineOrder) {
        this.isOpenDestineOrder = isOpenDestineOrder;
    }

    public BOpenSignConfirm getBOpenSignConfirm() {
        // This returns the held nested instance itself, so changes made through its setters are
        // seen by every holder of this LoginParam.
        return BOpenSignConfirm;
    }

    /**
     * This replaces the whole nested group at once. Passing null makes getBOpenSignConfirm return
     * null and drops every sign flag together.
     */
    public void setBOpenSignConfirm(BOpenSignConfirm BOpenSignConfirm) {
        this.BOpenSignConfirm = BOpenSignConfirm;
    }

    /**
     * These four fields bind to keys unrelated to their Java names: workmode, AppInDepotType,
     * bOpenProcessingGroup and AppGoodInDepotType. Trace server values by key, not by field name.
     */
    @SerializedName("workmode")
    private String newProduce;
    @SerializedName("AppInDepotType")
    private String workGroupCompletedStorageMode;
    @SerializedName("bOpenProcessingGroup")
    private String produceManagerMode;
    @SerializedName("AppGoodInDepotType")
    private String goodCompletedStorageMode;

    /**
     * This non-static inner class holds the sign flags for each document kind, filled from the
     * nested BOpenSignConfirm object. All its fields are Strings, and each stays null for a key
     * that was not sent.
     */
    public class BOpenSignConfirm {
        @SerializedName("signDispatchin")
        private String signDispatchin;

        public String getSignDispatchin() {
            return signDispatchin;
        }

        public void setSignDispatchin(String signDispatchin) {
            this.signDispatchin = signDispatchin;
        }

        public String getSignDispatchout() {
            return signDispatchout;
        }

        public void setSignDispatchout(String signDispatchout) {
            this.signDispatchout = signDispatchout;
        }

        /**
         * Fields and accessors are interleaved here, but declaration order has no effect on Gson
         * binding; each field still uses its annotated key.
         */
        @SerializedName("signDispatchout")
        private String signDispatchout;

        public String getSignRejectout() {
            return signRejectout;
        }

        public void setSignRejectout(String signRejectout) {
            this.signRejectout = signRejectout;
        }

        @SerializedName("signRejectout")
        private String signRejectout;
        @SerializedName("signDepotin")
        private String signDepotin;
        @SerializedName("signDepotreject")
        private String signDepotreject;
        /**
         * signDepotmove inside this nested group is separate from the outer signDepotmoveIn and
         * signDepotmoveOut fields, which are read from the top-level object.
         */
        @SerializedName("signDepotmove")
        private String signDepotmove;
        @SerializedName("signRefunding")
        private String signRefunding;
        @SerializedName("signReceive")
        private String signReceive;
        @SerializedName("signDepotShop")
        private String signDepotShop;

        public String getSignDepotin() {
            return signDepotin;
        }

        public void setSignDepotin(String signDepotin) {
            this.signDepotin = signDepotin;
        }

        public String getSignDepotreject() {
            return signDepotreject;
        }

        public void setSignDepotreject(String signDepotreject) {
            this.signDepotreject = signDepotreject;
        }

        public String getSignDepotmove() {
            return signDepotmove;
        }

        public void setSignDepotmove(String signDepotmove) {
            this.signDepotmove = signDepotmove;
        }

        public String getSignRefunding() {
            return signRefunding;
        }

        public void setSignRefunding(String signRefunding) {
            this.signRefunding = signRefunding;
        }

        public String getSignReceive() {
            return signReceive;
        }

        public void setSignReceive(String signReceive) {
            this.signReceive = signReceive;
        }

        public String getSignDepotShop() {
            return signDepotShop;
        }

        public void setSignDepotShop(String signDepotShop) {
            this.signDepotShop = signDepotShop;
        }
    }

    public String getIf_open_storeage_checkpoint() {
        // This reads the unannotated field bound to if_open_storeage_checkpoint, not
        // ifOpenStoreageCheckpoString, which comes from the key ending in checkpoString.
        return if_open_storeage_checkpoint;
    }

    public void setIf_open_storeage_checkpoint(String if_open_storeage_checkpoint) {
        this.if_open_storeage_checkpoint = if_open_storeage_checkpoint;
    }

    public String getbMultipleCheckpoint() {

        // This returns the field bound by name to bMultipleCheckpoint. The similarly named
        // bMultipleCheckpoString value is read by getBMultipleCheckpoString and
        // getbMultipleCheckpoString instead.
        return bMultipleCheckpoint;
    }

    public void setbMultipleCheckpoint(String bMultipleCheckpoint) {
        this.bMultipleCheckpoint = bMultipleCheckpoint;
    }

    public String getbCheckpointUnit() {
        // bCheckpointUnit and bCheckpointMutiUnit are the unannotated pair. getBCheckpoStringUnit
        // and getBCheckpoStringMutiUnit read the other, annotated pair, and the two pairs never
        // share values.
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

    /**
     * This is returned as text, so any ordering or comparison of levels is left to the caller.
     */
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
     * This reads the same field as getbMultipleCheckpoString below. Either pair may be used, and a
     * value set through one is seen by the other.
     */
    public String getBMultipleCheckpoString() {
        return bMultipleCheckpoString;
    }

    public void setBMultipleCheckpoString(String bMultipleCheckpoString) {
        this.bMultipleCheckpoString = bMultipleCheckpoString;
    }

    /**
     * This field is exposed through both getBOpenConfirmDispatchin and getbOpenConfirmDispatchin.
     */
    @SerializedName("bOpenConfirmDispatchin")
    private String bOpenConfirmDispatchin;
    /**
     * 交货评价
     */
    @SerializedName("openDeliveryEvaluation")
    private String openDeliveryEvaluation;

    @SerializedName("materialcheck")
    private String materialcheck;

    /**
     * This is bound to purchasein_lastdepotin_price; the field name drops the underscores.
     */
    @SerializedName("purchasein_lastdepotin_price")
    private String purchaseinLastdepotinPrice;

    public String getIsInteger() {
        // This returns the dishWasteAmountDigit text, not a boolean, and returns null when that
        // key is missing.
        return isInteger;
    }

    public void setIsInteger(String isInteger) {
        this.isInteger = isInteger;
    }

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

    public String getMaterialcheck() {
        return materialcheck;
    }

    public void setMaterialcheck(String materialcheck) {
        this.materialcheck = materialcheck;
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

    public String getBRealMoreOrder() {
        // This is one of two accessor pairs for the field; getbRealMoreOrder further down reads
        // the same value.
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
        // The same field is also reachable through getbForceEvaluation and setbForceEvaluation.
        return bForceEvaluation;
    }

    public void setBForceEvaluation(String bForceEvaluation) {
        this.bForceEvaluation = bForceEvaluation;
    }

    public String getBArrivedCheck() {
        // The same field is also reachable through getbArrivedCheck and setbArrivedCheck.
        return bArrivedCheck;
    }

    public void setBArrivedCheck(String bArrivedCheck) {
        this.bArrivedCheck = bArrivedCheck;
    }

    public String getCIfContractTimeVerdify() {
        return CIfContractTimeVerdify;
    }

    public void setCIfContractTimeVerdify(String cIfContractTimeVerdify) {
        // The parameter starts with a lowercase c, so the unqualified name on the left is the
        // field, not the parameter.
        CIfContractTimeVerdify = cIfContractTimeVerdify;
    }

    public String getShopselfcollect() {
        return shopselfcollect;
    }

    public void setShopselfcollect(String shopselfcollect) {
        this.shopselfcollect = shopselfcollect;
    }

    public String getNEGATIVEINVENTORY() {
        return NEGATIVEINVENTORY;
    }

    public void setNEGATIVEINVENTORY(String NEGATIVEINVENTORY) {
        this.NEGATIVEINVENTORY = NEGATIVEINVENTORY;
    }

    public String getBSetPrice() {
        // The same field is also reachable through getbSetPrice and setbSetPrice.
        return bSetPrice;
    }

    public void setBSetPrice(String bSetPrice) {
        this.bSetPrice = bSetPrice;
    }

    public String getMultipleApprovalFlow() {
        return MultipleApprovalFlow;
    }

    public void setMultipleApprovalFlow(String multipleApprovalFlow) {
        // The parameter differs from the field only in its first letter's case, so this bare
        // assignment writes the field.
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
        // The field is declared a few lines below, which Java allows inside a class body.
        // getbOpenGoodStoreControlDisMove reads the same value.
        return bOpenGoodStoreControlDisMove;
    }

    public void setBOpenGoodStoreControlDisMove(String bOpenGoodStoreControlDisMove) {
        this.bOpenGoodStoreControlDisMove = bOpenGoodStoreControlDisMove;
    }

    @SerializedName("bOpenGoodStoreControlDisMove")
    private String bOpenGoodStoreControlDisMove;

    public String getbOpenDepotControl() {
        return bOpenDepotControl;
    }

    public void setbOpenDepotControl(String bOpenDepotControl) {
        this.bOpenDepotControl = bOpenDepotControl;
    }

    /**
     * The key begins with a capital B while the field begins lowercase; the annotation is what
     * lets this field receive BOpenDepotControl.
     */
    @SerializedName("BOpenDepotControl")
    private String bOpenDepotControl;

    public String getApplygoodInType() {
        return ApplygoodInType;
    }

    public void setApplygoodInType(String applygoodInType) {
        ApplygoodInType = applygoodInType;
    }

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
     * This is bound to if_open_storeage_checkpoString, separate from the unannotated
     * if_open_storeage_checkpoint field.
     */
    @SerializedName("if_open_storeage_checkpoString")
    private String ifOpenStoreageCheckpoString;

    public String getIfOpenStoreageCheckpoString() {
        return ifOpenStoreageCheckpoString;
    }

    public void setIfOpenStoreageCheckpoString(String ifOpenStoreageCheckpoString) {
        this.ifOpenStoreageCheckpoString = ifOpenStoreageCheckpoString;
    }

    public String getBSetTax() {
        // The same field is also reachable through getbSetTax and setbSetTax.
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
        // amountDigit, upriceDigit and totalDigit each come from their own key as text. Nothing
        // here converts them to numbers.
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

    public String getWorkGroupCompletedStorageMode() {
        // This returns the AppInDepotType value.
        return workGroupCompletedStorageMode;
    }

    public void setWorkGroupCompletedStorageMode(String workGroupCompletedStorageMode) {
        this.workGroupCompletedStorageMode = workGroupCompletedStorageMode;
    }

    public String getGoodCompletedStorageMode() {
        // This returns the AppGoodInDepotType value.
        return goodCompletedStorageMode;
    }

    public void setGoodCompletedStorageMode(String goodCompletedStorageMode) {
        this.goodCompletedStorageMode = goodCompletedStorageMode;
    }

    public String getProduceManagerMode() {
        // This returns the bOpenProcessingGroup value.
        return produceManagerMode;
    }

    public void setProduceManagerMode(String produceManagerMode) {
        this.produceManagerMode = produceManagerMode;
    }


    public String getNewProduce() {
        // This returns the workmode value.
        return newProduce;
    }

    public void setNewProduce(String newProduce) {
        this.newProduce = newProduce;
    }

    public String getDepotmove_multi_unit() {
        return depotmove_multi_unit;
    }

    public void setDepotmove_multi_unit(String depotmove_multi_unit) {
        this.depotmove_multi_unit = depotmove_multi_unit;
    }

    /**
     * This binds by annotation to depotmove_multi_unit, the same text as the field name.
     */
    @SerializedName("depotmove_multi_unit")
    private String depotmove_multi_unit;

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

    public void setDirectgoodprice(String directgoodprice) {
        // The parameter differs from the field only in its first letter's case, so the bare name
        // on the left is the field.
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

    /**
     * The field and key are both OrderForecast, so only the getter's name hides the capital O.
     */
    @SerializedName("OrderForecast")
    private String OrderForecast;

    public String getBlimitmaxordnum() {
        return blimitmaxordnum;
    }

    public void setBlimitmaxordnum(String blimitmaxordnum) {
        this.blimitmaxordnum = blimitmaxordnum;
    }

    public Object getAppHomePic() {
        // This returns the untyped value as Gson built it; callers must check its type before
        // casting.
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

    public boolean isBShowChargeCenter() {
        // This is a primitive boolean, so a response without b_show_chargeCenter yields false
        // rather than null. isbShowChargeCenter reads the same field.
        return bShowChargeCenter;
    }

    public void setBShowChargeCenter(boolean bShowChargeCenter) {
        this.bShowChargeCenter = bShowChargeCenter;
    }

    /**
     * The key uses an underscore and mixed case that the field name does not; the annotation binds
     * them.
     */
    @SerializedName("b_show_chargeCenter")
    private boolean bShowChargeCenter;

    public Map<String, LspidChild> getLspidBselfpur() {
        // This returns the stored map itself, not a copy, so caller edits change this object. It
        // returns null when lspidBselfpur was absent.
        return lspidBselfpur;
    }

    public void setLspidBselfpur(Map<String, LspidChild> lspidBselfpur) {
        this.lspidBselfpur = lspidBselfpur;
    }

    public Map<String, String> getLdidIftax() {
        return ldidIftax;
    }

    public void setLdidIftax(Map<String, String> ldidIftax) {
        this.ldidIftax = ldidIftax;
    }

    /**
     * This non-static inner class holds each value of the lspidBselfpur map, with two strings read
     * from bselfpur and invoicetype. Both stay null for keys that were not sent.
     */
    public class LspidChild {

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

        @SerializedName("bselfpur")
        private String bselfpur;

        @SerializedName("invoicetype")
        private String invoicetype;

    }

    public String getbCheckPoint() {
        return bCheckPoint;
    }

    public void setbCheckPoint(String bCheckPoint) {
        this.bCheckPoint = bCheckPoint;
    }

    /**
     * This binds to bCheckPoint, apart from both bMultipleCheckpoint and bMultipleCheckpoString.
     */
    @SerializedName("bCheckPoint")
    private String bCheckPoint;

    public String getBOpenStoreageControl() {
        return BOpenStoreageControl;
    }

    public void setBOpenStoreageControl(String BOpenStoreageControl) {
        this.BOpenStoreageControl = BOpenStoreageControl;
    }

    /**
     * Neither this field nor the next has an annotation, so they bind to the keys
     * BOpenStoreageControl and Depotin_BOpenStoreageControl exactly as written.
     */
    private String BOpenStoreageControl;
    private String Depotin_BOpenStoreageControl;

    public String getDepotin_BOpenStoreageControl() {
        return Depotin_BOpenStoreageControl;
    }

    public void setDepotin_BOpenStoreageControl(String depotin_BOpenStoreageControl) {
        Depotin_BOpenStoreageControl = depotin_BOpenStoreageControl;
    }

    public String getbMultipleCheckpoString() {
        // This reads the same field as getBMultipleCheckpoString.
        return bMultipleCheckpoString;
    }

    public void setbMultipleCheckpoString(String bMultipleCheckpoString) {
        this.bMultipleCheckpoString = bMultipleCheckpoString;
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
        // This reads the same field as getBCheckpoStringUnit; the lowercase-b pair is an alias.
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

    public boolean isbShowChargeCenter() {
        // This reads the same field as isBShowChargeCenter, so a value set through either accessor
        // reads back through both.
        return bShowChargeCenter;
    }

    public void setbShowChargeCenter(boolean bShowChargeCenter) {
        this.bShowChargeCenter = bShowChargeCenter;
    }

    public String getDepotInLoadSupplier() {
        // The field is unannotated and bound by its own name, DepotInLoadSupplier, so the
        // capitalised name is the JSON key.
        return DepotInLoadSupplier;
    }

    public void setDepotInLoadSupplier(String depotInLoadSupplier) {
        DepotInLoadSupplier = depotInLoadSupplier;
    }

    public String getSteelyardApp() {
        // SteelyardApp is likewise bound by its exact field name.
        return SteelyardApp;
    }

    public void setSteelyardApp(String steelyardApp) {
        SteelyardApp = steelyardApp;
    }

    public String getBalanceConfig() {
        // This is unannotated, so it is read from the key balanceConfig.
        return balanceConfig;
    }

    public void setBalanceConfig(String balanceConfig) {
        this.balanceConfig = balanceConfig;
    }

    public String getBalanceConfigComment() {
        return balanceConfigComment;
    }

    public void setBalanceConfigComment(String balanceConfigComment) {
        this.balanceConfigComment = balanceConfigComment;
    }

    public String getMakeMove_type() {
        return makeMove_type;
    }

    public void setMakeMove_type(String makeMove_type) {
        this.makeMove_type = makeMove_type;
    }

    /**
     * The key starts with a capital M while the field starts lowercase; the annotation binds them.
     */
    @SerializedName("MakeMove_type")
    private String makeMove_type;
    /**
     * The outer signDepotmoveOut and signDepotmoveIn are read from the top-level object, not from
     * the nested BOpenSignConfirm group, and they are independent of its signDepotmove.
     */
    @SerializedName("signDepotmoveOut")
    private String signDepotmoveOut;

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

    @SerializedName("signDepotmoveIn")
    private String signDepotmoveIn;

    public String getbOpenProcessingCheckTime() {
        // This returns the bOpenProcessingCheckTime value.
        return bOpenProcessingCheckTime;
    }

    public void setbOpenProcessingCheckTime(String bOpenProcessingCheckTime) {
        this.bOpenProcessingCheckTime = bOpenProcessingCheckTime;
    }

    public String getIfDailyAdd() {
        // This returns the ifDailyAdd value.
        return ifDailyAdd;
    }

    public void setIfDailyAdd(String ifDailyAdd) {
        this.ifDailyAdd = ifDailyAdd;
    }

    @SerializedName("bOpenProcessingCheckTime")
    private String bOpenProcessingCheckTime;
    @SerializedName("ifDailyAdd")
    private String ifDailyAdd;


    /**
     * Both fields lack annotations and are bound by their exact names, so changing their
     * capitalisation would change the keys they read.
     */
    private String SteelyardApp;
    private String DepotInLoadSupplier;

    public String getBalancefactory() {
        // This returns the balancefactory value, separate from balanceConfig and
        // balanceConfigComment.
        return balancefactory;
    }

    public void setBalancefactory(String balancefactory) {
        this.balancefactory = balancefactory;
    }

    @SerializedName("balancefactory")
    private String balancefactory;

    public String getForceSignShopMove() {
        return forceSignShopMove;
    }

    public void setForceSignShopMove(String forceSignShopMove) {
        this.forceSignShopMove = forceSignShopMove;
    }

    /**
     * This is read from BForceSignShopmove; the field name differs from the key in both case and
     * wording.
     */
    @SerializedName("BForceSignShopmove")
    private String forceSignShopMove;
}
