// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.AbstractExpandableItem):
// an item of an expandable list, at the level its subclass gives, holding whether it is expanded.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {

    private boolean expanded;

    public abstract int getLevel();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
