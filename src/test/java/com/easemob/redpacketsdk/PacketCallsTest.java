/*
 * Drives each red packet call of the SDK through its presenter against the stub. Recorder
 * callbacks capture what each presenter reports, and next() takes those reports in order. Helpers
 * build a funded sender (card bound, pay password set, 100 recharged), a packet, and the send and
 * receive steps. The acting user is switched by setting the static RedPacket.sToken. The opening
 * and PayInfoPresenter tests also feed onSuccess directly with hand-built data, so that a single
 * decision can be checked without a server answer.
 */
package com.easemob.redpacketsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.OpenPacketCallback;
import com.easemob.redpacketsdk.callback.PacketDetailCallback;
import com.easemob.redpacketsdk.callback.PayInfoCallback;
import com.easemob.redpacketsdk.callback.ReceivePacketCallback;
import com.easemob.redpacketsdk.callback.RecordCallback;
import com.easemob.redpacketsdk.callback.SendPacketCallback;
import com.easemob.redpacketsdk.presenter.impl.OpenPacketPresenter;
import com.easemob.redpacketsdk.presenter.impl.PacketDetailPresenter;
import com.easemob.redpacketsdk.presenter.impl.PayInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.ReceivePacketPresenter;
import com.easemob.redpacketsdk.presenter.impl.RecordListPresenter;
import com.easemob.redpacketsdk.presenter.impl.SendPacketPresenter;
import com.easemob.redpacketsdk.utils.SHA256Util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The SDK's red packet calls, each through its presenter, against the stub.
 */
public class PacketCallsTest extends StubTest {

    /** A signed-in sender with 100.00 of change and the pay password 123456; returns its token. */
    private String richSender() {
        // Each step waits for its presenter's report through next(), so the card, the password and
        // the recharge finish in this order before the token is read. The token is the one newUser
        // has just signed in.
        newUser();
        BankInfo card = bindCard("13900000001");
        setPayPassword(card, "123456");
        recharge(card, "100");
        return RedPacket.sToken;
    }

    /**
     * A chatType of 1 addresses a single user by toUserId, and any other value goes to the fixed
     * group group-1. The password is hashed the way richSender's setPayPassword stored it, so the
     * send passes the password check.
     */
    private static RedPacketInfo packet(int chatType, String amount, String to) {
        RedPacketInfo info = new RedPacketInfo();
        info.chatType = chatType;
        info.moneyAmount = amount;
        info.moneyGreeting = "恭喜发财";
        info.fromNickName = "sender";
        info.payPwd = SHA256Util.SHA256("123456");
        if (chatType == 1) {
            info.toUserId = to;
        } else {
            info.toGroupId = "group-1";
        }
        return info;
    }

