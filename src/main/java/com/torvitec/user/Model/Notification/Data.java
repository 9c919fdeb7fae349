/*
 * A notification's title and body; both are only written through setters here.
 */
package com.torvitec.user.Model.Notification;

import androidx.annotation.Keep;

@Keep
public class Data {
    public String title;
    public String body;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
