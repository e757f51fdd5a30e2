/*
 * Retry handler for a failed token init on the wallet home screen. It shows the activity's
 * progress, reruns the token init with the fragment's tokenData, and on success asks
 * BalancePresenter for the balance with the fragment's balanceCallback.
 */
package com.easemob.redpacketui.ui.wallet;

import android.view.View;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;

class RetryClickListener implements View.OnClickListener {
    final ChangeBalanceCallback callback;

    RetryClickListener(ChangeBalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ((RPChangeActivity) callback.fragment.getActivity()).showProgress();
        RedPacket.getInstance().initRPToken(callback.fragment.tokenData, new RPCallback() {
            @Override
            public void onSuccess() {
                new BalancePresenter(callback.fragment.context, callback.fragment.balanceCallback).getBalance();
            }

            @Override
            public void onError(String error, String msg) {
                // Only failure hides the progress here; on success, showBalance hides it. The
                // unchecked cast requires the host to be an RPChangeActivity.
                if (callback.fragment.getActivity() != null) {
                    ((RPChangeActivity) callback.fragment.getActivity()).hideProgress();
                }
                callback.fragment.showToastMsg(msg);

            }
        });
    }
}
