/*
 * User answer: BaseModel's message and status, with the user inside data.
 */
package com.torvitec.user.Model.UserModel;

import androidx.annotation.Keep;

import com.torvitec.user.Model.BaseModel;

@Keep
public class RootUser extends BaseModel {
    public Data data;

    public Data getData() {
        return data;
    }
}
