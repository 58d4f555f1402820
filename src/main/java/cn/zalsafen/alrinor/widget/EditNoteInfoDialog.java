/*
 * Shows a note editor with cancel and confirm buttons. The two click handlers are bound once in
 * the constructor and read the listener fields when clicked, so listeners may be set or replaced
 * at any time before the tap. Text goes in through setEditNoteInfoText and comes back through
 * getEditNoteText.
 */
package cn.zalsafen.alrinor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Dialog for editing a goods note. Cancel runs its listener and closes the dialog; confirm only
 * runs its listener, which reads the text and closes the dialog itself.
 */
public class EditNoteInfoDialog extends Dialog {
    private final EditText editNoteInfo;
    /**
     * Either listener may stay null: cancel then just dismisses, and confirm does nothing.
     */
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    public EditNoteInfoDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_edit_note_info_widget);
        editNoteInfo = findViewById(R.id.editNoteInfo);
        findViewById(R.id.tvNoteCancel).setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            // Dismissal happens after the listener runs, whether or not one is set.
            dismiss();
        });
        findViewById(R.id.tvNoteConfirm).setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
    }

    public void setNegativeButton(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveButton(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setEditNoteInfoText(String text) {
        editNoteInfo.setText(text);
        // Moves the cursor to the end of the new text so typing continues after it.
        editNoteInfo.setSelection(editNoteInfo.length());
    }

    public String getEditNoteText() {
        return editNoteInfo.getText().toString();
    }
}
