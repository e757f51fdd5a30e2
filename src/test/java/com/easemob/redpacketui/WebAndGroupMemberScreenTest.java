package com.easemob.redpacketui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.StubTest;
import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.callback.GroupMemberCallback;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.activity.RPGroupMemberActivity;
import com.easemob.redpacketui.ui.activity.RPWebViewActivity;
import com.easemob.redpacketui.utils.RPGroupMemberUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The web page screen and the group member screen, opened as a host app opens them.
 */
public class WebAndGroupMemberScreenTest extends StubTest {

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /** A failed request for the page itself (main frame) or for one of its images. */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    private static WebResourceError hostLookupError() {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "host lookup";
            }
        };
    }

    @Test
    public void theQuestionsPageLoadsWithTheTokenAndBackStepsThroughItsHistory() {
        RedPacket.sToken = "token-1";
        Activity activity = open(RPWebViewActivity.class, new Intent().putExtra("webview_from", 1003));
        WebView webView = activity.findViewById(R.id.yzh_web_view);
        ShadowWebView shadow = shadowOf(webView);

        assertEquals("常见问题", title(activity));
        assertEquals("https://app.redpacket.example/app/qa", shadow.getLastLoadedUrl());
        assertEquals("token-1", shadow.getLastAdditionalHttpHeaders().get("x-auth-token"));
        shadow.getWebViewClient().onReceivedError(webView, request(false), hostLookupError());
        assertNull(activity.findViewById(R.id.rp_error_view));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://app.redpacket.example/app/qa/2"));
        assertEquals("https://app.redpacket.example/app/qa/2", shadow.getLastLoadedUrl());
        assertEquals("token-1", shadow.getLastAdditionalHttpHeaders().get("x-auth-token"));
        shadow.pushEntryToHistory("https://app.redpacket.example/app/qa");
        shadow.pushEntryToHistory("https://app.redpacket.example/app/qa/2");
        activity.findViewById(R.id.left_layout).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheErrorViewRetriesAndAnErrorIsLogged() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity activity = open(RPWebViewActivity.class, new Intent().putExtra("webview_from", 1006));
        java.lang.reflect.Field field = RPWebViewActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(activity);
        assertEquals("零钱明细", title(activity));
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(manager).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.rp_error_view).performClick();
        assertEquals("https://app.redpacket.example/app/bills", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(true), hostLookupError());
        assertNotNull(activity.findViewById(R.id.rp_error_view));
        String log = new String(Files.readAllBytes(new File(context.getFilesDir(), "rp_error.log").toPath()), "UTF-8");
        assertTrue(log.contains("rp.error.webview"));
        assertTrue(log.contains("bills"));
    }

    private static RPUserBean member(String nickname) {
        RPUserBean user = new RPUserBean();
        user.sortLetters = nickname.substring(0, 1);
        user.userId = "id-" + nickname;
        user.userNickname = nickname;
        user.userAvatar = "none";
        return user;
    }

    @Test
    public void membersFromTheHostAreSortedByLetterAndOneIsPicked() {
        RPGroupMemberUtil.getInstance().setGroupMemberListener((groupId, callback) ->
                callback.setGroupMember(new ArrayList<>(Arrays.asList(member("张三"), member("Bob"), member("123"), member("李四"), member("456")))));
        Activity activity = open(RPGroupMemberActivity.class, new Intent().putExtra("group_id", "g1"));
        assertEquals("指定领取人", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.right_image_layout).getVisibility());
        RecyclerView list = activity.findViewById(R.id.contact_member);
        com.easemob.redpacketui.adapter.GroupMemberAdapter adapter = (com.easemob.redpacketui.adapter.GroupMemberAdapter) list.getAdapter();

        StringBuilder order = new StringBuilder();
        for (RPUserBean user : adapter.getMembers()) {
            order.append(user.sortLetters).append(user.userNickname).append(' ');
        }
        assertEquals("$任何人 BBob L李四 Z张三 #123 #456 ", order.toString());

        View sideBar = activity.findViewById(R.id.contact_sidebar);
        sideBar.layout(0, 0, 20, 270);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 115, 0));
        assertEquals("L", ((TextView) activity.findViewById(R.id.contact_dialog)).getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("李四", ((RPUserBean) result.getParcelableExtra("group_member")).userNickname);
        assertEquals(6, result.getParcelableArrayListExtra("group_members").size());
    }

    @Test
    public void aListGivenIsShownWithoutTheHostAndAHostErrorOffersAnyMember() {
        RPGroupMemberUtil.getInstance().setGroupMemberListener((groupId, callback) -> callback.groupMemberError("500", "down"));
        Activity given = open(RPGroupMemberActivity.class,
                new Intent().putParcelableArrayListExtra("group_members", new ArrayList<>(Arrays.asList(member("Ann")))));
        RecyclerView list = given.findViewById(R.id.contact_member);
        assertEquals(1, list.getAdapter().getItemCount());

        Activity failed = open(RPGroupMemberActivity.class, new Intent().putExtra("group_id", "g1"));
        View head = failed.findViewById(R.id.layout_group_member_head);
        assertEquals(View.VISIBLE, head.getVisibility());
        head.performClick();
        assertEquals("-1", ((RPUserBean) shadowOf(failed).getResultIntent().getParcelableExtra("group_member")).userId);
    }
}
