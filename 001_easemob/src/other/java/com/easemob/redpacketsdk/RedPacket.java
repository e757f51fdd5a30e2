/*
 * Holds the SDK's process-wide state and runs token setup against the red packet server.
 * initContext must come first: it stores the application context that getRequestQueue, DeviceInfo
 * and every presenter receive, and it initializes the preference and file helpers. Token setup
 * takes one of two routes. initToken always fetches an IM token and then the red packet token.
 * initRPToken and initRPAuthToken reuse the token cached in RPPreferenceManager unless it is
 * missing, expired or stored for another user. After each successful fetch, the token goes into
 * the static sToken and the preferences, the caller is told, and then settings are loaded into
 * sGreetings.
 */
package com.easemob.redpacketsdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.easemob.redpacketsdk.bean.AuthTokenInfo;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.callback.SettingCallback;
import com.easemob.redpacketsdk.presenter.impl.EMTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.RPAuthTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.SettingPresenter;
import com.easemob.redpacketsdk.utils.DeviceInfo;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.Logger;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

/**
 * 红包sdk对外api
 */
public final class RedPacket {

    /**
     * Created on the first getInstance call and then shared by every caller for the life of the
     * process.
     */
    private static RedPacket instance;
    /**
     * Set only by initContext. Until then it is null: getRequestQueue throws, and presenters and
     * DeviceInfo are handed null.
     */
    private Context appContext;
    /**
     * Built from appContext on the first getRequestQueue call and returned unchanged afterwards.
     */
    private RequestQueue requestQueue;

    /**
     * Replaced only when a server request succeeds. When a cached token is reused, this field is
     * not touched, so it stays empty in a process that has not fetched a token yet.
     */
    public static String sToken = "";
    /**
     * Filled by initContext from TelephonyManager; the same value is also written to preferences.
     */
    public static String sDeviceId = "";
    /**
     * Null until loadSettings receives a reply, then holds whatever greetings array the settings
     * presenter delivered.
     */
    public static String[] sGreetings;

    /**
     * 单例模式
     *
     * @return
     */
    public static synchronized RedPacket getInstance() {
        // The method is synchronized, so two threads making the first call at the same moment
        // still get one instance.
        if (instance == null) {
            instance = new RedPacket();
        }
        return instance;
    }

    /**
     * 获得请http求队列，volley的request请求在此队列中执行
     *
     * @return
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // A Volley queue needs a context, so calling this before initContext fails here
            // instead of building a queue.
            if(appContext == null){
                throw new NullPointerException("application context is null");
            }

            requestQueue = Volley.newRequestQueue(appContext);

        }
        return requestQueue;
    }

    /**
     * No cache check happens here: every call goes to the server. Device id, MAC address and the
     * three ids go into one TokenData. requestEMToken rejects a null callback before any request,
     * and on success it passes the same object on to requestRPToken.
     */
    public void initToken(String imUserId,String userId ,String appUserId, RPCallback rpCallback){
        TokenData data = new TokenData();
        data.deviceId = DeviceInfo.getInstance().getDeviceId(appContext);
        data.macAddress = DeviceInfo.getInstance().getMacAddress(appContext);
        data.imUserId = imUserId;
        data.userId = userId;
        data.appUserId = appUserId;
        requestEMToken(data, rpCallback);
    }

