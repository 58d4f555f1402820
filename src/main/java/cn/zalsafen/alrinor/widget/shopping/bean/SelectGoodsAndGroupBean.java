/*
 * Holds one row of the Room table "goods", which keeps added goods and groups on the device, and
 * the same object also serves as a Gson model, as a Parcelable, and as a multi-item entry whose
 * itemType tells the list adapter whether to draw a goods row or a group row. The Parcel
 * constructor and writeToParcel are a pair that must read and write the same fields in the same
 * order, and that order is not the declaration order. Most accessors return fields unchanged.
 * getGoodsUnit and getSelectGoodsNumber change what they return.
 */
package cn.zalsafen.alrinor.widget.shopping.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cn.zalsafen.alrinor.core.utils.NumberUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/************************************************
 * <p>SelectGoodsAndGroupBean</p>
 * <p>Description:实体类，添加的物品以及组持久化到本地</p>
 ************************************************/
@Entity(tableName = "goods")
public class SelectGoodsAndGroupBean implements Serializable, Parcelable, MultiItemEntity {
    //主键id
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int primaryKey;
    //物品id
    private String goodsId;
    //物品类型id
    private String goodsTypeId;
    //物品类型名
    private String goodsTypeName;
    //物品名
    private String goodsName;
    //物品单位
    private String goodsUnit;
    //物品规格
    private String goodsNorm;
    //是否收藏
    private boolean isCollect;
    //物品描述
    private String goodsDesc;
    //物品所属分组id
    private String groupId;
    /**
     * Goes into the parcel right after selectGoodsNumber, not next to groupId. Any change here
     * must follow that parcel position in both parcel methods.
     */
    private String groupCode;
    //物品所属分组名 如果是 未分组则为空
    private String groupName;
    //物品所选数量
    private String selectGoodsNumber;
    //物品的itemType，用来标识它是商品还是组
    private int itemType;
    //是否是添加后直接点击下单,默认是false
    private boolean isAddOrder;
    //物品的唯一标识
    private String itemId;
    //创建时间
    private long createTime;
    //是否校验
    private String ifcheck;
    //海外扫描标识
    private String applycode_type;
    //关税标识
    private String tariff;
    //时间戳
    private String scantime;
    //拼购商品关联标识
    private String pgGalias;
    //是否是修改输入
    private boolean modifyAmount;

    /**
     * Fixes the JSON key to "galias", so renaming the Java field does not change what Gson reads
     * or writes.
     */
    @SerializedName("galias")
    private String galias;
    /**
     * These fields from here down carry no annotations, so Gson uses each field name as the JSON
     * key and Room uses it as the column name. Renaming any of them changes both the JSON key and
     * the column.
     */
    private String lepid;
    private String lgid;
    private String lgname;
    private String std; //物品规格
    private String applylguname;  //申购单位名称
    private String lfpname;
    private String lfpcode;
    private String code;
    private String market;
    private String enquiryname;
    private String uid;
    private String areas;
    private String startdate;
    private String enddate;
    private String comment;
    private String status;
    private String statusname;
    private String ltpid;
    private String templatename;
    private String aname;
    private String atime;
    private String iname;
    private String itime;
    private String cname;
    private String ctime;
    private String recentdepotinprice;
    private String lastamount;
    private String pricecircleComment;
    private String uprice;
    private String common;
    private String lepgiid;
    private String ldmiid;
    private String ldmid;
    private String icomment;
    private String sno;
    private String lgtid;
    private String lguid;
    private String applylguid;
    private String applycode;
    private String costcode;
    private String amount; //数量
    private String applyamount; //申购量
    private String storeamount;
    private String total;
    private String lgtname;
    private String unitlguname;
    private String applyunit;
    private String batchamount;
    private String remainamount;


