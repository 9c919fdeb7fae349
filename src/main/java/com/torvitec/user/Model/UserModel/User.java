/*
 * The user as the server sends it, which SessionManager stores as JSON between runs. token is the
 * only field with a setter, so it can be replaced on a stored user.
 */
package com.torvitec.user.Model.UserModel;

import androidx.annotation.Keep;

@Keep
public class User {
    public String mobile;
    public String full_name;
    public String address;
    public boolean is_admin;
    public String token;

    public String getMobile() {
        return mobile;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getAddress() {
        return address;
    }

    public boolean getIs_admin() {
        return is_admin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