    /**
     * AuthToken
     * @param imUserId
     * @param userId
     * @param userName
     * @param userAvatar
     * @param rpCallback
     */
    public void initRPAuthToken(String imUserId, String userId,String userName, String userAvatar, final RPCallback rpCallback){
        // A null callback is rejected before any work. The cached token is reused only if it
        // exists, has not passed its expiry and was saved for this same userId. Every other case
        // asks the server for a new one.
        if (rpCallback == null) {
            throw new IllegalArgumentException("callback is null!");
        }

        final AuthTokenInfo info = new AuthTokenInfo();
        info.imUserId = imUserId;
        info.userId = userId;
        // type is always "1" for requests built by this method.
        info.type = "1";
        info.userName = userName;
        info.userAvatar = userAvatar;

        if (!TextUtils.isEmpty(RPPreferenceManager.getInstance().getRPToken())) {
            // Remaining lifetime in milliseconds: with an expiry 1000 ms ahead this logs 1000, and
            // a negative number means the token has already expired.
            Logger.log("RedPacket", "RPAuthToken Expired Time Left :" + (RPPreferenceManager.getInstance().getTokenExpiresTime() - System.currentTimeMillis()));
            // The comparison is strict, so at exactly the expiry millisecond the cached token
            // still counts as valid.
            if (System.currentTimeMillis() > RPPreferenceManager.getInstance().getTokenExpiresTime()) {
                //RPToken过期，刷新RPToken
                Logger.log("RedPacket", "RPAuthToken Expired , Refresh RPAuthToken");
                requestRPAuthToken(rpCallback, info);
            } else {
                //RPToken未过期，判断是否需要刷新RPToken
                if (!userId.equals(RPPreferenceManager.getInstance().getAppUserId())) {
                    //用户切换，刷新RPToken
                    Logger.log("RedPacket", "Account Changed, Request RPAuthToken From Server");
                    // userId must be non-null whenever an unexpired token is cached, since equals
                    // is called on it. It is compared with the app user id that the last
                    // successful request saved.
                    requestRPAuthToken(rpCallback, info);
                } else {
                    //使用本地缓存RPToken
                    Logger.log("RedPacket", "Use Local RPAuthToken");
                    // Success is reported with no network call and without loadSettings, so sToken
                    // and sGreetings keep their current values.
                    rpCallback.onSuccess();
                }
            }
        } else {
            //RPToken不存在，请求新的RPToken
            Logger.log("RedPacket", "RPAuthToken Not Exist , Request From Server");
            requestRPAuthToken(rpCallback, info);
        }
    }

    /**
     * 请求新的rpAuthToken
     * @param rpCallback
     * @param info 向server请求的AuthToken的bean
     */
    private void requestRPAuthToken(final RPCallback rpCallback, final AuthTokenInfo info) {
        // A new presenter is made per call and not kept. Its callback saves the token together
        // with the userId it belongs to, which is what the next initRPAuthToken compares against.
        new RPAuthTokenPresenter(appContext, new RPValueCallback<String>()
        {
            @Override
            public void onSuccess(String rpToken)
            {
                sToken = rpToken;

                //保存RPToken
                RPPreferenceManager.getInstance().setRPToken(sToken);

                //保存RPToken对应的userId
                RPPreferenceManager.getInstance().setAppUserId(info.userId);

                // The caller is told of success before settings are requested, so sGreetings may
                // still be null inside onSuccess.
                rpCallback.onSuccess();

                //Token初始化成功后，加载Settings
                loadSettings();
            }

            @Override
            public void onError(String code, String message)
            {
                // The server's code and message are passed straight through; nothing is written to
                // the cache on failure.
                rpCallback.onError(code, message);
            }


        }).initAuthToken(info);

    }

    /**
     * 向环信服务器请求IMToken
     * @param data
     * @param rpCallback
     */
    private void requestEMToken(final TokenData data, final RPCallback rpCallback) {
        if (rpCallback == null) {
            throw new IllegalArgumentException("callback is null!");
        }

        new EMTokenPresenter(appContext, new RPValueCallback<String>()
        {
            @Override
            public void onSuccess(String emToken)
            {
                Logger.log("RedPacket", "init EMToken success");

                // The IM token is written into data, the same object that initToken built, and
                // the red packet token is then requested with it.
                data.imToken = emToken;
                requestRPToken(data.imUserId, data.appUserId, emToken, rpCallback, data);
            }

            @Override
            public void onError(String code, String message)
            {
                Logger.log("RedPacket", "init EMToken error :" + message);
                // If the IM token fails, the red packet token is never requested and only this
                // error reaches the caller.
                rpCallback.onError(code, message);
            }
        }).initEMToken(data);
    }


