/*
 * Exercises the send-packet screen and the packet detail fragment under Robolectric against the
 * stub server. sender prepares a user with a bound card, the pay password and 100 of change.
 * packet builds the RedPacketInfo the activity receives as money_info, and open starts the
 * activity with it. A send types an amount, taps the put-money button and types the password into
 * the PayDialog that dialogView finds. sent then waits for the activity to finish and returns the
 * packet from its result intent, and the stub's balance shows which source paid.
 */
package com.easemob.redpacketui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.StubTest;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.activity.RPRedPacketActivity;
import com.easemob.redpacketui.ui.fragment.SingleRedPacketFragment;
import com.easemob.redpacketui.ui.wallet.PayChooseDialog;
import com.easemob.redpacketui.ui.wallet.SinglePacketDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Sending a red packet from RPRedPacketActivity, and the packet detail a host shows.
 */
public class SendScreenTest extends StubTest {

    /** A signed-in user with 100.00 of change and the pay password 123456; the packet it sends. */
    private RedPacketInfo sender(int chatType) {
        // The card comes first, because both the password and the recharge are set up against it.
        String userId = newUser();
        BankInfo card = bindCard("13600000001");
        setPayPassword(card, "123456");
        recharge(card, "100");
        return packet(userId, chatType);
    }

    /**
     * chatType 1 gives the single form and 2 the group form, as the tests' titles and counts show.
     * Balances are read back from the stub by imUserId.
     */
    private static RedPacketInfo packet(String userId, int chatType) {
        RedPacketInfo info = new RedPacketInfo();
        info.chatType = chatType;
        info.imUserId = userId;
        info.appUserId = "app-" + userId;
        info.imToken = "im-token";
        info.fromNickName = "Alice";
        info.toUserId = "friend";
        info.toGroupId = "group-1";
        return info;
    }

