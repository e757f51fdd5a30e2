/*
 * An EditText set up for a six-digit numeric password: the input type masks the digits, a length
 * filter caps the text at LENGTH, and a TextWatcher reports every change to the listener. Reaching
 * LENGTH characters also fires onInputFinish, right after onTextChanged for the same text.
 */
package com.easemob.redpacketui.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry of a six-digit password, shown as dots; tells its listener of each change and of the
 * sixth digit.
 */
public class GridPasswordView extends EditText {

    public static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number class with the password variation brings up a digit keyboard and masks what
        // is typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter rejects input past six characters, so the text can reach LENGTH but never
        // exceed it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are dropped; edits made before
                // setOnPasswordChangedListener are not replayed.
                if (listener != null) {
                    String password = s.toString();
                    listener.onTextChanged(password);
                    // Fires again each time the text returns to six characters, for example after
                    // deleting and retyping the last digit.
                    if (password.length() == LENGTH) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        // Goes through the TextWatcher, so the listener receives onTextChanged with an empty
        // string.
        setText("");
    }
}
