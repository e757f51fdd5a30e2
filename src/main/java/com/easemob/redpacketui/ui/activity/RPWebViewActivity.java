/*
 * Shows one web page in a WebView, picked by the integer extra "webview_from", and sends the
 * headers from HeaderUtil with every load the activity starts. Links with the same scheme and host
 * as that page are loaded again through loadUrl with those headers; other links are left to the
 * WebView. When a page starts, the loading view and progress bar are hidden. A main-frame error
 * shows a retry view and writes an error log entry, and back steps through the WebView's history
 * before leaving.
 */
package com.easemob.redpacketui.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.HeaderUtil;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

import java.util.HashMap;
import java.util.Map;

public class RPWebViewActivity extends RPBaseActivity {
    
    private WebView webView;
    private int from;
    private ProgressBar progressBar;
    private String url;
    /**
     * The empty map only lasts until initViews replaces it with the HeaderUtil headers.
     */
    private Map<String, String> headers = new HashMap<>();
    
    @Override
    protected void handleExtras(Bundle extras) {
        // Without the extra, from is 0, no branch in initViews matches, and nothing is loaded.
        from = getIntent().getIntExtra("webview_from", 0);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_webview;
    }
    
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.target_layout);
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        
        webView = findViewById(R.id.yzh_web_view);
        progressBar = findViewById(R.id.progressBar1);
        final RPTitleBar rpTitleBar = findViewById(R.id.title_bar);
        rpTitleBar.setSubTitle(getString(R.string.subtitle_content));
        rpTitleBar.setRightImageLayoutVisibility(View.GONE);
        rpTitleBar.setRightTextLayoutVisibility(View.VISIBLE);
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);//设置可以使用本地存储
        webView.setWebViewClient(new RPWebViewClient());
        // The same map is reused for the first load, for retries and for same-origin links.
        headers = HeaderUtil.getInstance().getRequestHeader();
        // Each of the four known values sets a title and a page address. Any other value leaves
        // url null, so the check below skips loading and the page stays blank.
        if (from == 1003) {
            rpTitleBar.setTitle(getString(R.string.title_common_problem));
            url = "https://app.redpacket.example/app/qa";
        } else if (from == 1006) {
            rpTitleBar.setTitle(getString(R.string.change_detail));
            url = "https://app.redpacket.example/app/bills";
        } else if (from == 1008) {
            rpTitleBar.setTitle(getString(R.string.title_factory_agreement));
            url = "https://app.redpacket.example/app/register/agreement";
        } else if (from == 1009) {
            rpTitleBar.setTitle(getString(R.string.title_amount_agreement));
            url = "https://app.redpacket.example/app/insurance/agreement";
        }
        if (!TextUtils.isEmpty(url)) {
            if (NetState.isNetworkAvailable(this)) {
                webView.loadUrl(url, headers);
            } else {
                showLoadError();
            }
        }
        //设置返回按钮的监听
        rpTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button goes through onBackPressed so that it walks back through the
                // page history first.
                onBackPressed();
            }
        });
        
        //右上角完成按钮的监听
        rpTitleBar.setRightTextLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left button, the right "done" text leaves at once, whatever the
                // history holds.
                hideKeyboard();
                finish();
            }
        });
        
    }
    
    /**
     * A retry only starts a new load and shows the progress bar; onPageStarted hides it again when
     * the page begins.
     */
    public void showLoadError() {
        showLoadingOrError(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetState.isNetworkAvailable(RPWebViewActivity.this)) {
                    progressBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(url, headers);
                } else {
                    showToast(getString(R.string.error_not_net_connect));
                }
            }
        });
    }
    
    @Override
    protected void onNetStateChanged(NetState.NetStateType netState) {
    
    }
    
    @Override
    protected void onNetConnected() {
    
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }
    
    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }
    
    @Override
    protected BaseActivity.TransitionType getTransitionType() {
        return null;
    }
    
    /**
     * Compares only scheme and host, ignoring case and port. An http link against an https page
     * gives false, and two addresses that differ only in path or host letter case give true. An
     * empty string or null on either side gives false.
     */
    private static boolean isSameOrigin(String target, String base) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(base)) {
            return false;
        }
        Uri targetUri = Uri.parse(target);
        Uri baseUri = Uri.parse(base);
        return targetUri.getScheme() != null
                && targetUri.getScheme().equalsIgnoreCase(baseUri.getScheme())
                && targetUri.getHost() != null
                && targetUri.getHost().equalsIgnoreCase(baseUri.getHost());
    }
    
    @Override
    public void onBackPressed() {
        // Pages reached through same-origin links are in the WebView history, so back returns to
        // them before closing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    class RPWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The first page start clears the error or loading view, which also ends a retry
            // started from showLoadError.
            hideLoading();
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The check is against the activity's own page url, not the page now shown, so every
            // link is judged against the starting page.
            if (isSameOrigin(url, RPWebViewActivity.this.url)) {
                view.loadUrl(url, headers);
                return true;
            }
            // Returning false lets the WebView load the link itself, without the custom headers.
            return false;
        }
        
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload fires for any failing resource; only the main page's failure shows the
            // error view. The log entry records the activity's url, not the failing request's.
            if (!request.isForMainFrame()) {
                return;
            }
            showLoadError();
            ErrorLogBean errorLogBean = FileUtil.getInstance().createObject("rp.error.webview",
                    url, String.valueOf(System.currentTimeMillis()), error.toString());
            FileUtil.getInstance().writeObjectToFile(errorLogBean);
        }
    }
    
}
