/*
 * Builds request URLs for a set of red-packet server endpoints, a JSON login body, and string maps
 * copied from two token beans. Each URL builder appends a fixed base address and then every query
 * value or path segment run through URLEncoder with UTF-8. The class holds no state beyond its
 * lazily created single instance, so callers fetch it through getInstance() and may call the
 * builders in any order.
 */
package com.easemob.redpacketsdk.utils;

import com.easemob.redpacketsdk.bean.AuthTokenInfo;
import com.easemob.redpacketsdk.bean.TokenData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketUrls {

    /**
     * Marked volatile so the double-checked locking in getInstance() cannot hand another thread a
     * reference to a partly constructed object.
     */
    private static volatile RedPacketUrls instance = null;

    private RedPacketUrls() {

    }

    public static RedPacketUrls getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (null == instance) {
            synchronized (RedPacketUrls.class) {
                if (null == instance) {
                    instance = new RedPacketUrls();
                }
            }
        }
        return instance;
    }

    /**
     * Example: id "a b", offest 0, length 20 gives ".../detail?ID=a+b&Offset=0&Length=20", because
     * form encoding turns a space into '+'; id must be non-null for URLEncoder.encode.
     */
    public String getDetailUrl(String id, int offest, int length){
        StringBuilder builder = new StringBuilder();

        try {
            builder.append("https://redpacket.example/api/hongbao/detail");
            builder.append("?ID=");
            builder.append(URLEncoder.encode(id, "UTF-8"));
            builder.append("&Offset=");
            // Concatenating with "" turns the int into decimal text; digits and a leading '-' pass
            // through the encoder unchanged.
            builder.append(URLEncoder.encode(offest + "", "UTF-8"));
            builder.append("&Length=");
            builder.append(URLEncoder.encode(length + "", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public String getCardBinUrl(String prefix) {
        StringBuilder builder = new StringBuilder();

        try {
            builder.append("https://redpacket.example/api/hongbao/payment/card-bin");
            builder.append("?Prefix=");
            builder.append(URLEncoder.encode(prefix, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Builds the same Offset/Length paging query as getDetailUrl, but with no ID parameter.
     */
    public String getReceivedUrl(int offest, int length) {
        StringBuilder builder = new StringBuilder();

        try {
            builder.append("https://redpacket.example/api/hongbao/received");
            builder.append("?Offset=");
            builder.append(URLEncoder.encode(offest + "", "UTF-8"));
            builder.append("&Length=");
            builder.append(URLEncoder.encode(length + "", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    public String getSentUrl(int offest, int length) {
        StringBuilder builder = new StringBuilder();

        try {
            builder.append("https://redpacket.example/api/hongbao/sent");
            builder.append("?Offset=");
            builder.append(URLEncoder.encode(offest + "", "UTF-8"));
            builder.append("&Length=");
            builder.append(URLEncoder.encode(length + "", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Produces the body of a password-grant login: the fixed grant_type plus the given credentials
     * as plain JSON string values.
     */
    public JSONObject buildLoginParams(String username, String pwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grant_type", "password");
            jsonObject.put("username", username);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies five fields under fixed camelCase keys; null fields are stored as null values, and a
     * null tokenData throws NullPointerException on the first read.
     */
    public HashMap<String, String> toTokenMap(TokenData tokenData) {
        HashMap<String, String> tokenMap = new HashMap<>();
        tokenMap.put("orgName", tokenData.orgName);
        tokenMap.put("appName", tokenData.appName);
        tokenMap.put("imUserId", tokenData.imUserId);
        tokenMap.put("imToken", tokenData.imToken);
        tokenMap.put("userId", tokenData.userId);

        return tokenMap;
    }

    /**
     * Uses snake_case keys, unlike toTokenMap; the map holds exactly the five signing fields taken
     * from infoData.
     */
    public HashMap<String, String> toSignMap(AuthTokenInfo infoData) {
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("partner", infoData.partner);
        signMap.put("user_id", infoData.userId);
        signMap.put("timestamp", infoData.timestamp);
        signMap.put("reg_hongbao_user", infoData.regHongbaoUser);
        signMap.put("sign", infoData.sign);

        return signMap;
    }

    public String getBankProvinceUrl() {
        return "https://redpacket.example/xy/bank/prov";
    }

    /**
     * The province is encoded into a path segment using form encoding, so "A B" yields
     * ".../prov/A+B/city" rather than "%20".
     */
    public String getBankCityUrl(String province) {
        StringBuffer buffer = new StringBuffer();

        buffer.append("https://redpacket.example/xy/bank/prov/");
        try {
            buffer.append(URLEncoder.encode(province, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        buffer.append("/city");

        return buffer.toString();
    }

    public String getSubBankUrl(String cno, String bankNo, String bankName) {
        StringBuffer buffer = new StringBuffer();

        buffer.append("https://redpacket.example/xy/bank/subbank");
        buffer.append("?cno=");
        // The parameter names sit inside the try, so an encoding failure drops the failing value
        // and every name and value after it.
        try {
            buffer.append(URLEncoder.encode(cno, "UTF-8"));
            buffer.append("&bankno=");
            buffer.append(URLEncoder.encode(bankNo, "UTF-8"));
            buffer.append("&bankname=");
            buffer.append(URLEncoder.encode(bankName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

}
