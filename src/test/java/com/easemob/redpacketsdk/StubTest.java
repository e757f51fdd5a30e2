package com.easemob.redpacketsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private static int users;

    protected Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RedPacketServer();
        System.setProperty("rp.server", "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startSdk() {
        context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        useDevice("device-1");
    }

    /** Starts the SDK again as on a device with this id. */
    protected void useDevice(String deviceId) {
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        RedPacket.getInstance().initContext(context);
    }

    /** Idles the main looper, where Volley delivers, until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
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

    /** Signs a new user in through initRPToken and returns its id. */
    protected String newUser() {
        String userId = "user" + (++users) + "-" + System.nanoTime();
        final AtomicReference<String> result = new AtomicReference<>();
        RedPacket.getInstance().initRPToken(userId, "app-" + userId, "im-token", new RPCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(String code, String message) {
                result.set(code);
            }
        });
        await(() -> result.get() != null);
        if (!"ok".equals(result.get())) {
            throw new AssertionError("sign-in refused: " + result.get());
        }
        return userId;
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
