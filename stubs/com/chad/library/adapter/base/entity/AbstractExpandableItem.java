// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.AbstractExpandableItem):
// an item of an expandable list, at the level its subclass gives, holding whether it is expanded
// and the sub items attached beneath it.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    private List<T> subItems = new ArrayList<>();

    public abstract int getLevel();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }
}
