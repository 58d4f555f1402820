/*
 * Holds one order record for an expandable list built on BaseRecyclerViewAdapterHelper's
 * AbstractExpandableItem, as a mutable set of mostly String fields with plain getters and setters.
 * getLevel puts every instance at level 0, and equals and hashCode identify an item by orderID
 * plus orderState alone. Two static helpers turn a list of items into IdsBean lists keyed by
 * lpdoid or lpcoid, each paired with code. The nested SignpicBean holds the entries of the signpic
 * list. Instances can be rebuilt from an Android Parcel through CREATOR, which reads the fields in
 * one fixed order, and the class can also be sent through Java serialization.
 */
package cn.zalsafen.alrinor.widget.order.list;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zalsafen.alrinor.core.utils.IdsBean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization writes every non-transient field, including the signpic list, so SignpicBean
 * and the list instance passed to setSignpic must be serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing a field makes
 * earlier serialized forms fail to load.
 */
public class OrderItem extends AbstractExpandableItem implements Serializable {

    /**
     * orderID together with orderState is the whole identity used by equals and hashCode; no other
     * field affects it.
     */
    private String orderID;

    /**
     * Because this is an int, an item whose setOrderState was never called reports 0, and that 0
     * takes part in equality like any other value.
     */
    private int orderState;
    private String orderStateDesc;

    //期望到货时间
    private String  productTime;

    //备注
    private String comment;

    //期望仓库
    private String inDepot;

    //货品种类数
    private String goodsTypeCount;
    /**
     * lpcoid and lpdoid below are the id sources for getLpcoidsBeanList and getIdsBeanList; a null
     * here is passed straight into the IdsBean.
     */
    private String lpcoid;

    //加工仓库
    private String processDepot;
    private String lpdoid;

    //标识此item是否显示签名部分。
    private boolean isShowSignatureView;

    private String market;
    // 原料厂
    private String lfpname;
    private String lfpcode;
    private String cname;

    private String startdate;
    private String enddate;
    private String rate;
    private String goodtypes;

    /**
     * goodCount is the only numeric count and defaults to 0, while goodSum, goodsTypeCount, total
     * and totalitem are kept as strings that nothing in this class parses.
     */
    private int goodCount;
    private String goodSum;

    private String status;
    private String istatus;
    private String ldmid;
    private String isreceive;
    private String code;
    private String lsaid;
    private String signdone;

    /**
     * ctime, atime, utime, itime, shopintime, returntime, confirmtime and startusetime are stored
     * as received strings; nothing here parses, formats or orders them.
     */
    private String ctime;
    private String atime;
    private String utime;
    private String itime;
    private String shopintime;
    private String returntime;
    private String confirmtime;
    private String outlsid;
    private String inlsid;
    private String inlsname;
    private String outldid;
    private String inldid;
    private String monthlytype;
    private String monthlycode;
    private String cuid;
    private String auid;
    private String iuid;
    private String outuid;
    private String inuid;
    private String shopinuid;
    private String returnuid;
    private String confirmuid;
    private String movebatch;
    private String rejectlrsid;
    private String disldiid;
    private String ldiid;
    private String printnum;
    private String startusetime;
    private String total;
    private String totalitem;
    private String outshop;
    private String inshop;
    private String outldname;
    private String inldname;
    private String outuser;
    private String inuser;
    private String aname;
    private String iname;
    private String shopinuser;
    private String returnuser;
    private String confirmuser;
    private String statustext;
    private String rejectreason;
    /**
     * In the Parcel constructor this is read as a byte, where any non-zero value means true; its
     * accessors are isBNotcheckNum and setBNotcheckNum.
     */
    private boolean bNotcheckNum;
    private String istatustext;

    /**
     * Defaults to false until setIsBatchMove is called; its getter is named isIsBatchMove.
     */
    private boolean isBatchMove;

    /**
     * Stays null until setSignpic is called, and the Parcel constructor never fills it. The setter
     * stores the caller's list reference, so later changes to that list show through getSignpic.
     */
    private List<SignpicBean> signpic;


    public String getInlsname() {
        return inlsname;
    }

    public void setInlsname(String inlsname) {
        this.inlsname = inlsname;
    }

    /**
     * Declared here among the accessors rather than with the other fields, but it is the last
     * value the Parcel constructor reads.
     */
    private String outlsname;

    public String getOutlsname() {
        return outlsname;
    }

    public void setOutlsname(String outlsname) {
        this.outlsname = outlsname;
    }

    /**
     * Leaves every String and the signpic list null, ints 0 and booleans false; fields are then
     * filled through the setters.
     */
    public OrderItem() {
    }

