/*
 * Receives an outcome as a model, passed back with the caller's tag and extra.
 */
package app.interfaces;

import com.torvitec.user.Model.BaseModel;

public interface ResultCallback {
    void onSuccess(BaseModel model, Object tag, Object extra);

    void onFailure(BaseModel model, Object tag, Object extra);
}
