/*
 * Tests sign users in, bind cards, set passwords and recharge through the real presenters. Every
 * presenter callback is a recorder proxy that appends the method's name and arguments to calls.
 * next() idles the main looper until a call is there and takes it from the front, so reports must
 * be consumed in the order they were made. Result plays the same part for RPValueCallback. The
 * server lives for a whole test class, while the SDK's request queue and device id are reset
 * before every test.
 */
package com.easemob.redpacketsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.callback.ApplyPayCallback;
import com.easemob.redpacketsdk.callback.BalanceCallback;
import com.easemob.redpacketsdk.callback.BindCardCallback;
import com.easemob.redpacketsdk.callback.CaptchaVerifyCallback;
import com.easemob.redpacketsdk.callback.PayPwdCallback;
import com.easemob.redpacketsdk.callback.VerifyPayCallback;
import com.easemob.redpacketsdk.presenter.impl.ApplyPayPresenter;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;
import com.easemob.redpacketsdk.presenter.impl.BindCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.BindCardVerifyPresenter;
import com.easemob.redpacketsdk.presenter.impl.SetPayPwdPresenter;
import com.easemob.redpacketsdk.presenter.impl.VerifyPayPresenter;
import com.easemob.redpacketsdk.utils.SHA256Util;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stub.RedPacketServer;

/**
 * Base of the tests that run the SDK against the server stand-in: the stub on a free port with
 * rp.server pointing at it, and the SDK started as a host app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    protected static RedPacketServer server;
    /**
     * Counts sign-ins across the class. Together with nanoTime it keeps every user id new on a
     * server that is shared by all of the class's tests.
     */
    private static int users;

    protected Context context;

    /** What the recorders heard, in order: the method's name, then its arguments. */
    protected final List<Object[]> calls = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RedPacketServer();
        // start(0) asks for any free port and returns the one it bound.
        System.setProperty("rp.server", "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Robolectric drops what is left on the main looper after each test, so Volley deliveries
     * still pending would keep their requests in flight for good: each test gets a new queue.
     */
    @Before
    public void startSdk() throws Exception {
        // requestQueue is private, so it is reached by reflection. The old queue is stopped and
        // the field nulled, so no request left from the previous test can answer into this one.
        java.lang.reflect.Field queue = RedPacket.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(RedPacket.getInstance()) != null) {
            ((com.android.volley.RequestQueue) queue.get(RedPacket.getInstance())).stop();
        }
        queue.set(RedPacket.getInstance(), null);
        context = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted so that the SDK can read the device id that useDevice sets.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        useDevice("device-1");
    }

    /** Starts the SDK again as on a device with this id. */
    protected void useDevice(String deviceId) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        // The SDK is started again after the id is set, so that it picks up the new id.
        RedPacket.getInstance().initContext(context);
    }

    /** Idles the main looper, where Volley delivers, until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        // Polls every 10 ms. Idling the looper runs the pending Volley deliveries on this thread,
        // and without it the condition could never become true.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An RPCallback that records "ok" or the error code. */
    protected static RPCallback into(final AtomicReference<String> result) {
        return new RPCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(String code, String message) {
                result.set(code);
            }
        };
    }

    /** Signs a new user in through initRPToken and returns its id. */
    protected String newUser() {
        // The IM token is a fixed non-empty string, because an empty one is refused.
        String userId = "user" + (++users) + "-" + System.nanoTime();
        final AtomicReference<String> result = new AtomicReference<>();
        RedPacket.getInstance().initRPToken(userId, "app-" + userId, "im-token", into(result));
        await(() -> result.get() != null);
        // A refused sign-in fails at once, instead of leaving a later step to wait on a missing
        // token.
        if (!"ok".equals(result.get())) {
            throw new AssertionError("sign-in refused: " + result.get());
        }
        return userId;
    }

    /** Binds a card of the signed-in user through the two bind steps; the card's id is set. */
    protected BankInfo bindCard(String phone) {
        BankInfo card = new BankInfo();
        // The card number, name and id number are fixed, and only the phone differs between tests.
        // lastSmsCode looks codes up by that phone.
        card.cardNo = "6222020000123456789";
        card.realName = "Alice";
        card.IDNo = "110101199001011234";
        card.phoneNo = phone;
        // With 1001 as the second argument the bind reports toPhoneCaptcha, and its first argument
        // is the billRef that the verify step needs.
        new BindCardPresenter(context, 1001, recorder(BindCardCallback.class)).bindBankCard(card);
        card.billRef = (String) next("toPhoneCaptcha")[1];
        card.smsCode = server.lastSmsCode(phone);
        new BindCardVerifyPresenter(context, recorder(CaptchaVerifyCallback.class)).bindCardVerify(card);
        card.bankCardId = (String) next("toSetPayPwd")[1];
        return card;
    }

    /** Sets the pay password with the card's SMS code, hashed as the screens send it. */
    protected void setPayPassword(BankInfo card, String password) {
        // The hash is stored on the card, and packets and withdrawals must send the SHA256 of the
        // same digits.
        card.payPassword = SHA256Util.SHA256(password);
        new SetPayPwdPresenter(context, recorder(PayPwdCallback.class)).setPayPwd(card);
        next("toChangActivity");
    }

    /** Recharges the change from the card: request, then verification with the SMS code. */
    protected void recharge(BankInfo card, String amount) {
        // applyPay leaves an SMS code for the card's phone. Verification sends that code back with
        // the billRef and bankCardId kept from binding.
        new ApplyPayPresenter(context, recorder(ApplyPayCallback.class)).applyPay(card, amount);
        next("applyPaySuccess");
        PayInfo payInfo = new PayInfo();
        payInfo.billRef = card.billRef;
        payInfo.bankCardId = card.bankCardId;
        payInfo.smsCode = server.lastSmsCode(card.phoneNo);
        new VerifyPayPresenter(context, recorder(VerifyPayCallback.class)).verifyPay(payInfo, amount);
        next("verifyPaySuccess");
    }

    /** The signed-in user's balance through BalancePresenter. */
    protected String balance() {
        // getBalance reports showBalance and then showCertificationState. Both are taken so that a
        // later next() does not meet the second.
        new BalancePresenter(context, recorder(BalanceCallback.class)).getBalance();
        String balance = (String) next("showBalance")[1];
        next("showCertificationState");
        return balance;
    }

    /** A callback of the given interface that records each call into calls. */
    protected <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods such as equals and hashCode are answered by the test instance itself,
            // so that only interface methods are recorded.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            calls.add(call);
            // Every recorded method answers null, which suits callbacks that return nothing.
            return null;
        }));
    }

    /** Waits for the next recorded call, checks its method and returns it: name, then arguments. */
    protected Object[] next(String method) {
        await(() -> !calls.isEmpty());
        // A report other than the one expected fails with the whole call printed.
        Object[] call = calls.remove(0);
        if (!method.equals(call[0])) {
            throw new AssertionError("expected " + method + " but heard " + java.util.Arrays.toString(call));
        }
        return call;
    }

    /** Collects what an RPValueCallback hears: the value, or "error:code". */
    public static class Result<T> implements RPValueCallback<T> {
        public volatile T value;
        public volatile String error;

        @Override
        public void onSuccess(T value) {
            this.value = value;
        }

        @Override
        public void onError(String code, String message) {
            this.error = code;
        }

        /**
         * get fails the test on an error. error() returns the code, or null once a value has come.
         */
        public T get() {
            await(() -> value != null || error != null);
            if (error != null) {
                throw new AssertionError("refused: " + error);
            }
            return value;
        }

        public String error() {
            await(() -> value != null || error != null);
            return error;
        }
    }
}
