/*
 * Lists group members as rows with an avatar and a name, and reports row taps to an
 * OnItemClickListener. getPositionForSection scans the list for a letter's first row, and
 * HeaderItemDecoration reads the same list through getMembers to draw letter headers. Both match
 * the shown order only when members arrive sorted by sortLetters.
 */
package com.easemob.redpacketui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Group members, one row each (avatar and nickname), in the order given.
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MemberHolder> {

    public interface OnItemClickListener {
        void onItemClick(RPUserBean user, int position);
    }

    private final Context context;
    private ArrayList<RPUserBean> members = new ArrayList<RPUserBean>();
    private OnItemClickListener listener;

    public GroupMemberAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMembers(List<RPUserBean> members) {
        // Copies the list, so the caller's later changes do not show until setMembers is called
        // again.
        this.members = new ArrayList<RPUserBean>(members);
        notifyDataSetChanged();
    }

    public ArrayList<RPUserBean> getMembers() {
        // Returns the live list, not a copy; changing it without notifyDataSetChanged leaves the
        // view out of step.
        return members;
    }

    /** The first position whose sort letter is section, or -1. */
    public int getPositionForSection(char section) {
        // A linear scan from the top that compares only the first character of sortLetters: with
        // letters $, A, A, B, section 'B' gives 3 and 'C' gives -1.
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).sortLetters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.rp_item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, final int position) {
        final RPUserBean user = members.get(position);
        holder.name.setText(user.userNickname);
        // With no usable avatar URL (null, empty or "none"), the bundled default image is shown
        // without a network load.
        if (user.userAvatar == null || user.userAvatar.isEmpty() || user.userAvatar.equals("none")) {
            holder.avatar.setImageResource(R.drawable.rp_avatar);
        } else {
            // The default image stays as a placeholder until Picasso finishes loading.
            Picasso.with(context).load(user.userAvatar).placeholder(R.drawable.rp_avatar).into(holder.avatar);
        }
        // Replaced on every bind; the captured position is the one at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(user, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        MemberHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_member_name);
        }
    }
}