    /**
     * 向红包服务器请求rpToken
     *
     * @param imUserId      环信imServer分配的环信用户imUserId
     * @param userId        app的用户id
     * @param imToken       环信用户的imToken
     */
    public void initRPToken(final String imUserId, final String userId, final String imToken, final RPCallback rpCallback) {
        // Same cache rules as initRPAuthToken, except the account check compares imUserId with the
        // stored IM user id rather than the app user id. TokenData is built first but is used only
        // if a request is made.
        final TokenData data = new TokenData();
        data.deviceId = DeviceInfo.getInstance().getDeviceId(appContext);
        data.macAddress = DeviceInfo.getInstance().getMacAddress(appContext);
        data.imUserId = imUserId;
        data.appUserId = userId;
        data.imToken = imToken;

        if (rpCallback == null) {
            throw new IllegalArgumentException("callback is null!");
        }

        if (!TextUtils.isEmpty(RPPreferenceManager.getInstance().getRPToken())) {
            Logger.log("RedPacket", "RPToken Expired Time Left :" + (RPPreferenceManager.getInstance().getTokenExpiresTime() - System.currentTimeMillis()));
            if (System.currentTimeMillis() > RPPreferenceManager.getInstance().getTokenExpiresTime()) {
                //RPToken过期，刷新RPToken
                Logger.log("RedPacket", "RPToken Expired , Refresh RPToken");
                requestRPToken(imUserId, userId, imToken, rpCallback, data);
            } else {
                //RPToken未过期，判断是否需要刷新RPToken
                if (!imUserId.equals(RPPreferenceManager.getInstance().getIMUserId())) {
                    //用户切换，刷新RPToken
                    Logger.log("RedPacket", "Account Changed , Request RPToken From Server");
                    // imUserId must be non-null whenever an unexpired token is cached, since
                    // equals is called on it.
                    requestRPToken(imUserId, userId, imToken, rpCallback, data);
                } else {
                    //使用本地缓存RPToken
                    Logger.log("RedPacket", "Use Local RPToken");
                    rpCallback.onSuccess();
                }
            }
        } else {
            //RPToken不存在，请求新的RPToken
            Logger.log("RedPacket", "RPToken Not Exist , Request From Server");
            requestRPToken(imUserId, userId, imToken, rpCallback, data);

        }
    }

    /**
     * 请求新的rpToken
     *
     * @param imUserId
     * @param userId
     * @param imToken
     * @param rpCallback
     * @param data       向server请求的TokenData
     */
    private void requestRPToken(final String imUserId, final String userId, final String imToken, final RPCallback rpCallback, final TokenData data) {
        // Besides the token, the callback stores imUserId, userId and imToken, so a later
        // initRPToken can tell whether the account changed.
        new RPTokenPresenter(appContext, new RPValueCallback<String>() {
            @Override
            public void onSuccess(String rpToken) {
                sToken = rpToken;
                Logger.log("RedPacket", "Request RPToken Success");

                //保存RPToken
                RPPreferenceManager.getInstance().setRPToken(sToken);

                //保存RPToken对应的IMUserId、userId和IMToken
                RPPreferenceManager.getInstance().setIMUserId(imUserId);
                RPPreferenceManager.getInstance().setAppUserId(userId);
                RPPreferenceManager.getInstance().setIMToken(imToken);

                rpCallback.onSuccess();

                //Token初始化成功后，加载Settings
                loadSettings();
            }

            @Override
            public void onError(String code, String message) {
                Logger.log("RedPacket", "Request RPToken Error :" + message);
                rpCallback.onError(code, message);
            }
        }).initRPToken(data);
    }

    /**
     * Token初始化成功后，加载Settings
     */
    private void loadSettings() {
        // The callback only assigns sGreetings, replacing any earlier array with what the
        // presenter delivers.
        SettingPresenter requestLoadSettings = new SettingPresenter(appContext, new SettingCallback() {
            @Override
            public void initSetting(String[] greetings) {
                sGreetings = greetings;
            }
        });
        requestLoadSettings.initSetting();
    }

    /**
     * debug日志开启，true打开
     *
     * @param debugMode
     */
    public void setDebugMode(boolean debugMode) {
        // Logger.debugMode is static, so this switches logging for the whole process, not just
        // this instance.
        Logger.debugMode = debugMode;
    }

    /**
     * 初始化sdk
     *
     * @param context
     */
    public synchronized void initContext(Context context) {
        // Only the application context is kept, so an Activity passed in is not held on to.
        appContext = context.getApplicationContext();
        // These must run before any token method, because those methods call
        // RPPreferenceManager.getInstance().
        RPPreferenceManager.init(appContext);
        FileUtil.init(appContext);
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        sDeviceId = tm.getDeviceId();
        RPPreferenceManager.getInstance().setDeviceId(sDeviceId);
    }

}
