package com.torvitec.user.Utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley queue that every request goes through.
 * When the system property shop.backend is set (for example http://127.0.0.1:8080), every
 * request's scheme and host are replaced by it and the path is kept; unset, URLs go out as written.
 */
public class ApplicationController extends Application {
    public static ApplicationController instance;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        final String backend = System.getProperty("shop.backend");
        HurlStack.UrlRewriter rewriter = backend == null ? null : new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return url.replaceFirst("^[a-zA-Z]+://[^/]+", backend);
            }
        };
        requestQueue = Volley.newRequestQueue(this, new HurlStack(rewriter));
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    public void addToRequestQueue(Request request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }
}
