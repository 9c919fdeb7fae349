/*
 * Orders answer: BaseModel's message and status, with the list wrapped in data.
 */
package com.torvitec.user.Model.Orders;

import androidx.annotation.Keep;

import com.torvitec.user.Model.BaseModel;

@Keep
public class RootOrder extends BaseModel {
    public Data data;

    public Data getData() {
        return data;
    }
}
