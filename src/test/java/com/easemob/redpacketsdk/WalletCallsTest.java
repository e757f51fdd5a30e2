/*
 * Runs the wallet and bank-card presenters against the stub with StubTest's helpers, checking each
 * presenter through the recorder calls it makes. The tests cover balance changes by recharge and
 * withdrawal, and the card-info steps that lead a user from binding through the password to
 * withdrawing. They also cover listing, removing and completing cards, bank lookups by tag, device
 * SMS confirmation, the real-name photo upload, settings and the error-log upload. Two tests feed
 * onSuccess directly to check branch-name trimming without waiting on the server.
 */
package com.easemob.redpacketsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.BankInfoCallback;
import com.easemob.redpacketsdk.callback.BindCardCallback;
import com.easemob.redpacketsdk.callback.CaptchaVerifyCallback;
import com.easemob.redpacketsdk.callback.CardBinCallback;
import com.easemob.redpacketsdk.callback.CardInfoCallBack;
import com.easemob.redpacketsdk.callback.CardListCallback;
import com.easemob.redpacketsdk.callback.CompleteCardCallBack;
import com.easemob.redpacketsdk.callback.IDCardInfoCallback;
import com.easemob.redpacketsdk.callback.RemoveBankCardCallback;
import com.easemob.redpacketsdk.callback.ReviewCallback;
import com.easemob.redpacketsdk.callback.SettingCallback;
import com.easemob.redpacketsdk.callback.WithdrawCallback;
import com.easemob.redpacketsdk.presenter.impl.BankCardInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.BindCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.BindCardVerifyPresenter;
import com.easemob.redpacketsdk.presenter.impl.CardBinPresenter;
import com.easemob.redpacketsdk.presenter.impl.CardInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.CompleteCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.MyBankCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.RemoveBankCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.ReviewInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.ReviewPresenter;
import com.easemob.redpacketsdk.presenter.impl.SendSmsPresenter;
import com.easemob.redpacketsdk.presenter.impl.SettingPresenter;
import com.easemob.redpacketsdk.presenter.impl.UploadLogPresenter;
import com.easemob.redpacketsdk.presenter.impl.VerifySmsPresenter;
import com.easemob.redpacketsdk.presenter.impl.WithdrawPresenter;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.SHA256Util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The SDK's wallet and bank-card calls, each through its presenter, against the stub.
 */
public class WalletCallsTest extends StubTest {

    @Test
    public void rechargeRaisesAndWithdrawLowersTheBalance() {
        newUser();
        // A new user starts at 0.00, and the recharge of 50 then shows as 50.00.
        assertEquals("0.00", balance());
        BankInfo card = bindCard("13800000001");
        setPayPassword(card, "123456");
        recharge(card, "50");
        assertEquals("50.00", balance());

        WithdrawPresenter withdraw = new WithdrawPresenter(context, recorder(WithdrawCallback.class));
        // Withdrawing 20 with the right hash leaves 30.00. The same withdrawal with a wrong hash
        // is refused with 3003 and leaves 30.00 as it was.
        withdraw.withdrawToAccount("20", SHA256Util.SHA256("123456"), card.bankCardId);
        next("dismissAndRefresh");
        assertEquals("30.00", balance());

        withdraw.withdrawToAccount("20", SHA256Util.SHA256("654321"), card.bankCardId);
        assertEquals("3003", next("onError")[1]);
        assertEquals("30.00", balance());
    }

    @Test
    public void cardInfoLeadsToBindingThenToPasswordThenToWithdrawing() {
        newUser();
        CardInfoPresenter cardInfo = new CardInfoPresenter(context, recorder(CardInfoCallBack.class));
        cardInfo.getUserCardInfo();
        // Without a card, toBindBankCard gets 1. With a card but no pay password it gets 0, and
        // once the password is set the presenter goes to toWithdrawMoney.
        assertEquals(1, next("toBindBankCard")[1]);

        BankInfo card = bindCard("13800000002");
        cardInfo.getUserCardInfo();
        assertEquals(0, next("toBindBankCard")[1]);

        setPayPassword(card, "111111");
        cardInfo.getUserCardInfo();
        WithdrawInfo info = (WithdrawInfo) next("toWithdrawMoney")[1];
        assertEquals(card.bankCardId, info.bankCardId);
        // The suffix is the last four digits of bindCard's number, 6222020000123456789.
        assertEquals("6789", info.cardSuffix);
    }

