package com.torvitec.user.Model;

import androidx.annotation.Keep;

/**
 * The fields that every backend answer carries; each Root* answer extends it.
 */
@Keep
public class BaseModel {
    public String message;
    public boolean status;
    public String error;

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setError(String error) {
        this.error = error;
    }
}
