/*
 * Holds a notification's collapse_key, recipient and payload. data resolves to the Data type of
 * this same package, not to the category Data. @Keep keeps the field names intact for reflection.
 */
package com.torvitec.user.Model.Notification;

import androidx.annotation.Keep;

/**
 * Root Notification Model
 */
@Keep
public class RootNotification {

    public String collapse_key;
    public Data data;
    public String to;

    public String getCollapse_key() {
        return collapse_key;
    }

    public Data getData() {
        return data;
    }

    public String getTo() {
        return to;
    }

    public void setCollapse_key(String collapse_key) {
        this.collapse_key = collapse_key;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