    @Test
    public void aRemovedCardIsGoneFromTheList() {
        newUser();
        BankInfo card = bindCard("13800000003");
        MyBankCardPresenter list = new MyBankCardPresenter(context, recorder(CardListCallback.class));
        list.getCardList();
        ArrayList<?> cards = (ArrayList<?>) next("showBankCardList")[1];
        // bindCard's number is expected to be listed under that bank name.
        assertEquals("工商银行", ((BankInfo) cards.get(0)).bankName);

        new RemoveBankCardPresenter(context, recorder(RemoveBankCardCallback.class)).removeBankCard(card.bankCardId);
        next("removeBankCard");
        list.getCardList();
        assertTrue(((ArrayList<?>) next("showBankCardList")[1]).isEmpty());
    }

    @Test
    public void cardBinNamesTheBankOrRefusesAnUnknownPrefix() {
        newUser();
        CardBinPresenter cardBin = new CardBinPresenter(context, recorder(CardBinCallback.class));
        // A known number gives showBankName and then setEditTextLength with 16. The number
        // starting 999999 is refused with 3020.
        cardBin.getCardBin("622588123");
        assertEquals("招商银行", next("showBankName")[1]);
        assertEquals(16, next("setEditTextLength")[1]);

        cardBin.getCardBin("999999123");
        assertEquals("3020", next("onError")[1]);
    }

    @Test
    public void bankListsArriveByTheirTagsWithTheCompanyStripped() {
        newUser();
        BankCardInfoPresenter presenter = new BankCardInfoPresenter(context, recorder(BankInfoCallback.class));
        // The int passed to each load is a tag, and 276, 286 and 296 bring provinces, cities and
        // branches to their own reports.
        presenter.loadBankProvince(276);
        BankInfo province = (BankInfo) ((ArrayList<?>) next("showProvinceList")[1]).get(0);
        assertEquals("北京", province.province);

        presenter.loadBankCity(province.provinceNo, 286);
        BankInfo city = (BankInfo) ((ArrayList<?>) next("showCityList")[1]).get(0);
        assertEquals("110100", city.cityNo);

        presenter.loadBankBranch(city.cityNo, province.provinceNo, "ICBC", 296);
        Object[] branches = next("showBankBranchList");
        // The branch list carries the company name as its second argument, and each branch name is
        // expected without it.
        assertEquals("110100第1支行", ((BankInfo) ((ArrayList<?>) branches[1]).get(0)).branchName);
        assertEquals("中国工商银行股份有限公司", branches[2]);
    }

