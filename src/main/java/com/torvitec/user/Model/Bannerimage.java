/*
 * Holds one banner's image string, set in the constructor and read through getImage.
 */
package com.torvitec.user.Model;

import androidx.annotation.Keep;

@Keep
public class Bannerimage {
    public String image;

    public Bannerimage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
