/*
 * Handles a successful HTTP response by parsing the body with Gson into the client's model type.
 * If parsing fails, the client's error model is used instead. The model's status then picks
 * onFailure or onSuccess on the client listener. Any exception along the way is reported as a
 * failure with a generic connection message.
 */
package app.network;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.torvitec.user.Model.BaseModel;

public class JsonResponseListener implements Response.Listener<String> {

    public final Object tag;
    public final Object extra;
    public final ApiRequest client;
    public final String url;

    public JsonResponseListener(ApiRequest client, String url, Object tag, Object extra) {
        this.client = client;
        this.url = url;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Logs each response, body included, at error level under the client's tag.
            Log.e(client.logTag, "--url--" + url + " Success: " + response);
            BaseModel model = null;
            try {
                // Parsing targets the type the client chooses, so the cast expects a BaseModel
                // subtype.
                model = (BaseModel) new Gson().fromJson(response, ApiRequest.getModelType(client));
            } catch (Exception e) {
                e.printStackTrace();
                // A body that cannot be parsed is turned into an error model by the client
                model = ApiRequest.createErrorModel(client, e);
            }
            // Without a listener, the parsed model is dropped.
            if (client.listener != null) {
                // A body such as {"status": false} goes to onFailure even though the HTTP call
                // itself succeeded.
                if (!model.getStatus()) {
                    client.listener.onFailure(model, tag, extra);
                } else {
                    client.listener.onSuccess(model, tag, extra);
                }
            }
        } catch (Exception e) {
            // An empty response makes Gson return null, so model.getStatus throws and control
            // lands here.
            e.printStackTrace();
            BaseModel model = new BaseModel();
            model.setMessage("Connection error.");
            client.listener.onFailure(model, tag, extra);
        }
    }
}