    // 原料厂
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
    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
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
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
    public String getGoodtypes() {
        return goodtypes;
    }

    public void setGoodtypes(String goodtypes) {
        this.goodtypes = goodtypes;
    }
    public String getLpdoid() {
        return lpdoid;
    }

    public void setLpdoid(String lpdoid) {
        this.lpdoid = lpdoid;
    }
    public String getProcessDepot() {
        return processDepot;
    }

    public void setProcessDepot(String processDepot) {
        this.processDepot = processDepot;
    }


    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInDepot() {
        return inDepot;
    }

    public void setInDepot(String inDepot) {
        this.inDepot = inDepot;
    }

    public String getGoodsTypeCount() {
        return goodsTypeCount;
    }

    public void setGoodsTypeCount(String goodsTypeCount) {
        this.goodsTypeCount = goodsTypeCount;
    }

    public String getLpcoid() {
        return lpcoid;
    }

    public void setLpcoid(String lpcoid) {
        this.lpcoid = lpcoid;
    }

    /**
     * Always 0, which places every OrderItem at the top level of the expandable list regardless of
     * its data.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Two items are equal when they have the same class, the same orderID (two nulls count as
     * equal) and the same orderState. For example, ID "A" with state 1 and ID "A" with state 2 are
     * different, so an item whose state changes while it is in a HashSet or is a HashMap key can
     * no longer be found there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, not instanceof, means a subclass instance never equals a plain
        // OrderItem, even when the fields match.
        if (o == null || getClass() != o.getClass()) return false;
        OrderItem orderItem = (OrderItem) o;
        // orderState is boxed to Integer for Objects.equals, which compares the values, so this
        // works as an ordinary int comparison.
        return Objects.equals(orderID, orderItem.orderID) &&
                Objects.equals(orderState, orderItem.orderState);
    }

    @Override
    public int hashCode() {

        // Built from the same two fields as equals, which keeps the rule that equal items share a
        // hash code.
        return Objects.hash(orderID, orderState);
    }

    @Override
    public String toString() {
        // Only six fields are printed. orderState is wrapped in quotes like the strings, and null
        // fields print as the text null.
        return "OrderItem{" +
                "orderID='" + orderID + '\'' +
                ", orderState='" + orderState  + '\'' +
                ", productTime='" + productTime + '\'' +
                ", comment='" + comment + '\'' +
                ", inDepot='" + inDepot + '\'' +
                ", goodsTypeCount='" + goodsTypeCount + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIstatus() {
        return istatus;
    }

    public void setIstatus(String istatus) {
        this.istatus = istatus;
    }

    public String getLdmid() {
        return ldmid;
    }

    public void setLdmid(String ldmid) {
        this.ldmid = ldmid;
    }

    public String getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(String isreceive) {
        this.isreceive = isreceive;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLsaid() {
        return lsaid;
    }

    public void setLsaid(String lsaid) {
        this.lsaid = lsaid;
    }

    public String getSigndone() {
        return signdone;
    }

    public void setSigndone(String signdone) {
        this.signdone = signdone;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getAtime() {
        return atime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getItime() {
        return itime;
    }

    public void setItime(String itime) {
        this.itime = itime;
    }

    public String getShopintime() {
        return shopintime;
    }

    public void setShopintime(String shopintime) {
        this.shopintime = shopintime;
    }

    public String getReturntime() {
        return returntime;
    }

    public void setReturntime(String returntime) {
        this.returntime = returntime;
    }

    /**
     * Plain flag that has no effect on equality, on toString or on the signpic list.
     */
    public boolean isShowSignatureView() {
        return isShowSignatureView;
    }

