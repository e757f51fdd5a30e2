/*
 * Drives the wallet activity against the stub server. open starts it with a RedPacketInfo for the
 * user and waits for the balance text, and tap and type wait for a view before acting on it.
 * confirmHint checks the hint dialog's message and accepts it. Every tap moves the Robolectric
 * clock a second ahead, and the before-method zeroes ClickUtil's static lastClick, so each test
 * starts without a remembered click. The tests cover binding from withdraw, recharge and withdraw,
 * card removal, identity photos, an unreachable server, recreation and verification opened from a
 * send.
 */
package com.easemob.redpacketui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.StubTest;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.CardListCallback;
import com.easemob.redpacketsdk.presenter.impl.MyBankCardPresenter;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.utils.ClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The wallet screens on RPChangeActivity, against the stub.
 */
public class WalletScreenTest extends StubTest {

    /**
     * Phone used for binding. The stub's SMS code for a recharge is looked up by this number.
     */
    private static final String PHONE = "13400000001";

    private RPChangeActivity open(String userId) {
        RedPacketInfo info = new RedPacketInfo();
        info.imUserId = userId;
        info.appUserId = "app-" + userId;
        info.imToken = "im-token";
        info.fromNickName = "Alice";
        RPChangeActivity activity = Robolectric.buildActivity(RPChangeActivity.class,
                new Intent(context, RPChangeActivity.class).putExtra("money_info", info)).setup().get();
        // The balance text appears only once the wallet data has arrived, so callers always start
        // from a loaded screen.
        awaitText(activity, R.id.tv_change_balance);
        return activity;
    }

