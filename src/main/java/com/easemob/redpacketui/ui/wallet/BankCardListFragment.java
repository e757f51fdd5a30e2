/*
 * Lists the user's bank cards and lets the user add or remove one. initViews wires the
 * RecyclerView and adapter, then asks MyBankCardPresenter for the list; the answer comes back
 * through showBankCardList or onCardListError. Removal takes two steps: onRemoveClick stores the
 * row position and card id and opens a confirm dialog, onConfirmClick sends that id to
 * RemoveBankCardPresenter, and removeBankCard drops the stored row on success. Adding a card
 * starts RPBankCardActivity with request code 1, and a RESULT_OK for that code reloads the whole
 * list.
 */
package com.easemob.redpacketui.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.CardListCallback;
import com.easemob.redpacketsdk.callback.RemoveBankCardCallback;
import com.easemob.redpacketsdk.presenter.impl.MyBankCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.RemoveBankCardPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.adapter.BankCardAdapter;
import com.easemob.redpacketui.recyclerview.widget.DefaultItemAnimator;
import com.easemob.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;

import java.util.ArrayList;

public class BankCardListFragment extends BaseFragment
        implements CardListCallback, RemoveBankCardCallback, BankCardAdapter.OnRemoveListener, HintMessageDialog.Callback {
    private BankCardAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Card id of the row whose remove button was tapped last; read when the user confirms the
     * dialog.
     */
    private String selectedCardId = "";
    /**
     * Adapter position of the pending removal, or -1 while no remove button has been tapped.
     */
    private int removePosition = -1;

    public static BankCardListFragment newInstance() {
        return new BankCardListFragment();
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        emptyView = rootView.findViewById(R.id.layout_empty_view);
        rootView.findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAddCard();
            }
        });
        RecyclerView bankList = rootView.findViewById(R.id.bankcard_list);
        bankList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        bankList.setLayoutManager(linearLayoutManager);
        bankList.setItemAnimator(new DefaultItemAnimator());
        adapter = new BankCardAdapter(context);
        adapter.setOnRemoveListener(this);
        bankList.setAdapter(adapter);


        // The loading view goes up right after the request; the presenter answers through this
        // fragment's CardListCallback methods, and each of them hides it again.
        new MyBankCardPresenter(context, this).getCardList();
        showLoadingView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_card_list;
    }

    @Override
    public void showBankCardList(ArrayList<BankInfo> infos) {
        hideLoadingView();
        // The unchecked cast requires the host to be an RPChangeActivity; the null check skips the
        // call once the fragment is detached.
        if (getActivity() != null) {
            ((RPChangeActivity) getActivity()).hideProgress();
        }

        // Null or empty input only reveals the empty view and returns before the adapter is
        // called.
        if (infos == null || infos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setBankCards(infos);
    }

    @Override
    public void onCardListError(String error, String msg) {
        showToastMsg(msg);
        hideLoadingView();
        if (getActivity() != null) {
            ((RPChangeActivity) getActivity()).hideProgress();
        }
        // Retry shows the activity's progress and requests the list again; showBankCardList or
        // this method then hides that progress.
        showErrorLayout(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RPChangeActivity) getActivity()).showProgress();
                new MyBankCardPresenter(context, BankCardListFragment.this).getCardList();
            }
        });
        if (TextUtils.equals(getString(R.string.error_not_net_connect), msg)) {
            showToastMsg(msg);
        }
    }

    @Override
    public void removeBankCard() {
        hideLoadingView();
        showToastMsg(context.getString(R.string.msg_remove_bankcard_success));
        // Removes by the position captured in onRemoveClick, so a successfully removed card leaves
        // the list without a reload.
        if (removePosition != -1) {
            adapter.removeItem(removePosition);
        }
    }

    @Override
    public void removeBankCardError(String error, String msg) {
        hideLoadingView();
        showToastMsg(msg);
    }

    @Override
    public void onRemoveClick(BankInfo bankInfo, int position) {
        HintMessageDialog hintDialog = HintMessageDialog.newInstance(getString(R.string.msg_you_are_remove_bankcard), 102);
        hintDialog.setCallback(this);
        if (getActivity() != null) {
            hintDialog.show(getActivityFragmentManager(getActivity()), "HintMessageDialog");
        }
        // Position and id are stored even when the dialog could not be shown, because
        // onConfirmClick reads them later.
        removePosition = position;
        selectedCardId = bankInfo.bankCardId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches startAddCard; a cancelled add leaves the list unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshCardList();
        }
    }

    public void startAddCard() {
        Intent intent = new Intent(context, RPBankCardActivity.class);
        intent.putExtra("bind_from_tag", 5);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onConfirmClick() {
        new RemoveBankCardPresenter(context, this).removeBankCard(selectedCardId);
        showLoadingView();
    }

    @Override
    public void onCancelClick() {

    }

    public void refreshCardList() {
        new MyBankCardPresenter(context, this).getCardList();
        showLoadingView();
    }
}
