/*
 * Renders the payment methods as one text row each. The label and enabled state depend on payType:
 * the change row shows its balance, a card row shows its bank and suffix, and the other types take
 * their name from the rp_pay_types array at the index equal to payType.
 */
package com.easemob.redpacketui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.PayTypeInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The payment methods of PayChooseDialog: change (0), a card (1), add a card (2), AliPay (3),
 * WeChat Pay (4).
 */
public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeHolder> {

    private final Context context;
    private ArrayList<PayTypeInfo> payTypes = new ArrayList<PayTypeInfo>();

    public PayTypeAdapter(Context context) {
        this.context = context;
    }

    public void setPayTypes(ArrayList<PayTypeInfo> payTypes) {
        // Keeps the caller's list itself, not a copy, so later changes to it show only after the
        // next notifyDataSetChanged.
        this.payTypes = payTypes;
        notifyDataSetChanged();
    }

    @Override
    public PayTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayTypeHolder(LayoutInflater.from(context).inflate(R.layout.rp_item_pay_type, parent, false));
    }

    @Override
    public void onBindViewHolder(PayTypeHolder holder, int position) {
        PayTypeInfo info = payTypes.get(position);
        // The array is indexed directly by payType, so it must hold entries up to the highest type
        // in use; for example, payType 3 reads names[3].
        String[] names = context.getResources().getStringArray(R.array.rp_pay_types);
        if (info.payType == 0) {
            holder.name.setText(context.getString(R.string.rp_pay_type_change, info.changeBalance));
            // Disabling only greys the label; this adapter sets no click handling.
            holder.name.setEnabled(info.changeAvailable);
        } else if (info.payType == 1) {
            holder.name.setText(context.getString(R.string.rp_pay_type_card, info.bankName, info.cardSuffix));
            // A card row is enabled by jdAvailable, not by a flag on the card itself.
            holder.name.setEnabled(info.jdAvailable);
        } else {
            holder.name.setText(names[info.payType]);
        }
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    static class PayTypeHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PayTypeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_pay_type);
        }
    }
}
