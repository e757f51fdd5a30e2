/*
 * Shows a paged list of the user's records through RecordListPresenter, which answers through the
 * RecordCallback methods. initViews fills the header from the arguments and wires the list and a
 * scroll listener. It then calls refresh(), which shows the loading view and asks for the first
 * page with 20 as the first argument; loadMore asks for later pages with 30 and offset
 * records.size(). refreshListData replaces the records and header, addMoreListData appends, and
 * onLoadError tells the two failures apart by code "20". Subclasses change the record type, the
 * total text and the row binding through three protected hooks.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.RecordCallback;
import com.easemob.redpacketsdk.presenter.impl.RecordListPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.easemob.redpacketui.utils.DateFormatUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The user's received packets: a header (name, avatar, totals) and the records, a page more each
 * time the end of the list shows.
 */
public class ReceivedRecordFragment extends BaseFragment implements RecordCallback {

    /**
     * Used as the page length for both the first page and every later page.
     */
    static final int PAGE_SIZE = 10;

    private final ArrayList<RedPacketInfo> records = new ArrayList<RedPacketInfo>();
    /**
     * The adapter reads records directly, so every change to the list must be followed by
     * notifyDataSetChanged, as both data callbacks do.
     */
    private final RecyclerView.Adapter<RecordHolder> adapter = new RecyclerView.Adapter<RecordHolder>() {
        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.rp_item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            bindRecord(holder, records.get(position));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    };
    /**
     * Built once per view creation in initViews and reused for every page.
     */
    private RecordListPresenter presenter;
    /**
     * Null until the first page arrives, which keeps loadMore from asking for more before then.
     */
    private PageInfo pageInfo;
    /**
     * True from loadMore's request until addMoreListData or a non-"20" error clears it. It stops
     * repeated scroll events from sending the same page twice.
     */
    private boolean loading;

    public static ReceivedRecordFragment newInstance(String userName, String userAvatar) {
        return withArguments(new ReceivedRecordFragment(), userName, userAvatar);
    }

    /**
     * Generic so a subclass's newInstance gets its own type back. initViews reads both keys.
     */
    static <T extends ReceivedRecordFragment> T withArguments(T fragment, String userName, String userAvatar) {
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        args.putString("user_to_avatar", userAvatar);
        fragment.setArguments(args);
        return fragment;
    }

    /** The record type RecordListPresenter asks for: 1 received. */
    protected int recordType() {
        return 1;
    }

    /**
     * A format string filled with head.totalCount in refreshListData.
     */
    protected int totalText() {
        return R.string.money_received_total;
    }

    protected void bindRecord(RecordHolder holder, RedPacketInfo record) {
        holder.name.setText(record.fromNickName);
        // Only "rand" records get a label; every other type leaves the state text blank.
        holder.state.setText(record.groupMoneyType.equals("rand") ? getString(R.string.money_record_rand) : "");
        holder.time.setText(DateFormatUtil.formatDate(record.date));
        holder.money.setText(getString(R.string.money_record_amount, record.redPacketAmount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_record;
    }

    @Override
    protected View findTargetView() {
        // getView() is not null here because BaseFragment calls this from onViewCreated.
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(getArguments().getString("user_name"));
        String avatar = getArguments().getString("user_to_avatar");
        // The value "none" is treated like an empty one: no load is started, so the layout's own
        // image stays.
        if (!TextUtils.isEmpty(avatar) && !avatar.equals("none")) {
            Picasso.with(context).load(avatar).placeholder(R.drawable.rp_avatar).into((ImageView) view.findViewById(R.id.iv_avatar));
        }
        final RecyclerView list = view.findViewById(R.id.record_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll event while the last record is visible; with 10 records
                // and position 9 visible, loadMore runs, and its own checks make repeats harmless.
                // With no records both sides are -1 (RecyclerView.NO_POSITION), and loadMore still
                // declines while pageInfo is null or the total is reached.
                if (layoutManager.findLastVisibleItemPosition() == records.size() - 1) {
                    loadMore();
                }
            }
        });
        // recordType() is called here rather than in a constructor, so a subclass's override is
        // already in effect.
        presenter = new RecordListPresenter(context, this, recordType());
        refresh();
    }

    void refresh() {
        showLoadingView();
        // Offset 0, so the first ten records.
        presenter.loadListData(20, 0, PAGE_SIZE);
    }

    /** The next page, when the last one did not reach the total and none is on its way. */
    void loadMore() {
        // With total 25 and 20 records held, the request asks for offset 20; once all 25 are held,
        // nothing more is requested.
        if (!loading && pageInfo != null && records.size() < pageInfo.total) {
            // The flag is set before the request, and the host must be RPRecordActivity, whose
            // progress indicator is shown meanwhile.
            loading = true;
            ((RPRecordActivity) getActivity()).showProgress();
            // The offset is the number of records already held, so each page continues where the
            // last ended.
            presenter.loadListData(30, records.size(), PAGE_SIZE);
        }
    }

    @Override
    public void refreshListData(ArrayList<RedPacketInfo> list, RedPacketInfo head, PageInfo page) {
        // This answer and the others may come after the screen was left or recreated: a detached
        // fragment has nothing to show.
        if (getActivity() == null) {
            // Returning early also leaves the loading view and flags untouched, which is harmless
            // once the screen is gone.
            return;
        }
        // Hides the loading view that refresh() put up.
        hideLoadingView();
        // The new page info drives loadMore's total check.
        pageInfo = page;
        // Replaces the list instead of appending, so a retried first page does not duplicate rows.
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
        ((TextView) getView().findViewById(R.id.tv_total_money)).setText(head.totalMoney);
        ((TextView) getView().findViewById(R.id.tv_total_count)).setText(getString(totalText(), head.totalCount));
    }

    @Override
    public void addMoreListData(ArrayList<RedPacketInfo> list, PageInfo page) {
        if (getActivity() == null) {
            return;
        }
        // Cleared before appending so the next scroll to the end can ask for another page.
        loading = false;
        ((RPRecordActivity) getActivity()).hideProgress();
        pageInfo = page;
        records.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** "20": the first page failed, the error view retries it; else a toast. */
    @Override
    public void onLoadError(String code, String error) {
        if (getActivity() == null) {
            return;
        }
        // Any other code is taken as a failed later page. That path clears loading and hides the
        // progress indicator so a later scroll can retry.
        if (code.equals("20")) {
            showErrorLayout(true, error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // refresh() shows the loading view in place of the error view; the helper
                    // swaps them because they are different views.
                    refresh();
                }
            });
        } else {
            loading = false;
            ((RPRecordActivity) getActivity()).hideProgress();
            showToastMsg(error);
        }
    }

    /**
     * Holds the four row views found once when a row is inflated, so binding does not search the
     * layout again.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;
        final TextView time;
        final TextView money;

        RecordHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_record_name);
            state = itemView.findViewById(R.id.tv_record_state);
            time = itemView.findViewById(R.id.tv_time);
            money = itemView.findViewById(R.id.tv_money_amount);
        }
    }
}
