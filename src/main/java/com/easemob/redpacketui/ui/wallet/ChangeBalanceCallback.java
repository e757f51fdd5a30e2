/*
 * Receives the result of the wallet screen's token init: success requests the balance through the
 * fragment's balanceCallback, and failure hides loading and shows an error layout whose retry is a
 * RetryClickListener.
 */
package com.easemob.redpacketui.ui.wallet;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;

class ChangeBalanceCallback implements RPCallback {
    final ChangeFragment fragment;

    ChangeBalanceCallback(ChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        new BalancePresenter(fragment.context, fragment.balanceCallback).getBalance();
    }

    @Override
    public void onError(String error, String msg) {
        fragment.hideLoadingView();

        fragment.showErrorLayout(true, "", new RetryClickListener(this));
    }
}
