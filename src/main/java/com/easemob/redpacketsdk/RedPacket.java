/*
 * Singleton entry point that holds the application context, the device ID and the current red
 * packet token, and runs the token sign-in flows. initContext must run first, because
 * getRequestQueue and every presenter created here use the stored appContext, which stays null
 * until then. initToken first asks for an IM token, writes it into the TokenData and then asks for
 * the red packet token. initRPAuthToken gets a token in a single request. After either flow
 * succeeds, the token is stored in the static sToken and in preferences, the caller is told, and a
 * settings load starts.
 */
package com.easemob.redpacketsdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.easemob.redpacketsdk.bean.AuthTokenData;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.callback.SettingCallback;
import com.easemob.redpacketsdk.presenter.impl.EMTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.RPAuthTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.SettingPresenter;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.Logger;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketsdk.utils.AppConfig;

/**
 * redpacket sdk manager class, call initContext(Context) method first
 *
 */
public final class RedPacket {

    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static RedPacket instance;

    /** token returned by the token requests */
    public static String sToken = "";
    /**
     * Empty until initContext reads it from TelephonyManager, which also saves it to preferences.
     */
    public static String sDeviceId = "";
    private Context appContext;
    /**
     * Built once on the first getRequestQueue call and reused for later calls.
     */
    private RequestQueue requestQueue;


    /**
     * Synchronized, so two threads calling at the same moment cannot both see null and build two
     * instances.
     */
    public static synchronized RedPacket getInstance() {
        if (instance == null) {
            instance = new RedPacket();
        }
        return instance;
    }

    /**
     * Builds the Volley queue on first use with a HurlStack whose rewriter reads rp.server on
     * every request. Because of that, the property can be set or cleared after the queue already
     * exists.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Throws if initContext has not run yet, since Volley needs a context to build the
            // queue.
            if (appContext == null) {
                throw new NullPointerException("application context is null");
            }
            // The system property rp.server (e.g. http://127.0.0.1:8765) takes the place of each
            // URL's scheme and host; unset, URLs go out as written.
            requestQueue = Volley.newRequestQueue(appContext, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    String server = System.getProperty("rp.server");
                    return TextUtils.isEmpty(server) ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
                }
            }));
        }
        return requestQueue;
    }


    /**
     * Fills a TokenData with the device model and OS version from AppConfig plus the given values,
     * then hands it to initEmToken. The callback hears of success only after the second request,
     * for the red packet token, returns.
     */
    public void initToken(final String EMId, final String EMUserNick, final String userAvatarURLPath,
                          final RPCallback rpCallback) {
        final TokenData tokenData = new TokenData();
        tokenData.deviceModel = AppConfig.getInstance().getDeviceModel(appContext);
        tokenData.osVersion = AppConfig.getInstance().getOsVersion(appContext);
        tokenData.imUserId = EMId;
        tokenData.userNickname = EMUserNick;
        tokenData.appUserId = userAvatarURLPath;
        initEmToken(tokenData, rpCallback);
    }

