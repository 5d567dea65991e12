package com.peldelia.saiis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: a picture url or a resource id, through Glide.
 */
public class ImageLoaderUtils extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(GlideHelper.getSkillOptions()).into(imageView);
    }
}
