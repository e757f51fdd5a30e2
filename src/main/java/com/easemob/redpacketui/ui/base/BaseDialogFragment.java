/*
 * Keeps the context from onAttach for subclasses and sets the no-title style in onCreate. setStyle
 * must run before the dialog is created, which onCreate guarantees.
 */
package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Base of the library's dialogs: the context they are shown in, and no title area above their
 * content.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }
}
