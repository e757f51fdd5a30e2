/*
 * Draws letter headers into a RecyclerView of group members by reading the adapter's live member
 * list. getItemOffsets reserves headerHeight pixels above every row where sectionAt finds a new
 * letter, and onDraw paints a grey band with the letter into that gap. The header height and text
 * size are worked out once from the screen density, and reset clears them.
 */
package com.easemob.redpacketui.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.adapter.GroupMemberAdapter;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A letter header above the first member of each section ("$", the "any member" row, has none).
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupMemberAdapter adapter;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 means not measured yet; it is set on first use from a view's display density.
     */
    private int headerHeight;

    public HeaderItemDecoration(GroupMemberAdapter adapter) {
        this.adapter = adapter;
        background.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        text.setColor(Color.DKGRAY);
    }

    /** Forgets the measured header, to be measured again with the new data. */
    public void reset() {
        headerHeight = 0;
    }

    /** The section letter that starts at position, or null. */
    String sectionAt(int position) {
        List<RPUserBean> members = adapter.getMembers();
        // Covers RecyclerView.NO_POSITION (-1) and positions past the end of a list that has just
        // shrunk.
        if (position < 0 || position >= members.size()) {
            return null;
        }
        String letter = members.get(position).sortLetters;
        // A header goes where the letter changes: with letters $, A, A, B, positions 1 and 3 get
        // "A" and "B", and positions 0 and 2 get none.
        boolean first = position == 0 || !letter.equals(members.get(position - 1).sortLetters);
        return first && !letter.equals("$") ? letter : null;
    }

    private int headerHeight(View view) {
        if (headerHeight == 0) {
            float density = view.getResources().getDisplayMetrics().density;
            // 24 dp tall with 14 dp text, which is 48 px and 28 px at density 2.
            headerHeight = (int) (24 * density);
            text.setTextSize(14 * density);
        }
        return headerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, RecyclerView.State state) {
        if (sectionAt(parent.getChildAdapterPosition(view)) != null) {
            // Only the top offset is set; rows without a header keep a zero offset.
            outRect.top = headerHeight(view);
        }
    }

    @Override
    public void onDraw(Canvas canvas, android.support.v7.widget.RecyclerView parent, RecyclerView.State state) {
        // Only the children on screen are drawn, and each header sits in the gap that
        // getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String section = sectionAt(parent.getChildAdapterPosition(child));
            if (section != null) {
                int height = headerHeight(child);
                canvas.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), background);
                // The text starts half a header height in from the left padding, with its baseline
                // a quarter height above the row: at 48 px, that is 24 px in and 12 px up.
                canvas.drawText(section, parent.getPaddingLeft() + height / 2f, child.getTop() - height / 4f, text);
            }
        }
    }
}
