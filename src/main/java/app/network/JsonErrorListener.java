/*
 * Turns a Volley error into a call on the client. For 401, 400 and 422 it builds a model from the
 * JSON body's message, status and optional error, and reports it through the client listener's
 * onFailure. Other responses that carry a body go to the client's handleErrorResponse. A missing
 * response, or one without a body, goes to handleNetworkError with an empty model.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvitec.user.Model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonErrorListener implements Response.ErrorListener {
    /**
     * Tag, extra and url are handed unchanged to whichever client call a branch ends in.
     */
    public final Object tag;
    public final Object extra;
    public final ApiRequest client;
    public final String url;

    public JsonErrorListener(ApiRequest client, Object tag, Object extra, String url) {
        this.client = client;
        this.tag = tag;
        this.extra = extra;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError v) {

        BaseModel model;

        if (v.networkResponse != null) {

            // These status codes carry a JSON body with message, status and an optional error
            if (v.networkResponse.statusCode == 401 || v.networkResponse.statusCode == 400 || v.networkResponse.statusCode == 422) {

                new String(v.networkResponse.data);
                try {
                    // Decodes the body with the platform default charset; a body that is not a
                    // JSON object throws and goes to the outer catch.
                    JSONObject jsonObject = new JSONObject(new String(v.networkResponse.data));


                    try {
                        // If message or status is missing, the client reads the body as any other
                        // error status.
                        String message = (String) jsonObject.get("message");
                        // Stays null when the body has no error key.
                        String error = null;

                        if (jsonObject.has("error")) {
                            error = (String) jsonObject.get("error");
                        }

                        boolean status = (Boolean) jsonObject.get("status");
                        BaseModel bodyModel = new BaseModel();
                        bodyModel.setMessage(message);
                        bodyModel.setStatus(status);
                        if (jsonObject.has("error")) {
                            bodyModel.setError(error);
                        }
                        // The body's own status is kept, so even a status of true is reported
                        // through onFailure.
                        client.listener.onFailure(bodyModel, tag, extra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        client.handleErrorResponse(v, tag, extra, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    client.handleErrorResponse(v, tag, extra, url);
                }

                // This return keeps the error from also reaching handleNetworkError below.
                return;
            } else if (v.networkResponse != null && v.networkResponse.data != null) {

                // Any other status with a body is left to the client to interpret, for example a
                // 500 with an HTML page.
                client.handleErrorResponse(v, tag, extra, url);
                return;

            }

            // A response with no body gets an empty model, as if no response had arrived.
            model = new BaseModel();


        } else if (v.networkResponse != null && v.networkResponse.data != null) {
            client.handleErrorResponse(v, tag, extra, url);
            return;
        } else {

            // With no server response at all, an empty model goes to the network-error handler.
            model = new BaseModel();
        }

        client.handleNetworkError(v, model, tag, extra);


    }
}
