/*
 * Volley string request that carries the caller's params, headers and an optional JSON body. When
 * a JSON body is set it is sent as is and labelled as JSON in place of form-encoded params;
 * otherwise StringRequest encodes the params. Responses are decoded with the header charset and
 * cached by the client's own cache parsing.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public class JsonRequest extends StringRequest {

    /**
     * Raw maps, handed out by getParams and getHeaders as String-to-String maps; null means none.
     */
    public final Map params;
    public final Map headers;
    /**
     * When non-null, this replaces the form-encoded params as the request body.
     */
    public final String body;

    public JsonRequest(ApiRequest client, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                       Map params, Map headers, String jsonBody) {

        super(method, url, listener, errorListener);

        this.headers = headers;
        this.params = params;
        this.body = jsonBody;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the Content-Type header. An unsupported name falls back to
            // the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is built by ApiRequest.parseCacheEntry rather than StringRequest's usual
        // header parsing, so caching follows the client's rules.
        Cache.Entry cacheEntry = ApiRequest.parseCacheEntry(response);
        return Response.success(parsed, cacheEntry);
    }

    @Override
    public Map<String, String> getParams() {
        // Null params become an empty map, so Volley encodes no form body from them.
        return params == null ? Collections.<String, String>emptyMap() : params;
    }

    // Sends the raw JSON body when one was given
    @Override
    public byte[] getBody() throws AuthFailureError {
        // With body "{}" those two characters are sent; with no body, params such as a=1 and b=2
        // go out as a=1&b=2.
        return body == null ? super.getBody() : body.getBytes();
    }


    @Override
    public String getBodyContentType() {
        // Params encoded by getBody go out as a form, labelled as one.
        return body == null ? super.getBodyContentType() : "application/json; charset=utf-8";

    }


    @Override
    public Map<String, String> getHeaders() {
        // Null headers mean no extra headers are added to the request.
        return headers == null ? Collections.<String, String>emptyMap() : headers;

    }

}
