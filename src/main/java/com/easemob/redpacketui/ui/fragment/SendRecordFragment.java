/*
 * Reuses the whole paging flow of ReceivedRecordFragment and changes only its three hooks: record
 * type 2 for the presenter, the sent-total text and the row binding. withArguments returns the
 * subclass type, so newInstance gets a SendRecordFragment with the same two argument keys.
 */
package com.easemob.redpacketui.ui.fragment;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.utils.DateFormatUtil;

/**
 * The user's sent packets, as ReceivedRecordFragment shows the received ones; each row tells how
 * many of the packet's shares are taken.
 */
public class SendRecordFragment extends ReceivedRecordFragment {

    public static SendRecordFragment newInstance(String userName, String userAvatar) {
        return withArguments(new SendRecordFragment(), userName, userAvatar);
    }

    /** The record type RecordListPresenter asks for: 2 sent. */
    @Override
    protected int recordType() {
        return 2;
    }

    @Override
    protected int totalText() {
        return R.string.money_send_total;
    }

    @Override
    protected void bindRecord(RecordHolder holder, RedPacketInfo record) {
        // chatType 1 gets the single-chat label; every other value is shown as a group packet.
        holder.name.setText(record.chatType == 1 ? getString(R.string.money_record_single) : getString(R.string.money_record_group));
        // For example takenCount 3 and totalCount 5 fill the string's two placeholders in that
        // order.
        holder.state.setText(getString(R.string.money_record_taken, record.takenCount, record.totalCount));
        holder.time.setText(DateFormatUtil.formatDate(record.date));
        holder.money.setText(getString(R.string.money_record_amount, record.redPacketAmount));
    }
}
