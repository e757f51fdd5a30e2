package com.easemob.redpacketui.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketsdk.callback.IDCardInfoCallback;
import com.easemob.redpacketsdk.callback.ReviewCallback;
import com.easemob.redpacketsdk.presenter.impl.ReviewInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.ReviewPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseFragment;

/**
 * Identity verification: the real-name info (ReviewInfoPresenter), the state the wallet gave, and
 * the upload of an ID photo chosen by the user (ReviewPresenter).
 */
public class VerifyIdentityFragment extends BaseFragment implements IDCardInfoCallback, ReviewCallback {

    /** Set once a photo went up, so that the wallet loads its state again on the way back. */
    public static boolean verifyIdentityOpened = false;

    private static final int REQUEST_PHOTO = 1;

    private String realName = "";

    public static VerifyIdentityFragment newInstance(int state, String message) {
        VerifyIdentityFragment fragment = new VerifyIdentityFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_verify_identity;
    }

    @Override
    protected View findTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    private void showState(int state) {
        String text = getResources().getStringArray(R.array.rp_verify_states)[state];
        ((TextView) getView().findViewById(R.id.tv_verify_state)).setText(text + " " + getArguments().getString("message"));
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        showState(getArguments().getInt("state"));
        view.findViewById(R.id.btn_upload_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
            }
        });
        showLoadingView();
        new ReviewInfoPresenter(context, this).getIDCardInfo();
    }

    @Override
    public void showRealName(String realName) {
        hideLoadingView();
        this.realName = realName;
        ((TextView) getView().findViewById(R.id.tv_real_name)).setText(realName);
    }

    @Override
    public void showIDCardNo(String idCardNo) {
        ((TextView) getView().findViewById(R.id.tv_id_no)).setText(idCardNo);
    }

    @Override
    public void onrError(String code, String error) {
        hideLoadingView();
        showToastMsg(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            showLoadingView();
            new ReviewPresenter(context, this).review(data.getDataString(), realName);
        }
    }

    @Override
    public void onReviewSuccess(String result) {
        hideLoadingView();
        verifyIdentityOpened = true;
        showState(3);
    }

    @Override
    public void onReviewError(String code, String error) {
        hideLoadingView();
        showToastMsg(error);
    }
}
