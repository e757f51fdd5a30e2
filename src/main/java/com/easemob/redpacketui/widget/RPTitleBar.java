/*
 * Inflates its layout into itself and keeps references to the parts, so screens change them
 * through setters rather than by finding views. The constructor reads the title and the optional
 * right text from XML attributes. After that, each setter forwards to one part. Clicks and
 * visibility are set per area, so the whole left or right layout is the touch target, not only its
 * icon.
 */
package com.easemob.redpacketui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketui.R;

/**
 * The screens' title bar: back on the left, title and subtitle in the middle, an image or a text
 * on the right, each hidden until a screen shows it.
 */
public class RPTitleBar extends RelativeLayout {

    private View leftLayout;
    private ImageView leftImage;
    private TextView title;
    private TextView subTitle;
    private View rightImageLayout;
    private View rightTextLayout;

    public RPTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view, rather than returning a separate root, is what lets the
        // findViewById calls below find the parts.
        LayoutInflater.from(context).inflate(R.layout.rp_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.sub_title);
        rightImageLayout = findViewById(R.id.right_image_layout);
        rightTextLayout = findViewById(R.id.right_text_layout);
        // A layout may give the title and the right text (rpTitle, rpRightText).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RPTitleBar);
        // A missing rpTitle yields null, which leaves the title empty.
        title.setText(a.getString(R.styleable.RPTitleBar_rpTitle));
        if (a.hasValue(R.styleable.RPTitleBar_rpRightText)) {
            ((TextView) rightTextLayout).setText(a.getString(R.styleable.RPTitleBar_rpRightText));
        }
        // The TypedArray must be recycled once read, and it is not used past this point.
        a.recycle();
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, applied to the whole left area.
     */
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Replaces any title given by the rpTitle attribute.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    public void setSubTitleColor(int color) {
        subTitle.setTextColor(color);
    }

    public void setRightImageLayoutClickListener(OnClickListener listener) {
        rightImageLayout.setOnClickListener(listener);
    }

    public void setRightImageLayoutVisibility(int visibility) {
        rightImageLayout.setVisibility(visibility);
    }

    public void setRightTextLayoutClickListener(OnClickListener listener) {
        rightTextLayout.setOnClickListener(listener);
    }

    public void setRightTextLayoutVisibility(int visibility) {
        rightTextLayout.setVisibility(visibility);
    }
}
