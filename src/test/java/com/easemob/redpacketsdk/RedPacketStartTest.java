/*
 * Checks the start-up calls a host app makes on RedPacket. Each form of initRPToken,
 * initRPAuthToken and initToken runs against the stub and ends in an RPCallback that into() turns
 * into "ok" or an error code, which await polls for while idling the main looper. Success is read
 * from the static RedPacket.sToken, whose prefix carries the user id, and from the values
 * RPPreferenceManager keeps. The last test follows a refused token to the presenter's onError and
 * then to its replacement.
 */
package com.easemob.redpacketsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;
import com.easemob.redpacketsdk.presenter.impl.EMTokenPresenter;
import com.easemob.redpacketsdk.callback.BalanceCallback;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The calls a host app makes to start the SDK, against the stub.
 */
public class RedPacketStartTest extends StubTest {

    @Test
    public void initRPTokenStoresTheServersTokenAndTheUser() {
        // StubTest started the SDK as device-1, and the preferences return that id.
        assertEquals("device-1", RPPreferenceManager.getInstance().getDeviceId());
        AtomicReference<String> result = new AtomicReference<>();
        RedPacket.getInstance().initRPToken("alice", "app-alice", "im-alice", into(result));
        await(() -> result.get() != null);

        assertEquals("ok", result.get());
        assertTrue(RedPacket.sToken.startsWith("RP-alice-"));
        assertEquals(RedPacket.sToken, RPPreferenceManager.getInstance().getRPToken());
        assertEquals("alice", RPPreferenceManager.getInstance().getIMUserId());
        assertEquals("app-alice", RPPreferenceManager.getInstance().getAppUserId());
        assertEquals("im-alice", RPPreferenceManager.getInstance().getIMToken());
    }

    @Test
    public void initRPTokenWithTokenDataSignsIn() {
        TokenData data = new TokenData();
        data.imUserId = "bob";
        data.appUserId = "app-bob";
        data.imToken = "im-bob";
        AtomicReference<String> result = new AtomicReference<>();
        RedPacket.getInstance().initRPToken(data, into(result));
        await(() -> result.get() != null);

        assertEquals("ok", result.get());
        assertTrue(RedPacket.sToken.startsWith("RP-bob-"));
    }

    @Test
    public void aRefusedSignInReachesOnError() {
        AtomicReference<String> result = new AtomicReference<>();
        // An empty IM token is expected to be refused with code 1002.
        RedPacket.getInstance().initRPToken("carol", "app-carol", "", into(result));
        await(() -> result.get() != null);

        assertEquals("1002", result.get());
    }

    @Test
    public void initRPAuthTokenStoresTheSignedToken() {
        AtomicReference<String> result = new AtomicReference<>();
        // The token's prefix carries the third argument, dave, as the user id.
        RedPacket.getInstance().initRPAuthToken("6222", "Dave", "dave", "id", into(result));
        await(() -> result.get() != null);

        assertEquals("ok", result.get());
        assertTrue(RedPacket.sToken.startsWith("RP-dave-"));
        assertEquals(RedPacket.sToken, RPPreferenceManager.getInstance().getRPToken());
    }

    @Test
    public void theIMSignInGivesAnIMToken() {
        TokenData data = new TokenData();
        data.imUserId = "erin";
        Result<String> token = new Result<>();
        // Result serves as the callback here, and its get waits for the value and fails the test
        // on an error.
        new EMTokenPresenter(context, token).initEMToken(data);

        assertTrue(token.get().startsWith("im-erin-"));
    }

    @Test
    public void initTokenSignsInToTheIMThenToTheRedPacketServer() {
        AtomicReference<String> result = new AtomicReference<>();
        // Both sign-ins run in order, so both the IM token and the red packet token end up stored.
        RedPacket.getInstance().initToken("frank", "Frank", "app-frank", into(result));
        await(() -> result.get() != null);

        assertEquals("ok", result.get());
        assertTrue(RedPacket.sToken.startsWith("RP-frank-"));
        assertTrue(RPPreferenceManager.getInstance().getIMToken().startsWith("im-frank-"));
    }

    @Test
    public void anUnknownTokenReachesOnErrorAndIsRefreshed() {
        newUser();
        RedPacket.sToken = "stale";
        new BalancePresenter(context, recorder(BalanceCallback.class)).getBalance();
        // The refused token reaches the presenter's onError with errorResponse as the first
        // argument.
        assertEquals("errorResponse", next("onError")[1]);

        // The test signs in no one else, yet sToken and the stored token move away from stale, so
        // the refresh runs without any further call from the test.
        await(() -> !RedPacket.sToken.equals("stale"));
        assertNotEquals("stale", RPPreferenceManager.getInstance().getRPToken());
    }
}
