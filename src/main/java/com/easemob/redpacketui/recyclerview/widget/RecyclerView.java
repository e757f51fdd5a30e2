/*
 * Adds no behaviour; the context-and-attributes constructor is the one the layout inflater calls,
 * so this type can appear in XML.
 */
package com.easemob.redpacketui.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's RecyclerView under the library's own name.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
