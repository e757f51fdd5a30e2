/*
 * Builds a focusable popup, sized to its content, from the rp_popup_record_type layout, with a
 * white background and outside touches allowed. Clicks on both the send and the received choice go
 * to the one listener, which tells them apart by view id.
 */
package com.easemob.redpacketui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.easemob.redpacketui.R;

/**
 * The records screen's choice between sent and received packets; a click goes to the listener.
 */
public class RecordTypePopupWindow extends PopupWindow {

    public RecordTypePopupWindow(Context context, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.rp_popup_record_type, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.background_white)));
        setOutsideTouchable(true);
        // Both rows share the listener, so a caller that adds a choice must also handle its id
        // there.
        getContentView().findViewById(R.id.tv_choose_send).setOnClickListener(listener);
        getContentView().findViewById(R.id.tv_choose_received).setOnClickListener(listener);
    }
}
