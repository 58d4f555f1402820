/*
 * Builds, on each show, a dialog containing a cancel and submit bar, a one-pixel line and a
 * ListView of the items. The state that the setters, the list's click listener, getView and submit
 * share is the selected index. Tapping a row only moves the selection; submit closes the dialog
 * and reports the index and item. Colour and gravity setters take effect at the next show, except
 * the two item text colours, which are read whenever a row is drawn.
 */
package cn.zalsafen.alrinor.widget.picker.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of a list of strings in a dialog: a bar with cancel and submit over a scrolling list
 * in which the tapped item is selected. Submit reports the selected index and item.
 */
public class OptionPicker {

    /**
     * Called at most once per submit, after the dialog is dismissed.
     */
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    /**
     * The list is sized to show this many rows at once, and the initial scroll centres the
     * selection among them.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Activity activity;
    /**
     * Copied, so later changes to the caller's list do not reach the picker. The adapter shows
     * this same copy.
     */
    private final List<String> items;
    /**
     * Applied to the dialog window in show, so it must be set before calling show.
     */
    private int gravity = Gravity.CENTER;
    private int dividerColor = 0xFFE0E0E0;
    private int topLineColor = 0xFFE0E0E0;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int textColor = Color.BLACK;
    /**
     * Starts at 0. It is changed by setSelectedItem and row taps, and read by getView and submit.
     */
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;
    /**
     * Null until show. Each show replaces it, so dismiss reaches only the dialog from the latest
     * show.
     */
    private Dialog dialog;

    public OptionPicker(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public int getTopLineColor() {
        return topLineColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public int getSubmitTextColor() {
        return submitTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /**
     * Colour of the selected item.
     */
    public int getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    /**
     * Colour of the other items.
     */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Preselects the item equal to it; an item not in the list leaves the selection as it is.
     */
    public void setSelectedItem(String item) {
        // indexOf uses equals and returns the first match, so among duplicate items the first one
        // is chosen.
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void show() {
        dialog = new Dialog(activity);
        // Window features must be requested before content is set, so this has to come before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Width is set to the screen width and height wraps the bar, the line and the
            // fixed-height list.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
        }
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before show or after the dialog has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Truncates toward zero, e.g. 44dp at density 2.0 gives 88 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton("取消", cancelTextColor);
        // Cancel closes the dialog without calling the listener.
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = createButton("确定", submitTextColor);
        submit.setOnClickListener(v -> {
            dismiss();
            // The bounds check covers an empty list, where the default index 0 has no item, so no
            // callback fires.
            if (onOptionPickListener != null && selectedIndex < items.size()) {
                onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
            }
        });
        // Equal weights give each button half the bar width, and both are 44dp tall.
        topBar.addView(cancel, new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(0, dp(44), 1));
        cancel.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        submit.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        root.addView(topBar);

        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Row height is used both in getView and in the list height.
        final int itemHeight = dp(40);
        ListView listView = new ListView(activity);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 has a TextView as its root, which makes the cast valid.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                view.setGravity(Gravity.CENTER);
                // Recycled rows keep their old colour and typeface, so both are set on every call.
                boolean selected = position == selectedIndex;
                view.setTextColor(selected ? labelTextColor : textColor);
                view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            ((ArrayAdapter<?>) parent.getAdapter()).notifyDataSetChanged();
        });
        // Scrolls the selection to the middle of the five visible rows. For example, index 7 puts
        // row 5 at the top, and index 1 gives max(0, -1) = 0.
        listView.setSelection(Math.max(0, selectedIndex - VISIBLE_ITEMS / 2));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight * VISIBLE_ITEMS + VISIBLE_ITEMS - 1));
        return root;
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }
}
