/*
 * Holds one goods item's data as mostly string fields plus a few flags, and lets Android pass it
 * between components through a Parcel. The protected Parcel constructor and writeToParcel must
 * keep the same field order, since a Parcel is read back strictly in the order it was written.
 * Several getters normalize what they return instead of handing back the stored value: goodsId and
 * goodsTypeId fall back to "0", uprice is blanked when empty or "0", and goodsNumber goes through
 * NumberUtils.deletZeroAndDot. viewType doubles as the item type that a multi-item list adapter
 * reads through getItemType.
 */
package cn.zalsafen.alrinor.widget.shopping.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zalsafen.alrinor.core.utils.NumberUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商品信息
 */
@SuppressLint("ParcelCreator")
public class GoodsBean implements Parcelable,MultiItemEntity {

    private String goodsId;
    private String goodCode;
    private String goodsTypeId;
    private String goodsTypeName;
    private String goodsName;
    private String goodsUnit;
    private String goodsNorm;
    private boolean isCollect;
    /**
     * Public and also returned by getItemType, so a list adapter built on MultiItemEntity picks
     * this item's layout from whatever value is assigned here.
     */
    public int viewType;
    private boolean isAdd;//是否被添加到订货单数据中
    private String goodsNumber;
    /**
     * Starts at -1 and keeps that value until setPosition or a Parcel restore assigns another; it
     * travels through the Parcel like the other fields.
     */
    public int position = -1;//附加字段
    private String groupId;
    private String groupName;
    private String groupCode;
    private String lastamount;
    private String pricecircleComment;
    private String uprice;
    private String recentdepotinprice;
    private String applyunit;
    private String applyamount;
    private String applylguid;
    private String lguid;
    private String storeamount;
    private String unitlguname;
    private String ifCheck;
    /**
     * amount is neither written to nor read from the Parcel, so a copy rebuilt from a Parcel has
     * amount null whatever the sender held.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApplycode_type() {
        return applycode_type;
    }

    public void setApplycode_type(String applycode_type) {
        this.applycode_type = applycode_type;
    }

    /**
     * Declared after its accessors but still parceled, second from last, between ifCheck and
     * tariff.
     */
    private String applycode_type;   //商品来源

    private String tariff;//关税

    public GoodsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving, adding or dropping a
     * read on one side only shifts every later field onto the wrong data.
     */
    protected GoodsBean(Parcel in) {
        goodsId = in.readString();
        goodCode = in.readString();
        goodsTypeId = in.readString();
        goodsTypeName = in.readString();
        goodsName = in.readString();
        goodsUnit = in.readString();
        goodsNorm = in.readString();
        // Booleans travel as single bytes, so any nonzero byte reads back as true; isCollect must
        // come before isAdd to match the writer.
        isCollect = in.readByte() != 0;
        isAdd = in.readByte() != 0;
        viewType = in.readInt();
        goodsNumber = in.readString();
        position = in.readInt();
        groupId = in.readString();
        groupName = in.readString();
        groupCode = in.readString();
        lastamount = in.readString();
        pricecircleComment = in.readString();
        uprice = in.readString();
        recentdepotinprice = in.readString();
        applyunit = in.readString();
        applyamount = in.readString();
        applylguid = in.readString();
        lguid = in.readString();
        storeamount = in.readString();
        unitlguname = in.readString();
        ifCheck = in.readString();
        applycode_type = in.readString();
        tariff = in.readString();
    }

    /**
     * Writes the primitive pair isCollect and isAdd as bytes 1 or 0, and viewType and position as
     * ints, between the strings; a new field needs a matching read at the same spot in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodCode);
        dest.writeString(goodsTypeId);
        dest.writeString(goodsTypeName);
        dest.writeString(goodsName);
        dest.writeString(goodsUnit);
        dest.writeString(goodsNorm);
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeInt(viewType);
        dest.writeString(goodsNumber);
        dest.writeInt(position);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupCode);
        dest.writeString(lastamount);
        dest.writeString(pricecircleComment);
        dest.writeString(uprice);
        dest.writeString(recentdepotinprice);
        dest.writeString(applyunit);
        dest.writeString(applyamount);
        dest.writeString(applylguid);
        dest.writeString(lguid);
        dest.writeString(storeamount);
        dest.writeString(unitlguname);
        dest.writeString(ifCheck);
        dest.writeString(applycode_type);
        dest.writeString(tariff);
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the protected constructor, and newArray lets the framework allocate typed arrays.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public String getApplyunit() {
        return applyunit;
    }

    public void setApplyunit(String applyunit) {
        this.applyunit = applyunit;
    }

    public String getApplyamount() {
        return applyamount;
    }

    public void setApplyamount(String applyamount) {
        this.applyamount = applyamount;
    }

    public String getApplylguid() {
        return applylguid;
    }

    public void setApplylguid(String applylguid) {
        this.applylguid = applylguid;
    }

    public String getLguid() {
        return lguid;
    }

    public void setLguid(String lguid) {
        this.lguid = lguid;
    }

    public String getifCheck() {
        return ifCheck;
    }

    public void setifCheck(String ifCheck) {
        this.ifCheck = ifCheck;
    }

    public String getStoreamount() {
        return storeamount;
    }

    public void setStoreamount(String storeamount) {
        this.storeamount = storeamount;
    }

    public String getUnitlguname() {
        return unitlguname;
    }

    public void setUnitlguname(String unitlguname) {
        this.unitlguname = unitlguname;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLastamount() {
        return lastamount;
    }

    public void setLastamount(String lastamount) {
        this.lastamount = lastamount;
    }

    public String getPricecircleComment() {
        return pricecircleComment;
    }

    public void setPricecircleComment(String pricecircleComment) {
        this.pricecircleComment = pricecircleComment;
    }

    /**
     * Returns "" when uprice is null, empty or exactly "0", otherwise the stored text: "0" gives
     * "", "12.5" gives "12.5", and "0.00" passes through unchanged because only the literal "0" is
     * matched.
     */
    public String getUprice() {
        if(TextUtils.isEmpty(uprice) || "0".equals(uprice))
            return "";
        return uprice;
    }

    public void setUprice(String uprice) {
        this.uprice = uprice;
    }

    public String getRecentdepotinprice() {
        return recentdepotinprice;
    }

    public void setRecentdepotinprice(String recentdepotinprice) {
        this.recentdepotinprice = recentdepotinprice;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * The getter returns the stored text after NumberUtils.deletZeroAndDot, while the setter and
     * the Parcel use the raw field, so the value read back here need not equal what setGoodsNumber
     * stored.
     */
    public String getGoodsNumber() {
        return NumberUtils.deletZeroAndDot(goodsNumber);
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * An empty or null goodsTypeId is reported as "0"; the Parcel still writes the raw field, so a
     * null survives a round trip and is again shown as "0" only by this getter.
     */
    public String getGoodsTypeId() {
        return TextUtils.isEmpty(goodsTypeId)?"0":goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    /**
     * Same fallback as getGoodsTypeId: null or "" yields "0", any other value is returned as
     * stored.
     */
    public String getGoodsId() {
        return TextUtils.isEmpty(goodsId)?"0":goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsNorm() {
        return goodsNorm;
    }

    public void setGoodsNorm(String goodsNorm) {
        this.goodsNorm = goodsNorm;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    /**
     * Gives the adapter the same value as getViewType, so changing viewType after the item is
     * listed changes which layout it maps to.
     */
    @Override
    public int getItemType() {
        return viewType;
    }


    /**
     * tariff is the last field written and read in the Parcel, so a new parceled field appended
     * after it must also be read after it.
     */
    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }
}
