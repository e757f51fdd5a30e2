/*
 * Builds a small message dialog from two values stored in its arguments Bundle, a message text and
 * a type number. onCreateView reads both back from those arguments, so the dialog is expected to
 * come from newInstance. Both buttons use one onClick, which closes the dialog first and then
 * tells the callback set by setCallback, if there is one, which button was pressed.
 */
package com.easemob.redpacketui.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseDialogFragment;

/**
 * A message with confirm and cancel (type 102), or with confirm alone (any other type); each
 * button closes the dialog and tells the callback.
 */
public class HintMessageDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface Callback {
        void onConfirmClick();

        void onCancelClick();
    }

    /**
     * Not kept in the arguments, so it is set on each instance after creation and stays null until
     * setCallback runs.
     */
    private Callback callback;

    public static HintMessageDialog newInstance(String message, int type) {
        HintMessageDialog dialog = new HintMessageDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rp_dialog_hint_message, container, false);
        ((TextView) view.findViewById(R.id.tv_hint_message)).setText(getArguments().getString("message"));
        view.findViewById(R.id.btn_hint_confirm).setOnClickListener(this);
        View cancel = view.findViewById(R.id.btn_hint_cancel);
        cancel.setOnClickListener(this);
        // Only type 102 keeps the cancel button; with GONE it also takes no layout space, leaving
        // confirm on its own.
        cancel.setVisibility(getArguments().getInt("type") == 102 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does so after this one is gone; with a null callback a click only closes.
        dismiss();
        if (callback == null) {
            return;
        }
        // Any id but confirm counts as cancel, and only the two buttons register this listener.
        if (v.getId() == R.id.btn_hint_confirm) {
            callback.onConfirmClick();
        } else {
            callback.onCancelClick();
        }
    }
}
