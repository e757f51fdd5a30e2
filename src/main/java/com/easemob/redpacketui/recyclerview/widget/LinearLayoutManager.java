/*
 * Only passes the context to the support library's one-argument constructor, which gives a
 * vertical, non-reversed layout.
 */
package com.easemob.redpacketui.recyclerview.widget;

import android.content.Context;

/**
 * The support library's LinearLayoutManager under the library's own name.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