    /**
     * The first argument of the sendPacketToChat report is returned, and the tests use it as the
     * packet's moneyID. The third constructor argument is 0 in every test.
     */
    private String send(RedPacketInfo info) {
        new SendPacketPresenter(context, recorder(SendPacketCallback.class), 0).sendMoney(info);
        return (String) next("sendPacketToChat")[1];
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Object> receive(String moneyID, String groupMoneyType) {
        RedPacketInfo info = new RedPacketInfo();
        info.moneyID = moneyID;
        info.toNickName = "receiver";
        info.groupMoneyType = groupMoneyType;
        new ReceivePacketPresenter(context, recorder(ReceivePacketCallback.class)).receiveMoney(info);
        return (HashMap<String, Object>) next("showReceivePacket")[1];
    }

    @Test
    public void aSinglePacketSentByOneUserIsReceivedByAnother() {
        // The receiver signs in first so its token can be kept, because richSender then overwrites
        // sToken with the sender's token.
        String receiver = newUser();
        String receiverToken = RedPacket.sToken;
        String senderToken = richSender();

        RedPacketInfo info = packet(1, "10", receiver);
        new PayInfoPresenter(context, recorder(PayInfoCallback.class)).getPayInfo(info);
        // The second argument of showPwdDialog is the PayInfo. With 100.00 of change against a
        // packet of 10, the expected payType is 0.
        PayInfo payInfo = (PayInfo) next("showPwdDialog")[2];
        assertEquals(0, payInfo.payType);
        String moneyID = send(info);
        // 100.00 recharged minus the 10 sent leaves 90.00.
        assertEquals("90.00", balance());

        RedPacket.sToken = receiverToken;
        assertEquals("10.00", receive(moneyID, null).get("moneyAmount"));
        // The receiver started at zero, so its balance equals the amount it took.
        assertEquals("10.00", balance());

        // The same user receiving again is expected to be refused through onReceivePacketError
        // with code 3012.
        new ReceivePacketPresenter(context, recorder(ReceivePacketCallback.class)).receiveMoney(info);
        assertEquals("3012", next("onReceivePacketError")[1]);
        // sToken is static and outlives the test, so it is set back to the sender's token.
        RedPacket.sToken = senderToken;
    }

    @Test
    public void sendingRefusesAWrongPasswordAndAskesForAnSmsOnANewDevice() {
        richSender();
        RedPacketInfo info = packet(1, "5", "someone");
        info.payPwd = SHA256Util.SHA256("000000");
        new SendPacketPresenter(context, recorder(SendPacketCallback.class), 0).sendMoney(info);
        // The wrong hash is refused through showPayPwdErrorDialog with code 3003.
        assertEquals("3003", next("showPayPwdErrorDialog")[1]);

        // Changing the device id starts the SDK again. The same send is then expected to ask for
        // SMS confirmation, with the phone bound by richSender as the dialog's second argument.
        useDevice("device-3");
        new SendPacketPresenter(context, recorder(SendPacketCallback.class), 0).sendMoney(packet(1, "5", "someone"));
        assertEquals("13900000001", next("showDeviceSmsDialog")[2]);
        // Back on device-1 the balance must still be 100.00, because neither send moved money.
        useDevice("device-1");
        assertEquals("100.00", balance());
    }

    @Test
    public void anAveragePacketSplitsEvenlyAndThenIsOut() {
        String senderToken = richSender();
        // 9 shared among 3 in avg mode gives 3.00 to each taker.
        RedPacketInfo info = packet(2, "9", null);
        info.totalCount = 3;
        info.groupMoneyType = "avg";
        String moneyID = send(info);

        for (int i = 0; i < 3; i++) {
            // A new user signs in for each taking.
            newUser();
            assertEquals("3.00", receive(moneyID, "avg").get("moneyAmount"));
        }
        newUser();
        // A fourth taker is expected to hear showAveragePacketOut instead of a receipt.
        new ReceivePacketPresenter(context, recorder(ReceivePacketCallback.class)).receiveMoney(info);
        next("showAveragePacketOut");

        RedPacket.sToken = senderToken;
        // Back as the sender, the detail's list holds the three takings, and its head counts them
        // in takenCount.
        new PacketDetailPresenter(context, recorder(PacketDetailCallback.class)).getMoneyDetail(moneyID, 0, 10);
        HashMap<?, ?> detail = (HashMap<?, ?>) next("showPacketDetail")[1];
        assertEquals(3, ((ArrayList<?>) detail.get("list")).size());
        assertEquals(3, ((RedPacketInfo) detail.get("head")).takenCount);
    }

    @Test
    public void aRandomPacketSplitsItsWholeAmountAndThenIsOut() {
        richSender();
        RedPacketInfo info = packet(2, "10", null);
        info.totalCount = 4;
        info.groupMoneyType = "rand";
        String moneyID = send(info);

        // Amounts are summed in cents, each parsed string being rounded, so that floating error in
        // 0.01 steps cannot break the exact check of 10 × 100 = 1000.
        long sum = 0;
        for (int i = 0; i < 4; i++) {
            newUser();
            String taken = (String) receive(moneyID, "rand").get("moneyAmount");
            assertTrue(Double.parseDouble(taken) >= 0.01);
            sum += Math.round(Double.parseDouble(taken) * 100);
            // Each taker is new, so its balance string must equal its share.
            assertEquals(taken, balance());
        }
        assertEquals(1000, sum);
        // A fifth user is expected to hear showRandomPacketOut.
        newUser();
        new ReceivePacketPresenter(context, recorder(ReceivePacketCallback.class)).receiveMoney(info);
        next("showRandomPacketOut");
    }

    @Test
    public void aMemberPacketIsOnlyForTheNamedMember() {
        String member = newUser();
        String memberToken = RedPacket.sToken;
        richSender();
        RedPacketInfo info = packet(2, "6", null);
        info.totalCount = 1;
        info.groupMoneyType = "member";
        // toUserId names the one member allowed to take the packet, and totalCount 1 gives that
        // member the whole 6.
        info.toUserId = member;
        String moneyID = send(info);

        newUser();
        // info is the sent packet with its moneyID set, so a third user's attempt must fail with
        // 3011 before the named member takes the full 6.00.
        info.moneyID = moneyID;
        new ReceivePacketPresenter(context, recorder(ReceivePacketCallback.class)).receiveMoney(info);
        assertEquals("3011", next("onReceivePacketError")[1]);

        RedPacket.sToken = memberToken;
        assertEquals("6.00", receive(moneyID, "member").get("moneyAmount"));
    }

    @Test
    public void openingDecidesBetweenTheDialogAndTheDetailFromTheServersDetail() {
        String receiver = newUser();
        String receiverToken = RedPacket.sToken;
        richSender();
        String moneyID = send(packet(1, "3", receiver));

        RedPacketInfo mine = new RedPacketInfo();
        mine.moneyID = moneyID;
        mine.chatType = 1;
        // On a single chat, the sender opening its own packet is expected to go straight to
        // showPacketDetail, with SEND as the third argument.
        mine.moneyMsgDirect = "SEND";
        new OpenPacketPresenter(context, mine, recorder(OpenPacketCallback.class)).openMoney(moneyID, 0, 10);
        assertEquals("SEND", next("showPacketDetail")[3]);

        RedPacket.sToken = receiverToken;
        mine.moneyMsgDirect = "RECEIVE";
        // The same presenter is reused. Before the receive it opens the dialog for this moneyID,
        // and after the receive the server's detail leads it to showPacketDetail instead.
        OpenPacketPresenter open = new OpenPacketPresenter(context, mine, recorder(OpenPacketCallback.class));
        open.openMoney(moneyID, 0, 10);
        assertEquals(moneyID, ((RedPacketInfo) next("openPacketDialog")[1]).moneyID);
        receive(moneyID, null);
        open.openMoney(moneyID, 0, 10);
        next("showPacketDetail");
    }

    /**
     * Bypasses the server: onSuccess gets a detail map whose head carries only myAmount and
     * groupMoneyType, so the choice made from these two fields can be checked alone.
     */
    private void open(String direct, int chatType, String myAmount, String groupMoneyType) {
        RedPacketInfo local = new RedPacketInfo();
        local.moneyMsgDirect = direct;
        local.chatType = chatType;
        RedPacketInfo head = new RedPacketInfo();
        head.myAmount = myAmount;
        head.groupMoneyType = groupMoneyType;
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("head", head);
        new OpenPacketPresenter(context, local, recorder(OpenPacketCallback.class)).onSuccess(detail);
    }

    @Test
    public void openingAGroupPacketOfOnesOwn() {
        // In a group, the sender's own packet shows the dialog only when it is rand and myAmount
        // is empty. An avg packet, or one the sender has already taken from, goes to the detail.
        open("SEND", 2, "", "rand");
        next("openPacketDialog");
        open("SEND", 2, "", "avg");
        next("showPacketDetail");
        open("SEND", 2, "1.00", "rand");
        next("showPacketDetail");
        open("SEND", 2, "", "member");
        // The member case makes no recorder call at all.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void recordsPageThroughSentAndReceivedPackets() {
        String receiver = newUser();
        String receiverToken = RedPacket.sToken;
        String senderToken = richSender();
        // Two single packets, of 1 and of 2, go to the same receiver.
        String first = send(packet(1, "1", receiver));
        String second = send(packet(1, "2", receiver));

        // The presenter is built with 0 for the sender's list here, and with 1 for the receiver's
        // list below.
        RecordListPresenter sent = new RecordListPresenter(context, recorder(RecordCallback.class), 0);
        // The first argument picks the report: 20 leads to refreshListData and 30 to
        // addMoreListData. With 1 as the last argument the refresh holds only second, the newer
        // packet, and the load with 1 as its middle argument gives first.
        sent.loadListData(20, 0, 1);
        Object[] refresh = next("refreshListData");
        assertEquals(second, ((RedPacketInfo) ((ArrayList<?>) refresh[1]).get(0)).moneyID);
        // The third argument is a summary whose totalMoney is 1 + 2 = 3.00, and the fourth is a
        // PageInfo counting both packets.
        assertEquals("3.00", ((RedPacketInfo) refresh[2]).totalMoney);
        assertEquals(2, ((PageInfo) refresh[3]).total);
        sent.loadListData(30, 1, 1);
        Object[] more = next("addMoreListData");
        assertEquals(first, ((RedPacketInfo) ((ArrayList<?>) more[1]).get(0)).moneyID);

        RedPacket.sToken = receiverToken;
        receive(first, null);
        RecordListPresenter received = new RecordListPresenter(context, recorder(RecordCallback.class), 1);
        received.loadListData(20, 0, 10);
        refresh = next("refreshListData");
        assertEquals("1.00", ((RedPacketInfo) ((ArrayList<?>) refresh[1]).get(0)).redPacketAmount);

        // With an unknown token both loads fail, and each reports its own first argument as a
        // string.
        RedPacket.sToken = "stale";
        received.loadListData(20, 0, 10);
        assertEquals("20", next("onLoadError")[1]);
        received.loadListData(30, 10, 10);
        assertEquals("30", next("onLoadError")[1]);
        // The two sign-ins gave distinct tokens, so the switches above did change the user.
        assertNotEquals(senderToken, receiverToken);
    }

    /** PayInfoPresenter's choice for a packet of amount with this wallet: the call's name and type. */
    private Object[] pay(String amount, double balance, boolean bound, double jdRemain, boolean hasPwd, double remain) {
        // singleRemain is fixed at 200, so a packet of 300 exceeds it while the other amounts do
        // not.
        PayInfo payInfo = new PayInfo();
        payInfo.singleRemain = 200;
        payInfo.balance = balance;
        payInfo.isBindCard = bound;
        payInfo.jdRemain = jdRemain;
        payInfo.hasPwd = hasPwd;
        payInfo.remain = remain;
        PayInfoPresenter presenter = new PayInfoPresenter(context, recorder(PayInfoCallback.class));
        RedPacketInfo info = new RedPacketInfo();
        info.moneyAmount = amount;
        // getPayInfo stores the amount first, and then the wallet is fed straight to onSuccess.
        presenter.getPayInfo(info);
        presenter.onSuccess(payInfo);
        // The last recorded call is the one produced by the hand-fed onSuccess.
        Object[] call = calls.remove(calls.size() - 1);
        // The type is read from the first argument for the tip and the error, from the third for
        // the add-card dialog, and otherwise from the payType of the PayInfo second argument.
        Object type = call[0].equals("showPayTipDialog") || call[0].equals("showPayInfoError") ? call[1]
                : call[0].equals("showAddCardPayDialog") ? call[3] : ((PayInfo) call[2]).payType;
        return new Object[]{call[0], type};
    }

    @Test
    public void payInfoPicksThePaymentPath() {
        PayInfo limits = new PayInfo();
        limits.singleRemain = 0;
        PayInfoPresenter presenter = new PayInfoPresenter(context, recorder(PayInfoCallback.class));
        RedPacketInfo info = new RedPacketInfo();
        info.moneyAmount = "10";
        presenter.getPayInfo(info);
        presenter.onSuccess(limits);
        // With singleRemain 0, a packet of 10 reports 3 as the first argument. 300 against the 200
        // limit gives the tip with 2, even though balance, card and password are all in place.
        assertEquals(3, calls.get(calls.size() - 1)[1]);
        assertArrayEquals(new Object[]{"showPayTipDialog", 2}, pay("300", 500, true, 500, true, 500));

        // With no change: without a card the add-card dialog gets type 0. With a card, jdRemain 5
        // below 10 gives the tip with 0, and jdRemain 50 gives the password dialog with payType 1.
        assertArrayEquals(new Object[]{"showAddCardPayDialog", 0}, pay("10", 0, false, 0, false, 0));
        assertArrayEquals(new Object[]{"showPayTipDialog", 0}, pay("10", 0, true, 5, false, 0));
        assertArrayEquals(new Object[]{"showPwdDialog", 1}, pay("10", 0, true, 50, false, 0));

        // With a balance of 5, short of 10, the same three wallets give the add-card dialog with
        // 1, the tip with 0 and the password dialog with 1.
        assertArrayEquals(new Object[]{"showAddCardPayDialog", 1}, pay("10", 5, false, 0, false, 0));
        assertArrayEquals(new Object[]{"showPayTipDialog", 0}, pay("10", 5, true, 5, false, 0));
        assertArrayEquals(new Object[]{"showPwdDialog", 1}, pay("10", 5, true, 50, false, 0));

        // With a balance of 50 covering 10, a set password leads to showPwdDialog with payType 0.
        // Without one, remain 5 below the amount gives the tip with 1, remain 50 gives
        // showNoPwdDialog, and an unparsable amount gives showPayInfoError with that message.
        assertArrayEquals(new Object[]{"showPwdDialog", 0}, pay("10", 50, false, 0, true, 0));
        assertArrayEquals(new Object[]{"showPayTipDialog", 1}, pay("10", 50, false, 0, false, 5));
        assertArrayEquals(new Object[]{"showNoPwdDialog", 0}, pay("10", 50, false, 0, false, 50));
        assertArrayEquals(new Object[]{"showPayInfoError", "exception error :"}, pay("ten", 50, false, 0, false, 50));
    }
}
