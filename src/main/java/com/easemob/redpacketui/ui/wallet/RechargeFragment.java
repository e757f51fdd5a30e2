/*
 * Runs a recharge in three server steps through presenters that call back into this fragment.
 * initViews asks for the bound card list, the recharge button asks the server to start a payment
 * for the typed amount, and the next button sends the SMS code to verify it. The first card and
 * the typed amount are kept in fields between the steps, because the verify call reuses both.
 * Every error hides the loading view and shows the server's message. On success the fragment tells
 * its target fragment, which must be a ReloadBalanceCallback, to refresh, and then returns to the
 * previous screen.
 */
package com.easemob.redpacketui.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.callback.ApplyPayCallback;
import com.easemob.redpacketsdk.callback.CardListCallback;
import com.easemob.redpacketsdk.callback.VerifyPayCallback;
import com.easemob.redpacketsdk.presenter.impl.ApplyPayPresenter;
import com.easemob.redpacketsdk.presenter.impl.MyBankCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.VerifyPayPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.callback.ReloadBalanceCallback;
import com.easemob.redpacketui.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * Recharge of the change from the first bound card: the amount, then the SMS code the server
 * sends; the wallet (the target fragment) then loads its balance again.
 */
public class RechargeFragment extends BaseFragment implements CardListCallback, ApplyPayCallback, VerifyPayCallback {

    /**
     * Null until showBankCardList finds at least one card; only the first card is ever used.
     */
    private BankInfo card;
    /**
     * Captured when recharge is pressed and reused by verifyPay, so an edit to the field after
     * that step is not what gets verified.
     */
    private String amount;

    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_recharge;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    /**
     * Trimmed text of an EditText looked up in the current view, so it works only while the view
     * exists.
     */
    private String text(int id) {
        return ((EditText) getView().findViewById(id)).getText().toString().trim();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = text(R.id.et_recharge_amount);
                // The amount is read before this check, but no request goes out without a card;
                // the amount itself is passed on unchecked.
                if (card == null) {
                    showToastMsg(getString(R.string.rp_recharge_no_card));
                    return;
                }
                // Loading is shown before each request and hidden in every callback, whether
                // success or error.
                showLoadingView();
                new ApplyPayPresenter(context, RechargeFragment.this).applyPay(card, amount);
            }
        });
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayInfo payInfo = new PayInfo();
                // The verify request carries the card's identity fields and billRef together with
                // the typed SMS code in one PayInfo.
                payInfo.billRef = card.billRef;
                payInfo.bankCardId = card.bankCardId;
                payInfo.cardNo = card.cardNo;
                payInfo.IDNo = card.IDNo;
                payInfo.realName = card.realName;
                payInfo.phoneNo = card.phoneNo;
                payInfo.smsCode = text(R.id.et_sms_code);
                showLoadingView();
                new VerifyPayPresenter(context, RechargeFragment.this).verifyPay(payInfo, amount);
            }
        });
        showLoadingView();
        // The card list is requested as soon as the views exist; until it answers, card stays
        // null.
        new MyBankCardPresenter(context, this).getCardList();
    }

    @Override
    public void showBankCardList(ArrayList<BankInfo> bankInfos) {
        hideLoadingView();
        TextView cardText = getView().findViewById(R.id.tv_recharge_card);
        // An empty list leaves card null and shows the same no-card text that the recharge button
        // uses.
        if (bankInfos.isEmpty()) {
            cardText.setText(R.string.rp_recharge_no_card);
        } else {
            card = bankInfos.get(0);
            cardText.setText(getString(R.string.rp_pay_type_card, card.bankName, card.cardSuffix));
        }
    }

    @Override
    public void onCardListError(String code, String error) {
        // Card list errors and verify errors share applyPayError's handling: hide loading, then
        // show the message.
        applyPayError(code, error);
    }

    /** The server sent the SMS code: its entry shows. */
    @Override
    public void applyPaySuccess(BankInfo info) {
        hideLoadingView();
        getView().findViewById(R.id.layout_sms_code).setVisibility(View.VISIBLE);
    }

    @Override
    public void applyPayError(String code, String error) {
        hideLoadingView();
        showToastMsg(error);
    }

    @Override
    public void verifyPaySuccess(String orderCode) {
        hideLoadingView();
        ((ReloadBalanceCallback) getTargetFragment()).reloadBalance();
        getActivity().onBackPressed();
    }

    @Override
    public void verifyPayError(String code, String error) {
        applyPayError(code, error);
    }
}
