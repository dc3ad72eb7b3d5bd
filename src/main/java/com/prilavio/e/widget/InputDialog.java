package com.prilavio.e.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Input dialog: a title, one line of input, and two buttons that hand the text on.
 */
public class InputDialog extends AlertDialog {

    private final EditText mInput;

    /**
     * Private: a dialog is built only through Builder.
     */
    private InputDialog(Context context) {
        super(context);
        mInput = new EditText(context);
        mInput.setSingleLine();
        FrameLayout frame = new FrameLayout(context);
        // 20 dp in pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        // 20 dp at the sides, 10 dp on top, none below.
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(mInput);
        setView(frame);
    }

    /**
     * The dialog closes on any button click, whether or not a listener is given.
     */
    private void setButton(int whichButton, int textResId, final ButtonActionListener listener) {
        setButton(whichButton, getContext().getString(textResId), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // This is the input's live Editable, not a copy; call toString() to keep the
                    // text beyond the click.
                    listener.onClick(mInput.getText());
                }
            }
        });
    }

    public static class Builder {

        private final InputDialog mDialog;

        public Builder(Context context) {
            mDialog = new InputDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.setTitle(title);
            return this;
        }

        public Builder setInputHint(String hint) {
            mDialog.mInput.setHint(hint);
            return this;
        }

        /**
         * Limits the input to this many characters, the default text included.
         */
        public Builder setInputMaxWords(int maxWords) {
            // This replaces every filter the input had.
            mDialog.mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
            // Setting the text again runs it through the new filter, so a default text set before
            // this call is cut to maxWords too.
            mDialog.mInput.setText(mDialog.mInput.getText());
            return this;
        }

        public Builder setInputDefaultText(CharSequence text) {
            mDialog.mInput.setText(text);
            return this;
        }

        /**
         * @param listener gets the input; null just closes the dialog
         */
        public Builder setPositiveButton(int textResId, ButtonActionListener listener) {
            mDialog.setButton(BUTTON_POSITIVE, textResId, listener);
            return this;
        }

        /**
         * @param listener gets the input; null just closes the dialog
         */
        public Builder setNegativeButton(int textResId, ButtonActionListener listener) {
            mDialog.setButton(BUTTON_NEGATIVE, textResId, listener);
            return this;
        }

        /**
         * Shows the dialog with the cursor after the text.
         */
        public InputDialog show() {
            // Placed after the default text and any length limit, so the cursor lands at the end
            // of the final text.
            mDialog.mInput.setSelection(mDialog.mInput.length());
            mDialog.show();
            return mDialog;
        }
    }

    public interface ButtonActionListener {
        /**
         * @param input the text in the input box
         */
        void onClick(CharSequence input);
    }
}
