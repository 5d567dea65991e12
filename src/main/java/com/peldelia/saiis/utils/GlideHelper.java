package com.peldelia.saiis.utils;

import com.bumptech.glide.request.RequestOptions;
import com.peldelia.saiis.R;

/**
 * Glide options with the placeholder / error picture of each kind of image.
 */
public class GlideHelper {

    /** Covers of skills, songs, albums and banners. */
    public static RequestOptions getSkillOptions() {
        return new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).centerCrop();
    }

    /** Avatars. */
    public static RequestOptions getUserOptions() {
        return new RequestOptions().placeholder(R.drawable.ic_head).error(R.drawable.ic_head);
    }

    public static RequestOptions getRequestOptions() {
        return new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img);
    }

    /** Appliance icons: shown whole, not cropped. */
    public static RequestOptions getDianqiRequestOptions() {
        return new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img).fitCenter();
    }
}
