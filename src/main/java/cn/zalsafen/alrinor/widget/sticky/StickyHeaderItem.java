package cn.zalsafen.alrinor.widget.sticky;

/**
 * The adapter position above which a sticky header is drawn.
 */
public class StickyHeaderItem {
    private final int position;

    public StickyHeaderItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
