/*
 * Drives the bind-card screen under Robolectric against the stub server. open builds the activity
 * with a bind_from_tag extra, and requestCode fills the card form and waits for the SMS-code row.
 * enterCode then submits a code, and passwordEntry waits for the pay-password view that takes the
 * form's place. The helpers must run in that order, because each waits on views that the step
 * before it brings up. The tests check the result intent, the card list and card info reported by
 * the presenters, the entry and confirmation steps of the password, the give-up dialog and
 * recreation.
 */
package com.easemob.redpacketui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.StubTest;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.CardInfoCallBack;
import com.easemob.redpacketsdk.callback.CardListCallback;
import com.easemob.redpacketsdk.presenter.impl.CardInfoPresenter;
import com.easemob.redpacketsdk.presenter.impl.MyBankCardPresenter;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Binding a card and setting the pay password on RPBankCardActivity, against the stub.
 */
public class BindCardScreenTest extends StubTest {

    /**
     * The stub's last SMS code is looked up by this same number. SendScreenTest reuses it when it
     * drives this screen through requestCode and enterCode.
     */
    static final String PHONE = "13500000001";

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     * The tag chooses the screen's title, as the tests with 5 and 4 assert.
     */
    private RPBankCardActivity open(int bindFrom) {
        return Robolectric.buildActivity(RPBankCardActivity.class,
                new Intent(context, RPBankCardActivity.class).putExtra("bind_from_tag", bindFrom)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void requestCode(RPBankCardActivity activity) {
        // Default card number, paired with the bank name the screen is expected to show for it.
        requestCode(activity, "6222020000123456789", "工商银行");
    }

    /** Fills the card form, its number pasted whole, and asks for the SMS code, which the stub sends. */
    static void requestCode(RPBankCardActivity activity, String cardNo, String bank) {
        type(activity, R.id.et_card_no, cardNo);
        // The bank name appears some time after the number is typed, so the rest of the form waits
        // for it. Any other number must be passed with its own bank name, or this waits for text
        // that never comes.
        await(() -> text(activity, R.id.tv_bank_name).equals(bank));
        type(activity, R.id.et_real_name, "Alice");
        type(activity, R.id.et_id_no, "110101199001011234");
        type(activity, R.id.et_phone, PHONE);
        activity.findViewById(R.id.btn_send_code).performClick();
        // The row is looked up afresh on each poll, because it may not exist until the code has
        // been sent.
        await(() -> activity.findViewById(R.id.layout_sms_code) != null
                && activity.findViewById(R.id.layout_sms_code).getVisibility() == View.VISIBLE);
    }

    static void enterCode(RPBankCardActivity activity, String code) {
        type(activity, R.id.et_sms_code, code);
        // This only submits the code. Callers wait for the outcome themselves: a password view
        // when the code is right, a toast when it is wrong.
        activity.findViewById(R.id.btn_next).performClick();
    }

    private static EditText passwordEntry(RPBankCardActivity activity) {
        // The view exists only once the code is accepted, so this is also the wait for that step.
        await(() -> activity.findViewById(R.id.gpv_pay_inputView) != null);
        return activity.findViewById(R.id.gpv_pay_inputView);
    }

    @Test
    public void aCardBoundHereIsListedAndItsPasswordIsSet() {
        newUser();
        RPBankCardActivity activity = open(5);
        assertEquals("添加银行卡", text(activity, R.id.title));
        requestCode(activity);
        enterCode(activity, server.lastSmsCode(PHONE));

        EditText password = passwordEntry(activity);
        assertEquals("设置支付密码", text(activity, R.id.title));
        // The first six digits move the screen to confirmation, and the identical second entry
        // completes it. A different second entry is the mismatch case in the third test.
        password.setText("123456");
        password.setText("123456");
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BankInfo card = shadowOf(activity).getResultIntent().getParcelableExtra("extra_bank_info");
        assertEquals("工商银行", card.bankName);

        // The stub is asked directly, outside the screen, to show that the card is stored on the
        // server. Argument 1 of the recorded showBankCardList call is the list itself.
        new MyBankCardPresenter(context, recorder(CardListCallback.class)).getCardList();
        ArrayList<?> cards = (ArrayList<?>) next("showBankCardList")[1];
        assertEquals(card.bankCardId, ((BankInfo) cards.get(0)).bankCardId);
        new CardInfoPresenter(context, recorder(CardInfoCallBack.class)).getUserCardInfo();
        // With a card and a password in place, the card info request ends in toWithdrawMoney.
        next("toWithdrawMoney");
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        newUser();
        RPBankCardActivity activity = open(1);
        requestCode(activity);
        // The stub never sent this code, so the toast appears and the password view is never
        // created.
        enterCode(activity, "000000");
        await(() -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.gpv_pay_inputView) == null);
    }

    @Test
    public void aMismatchResetsThePasswordAndBackResetsTheConfirmation() {
        newUser();
        RPBankCardActivity activity = open(4);
        assertEquals("找回支付密码", text(activity, R.id.title));
        requestCode(activity);
        enterCode(activity, server.lastSmsCode(PHONE));
        EditText password = passwordEntry(activity);

        password.setText("123456");
        // After one entry, the hint switches to the one asking for confirmation.
        assertEquals(activity.getString(R.string.tv_password_hint_two), text(activity, R.id.tv_pay_password_hint));
        password.setText("654321");
        // A differing confirmation shows the error and returns to the first hint, so the next
        // entry starts over.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_set_pay_error_hint).getVisibility());
        assertEquals(activity.getString(R.string.tv_password_hint_one), text(activity, R.id.tv_pay_password_hint));

        password.setText("123456");
        // Back during confirmation returns to the first entry and clears the field. A second back
        // does not leave the screen.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.tv_password_hint_one), text(activity, R.id.tv_pay_password_hint));
        assertEquals("", password.getText().toString());
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void givingUpAtTheFormClosesAfterTheConfirm() {
        RPBankCardActivity activity = open(4);
        // With tag 4, tapping the left title area asks for confirmation with give_up_recover_pwd,
        // and confirming finishes the activity.
        activity.findViewById(R.id.left_layout).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("HintMessageDialog") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HintMessageDialog"))
                .getDialog().findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.give_up_recover_pwd), ((TextView) dialog.findViewById(R.id.tv_hint_message)).getText().toString());
        dialog.findViewById(R.id.btn_hint_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsOneForm() {
        ActivityController<RPBankCardActivity> screen = Robolectric.buildActivity(RPBankCardActivity.class,
                new Intent(context, RPBankCardActivity.class).putExtra("bind_from_tag", 5)).setup().recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
