/*
 * Products answer: BaseModel's message and status, with the list held in data.
 */
package com.torvitec.user.Model.ProductsModel;

import androidx.annotation.Keep;

import com.torvitec.user.Model.BaseModel;

@Keep
public class RootProducts extends BaseModel {
    public Data data;

    public Data getData() {
        return data;
    }
}