    /**
     * Rebuilds an instance from a parcel by reading fields in exactly the order writeToParcel
     * wrote them. For example, groupCode is read after selectGoodsNumber, and goodsDesc after
     * itemId. If one read is out of place or missing, every later field gets the wrong value, so
     * the two methods must always change together.
     */
    protected SelectGoodsAndGroupBean(Parcel in) {
        primaryKey = in.readInt();
        goodsId = in.readString();
        goodsTypeId = in.readString();
        goodsTypeName = in.readString();
        goodsName = in.readString();
        goodsUnit = in.readString();
        goodsNorm = in.readString();
        // Booleans travel as one byte, and any nonzero byte becomes true, matching the 1 or 0 that
        // writeToParcel writes.
        isCollect = in.readByte() != 0;
        groupId = in.readString();
        groupName = in.readString();
        selectGoodsNumber = in.readString();
        groupCode = in.readString();
        isAddOrder = in.readByte() != 0;
        itemId = in.readString();
        goodsDesc = in.readString();
        // The read widths must match the writes: createTime is a long and itemType an int. Reading
        // a different width here would throw off every field after it.
        createTime = in.readLong();
        itemType = in.readInt();
        pgGalias = in.readString();
        scantime = in.readString();
        modifyAmount = in.readByte() != 0;
        galias = in.readString();
        ifcheck = in.readString();
        applycode_type = in.readString();
        tariff = in.readString();
        lepid = in.readString();
        lgid = in.readString();
        lgname = in.readString();
        std = in.readString();
        applylguname = in.readString();
        lfpname = in.readString();
        lfpcode = in.readString();
        code = in.readString();
        market = in.readString();
        enquiryname = in.readString();
        uid = in.readString();
        areas = in.readString();
        startdate = in.readString();
        enddate = in.readString();
        comment = in.readString();
        status = in.readString();
        statusname = in.readString();
        ltpid = in.readString();
        templatename = in.readString();
        aname = in.readString();
        atime = in.readString();
        iname = in.readString();
        itime = in.readString();
        cname = in.readString();
        ctime = in.readString();
        recentdepotinprice = in.readString();
        lastamount = in.readString();
        pricecircleComment = in.readString();
        uprice = in.readString();
        common = in.readString();
        lepgiid = in.readString();
        ldmiid = in.readString();
        ldmid = in.readString();
        icomment = in.readString();
        sno = in.readString();
        lgtid = in.readString();
        lguid = in.readString();
        applylguid = in.readString();
        applycode = in.readString();
        costcode = in.readString();
        amount = in.readString();
        applyamount = in.readString();
        storeamount = in.readString();
        total = in.readString();
        lgtname = in.readString();
        unitlguname = in.readString();
        applyunit = in.readString();
        batchamount = in.readString();
        remainamount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(primaryKey);
        dest.writeString(goodsId);
        dest.writeString(goodsTypeId);
        dest.writeString(goodsTypeName);
        dest.writeString(goodsName);
        dest.writeString(goodsUnit);
        dest.writeString(goodsNorm);
        // Encodes the flag as 1 or 0. The Parcel constructor decodes it with a "!= 0" check.
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(selectGoodsNumber);
        dest.writeString(groupCode);
        dest.writeByte((byte) (isAddOrder ? 1 : 0));
        dest.writeString(itemId);
        dest.writeString(goodsDesc);
        dest.writeLong(createTime);
        dest.writeInt(itemType);
        dest.writeString(pgGalias);
        dest.writeString(scantime);
        dest.writeByte((byte) (modifyAmount ? 1 : 0));
        dest.writeString(galias);
        dest.writeString(ifcheck);
        dest.writeString(applycode_type);
        dest.writeString(tariff);
        dest.writeString(lepid);
        dest.writeString(lgid);
        dest.writeString(lgname);
        dest.writeString(std);
        dest.writeString(applylguname);
        dest.writeString(lfpname);
        dest.writeString(lfpcode);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeString(enquiryname);
        dest.writeString(uid);
        dest.writeString(areas);
        dest.writeString(startdate);
        dest.writeString(enddate);
        dest.writeString(comment);
        dest.writeString(status);
        dest.writeString(statusname);
        dest.writeString(ltpid);
        dest.writeString(templatename);
        dest.writeString(aname);
        dest.writeString(atime);
        dest.writeString(iname);
        dest.writeString(itime);
        dest.writeString(cname);
        dest.writeString(ctime);
        dest.writeString(recentdepotinprice);
        dest.writeString(lastamount);
        dest.writeString(pricecircleComment);
        dest.writeString(uprice);
        dest.writeString(common);
        dest.writeString(lepgiid);
        dest.writeString(ldmiid);
        dest.writeString(ldmid);
        dest.writeString(icomment);
        dest.writeString(sno);
        dest.writeString(lgtid);
        dest.writeString(lguid);
        dest.writeString(applylguid);
        dest.writeString(applycode);
        dest.writeString(costcode);
        dest.writeString(amount);
        dest.writeString(applyamount);
        dest.writeString(storeamount);
        dest.writeString(total);
        dest.writeString(lgtname);
        dest.writeString(unitlguname);
        dest.writeString(applyunit);
        dest.writeString(batchamount);
        dest.writeString(remainamount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplycode_type() {
        return applycode_type;
    }

    public void setApplycode_type(String applycode_type) {
        this.applycode_type = applycode_type;
    }

    /**
     * Gives Room and Gson a no-argument constructor. They then fill the fields themselves, so
     * every field starts as null, 0 or false until set.
     */
    public SelectGoodsAndGroupBean() {
    }

    public String getIfcheck() {
        return ifcheck;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public boolean isModifyAmount() {
        return modifyAmount;
    }

    public void setModifyAmount(boolean modifyAmount) {
        this.modifyAmount = modifyAmount;
    }

    public String getScantime() {
        return scantime;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public String getPgGalias() {
        return pgGalias;
    }

    public void setPgGalias(String pgGalias) {
        this.pgGalias = pgGalias;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Setting a nonzero key before an insert makes Room store that key instead of generating one.
     * Leave it at 0 for a new row.
     */
    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isAddOrder() {
        return isAddOrder;
    }

    public void setAddOrder(boolean addOrder) {
        isAddOrder = addOrder;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Never returns null: TextUtils.isEmpty is true for both null and "", so either case gives
     * back "". Callers can append the unit directly, but the field itself may still be null, for
     * example in the parcel.
     */
    public String getGoodsUnit() {
        return TextUtils.isEmpty(goodsUnit) ? "" : goodsUnit;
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

    /**
     * Returns the raw field after NumberUtils.deletZeroAndDot, not the stored text. Reading this
     * value and passing it back to the setter stores the processed form, while the parcel keeps
     * whatever was last set.
     */
    public String getSelectGoodsNumber() {
        return NumberUtils.deletZeroAndDot(selectGoodsNumber);
    }

    public void setSelectGoodsNumber(String selectGoodsNumber) {
        this.selectGoodsNumber = selectGoodsNumber;
    }

    /**
     * Implements MultiItemEntity. The adapter calls it for each row to pick that row's view type,
     * so this value must match a type the adapter has registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGalias() {
        return galias;
    }

    public void setGalias(String galias) {
        this.galias = galias;
    }

    public String getLepid() {
        return lepid;
    }

    public void setLepid(String lepid) {
        this.lepid = lepid;
    }

    public String getLgid() {
        return lgid;
    }

    public void setLgid(String lgid) {
        this.lgid = lgid;
    }

    public String getLgname() {
        return lgname;
    }

    public void setLgname(String lgname) {
        this.lgname = lgname;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getApplylguname() {
        return applylguname;
    }

    public void setApplylguname(String applylguname) {
        this.applylguname = applylguname;
    }

    public String getLfpname() {
        return lfpname;
    }

    public void setLfpname(String lfpname) {
        this.lfpname = lfpname;
    }

    public String getLfpcode() {
        return lfpcode;
    }

    public void setLfpcode(String lfpcode) {
        this.lfpcode = lfpcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getEnquiryname() {
        return enquiryname;
    }

    public void setEnquiryname(String enquiryname) {
        this.enquiryname = enquiryname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getLtpid() {
        return ltpid;
    }

    public void setLtpid(String ltpid) {
        this.ltpid = ltpid;
    }

    public String getTemplatename() {
        return templatename;
    }

    public void setTemplatename(String templatename) {
        this.templatename = templatename;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getAtime() {
        return atime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public String getIname() {
        return iname;
    }

    public void setIname(String iname) {
        this.iname = iname;
    }

    public String getItime() {
        return itime;
    }

    public void setItime(String itime) {
        this.itime = itime;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getRecentdepotinprice() {
        return recentdepotinprice;
    }

    public void setRecentdepotinprice(String recentdepotinprice) {
        this.recentdepotinprice = recentdepotinprice;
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

    public String getUprice() {
        return uprice;
    }

    public void setUprice(String uprice) {
        this.uprice = uprice;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getLepgiid() {
        return lepgiid;
    }

    public void setLepgiid(String lepgiid) {
        this.lepgiid = lepgiid;
    }

    public String getLdmiid() {
        return ldmiid;
    }

    public void setLdmiid(String ldmiid) {
        this.ldmiid = ldmiid;
    }

    public String getLdmid() {
        return ldmid;
    }

    public void setLdmid(String ldmid) {
        this.ldmid = ldmid;
    }

    public String getIcomment() {
        return icomment;
    }

    public void setIcomment(String icomment) {
        this.icomment = icomment;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getLgtid() {
        return lgtid;
    }

    public void setLgtid(String lgtid) {
        this.lgtid = lgtid;
    }

    public String getLguid() {
        return lguid;
    }

    public void setLguid(String lguid) {
        this.lguid = lguid;
    }

    public String getApplylguid() {
        return applylguid;
    }

    public void setApplylguid(String applylguid) {
        this.applylguid = applylguid;
    }

    public String getApplycode() {
        return applycode;
    }

    public void setApplycode(String applycode) {
        this.applycode = applycode;
    }

    public String getCostcode() {
        return costcode;
    }

    public void setCostcode(String costcode) {
        this.costcode = costcode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApplyamount() {
        return applyamount;
    }

    public void setApplyamount(String applyamount) {
        this.applyamount = applyamount;
    }

    public String getStoreamount() {
        return storeamount;
    }

    public void setStoreamount(String storeamount) {
        this.storeamount = storeamount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLgtname() {
        return lgtname;
    }

    public void setLgtname(String lgtname) {
        this.lgtname = lgtname;
    }

    public String getUnitlguname() {
        return unitlguname;
    }

    public void setUnitlguname(String unitlguname) {
        this.unitlguname = unitlguname;
    }

    public String getApplyunit() {
        return applyunit;
    }

    public void setApplyunit(String applyunit) {
        this.applyunit = applyunit;
    }

    public String getBatchamount() {
        return batchamount;
    }

    public void setBatchamount(String batchamount) {
        this.batchamount = batchamount;
    }

    public String getRemainamount() {
        return remainamount;
    }

    public void setRemainamount(String remainamount) {
        this.remainamount = remainamount;
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    /**
     * Static accessor that returns the same shared CREATOR instance below.
     */
    public static Creator<SelectGoodsAndGroupBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Required by Parcelable to rebuild instances. createFromParcel hands the parcel to the
     * protected constructor, so it depends on the read order there.
     */
    public static final Creator<SelectGoodsAndGroupBean> CREATOR = new Creator<SelectGoodsAndGroupBean>() {
        @Override
        public SelectGoodsAndGroupBean createFromParcel(Parcel in) {
            return new SelectGoodsAndGroupBean(in);
        }

        @Override
        public SelectGoodsAndGroupBean[] newArray(int size) {
            // Allocates the array only, so every slot starts as null until the framework fills it.
            return new SelectGoodsAndGroupBean[size];
        }
    };
}