    private FragmentActivity open(RedPacketInfo info) {
        return Robolectric.buildActivity(RPRedPacketActivity.class,
                new Intent(context, RPRedPacketActivity.class).putExtra("money_info", info)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the tagged DialogFragment is added and checks that its window has no title
     * feature. It returns the content view so the dialog's buttons and input can be found by id.
     */
    private static View dialogView(FragmentActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.app.Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(dialog.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        return dialog.findViewById(android.R.id.content);
    }

    private static RedPacketInfo sent(FragmentActivity activity) {
        // Finishing is the sign that the payment went through. The packet comes back under the
        // same money_info key the activity was opened with.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("money_info");
    }

    @Test
    public void aSinglePacketIsPaidFromChangeWithThePassword() {
        RedPacketInfo info = sender(1);
        FragmentActivity activity = open(info);
        // The top-right item is visible and starts an activity whose intent carries webview_from
        // 1003.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_image_layout).getVisibility());
        activity.findViewById(R.id.right_image_layout).performClick();
        assertEquals(1003, shadowOf(activity).getNextStartedActivity().getIntExtra("webview_from", 0));

        type(activity, R.id.et_money_amount, "10");
        activity.findViewById(R.id.btn_put_money).performClick();
        ((EditText) dialogView(activity, "PayDialog").findViewById(R.id.gpv_pay_input)).setText("123456");

        // The sixth digit in the pay dialog triggers the payment with no further tap. Paying 10
        // out of 100 leaves 90.00 of change, and the money id begins with P.
        RedPacketInfo result = sent(activity);
        assertTrue(result.moneyID.startsWith("P"));
        assertEquals("10", result.moneyAmount);
        assertEquals("90.00", server.balance(info.imUserId));
    }

    @Test
    public void aGroupPacketCarriesItsCountAndType() {
        RedPacketInfo info = sender(2);
        FragmentActivity activity = open(info);
        assertEquals("发群红包", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        type(activity, R.id.et_money_count, "3");
        type(activity, R.id.et_money_amount, "3");
        // The type toggle sets groupMoneyType to avg. The balance then falls by 3 to 97.00, so the
        // typed 3 is the total charged for three packets.
        activity.findViewById(R.id.tv_group_type).performClick();
        activity.findViewById(R.id.btn_put_money).performClick();
        ((EditText) dialogView(activity, "PayDialog").findViewById(R.id.gpv_pay_input)).setText("123456");

        RedPacketInfo result = sent(activity);
        assertEquals(3, result.totalCount);
        assertEquals("avg", result.groupMoneyType);
        assertEquals("97.00", server.balance(info.imUserId));
    }

    @Test
    public void overTheSingleLimitTheTipShowsAndOverTheChangeTheCardPays() {
        RedPacketInfo info = sender(1);
        FragmentActivity activity = open(info);
        // 300 is over the single-packet limit. The third rp_pay_tips entry appears in a hint
        // instead of the pay dialog, and nothing is charged.
        type(activity, R.id.et_money_amount, "300");
        activity.findViewById(R.id.btn_put_money).performClick();

        View hint = dialogView(activity, "HintMessageDialog");
        assertEquals(activity.getResources().getStringArray(R.array.rp_pay_tips)[2],
                ((TextView) hint.findViewById(R.id.tv_hint_message)).getText().toString());
        assertEquals("100.00", server.balance(info.imUserId));

        // 150 is within the limit but above the 100.00 of change. The pay dialog therefore offers
        // the bound card, labelled with its last four digits, and change stays at 100.00 after
        // paying.
        type(activity, R.id.et_money_amount, "150");
        activity.findViewById(R.id.btn_put_money).performClick();
        View pay = dialogView(activity, "PayDialog");
        assertEquals("工商银行（尾号6789）", ((TextView) pay.findViewById(R.id.tv_pay_type)).getText().toString());
        ((EditText) pay.findViewById(R.id.gpv_pay_input)).setText("123456");
        assertEquals("150", sent(activity).moneyAmount);
        assertEquals("100.00", server.balance(info.imUserId));
    }

    /** Opens the chooser from the pay dialog and taps its add-card row, the last one; the bind screen starts. */
    private static Intent addCardFromChooser(FragmentActivity activity) {
        type(activity, R.id.et_money_amount, "10");
        activity.findViewById(R.id.btn_put_money).performClick();
        dialogView(activity, "PayDialog").findViewById(R.id.tv_pay_type).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("PayChooseDialog") != null);
        PayChooseDialog chooser = (PayChooseDialog) activity.getSupportFragmentManager().findFragmentByTag("PayChooseDialog");
        RecyclerView rows = chooser.getDialog().findViewById(R.id.pay_type_list);
        // onItemClick is called directly with the index count minus one rather than through a tap.
        chooser.onItemClick(null, rows.getAdapter().getItemCount() - 1);
        // Flushes the transactions queued by the click, so the asserts below see the PayDialog
        // already removed.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The bind screen is started for a result with bind_from_tag 1. The pay dialog is gone,
        // while the chooser stays added.
        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, bind.getIntExtra("bind_from_tag", 0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PayDialog"));
        assertTrue(chooser.isAdded());
        return bind;
    }

    @Test
    public void theChoosersAddCardRowBindsACardAndTheSecondCardPays() {
        // The first pass uses a user with no card and checks only the path through the chooser. A
        // second user, with one card and a password, then binds another card.
        addCardFromChooser(open(packet(newUser(), 1)));

        String userId = newUser();
        setPayPassword(bindCard("13600000002"), "123456");
        FragmentActivity activity = open(packet(userId, 1));
        Intent bind = addCardFromChooser(activity);
        // The captured intent starts a real bind screen, which binds a second card under the
        // shared PHONE with its own number and bank name.
        RPBankCardActivity bindScreen = Robolectric.buildActivity(RPBankCardActivity.class, bind).setup().get();
        BindCardScreenTest.requestCode(bindScreen, "6217000000111122223", "建设银行");
        BindCardScreenTest.enterCode(bindScreen, server.lastSmsCode(BindCardScreenTest.PHONE));
        await(bindScreen::isFinishing);
        // Robolectric does not carry a result from one activity to another, so the bind screen's
        // result intent is handed back by hand.
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, shadowOf(bindScreen).getResultIntent());

        View pay = dialogView(activity, "PayDialog");
        // The pay dialog reopens with the new card, labelled with 2223, the tail of
        // 6217000000111122223. No change was recharged, so the card pays the 10 and the balance
        // stays 0.00.
        assertEquals("建设银行（尾号2223）", ((TextView) pay.findViewById(R.id.tv_pay_type)).getText().toString());
        ((EditText) pay.findViewById(R.id.gpv_pay_input)).setText("123456");
        assertEquals("10", sent(activity).moneyAmount);
        assertEquals("0.00", server.balance(userId));
    }

    @Test
    public void aRecreatedFormIsShownOnce() {
        ActivityController<RPRedPacketActivity> screen = Robolectric.buildActivity(RPRedPacketActivity.class,
                new Intent(context, RPRedPacketActivity.class).putExtra("money_info", packet(newUser(), 1))).setup().recreate();
        // After recreate, the restored form must be the only fragment.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theChoosersAliPayAndWxPayRowsChooseTheirOwnPayType() {
        FragmentActivity activity = open(packet(newUser(), 1));
        SingleRedPacketFragment form = (SingleRedPacketFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.money_fragment_container);
        // Row 0 must yield pay type 3 and row 1 pay type 4, in a chooser built with change
        // unsupported and an empty card list.
        int[] payTypeOfRow = {3, 4};
        for (int row = 0; row < payTypeOfRow.length; row++) {
            PayInfo payInfo = new PayInfo();
            payInfo.isChangeSupported = false;
            payInfo.bankInfoList = new ArrayList<>();
            RedPacketInfo packet = packet("x", 1);
            packet.moneyAmount = "10";
            // Opens the chooser directly for a packet of 10 with the PayInfo built above.
            form.onChoosePayType(packet, payInfo);
            activity.getSupportFragmentManager().executePendingTransactions();
            PayChooseDialog chooser = (PayChooseDialog) activity.getSupportFragmentManager().findFragmentByTag("PayChooseDialog");
            chooser.onItemClick(null, row);
            activity.getSupportFragmentManager().executePendingTransactions();

            // Choosing either row dismisses the chooser and opens a PayDialog whose pay_info
            // argument carries that row's type. Dismissing it gives the next pass a fresh dialog.
            assertFalse(chooser.isAdded());
            DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayDialog");
            assertEquals(payTypeOfRow[row], ((PayInfo) pay.getArguments().getParcelable("pay_info")).payType);
            pay.dismiss();
        }
    }

    private FragmentActivity detail(RedPacketInfo info) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be read as soon as detail
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SinglePacketDetailFragment.newInstance(info)).commitNow();
        return host;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsASentAndAReceivedPacket() {
        RedPacketInfo sentPacket = new RedPacketInfo();
        sentPacket.moneyMsgDirect = "SEND";
        sentPacket.fromNickName = "Alice";
        sentPacket.toNickName = "Bob";
        sentPacket.moneyAmount = "5.00";
        sentPacket.status = 1;
        // A sent packet with status 1 shows the amount and the taken state, shows the receiver's
        // row and hides the records link.
        View view = detail(sentPacket).findViewById(android.R.id.content);
        assertEquals("红包金额5.00元，已被领取", text(view, R.id.tv_money_status));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_item).getVisibility());
        assertEquals("Bob", text(view, R.id.tv_money_to_user));
        assertEquals(View.GONE, view.findViewById(R.id.tv_check_records).getVisibility());

        RedPacketInfo received = new RedPacketInfo();
        received.moneyMsgDirect = "RECEIVE";
        received.fromNickName = "Alice";
        received.toNickName = "Bob";
        received.groupMoneyType = "avg";
        received.myAmount = "1.50";
        // A received packet shows myAmount with its unit and hides the status block. Its records
        // link opens RPRecordActivity with user_name set to the toNickName.
        FragmentActivity host = detail(received);
        view = host.findViewById(android.R.id.content);
        assertEquals("1.50元", text(view, R.id.tv_money_amount));
        assertEquals(View.GONE, view.findViewById(R.id.status_layout).getVisibility());
        view.findViewById(R.id.tv_check_records).performClick();
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(RPRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("Bob", records.getStringExtra("user_name"));
    }
}
