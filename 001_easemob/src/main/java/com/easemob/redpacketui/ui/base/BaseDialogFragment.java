package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * Base of the library's dialogs: the context they are shown in.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
