/*
 * Search answer: BaseModel's message and status, with the hits held in data.
 */
package com.torvitec.user.Model.SearchModels;

import androidx.annotation.Keep;

import com.torvitec.user.Model.BaseModel;

@Keep
public class RootSearch extends BaseModel {
    public Data data;

    public Data getData() {
        return data;
    }
}