    @Test
    public void branchNamesKeepTheirNameWhenTheCompanyEndsItOrTheTagIsNotABranchTag() {
        BankCardInfoPresenter presenter = new BankCardInfoPresenter(context, recorder(BankInfoCallback.class));
        // No server answer is awaited, because onSuccess gets the list directly. A name that ends
        // in 公司 stays whole, and the company argument is empty.
        presenter.loadBankBranch("c", "p", "b", 296);
        BankInfo whole = new BankInfo();
        whole.branchName = "某某公司";
        presenter.onSuccess(new ArrayList<>(Arrays.asList(whole)));
        assertEquals("", next("showBankBranchList")[2]);
        assertEquals("某某公司", whole.branchName);

        // Under tag 266, neither a list nor an empty list leads to any report.
        presenter.loadBankProvince(266);
        presenter.onSuccess(new ArrayList<>(Arrays.asList(whole)));
        presenter.onSuccess(new ArrayList<BankInfo>());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aWrongBindCodeIsRefusedAndBranchDetailsComplete() {
        newUser();
        BankInfo card = bindCard("13800000004");
        BankInfo other = new BankInfo();
        other.cardNo = "6217000000111122223";
        other.phoneNo = "13800000004";
        other.realName = "Alice";
        other.IDNo = "110101199001011234";
        // With 2 as the second constructor argument, binding reports startCountdown with the
        // billRef instead of toPhoneCaptcha. The wrong code is then refused with 3010.
        new BindCardPresenter(context, 2, recorder(BindCardCallback.class)).bindBankCard(other);
        other.billRef = (String) next("startCountdown")[1];
        other.smsCode = "wrong";
        new BindCardVerifyPresenter(context, recorder(CaptchaVerifyCallback.class)).bindCardVerify(other);
        assertEquals("3010", next("onError")[1]);

        WithdrawInfo branch = new WithdrawInfo();
        branch.bankCardId = card.bankCardId;
        branch.province = "北京";
        branch.city = "北京";
        branch.branchName = "西单支行";
        branch.branchCode = "ICBC1101001";
        // Completing the first card's branch details ends in finishAndRefresh, after which the
        // single listed card carries the new branch name.
        new CompleteCardPresenter(context, recorder(CompleteCardCallBack.class)).completeCardInfo(branch);
        next("finishAndRefresh");
        new MyBankCardPresenter(context, recorder(CardListCallback.class)).getCardList();
        ArrayList<?> cards = (ArrayList<?>) next("showBankCardList")[1];
        assertEquals(1, cards.size());
        assertEquals("西单支行", ((BankInfo) cards.get(0)).branchName);
    }

    @Test
    public void aDeviceChangeIsConfirmedWithItsSmsCode() {
        newUser();
        bindCard("13800000005");
        Result<HashMap<String, String>> sms = new Result<>();
        // With a card bound, the result map gives the card's phoneNo and the billRef for
        // verification.
        new SendSmsPresenter(context, sms).sendSms();
        assertEquals("13800000005", sms.get().get("phoneNo"));

        // The device switch happens before verification, and the id returned is the new one.
        useDevice("device-2");
        Result<String> device = new Result<>();
        new VerifySmsPresenter(context, device).verifySmsCode(server.lastSmsCode("13800000005"), sms.get().get("billRef"));
        assertEquals("device-2", device.get());
    }

    @Test
    public void realNameInfoAndIdPhotosGoUp() throws Exception {
        String userId = newUser();
        bindCard("13800000006");
        new ReviewInfoPresenter(context, recorder(IDCardInfoCallback.class)).getIDCardInfo();
        assertEquals("Alice", next("showRealName")[1]);
        assertEquals("110101199001011234", next("showIDCardNo")[1]);

        // Two small files in the cache dir serve as the front and back photos. The stub must keep
        // their bytes for this user in that order.
        java.io.File front = new java.io.File(context.getCacheDir(), "front.jpg"), back = new java.io.File(context.getCacheDir(), "back.jpg");
        java.nio.file.Files.write(front.toPath(), new byte[]{1, 2, 3});
        java.nio.file.Files.write(back.toPath(), new byte[]{4, 5});
        new ReviewPresenter(context, recorder(ReviewCallback.class)).review(front.getPath(), back.getPath());
        next("onReviewSuccess");
        assertArrayEquals(new byte[]{1, 2, 3}, server.photos(userId).get(0));
        assertArrayEquals(new byte[]{4, 5}, server.photos(userId).get(1));
    }

    @Test
    public void settingsGiveTheGreetings() {
        newUser();
        new SettingPresenter(context, recorder(SettingCallback.class)).initSetting();
        String[] greetings = (String[]) next("initSetting")[1];
        // The settings carry three greetings.
        assertEquals(3, greetings.length);
    }

    @Test
    public void theErrorLogGoesUpToTheServer() {
        newUser();
        // FileUtil is initialised with the context before its instance is used. The error entry
        // written to the file goes up when checkUpload runs with the current time.
        FileUtil.init(context);
        FileUtil.getInstance().writeObjectToFile(FileUtil.getInstance().createObject("rp.error.be", "/x", "1", "boom"));
        FileUtil.getInstance().checkUpload(System.currentTimeMillis());
        await(() -> server.logs().stream().anyMatch(log -> log.contains("boom")));

        int uploads = server.logs().size();
        // An explicit upload of an empty array adds exactly one log, and that log does not carry
        // the earlier entry again.
        new UploadLogPresenter(context).uploadLog("[]");
        await(() -> server.logs().size() == uploads + 1);
        assertFalse(server.logs().get(uploads).contains("boom"));
    }
}
