/*
 * Sub-category answer: BaseModel's message and status, with the list held in data.
 */
package com.torvitec.user.Model.subcategoriesModels;

import androidx.annotation.Keep;

import com.torvitec.user.Model.BaseModel;

@Keep
public class RootSubCategory extends BaseModel {
    public Data data;

    public Data getData() {
        return data;
    }
}
