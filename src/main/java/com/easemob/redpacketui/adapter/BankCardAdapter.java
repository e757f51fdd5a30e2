/*
 * Shows the user's bound bank cards in a RecyclerView and reports taps on a row's remove control
 * to an OnRemoveListener. The adapter owns its list: setBankCards copies the given cards in and
 * removeItem drops one locally, so the list changes only through these two methods.
 */
package com.easemob.redpacketui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The bound cards, each with its bank, last digits and a remove button.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.CardHolder> {

    public interface OnRemoveListener {
        void onRemoveClick(BankInfo bankInfo, int position);
    }

    private final Context context;
    private final ArrayList<BankInfo> cards = new ArrayList<BankInfo>();
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnRemoveListener listener;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public void setBankCards(ArrayList<BankInfo> bankCards) {
        // Clearing and then copying means later changes to the caller's list do not reach the
        // adapter.
        cards.clear();
        cards.addAll(bankCards);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must lie between 0 and getItemCount() - 1, or the ArrayList throws.
        cards.remove(position);
        // A full refresh rebinds every row, so each click handler's captured position matches the
        // shortened list; for example, removing row 1 of 3 makes the old row 2 report 1.
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.rp_item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, final int position) {
        final BankInfo card = cards.get(position);
        // Fills the rp_pay_type_card string with the bank name and card suffix, the same label
        // PayTypeAdapter uses for a card.
        holder.name.setText(context.getString(R.string.rp_pay_type_card, card.bankName, card.cardSuffix));
        // The listener set on each bind replaces the one left from the row this holder showed
        // before.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClick(card, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View remove;

        CardHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_bank_name);
            remove = itemView.findViewById(R.id.tv_remove_card);
        }
    }
}