    public void setShowSignatureView(boolean showSignatureView) {
        isShowSignatureView = showSignatureView;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getOutlsid() {
        return outlsid;
    }

    public void setOutlsid(String outlsid) {
        this.outlsid = outlsid;
    }

    public String getInlsid() {
        return inlsid;
    }

    public void setInlsid(String inlsid) {
        this.inlsid = inlsid;
    }

    public String getOutldid() {
        return outldid;
    }

    public void setOutldid(String outldid) {
        this.outldid = outldid;
    }

    public String getInldid() {
        return inldid;
    }

    public void setInldid(String inldid) {
        this.inldid = inldid;
    }

    public String getMonthlytype() {
        return monthlytype;
    }

    public void setMonthlytype(String monthlytype) {
        this.monthlytype = monthlytype;
    }

    public String getMonthlycode() {
        return monthlycode;
    }

    public void setMonthlycode(String monthlycode) {
        this.monthlycode = monthlycode;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getOutuid() {
        return outuid;
    }

    public void setOutuid(String outuid) {
        this.outuid = outuid;
    }

    public String getInuid() {
        return inuid;
    }

    public void setInuid(String inuid) {
        this.inuid = inuid;
    }

    public String getShopinuid() {
        return shopinuid;
    }

    public void setShopinuid(String shopinuid) {
        this.shopinuid = shopinuid;
    }

    public String getReturnuid() {
        return returnuid;
    }

    public void setReturnuid(String returnuid) {
        this.returnuid = returnuid;
    }

    public String getConfirmuid() {
        return confirmuid;
    }

    public void setConfirmuid(String confirmuid) {
        this.confirmuid = confirmuid;
    }

    public String getMovebatch() {
        return movebatch;
    }

    public void setMovebatch(String movebatch) {
        this.movebatch = movebatch;
    }

    public String getRejectlrsid() {
        return rejectlrsid;
    }

    public void setRejectlrsid(String rejectlrsid) {
        this.rejectlrsid = rejectlrsid;
    }

    public String getDisldiid() {
        return disldiid;
    }

    public void setDisldiid(String disldiid) {
        this.disldiid = disldiid;
    }

    public String getLdiid() {
        return ldiid;
    }

    public void setLdiid(String ldiid) {
        this.ldiid = ldiid;
    }

    public String getPrintnum() {
        return printnum;
    }

    public void setPrintnum(String printnum) {
        this.printnum = printnum;
    }

    public String getStartusetime() {
        return startusetime;
    }

    public void setStartusetime(String startusetime) {
        this.startusetime = startusetime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalitem() {
        return totalitem;
    }

    public void setTotalitem(String totalitem) {
        this.totalitem = totalitem;
    }

    public String getOutshop() {
        return outshop;
    }

    public void setOutshop(String outshop) {
        this.outshop = outshop;
    }

    public String getInshop() {
        return inshop;
    }

    public void setInshop(String inshop) {
        this.inshop = inshop;
    }

    public String getOutldname() {
        return outldname;
    }

    public void setOutldname(String outldname) {
        this.outldname = outldname;
    }

    public String getInldname() {
        return inldname;
    }

    public void setInldname(String inldname) {
        this.inldname = inldname;
    }

    public String getOutuser() {
        return outuser;
    }

    public void setOutuser(String outuser) {
        this.outuser = outuser;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getIname() {
        return iname;
    }

    public void setIname(String iname) {
        this.iname = iname;
    }

    public String getShopinuser() {
        return shopinuser;
    }

    public void setShopinuser(String shopinuser) {
        this.shopinuser = shopinuser;
    }

    public String getReturnuser() {
        return returnuser;
    }

    public void setReturnuser(String returnuser) {
        this.returnuser = returnuser;
    }

    public String getConfirmuser() {
        return confirmuser;
    }

    public void setConfirmuser(String confirmuser) {
        this.confirmuser = confirmuser;
    }

    public String getStatustext() {
        return statustext;
    }

    public void setStatustext(String statustext) {
        this.statustext = statustext;
    }

    public String getRejectreason() {
        return rejectreason;
    }

    public void setRejectreason(String rejectreason) {
        this.rejectreason = rejectreason;
    }

    public boolean isBNotcheckNum() {
        return bNotcheckNum;
    }

    public void setBNotcheckNum(boolean BNotcheckNum) {
        this.bNotcheckNum = BNotcheckNum;
    }

    public String getIstatustext() {
        return istatustext;
    }

    public void setIstatustext(String istatustext) {
        this.istatustext = istatustext;
    }

    public boolean isIsBatchMove() {
        return isBatchMove;
    }

    public void setIsBatchMove(boolean isBatchMove) {
        this.isBatchMove = isBatchMove;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getGoodSum() {
        return goodSum;
    }

    public void setGoodSum(String goodSum) {
        this.goodSum = goodSum;
    }

    /**
     * Returns the stored list reference, or null when none was set, so iterating the result
     * without a check can throw NullPointerException.
     */
    public List<SignpicBean> getSignpic() {
        return signpic;
    }

    public void setSignpic(List<SignpicBean> signpic) {
        this.signpic = signpic;
    }

    /**
     * Builds a new list of IdsBean pairs, one per input item in the same order, each made from
     * that item's lpdoid and code. Duplicates are kept and an empty input gives an empty list; for
     * example, two items with lpdoid "7" and "9" give two IdsBean entries in that order.
     */
    public static ArrayList<IdsBean> getIdsBeanList(List<OrderItem> orderItems) {
        ArrayList<IdsBean> idsBeans = new ArrayList<>();
        // A null orderItems list throws NullPointerException here, before anything is added.
        for (OrderItem orderItem : orderItems) {
            // A null element in the list throws NullPointerException when its getters are called,
            // and the partly built list is lost.
            idsBeans.add(new IdsBean(orderItem.getLpdoid(), orderItem.getCode()));
        }
        return idsBeans;
    }

    /**
     * Same shape as getIdsBeanList, but lpcoid is the first IdsBean argument instead of lpdoid,
     * with code still second; keep the two methods in step if the pairing changes.
     */
    public static ArrayList<IdsBean> getLpcoidsBeanList(List<OrderItem> orderItems) {
        ArrayList<IdsBean> idsBeans = new ArrayList<>();
        for (OrderItem orderItem : orderItems) {
            idsBeans.add(new IdsBean(orderItem.getLpcoid(), orderItem.getCode()));
        }
        return idsBeans;
    }


    /**
     * Static nested holder for one entry of signpic; it implements Serializable because Java
     * serialization of the outer class carries the signpic list with it.
     */
    public static class SignpicBean implements Serializable {
        private String type;
        private String name;
        /**
         * flag and seq are ints that default to 0; this class neither sorts by seq nor interprets
         * flag.
         */
        private int flag;
        private int seq;
        private String src;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }


    /**
     * Reads the fields in a fixed order that must match whatever wrote the Parcel, one value for
     * one value; inserting, removing or reordering a read shifts every later value into the wrong
     * field. Strings use readString, which can return null, the two counts use readInt, and the
     * three booleans are single bytes.
     */
    protected OrderItem(Parcel in) {
        orderID = in.readString();
        orderState = in.readInt();
        orderStateDesc = in.readString();
        productTime = in.readString();
        comment = in.readString();
        inDepot = in.readString();
        goodsTypeCount = in.readString();
        lpcoid = in.readString();
        processDepot = in.readString();
        lpdoid = in.readString();
        // Any non-zero byte gives true, so the writer must put 1 or 0 for this flag at exactly
        // this position.
        isShowSignatureView = in.readByte() != 0;
        market = in.readString();
        startdate = in.readString();
        enddate = in.readString();
        rate = in.readString();
        goodtypes = in.readString();
        // lfpname, lfpcode and cname come after goodtypes here, not in their declaration order, so
        // a writer must follow this sequence rather than the field list.
        lfpname = in.readString();
        lfpcode = in.readString();
        cname = in.readString();
        status = in.readString();
        istatus = in.readString();
        ldmid = in.readString();
        isreceive = in.readString();
        code = in.readString();
        lsaid = in.readString();
        signdone = in.readString();
        ctime = in.readString();
        atime = in.readString();
        utime = in.readString();
        itime = in.readString();
        shopintime = in.readString();
        returntime = in.readString();
        confirmtime = in.readString();
        outlsid = in.readString();
        inlsid = in.readString();
        // inlsname sits here between inlsid and outldid, while its counterpart outlsname is read
        // last.
        inlsname = in.readString();
        outldid = in.readString();
        inldid = in.readString();
        monthlytype = in.readString();
        monthlycode = in.readString();
        cuid = in.readString();
        auid = in.readString();
        iuid = in.readString();
        outuid = in.readString();
        inuid = in.readString();
        shopinuid = in.readString();
        returnuid = in.readString();
        confirmuid = in.readString();
        movebatch = in.readString();
        rejectlrsid = in.readString();
        disldiid = in.readString();
        ldiid = in.readString();
        printnum = in.readString();
        startusetime = in.readString();
        total = in.readString();
        totalitem = in.readString();
        outshop = in.readString();
        inshop = in.readString();
        outldname = in.readString();
        inldname = in.readString();
        outuser = in.readString();
        inuser = in.readString();
        aname = in.readString();
        iname = in.readString();
        shopinuser = in.readString();
        returnuser = in.readString();
        confirmuser = in.readString();
        statustext = in.readString();
        rejectreason = in.readString();
        bNotcheckNum = in.readByte() != 0;
        istatustext = in.readString();
        isBatchMove = in.readByte() != 0;
        // Read with readInt; orderState is the only other int in the sequence, so the writer must
        // use writeInt at this slot.
        goodCount = in.readInt();
        goodSum = in.readString();
        // Last read. signpic is not part of the sequence, so an item rebuilt from a Parcel has a
        // null signpic list until setSignpic is called.
        outlsname = in.readString();
    }

    /**
     * Parcelable factory that Android finds through the public static CREATOR field;
     * createFromParcel passes the Parcel to the protected constructor above.
     */
    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

}
