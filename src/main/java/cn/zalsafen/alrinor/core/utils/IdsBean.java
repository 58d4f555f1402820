package cn.zalsafen.alrinor.core.utils;

import java.io.Serializable;

/**
 * An order id paired with its order code.
 */
public class IdsBean implements Serializable {
    private String id;
    private String code;

    public IdsBean(String id, String code) {
        this.id = id;
        this.code = code;
    }
}
