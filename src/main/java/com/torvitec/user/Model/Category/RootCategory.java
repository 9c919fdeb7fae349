/*
 * Category answer: BaseModel's message and status, with the payload in data.
 */
package com.torvitec.user.Model.Category;

import androidx.annotation.Keep;

import com.torvitec.user.Model.BaseModel;

@Keep
public class RootCategory extends BaseModel {
    public Data data;

    public Data getData() {
        return data;
    }
}
