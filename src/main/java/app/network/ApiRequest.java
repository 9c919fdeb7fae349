/*
 * Wraps one backend call in Volley. makeRequest builds a JsonRequest with this object's response
 * and error listeners, applies the caching flag and a retry policy, and queues it on
 * ApplicationController under the given tag. The listener and modelClass stay on the instance for
 * those listeners to use. handleErrorResponse and handleNetworkError each turn a failure into a
 * BaseModel, which goes to listener.onFailure with the caller's tag and extra.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Utils.ApplicationController;

import java.util.Map;

import app.constants.HttpMethod;
import app.interfaces.ResultCallback;

/**
 * One call to the backend: sends the request through ApplicationController's queue and hands the
 * answer, parsed into modelClass, to the listener.
 */
public class ApiRequest {
    public final Context context;
    public final ResultCallback listener;
    /**
     * The class that an answer is parsed into; being a raw Class, any model type can be given.
     */
    public final Class modelClass;
    public final String logTag = "ApiRequest";

    public ApiRequest(Context context, ResultCallback listener, Class modelClass) {
        this.context = context;
        this.listener = listener;
        this.modelClass = modelClass;
    }

    /**
     * Maps the app's HttpMethod to Volley's constant; every value not listed falls to POST, and a
     * null method throws NullPointerException from the switch.
     */
    public int getRequestMethod(HttpMethod method) {
        switch (method) {
            case PUT:
                return Request.Method.PUT;
            case GET:
                return Request.Method.GET;
            case DELETE:
                return Request.Method.DELETE;
            default:
                return Request.Method.POST;
        }
    }

    /**
     * Sends params without a JSON body, so JsonRequest encodes them as a form.
     */
    public void makeRequest(String url, Map params, Map headers, Object tag, Object extra, boolean shouldCache, HttpMethod method) {
        Request request = new JsonRequest(this, getRequestMethod(method), url,
                new JsonResponseListener(this, url, tag, extra), new JsonErrorListener(this, tag, extra, url),
                params, headers, null);
        request.setShouldCache(shouldCache);
        // A 15000 ms timeout and one retry; with multiplier 1.0, Volley doubles the timeout, so
        // the retry waits up to 30000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        ApplicationController.getInstance().addToRequestQueue(request, tag);
    }

    public static Cache.Entry parseCacheEntry(NetworkResponse response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }

    public static Class getModelType(ApiRequest client) {
        return client.modelClass;
    }

    /**
     * Gives a failed parse a fixed message, with the exception's text in error.
     */
    public static BaseModel createErrorModel(ApiRequest client, Exception e) {
        BaseModel model = new BaseModel();
        model.setMessage("The server's answer could not be read.");
        model.setError(e.toString());
        return model;
    }

    /**
     * An error status other than 400, 401 and 422 that came with a body: its message, if it has
     * one, goes to onFailure.
     */
    public void handleErrorResponse(VolleyError error, Object tag, Object extra, String url) {
        // networkResponse must be non-null here; a failure with no answer belongs in
        // handleNetworkError.
        Log.e(logTag, "--url--" + url + " Error " + error.networkResponse.statusCode);
        BaseModel model = null;
        try {
            // The body is decoded with the platform's default charset. A body that isn't JSON
            // throws and leaves model null, and an empty body also gives null.
            model = new Gson().fromJson(new String(error.networkResponse.data), BaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the status code, so a 500 whose body has no message becomes "Server error
        // 500".
        if (model == null || model.getMessage() == null) {
            model = new BaseModel();
            model.setMessage("Server error " + error.networkResponse.statusCode);
        }
        listener.onFailure(model, tag, extra);
    }

    /**
     * No answer came at all: the connection failed or timed out.
     */
    public void handleNetworkError(VolleyError error, BaseModel model, Object tag, Object extra) {
        Log.e(logTag, "Network error: " + error);
        // The caller supplies model, whose message is overwritten here; it must not be null.
        model.setMessage("Could not connect to the server.");
        listener.onFailure(model, tag, extra);
    }
}
