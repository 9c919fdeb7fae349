/*
 * Carries only full_name and address, the two user fields this body can change. Both are set
 * together by the constructor.
 */
package com.torvitec.user.Model.ServerModels;

import androidx.annotation.Keep;

@Keep
public class UpdateUser {
    public String full_name;
    public String address;

    public UpdateUser(String full_name, String address) {
        this.full_name = full_name;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}
