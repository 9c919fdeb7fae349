/*
 * Carries the user's sign-up details. All five fields are set together by the constructor and can
 * be changed later through the setters. is_admin is a primitive, so it is always true or false,
 * never null.
 */
package com.torvitec.user.Model.ServerModels;

import androidx.annotation.Keep;

@Keep
public class Serveruser {

    public String mobile;
    public String full_name;
    public String password;
    public String address;
    public boolean is_admin;

    /**
     * Argument order is mobile, full_name, password, address, then is_admin. The first four are
     * all Strings, so swapping two of them still compiles.
     */
    public Serveruser(String mobile, String full_name, String password, String address, boolean is_admin) {
        this.mobile = mobile;
        this.full_name = full_name;
        this.password = password;
        this.address = address;
        this.is_admin = is_admin;
    }

    public String getAddress() {
        return address;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Named isIs_admin because the field itself is is_admin.
     */
    public boolean isIs_admin() {
        return is_admin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
