/*
 * Wraps the wallet fragment's token retry, driving the host activity's progress indicator around
 * initRPToken and handing success on to a balance request, while failure ends with a toast.
 */
package com.easemob.redpacketui.ui.wallet;

import android.view.View;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;

/**
 * Retry for a failed token initialisation. It repeats initRPToken, then requests the balance
 * through the fragment's balanceCallback.
 */
class BalanceRetryClickListener implements View.OnClickListener {

    /**
     * Read at click time, so redPacketInfo, context and balanceCallback must already be set by the
     * fragment's initViews.
     */
    final WalletFragment fragment;

    @Override
    public void onClick(View v) {

        ((RPChangeActivity)fragment.getActivity()).showProgress();

        RedPacket.getInstance().initRPToken(fragment.redPacketInfo.imUserId,
                fragment.redPacketInfo.appUserId,
                fragment.redPacketInfo.imToken,
                new RPCallback() {
                    @Override
                    public void onSuccess() {

                        // Progress stays up here; the fragment's showBalance or onError hides it
                        // once the balance answer arrives.
                        new BalancePresenter(fragment.context, fragment.balanceCallback).getBalance();
                    }

                    @Override
                    public void onError(String code, String message) {

                        ((RPChangeActivity)fragment.getActivity()).hideProgress();
                        fragment.showToastMsg(message);
                    }
                });
    }

    BalanceRetryClickListener(final WalletFragment fragment) {

        this.fragment = fragment;
    }
}