    private static String awaitText(Activity activity, int id) {
        // Waits both for the view and for non-empty text, because views of fragments shown later
        // do not exist at first.
        await(() -> activity.findViewById(id) != null && ((TextView) activity.findViewById(id)).getText().length() > 0);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitBalance(Activity activity, String balance) {
        await(() -> balance.equals(((TextView) activity.findViewById(R.id.tv_change_balance)).getText().toString()));
    }

    /** Robolectric starts each test's clock anew; ClickUtil's last click is from an earlier one. */
    @Before
    public void forgetLastClick() throws Exception {
        // The field is private, so reflection is needed to reach it. Being static, its value
        // carries over between tests run in one JVM.
        java.lang.reflect.Field lastClick = ClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** A tap as a person makes it, a while after the one before. */
    private static void tap(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        await(() -> activity.findViewById(id) != null);
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        await(() -> activity.findViewById(id) != null);
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void confirmHint(FragmentActivity activity, int message) {
        // The message is asserted before confirming, so an unexpected hint fails here instead of
        // being accepted.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("HintMessageDialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HintMessageDialog"))
                .getDialog().findViewById(android.R.id.content);
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(R.id.tv_hint_message)).getText().toString());
        dialog.findViewById(R.id.btn_hint_confirm).performClick();
    }

    @Test
    public void withoutACardWithdrawingOffersToBindOne() {
        RPChangeActivity activity = open(newUser());
        // A new user has zero change. Withdrawing without a card shows change_limit_msg, and
        // confirming it starts the bind screen with bind_from_tag 2.
        assertEquals("¥0.00", awaitText(activity, R.id.tv_change_balance));
        tap(activity, R.id.tv_change_withdraw);
        confirmHint(activity, R.string.change_limit_msg);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(RPBankCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(2, bind.getIntExtra("bind_from_tag", 0));
    }

    @Test
    public void rechargeAndWithdrawChangeTheBalance() {
        String userId = newUser();
        BankInfo card = bindCard(PHONE);
        setPayPassword(card, "123456");
        RPChangeActivity activity = open(userId);

        tap(activity, R.id.tv_change_recharge);
        assertEquals("充值", awaitText(activity, R.id.title));
        awaitText(activity, R.id.tv_recharge_card);
        type(activity, R.id.et_recharge_amount, "50");
        // A recharge asks for an SMS code for the card's phone. Entering the code and tapping next
        // returns to the wallet with 50.00 added.
        tap(activity, R.id.btn_recharge);
        await(() -> activity.findViewById(R.id.layout_sms_code) != null
                && activity.findViewById(R.id.layout_sms_code).getVisibility() == View.VISIBLE);
        type(activity, R.id.et_sms_code, server.lastSmsCode(PHONE));
        tap(activity, R.id.btn_next);
        awaitBalance(activity, "¥50.00");
        assertEquals("零钱", awaitText(activity, R.id.title));

        tap(activity, R.id.tv_change_withdraw);
        // The withdrawal completes on the sixth password digit with no separate tap. The balance
        // goes from 50.00 to 30.00, both on screen and in the stub.
        type(activity, R.id.et_withdraw_amount, "20");
        type(activity, R.id.gpv_pay_input, "123456");
        awaitBalance(activity, "¥30.00");
        assertEquals("30.00", server.balance(userId));
    }

    @Test
    public void aCardIsRemovedFromTheList() {
        String userId = newUser();
        bindCard(PHONE);
        RPChangeActivity activity = open(userId);
        tap(activity, R.id.tv_my_bankcard);
        await(() -> activity.findViewById(R.id.bankcard_list) != null
                && ((RecyclerView) activity.findViewById(R.id.bankcard_list)).getAdapter().getItemCount() == 1);
        RecyclerView list = activity.findViewById(R.id.bankcard_list);
        // No layout pass reaches the list in this test, so it is measured and laid out by hand.
        // Without that, no view holder exists for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove_card).performClick();
        // The card is removed only after the confirm dialog. Then the adapter empties, and the
        // stub's own list is empty too.
        confirmHint(activity, R.string.msg_you_are_remove_bankcard);
        await(() -> list.getAdapter().getItemCount() == 0);

        new MyBankCardPresenter(context, recorder(CardListCallback.class)).getCardList();
        assertEquals(0, ((ArrayList<?>) next("showBankCardList")[1]).size());
    }

    @Test
    public void theIdCardsTwoPhotosPutTheCertificationInReview() {
        String userId = newUser();
        bindCard(PHONE);
        RPChangeActivity activity = open(userId);
        // The identity row becomes visible only after the wallet data arrives, so the tap waits
        // for it.
        await(() -> activity.findViewById(R.id.layout_verify_identity).getVisibility() == View.VISIBLE);
        tap(activity, R.id.layout_verify_identity);
        assertEquals("Alice", awaitText(activity, R.id.tv_real_name));

        android.support.v4.app.Fragment verify = activity.getSupportFragmentManager().findFragmentByTag("tag_verify_identity");
        // Two content URIs are served with known bytes, so the upload can be compared byte for
        // byte.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://photos/1"), new ByteArrayInputStream(new byte[]{1, 2}));
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse("content://photos/2"), new ByteArrayInputStream(new byte[]{3}));
        // Result 1 takes the first photo and starts the picker for the second, titled
        // rp_id_photo_back. Result 2 takes the second photo and submits both.
        verify.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        assertEquals(activity.getString(R.string.rp_id_photo_back),
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        verify.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/2")));
        // The stub keeps the photos in the order they arrived. The state text, and the wallet row
        // after back, both show the in-review state.
        await(() -> awaitText(activity, R.id.tv_verify_state).startsWith("认证中"));
        assertArrayEquals(new byte[]{1, 2}, server.photos(userId).get(0));
        assertArrayEquals(new byte[]{3}, server.photos(userId).get(1));
        activity.onBackPressed();
        await(() -> "认证中".equals(((TextView) activity.findViewById(R.id.tv_verify_identity)).getText().toString()));
    }

    @Test
    public void aServerOutOfReachShowsTheNoNetworkText() throws Exception {
        // The stub's address is saved so the finally block can restore it, letting later tests
        // reach the stub again.
        String address = System.getProperty("rp.server");
        // Binding port 0 takes a free port, and closing it leaves nothing listening there.
        // Requests to it are refused, and the no-network toast is shown.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("rp.server", "http://127.0.0.1:" + closed.getLocalPort());
        try {
            RedPacketInfo info = new RedPacketInfo();
            info.imUserId = "nobody";
            Robolectric.buildActivity(RPChangeActivity.class, new Intent(context, RPChangeActivity.class).putExtra("money_info", info)).setup();
            await(() -> context.getString(R.string.error_not_net_connect).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("rp.server", address);
        }
    }

    @Test
    public void aRecreatedWalletIsShownOnceAndTheLeftOneDropsItsAnswers() {
        String userId = newUser();
        AtomicInteger answered = new AtomicInteger();
        // Counts the requests finished by both the destroyed activity and the recreated one.
        RedPacket.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.incrementAndGet());
        RedPacketInfo info = new RedPacketInfo();
        info.imUserId = userId;
        info.imToken = "im-token";
        ActivityController<RPChangeActivity> screen = Robolectric.buildActivity(RPChangeActivity.class,
                new Intent(context, RPChangeActivity.class).putExtra("money_info", info)).setup().recreate();

        // Waiting for at least four finished requests lets the answers meant for the destroyed
        // instance arrive first. They must neither add a second fragment nor change the balance
        // shown.
        await(() -> answered.get() >= 4);
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        assertEquals("¥0.00", awaitText(screen.get(), R.id.tv_change_balance));
    }

    @Test
    public void fromSendingAPacketTheVerificationOpensDirectly() {
        newUser();
        bindCard(PHONE);
        // With extra_from_type from_send_packet, the wallet opens straight on the identity screen.
        // Back from there finishes the activity instead of returning to the wallet.
        RPChangeActivity activity = Robolectric.buildActivity(RPChangeActivity.class, new Intent(context, RPChangeActivity.class)
                .putExtra("money_info", new RedPacketInfo()).putExtra("extra_from_type", "from_send_packet")).setup().get();
        assertEquals("身份认证", awaitText(activity, R.id.title));
        assertEquals("Alice", awaitText(activity, R.id.tv_real_name));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
