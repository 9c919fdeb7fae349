/*
 * Payload of a user answer, holding the single user object.
 */
package com.torvitec.user.Model.UserModel;

import androidx.annotation.Keep;

@Keep
public class Data {
    public User user;

    public User getUser() {
        return user;
    }
}
