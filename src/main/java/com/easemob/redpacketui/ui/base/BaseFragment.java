/*
 * Gives subclasses a fixed setup order. onCreateView inflates getLayoutId(); onViewCreated then
 * asks findTargetView() for the view to swap and wraps it in a LoadingViewHelper before calling
 * initViews, so initViews may already show the loading view. The loading and error methods all go
 * through that one helper.
 */
package com.easemob.redpacketui.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.easemob.redpacketui.helper.LoadingViewHelper;

/**
 * Base of the library's fragments: the layout, the loading and error views over findTargetView(),
 * and toasts.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    /**
     * Set only when findTargetView returned a view. The loading and error methods below need it
     * non-null and throw NullPointerException otherwise.
     */
    private LoadingViewHelper loadingViewHelper;

    protected abstract int getLayoutId();

    /** The view that the loading and error views stand in for, or null for none. */
    protected abstract View findTargetView();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot false: the fragment manager adds the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the inflated layout at this point, which the subclasses'
        // findTargetView implementations rely on.
        View target = findTargetView();
        if (target != null) {
            loadingViewHelper = new LoadingViewHelper(target);
        }
        // initViews runs after the helper exists, so it may call showLoadingView straight away, as
        // the record fragments do through refresh().
        initViews(view, savedInstanceState);
    }

    public void showLoadingView() {
        loadingViewHelper.showLoading();
    }

    public void hideLoadingView() {
        // Hiding the loading view and hiding the error layout both restore the same target.
        loadingViewHelper.restore();
    }

    /** show: the error view with the message and the retry listener; else the content again. */
    public void showErrorLayout(boolean show, String message, View.OnClickListener retryListener) {
        if (show) {
            loadingViewHelper.showError(message, retryListener);
        } else {
            loadingViewHelper.restore();
        }
    }

    /** Where the fragment's dialogs are shown: its activity's fragment manager. */
    public FragmentManager getActivityFragmentManager(Activity activity) {
        // The cast requires the host to be a FragmentActivity.
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    public void showToastMsg(String message) {
        // Empty messages are dropped, and so are toasts before onAttach, when context is still
        // null.
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
