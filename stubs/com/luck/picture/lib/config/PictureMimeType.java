// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector), which no registry serves: media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
