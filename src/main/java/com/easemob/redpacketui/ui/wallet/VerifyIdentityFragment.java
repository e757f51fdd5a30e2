/*
 * Shows the user's identity state and real-name data and lets them send ID card photos for review.
 * initViews shows the state passed in the arguments and fetches the name and number. The upload
 * button starts a chain through onActivityResult: the front photo is picked and copied to the
 * cache, which opens the picker for the back, and once that copy succeeds both cached files go to
 * ReviewPresenter. A successful review shows state 3 and sets the static flag.
 */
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
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Identity verification: the real-name info (ReviewInfoPresenter), the state the wallet gave, and
 * the upload of the ID card's two photos, front then back, chosen by the user (ReviewPresenter).
 */
public class VerifyIdentityFragment extends BaseFragment implements IDCardInfoCallback, ReviewCallback {

    /** Set once a photo went up, so that the wallet loads its state again on the way back. */
    public static boolean verifyIdentityOpened = false;

    /**
     * Request codes of the two pickers; they also name the cache files, so each side has its own
     * file.
     */
    private static final int REQUEST_PHOTO = 1, REQUEST_PHOTO_BACK = 2;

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
        // state indexes rp_verify_states directly, so it must lie within that array's length; the
        // message from the arguments is appended after a space.
        String text = getResources().getStringArray(R.array.rp_verify_states)[state];
        ((TextView) getView().findViewById(R.id.tv_verify_state)).setText(text + " " + getArguments().getString("message"));
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        showState(getArguments().getInt("state"));
        view.findViewById(R.id.btn_upload_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(REQUEST_PHOTO, R.string.rp_id_photo_front);
            }
        });
        showLoadingView();
        // Loading stays visible until showRealName runs; showIDCardNo does not hide it.
        new ReviewInfoPresenter(context, this).getIDCardInfo();
    }

    @Override
    public void showRealName(String realName) {
        hideLoadingView();
        ((TextView) getView().findViewById(R.id.tv_real_name)).setText(realName);
    }

    @Override
    public void showIDCardNo(String idCardNo) {
        ((TextView) getView().findViewById(R.id.tv_id_no)).setText(idCardNo);
    }

    @Override
    public void onError(String code, String error) {
        hideLoadingView();
        showToastMsg(error);
    }

    private void pickPhoto(int requestCode, int side) {
        // ACTION_GET_CONTENT with an image type lets any content provider supply the picture; the
        // chooser title names the side being asked for.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(pick, getString(side)), requestCode);
    }

    /** The photo of one side, copied from its picker into this app's cache. */
    private File photoFile(int requestCode) {
        // The same request code always gives the same name, so a new pick overwrites the earlier
        // file.
        return new File(context.getCacheDir(), "id_photo_" + requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled picker or missing data are ignored, which leaves the
        // chain where it stopped.
        if ((requestCode == REQUEST_PHOTO || requestCode == REQUEST_PHOTO_BACK) && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The picked content is copied into a local file because review is given file
                // paths, not content URIs.
                FileUtil.copy(context.getContentResolver().openInputStream(data.getData()), new FileOutputStream(photoFile(requestCode)));
            } catch (IOException e) {
                // A failed copy stops the chain: the back picker does not open and nothing is
                // uploaded.
                showToastMsg(e.getMessage());
                return;
            }
            // A finished front copy opens the back picker; only a finished back copy starts the
            // upload of both files.
            if (requestCode == REQUEST_PHOTO) {
                pickPhoto(REQUEST_PHOTO_BACK, R.string.rp_id_photo_back);
            } else {
                showLoadingView();
                new ReviewPresenter(context, this).review(photoFile(REQUEST_PHOTO).getPath(), photoFile(REQUEST_PHOTO_BACK).getPath());
            }
        }
    }

    @Override
    public void onReviewSuccess(String result) {
        hideLoadingView();
        verifyIdentityOpened = true;
        // 3 is an index into rp_verify_states, used for the state shown after a successful upload.
        showState(3);
    }

    @Override
    public void onReviewError(String code, String error) {
        hideLoadingView();
        showToastMsg(error);
    }
}
