package cn.zalsafen.alrinor.widget.shopping.bean;

/**
 * The goods tabs a goods picker page shows.
 */
public class SelectGoodsTabBean {
}
