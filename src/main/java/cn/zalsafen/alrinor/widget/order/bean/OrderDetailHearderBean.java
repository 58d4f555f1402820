package cn.zalsafen.alrinor.widget.order.bean;

/**
 * One name/value cell of an order detail header; a value may hold several lines separated by ",".
 */
public class OrderDetailHearderBean {
    private String name;
    private String value;

    public OrderDetailHearderBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
