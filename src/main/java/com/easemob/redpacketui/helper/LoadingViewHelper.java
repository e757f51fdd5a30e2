/*
 * Swaps views in a single slot of a parent. The constructor records the target's parent, its index
 * and its layout params, and show() removes whatever sits at that index, then adds the new view
 * there with the same params. showLoading and showError build a fresh view on every call, and
 * restore puts the target back. The target must already have a parent when the helper is built.
 */
package com.easemob.redpacketui.helper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.redpacketui.R;

/**
 * Puts a loading view or an error view in the place of a target view, and the target back.
 */
public class LoadingViewHelper {

    private final View target;
    private final ViewGroup parent;
    private final int index;
    private final ViewGroup.LayoutParams params;
    private View current;

    public LoadingViewHelper(View target) {
        this.target = target;
        this.parent = (ViewGroup) target.getParent();
        // The index is fixed here, so the parent's children before the target must not move while
        // the helper is in use, or removeViewAt would take the wrong child.
        this.index = parent.indexOfChild(target);
        this.params = target.getLayoutParams();
        this.current = target;
    }

    private void show(View view) {
        // The check compares by identity. Loading and error views are new on each call, so a
        // second showLoading still replaces the view; only restore with the target already shown
        // does nothing.
        if (current != view) {
            parent.removeViewAt(index);
            parent.addView(view, index, params);
            current = view;
        }
    }

    public void showLoading() {
        show(new ProgressBar(target.getContext()));
    }

    /** The message, or the default one when empty; a click on it calls the retry listener. */
    public void showError(String message, View.OnClickListener retryListener) {
        TextView error = new TextView(target.getContext());
        error.setId(R.id.rp_error_view);
        error.setGravity(Gravity.CENTER);
        error.setText(TextUtils.isEmpty(message) ? target.getContext().getString(R.string.rp_load_error) : message);
        error.setOnClickListener(retryListener);
        show(error);
    }

    public void restore() {
        show(target);
    }
}
