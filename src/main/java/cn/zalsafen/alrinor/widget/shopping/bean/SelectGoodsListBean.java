/*
 * Groups the goods of one category (typeId, typeName and a list of GoodsBean) with a checked flag,
 * and can be passed as a Parcelable. getmSelectGoodsMap builds a map of goods id to quantity from
 * the list. getList stamps this category's typeId onto every goods entry each time it is called.
 * Both methods walk the list, so the list must be set first.
 */
package cn.zalsafen.alrinor.widget.shopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zalsafen.alrinor.core.utils.NumberUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGoodsListBean implements Parcelable {

    private String typeId;
    private String typeName;
    private List<GoodsBean> list;

    /**
     * Reads back in the order writeToParcel writes: typeId, typeName, the typed list through
     * GoodsBean.CREATOR, and then isCheck as a byte.
     */
    protected SelectGoodsListBean(Parcel in) {
        typeId = in.readString();
        typeName = in.readString();
        list = in.createTypedArrayList(GoodsBean.CREATOR);
        isCheck = in.readByte() != 0;
    }

    public static final Creator<SelectGoodsListBean> CREATOR = new Creator<SelectGoodsListBean>() {
        @Override
        public SelectGoodsListBean createFromParcel(Parcel in) {
            return new SelectGoodsListBean(in);
        }

        @Override
        public SelectGoodsListBean[] newArray(int size) {
            return new SelectGoodsListBean[size];
        }
    };

    /**
     * Declared after CREATOR but parceled last. Any new field must keep the same position in both
     * parcel methods.
     */
    private boolean isCheck;

    /**
     * key:物品id value：物品数量
     */
    private Map<String, String> mSelectGoodsMap = new HashMap<>();

    /**
     * Clears and refills the same map object on every call, so references taken earlier also see
     * the new contents. A goods entry counts only if its id is numeric and at least one of
     * goodsNumber, applyamount or storeamount is numeric and above 0. The value stored is always
     * goodsNumber: with goodsNumber "0" and applyamount "2", the entry maps the id to "0".
     */
    public Map<String, String> getmSelectGoodsMap() {
        mSelectGoodsMap.clear();
        for (GoodsBean bean : list) {
            if (NumberUtils.isNumber(bean.getGoodsId())) {
                boolean hasGoodsNumber;
                boolean hasApplyAmount;
                boolean hasStoreAmount;

                //数量、申购量、库存量任一大于0即记录
                if ((NumberUtils.isNumber(bean.getGoodsNumber()) && Double.parseDouble(bean.getGoodsNumber()) > 0D)) {
                    hasGoodsNumber = true;
                } else {
                    hasGoodsNumber = false;
                }

                if ((NumberUtils.isNumber(bean.getApplyamount()) && Double.parseDouble(bean.getApplyamount()) > 0D)) {
                    hasApplyAmount = true;
                } else {
                    hasApplyAmount = false;
                }

                if ((NumberUtils.isNumber(bean.getStoreamount()) && Double.parseDouble(bean.getStoreamount()) > 0D)) {
                    hasStoreAmount = true;
                } else {
                    hasStoreAmount = false;
                }

                if (hasGoodsNumber || hasApplyAmount || hasStoreAmount) {
                    mSelectGoodsMap.put(bean.getGoodsId(), bean.getGoodsNumber());
                }
            }
        }
        return mSelectGoodsMap;
    }

    /**
     * Replaces the map object. The next call to getmSelectGoodsMap clears this supplied map and
     * refills it.
     */
    public void setSelectGoodsMap(Map<String, String> mSelectGoodsMap) {
        this.mSelectGoodsMap = mSelectGoodsMap;
    }

    public SelectGoodsListBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeTypedList(list);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Overwrites goodsTypeId on every entry with this category's typeId before returning the list
     * itself, not a copy. Each call repeats this, so later edits to typeId reach the entries on
     * the next call.
     */
    public List<GoodsBean> getList() {
        for (GoodsBean bean : list) {
            bean.setGoodsTypeId(typeId);
        }
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }
}
