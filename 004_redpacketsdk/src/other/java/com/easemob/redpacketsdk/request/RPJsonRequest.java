/*
 * A Volley request that sends its params as a form body with the headers from RequestUtil and
 * parses the whole reply as one UTF-8 JSON object. Each instance makes a single 30-second attempt.
 * On a network failure it replaces the error with one that carries the server's body text, and
 * writes an ErrorLogBean through FileUtil before Volley delivers it. Success and failure go
 * straight to the two listeners passed to the constructor.
 */
package com.easemob.redpacketsdk.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.RequestUtil;

import java.util.Map;

import org.json.JSONObject;

public class RPJsonRequest extends Request<JSONObject> {
    private Map<String, String> params;
    private Response.Listener<JSONObject> listener;
    private Response.ErrorListener mListener;
    private String url;

    public RPJsonRequest(int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener,Response.ErrorListener mListener) {
        super(method, url, mListener);
        // A timeout of 30000 ms, 0 retries and a backoff of 1.0, so a slow server gives one
        // failure after about 30 seconds and no second try.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));

        this.params = params;
        this.listener = listener;
        this.mListener = mListener;
        this.url = url;

        // Runs on whichever thread builds the request, once per instance, passing the creation
        // time in milliseconds.
        FileUtil.getInstance().checkUpload(System.currentTimeMillis());
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes as UTF-8 whatever charset the headers name. Any exception, including a body
            // that is a JSON array or is not JSON at all, becomes a ParseError for the error
            // listener.
            String jsonString = new String(response.data, "UTF-8");
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // The replacement's message is the raw body, decoded in the platform's default
            // charset, and it keeps no networkResponse or status code. Errors without a body keep
            // their original message, which may be null.
            volleyError = new VolleyError(new String(volleyError.networkResponse.data));
        }

        // Each failed request produces one log entry, written to file before the error is returned
        // to Volley for delivery.
        ErrorLogBean logBean = FileUtil.getInstance().createObject("rp.error.be", url, String.valueOf(System.currentTimeMillis()), volleyError.getMessage(), RequestUtil.getInstance().getRequestId());

        FileUtil.getInstance().writeObjectToFile(logBean);
        return volleyError;
    }

    public void deliverError(VolleyError error) {
        // Overrides Volley's Request.deliverError, sending the error straight to the listener
        // given to the constructor.
        mListener.onErrorResponse(error);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Goes through deliverSuccess, so a subclass can change success delivery by overriding
        // that one method.
        deliverSuccess(response);
    }

    protected void deliverSuccess(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    public Map<String, String> getParams() throws
            AuthFailureError {
        // Null for a GET built by ObjectRequestHelper, in which case Volley sends no body.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws
            AuthFailureError {
        return RequestUtil.getInstance().getRequestHeader();
    }
}
