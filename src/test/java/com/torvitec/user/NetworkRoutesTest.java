package com.torvitec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.UserModel.RootUser;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.constants.HttpMethod;
import app.interfaces.ResultCallback;
import app.network.ApiRequest;
import app.network.JsonErrorListener;
import app.network.JsonResponseListener;

public class NetworkRoutesTest extends ShopTestBase {

    /** Records the last answer handed to the callback. */
    static class Recorder implements ResultCallback {
        /**
         * success stays null until a callback arrives. send waits on that, and tests reset it to
         * null to be sure a new answer came.
         */
        BaseModel model;
        Boolean success;
        Object tag;

        public void onSuccess(BaseModel m, Object t, Object e) { model = m; success = true; tag = t; }

        public void onFailure(BaseModel m, Object t, Object e) { model = m; success = false; tag = t; }
    }

    Recorder send(String path, String mobile, String password) {
        Recorder r = new Recorder();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // Each request posts mobile and password with the tag "T". The tag is expected back
        // unchanged in either callback.
        new ApiRequest(app(), r, RootUser.class).makeRequest("https://api.store.example" + path, params,
                null, "T", null, false, HttpMethod.POST);
        // Volley delivers on the main looper, so the answer only arrives while await idles it.
        await(() -> r.success != null);
        return r;
    }

    @Test
    public void standInAnswersReachTheCallbackParsed() {
        String mobile = newMobile();
        signUp(mobile, "Dana Lee");

        // "secret1" is the password signUp always sets.
        Recorder ok = send("/user/login", mobile, "secret1");
        assertTrue(ok.success);
        assertEquals("T", ok.tag);
        assertEquals("Logged in", ok.model.getMessage());
        assertEquals("Dana Lee", ((RootUser) ok.model).getData().getUser().getFull_name());
        assertEquals(mobile, ((RootUser) ok.model).getData().getUser().getMobile());

        Recorder wrong = send("/user/login", mobile, "nope");   // 401 with a JSON body
        assertFalse(wrong.success);
        assertEquals("Invalid mobile number or password", wrong.model.getMessage());
        assertEquals("T", wrong.tag);

        assertEquals("Not found", send("/no/such/path", mobile, "secret1").model.getMessage()); // 404 with a body
    }

    @Test
    public void unreadableRefusedAndMissingAnswersBecomeFailures() {
        Recorder r = new Recorder();
        ApiRequest request = new ApiRequest(app(), r, RootUser.class);
        String url = "https://api.store.example/user/login";
        // Calling the listeners directly skips the queue, so each call reaches the recorder at
        // once.
        JsonResponseListener answer = new JsonResponseListener(request, url, "T", null);
        JsonErrorListener error = new JsonErrorListener(request, "T", null, url);

        // A readable body whose status is false still counts as a failure, and the server's
        // message is kept.
        answer.onResponse("{\"status\":false,\"message\":\"No\"}");
        assertFalse(r.success);
        assertEquals("No", r.model.getMessage());

        r.success = null;
        answer.onResponse("<html>");
        assertFalse(r.success);
        assertEquals("The server's answer could not be read.", r.model.getMessage());

        // An empty body gives a different message from an unreadable one.
        answer.onResponse("");
        assertEquals("Connection error.", r.model.getMessage());

        // A JSON error body without a message falls back to "Server error" plus the code, here
        // 500. The unreadable 400 body below does the same. A body with a message, as in the 422
        // case, passes that message on.
        error.onErrorResponse(new ServerError(new NetworkResponse(500, "{}".getBytes(), false, 0, Collections.emptyList())));
        assertEquals("Server error 500", r.model.getMessage());

        r.success = null;
        error.onErrorResponse(new ServerError(new NetworkResponse(400, "<html>".getBytes(), false, 0, Collections.emptyList())));
        assertFalse(r.success);
        assertEquals("Server error 400", r.model.getMessage());
        error.onErrorResponse(new ServerError(new NetworkResponse(422, "{\"message\":\"Taken\"}".getBytes(), false, 0, Collections.emptyList())));
        assertEquals("Taken", r.model.getMessage());

        r.success = null;
        // With no response at all the connect message is used, and the tag still comes back.
        error.onErrorResponse(new NoConnectionError());
        assertFalse(r.success);
        assertEquals("Could not connect to the server.", r.model.getMessage());
        assertEquals("T", r.tag);
    }
}