    /**
     * Gets a token in one request, with type fixed to "1". On success it stores the token and
     * loads settings as initRPToken does, but it saves no user ids to preferences.
     */
    public void initRPAuthToken(String receiverAccount, String receiverName, String userId, String identify, final RPCallback rpCallback) {
        // Checked before any request, so a null callback fails at once rather than when a reply
        // arrives.
        if (rpCallback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        AuthTokenData data = new AuthTokenData();
        data.receiverAccount = receiverAccount;
        data.receiverName = receiverName;
        data.type = "1";
        data.userId = userId;
        data.identify = identify;
        new RPAuthTokenPresenter(appContext, new RPValueCallback<String>() {
            public void onAuthTokenReceived(String authToken) {
                // sToken is set before rpCallback.onSuccess, so the caller's success handler
                // already sees the new token.
                sToken = authToken;
                RPPreferenceManager.getInstance().setRPToken(sToken);
                rpCallback.onSuccess();
                loadSettings();
            }

            @Override
            public void onError(String errorCode, String message) {
                rpCallback.onError(errorCode, message);
            }

            @Override
            public void onSuccess(String authToken) {
                onAuthTokenReceived(authToken);
            }
        }).initAuthToken(data);
    }

    /**
     * On success the received token is written into tokenData.imToken and the red packet token is
     * requested with it. Errors are logged and then passed to callback.
     */
    private void initEmToken(final TokenData tokenData, final RPCallback callback) {
        // initToken does not check the callback itself, so a null callback is rejected here,
        // before the IM token request goes out.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        new EMTokenPresenter(appContext, new RPValueCallback<String>() {
            public void onEmTokenReceived(String EMToken) {
                Logger.log("RPMoney", "init EMToken success");
                // imToken is the one field that initToken leaves unset. Filling it here lets
                // initRPToken read every value from the same object.
                tokenData.imToken = EMToken;
                initRPToken(tokenData, callback);
            }

            @Override
            public void onError(String errorCode, String message) {
                Logger.log("RPMoney", "init EMToken error :" + message);
                // An IM token failure ends the flow, and no red packet token request is made.
                callback.onError(errorCode, message);
            }

            @Override
            public void onSuccess(String EMToken) {
                onEmTokenReceived(EMToken);
            }
        }).initEMToken(tokenData);
    }

    /**
     * tokenData is built before the null check. A null callback therefore still runs the
     * AppConfig lookups, but no request is sent.
     */
    public void initRPToken(final String IMUserId, final String appUserId, final String IMToken, final RPCallback
            callback) {
        final TokenData tokenData = new TokenData();
        tokenData.deviceModel = AppConfig.getInstance().getDeviceModel(appContext);
        tokenData.osVersion = AppConfig.getInstance().getOsVersion(appContext);
        tokenData.imUserId = IMUserId;
        tokenData.appUserId = appUserId;
        tokenData.imToken = IMToken;

        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        new RPTokenPresenter(appContext, new RPValueCallback<String>() {
            public void onRPTokenReceived(String LMToken) {
                Logger.log("RPMoney", "init RPToken success");
                // Set before callback.onSuccess so the caller's handler can already use it. The
                // inputs that produced the token are saved to preferences along with it.
                sToken = LMToken;
                RPPreferenceManager.getInstance().setRPToken(sToken);
                RPPreferenceManager.getInstance().setIMUserId(IMUserId);
                RPPreferenceManager.getInstance().setAppUserId(appUserId);
                RPPreferenceManager.getInstance().setIMToken(IMToken);

                callback.onSuccess();
                loadSettings();
            }

            @Override
            public void onError(String errorCode, String message) {
                Logger.log("RPMoney", "init RPToken error :" + message);
                callback.onError(errorCode, message);
            }

            @Override
            public void onSuccess(String LMToken) {
                onRPTokenReceived(LMToken);
            }
        }).initLMToken(tokenData);
    }

    /**
     * Same as initRPToken above, with the ids and the IM token taken from tokenData.
     */
    public void initRPToken(TokenData tokenData, RPCallback callback) {
        // A null tokenData throws NullPointerException on the field reads, before the callback
        // check runs.
        initRPToken(tokenData.imUserId, tokenData.appUserId, tokenData.imToken, callback);
    }

    /**
     * Starts a settings request through SettingPresenter after each successful token flow.
     */
    private void loadSettings() {
        new SettingPresenter(appContext, new SettingCallback() {
            @Override
            public void initSetting(String[] setting) {

            }
        }).initSetting();
    }

    /**
     * @param showLog - enable debug logging
     */
    public void setDebugMode(boolean showLog) {
        // Logger.debugMode is static, so the setting applies to the whole process and is not tied
        // to this instance.
        Logger.debugMode = showLog;
    }

    /**
     * @param context - keeps the application context, initializes preferences and files and stores the device ID
     */
    public synchronized void initContext(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold on to an activity.
        this.appContext = context.getApplicationContext();
        // Preferences are initialized before the device ID is saved, since setDeviceId goes
        // through RPPreferenceManager.
        RPPreferenceManager.init(appContext);
        FileUtil.init(appContext);
        TelephonyManager telephonyManager = (TelephonyManager) appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission. Without it, the
        // platform throws SecurityException.
        sDeviceId = telephonyManager.getDeviceId();
        RPPreferenceManager.getInstance().setDeviceId(sDeviceId);
    }

}
