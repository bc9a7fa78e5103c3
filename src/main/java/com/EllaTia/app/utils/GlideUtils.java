/*
 * Loads remote images into views with Glide.
 */
package com.EllaTia.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtils {

    /**
     * Loads the url into the view, centre-cropped, its corners rounded by radius pixels.
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image; the
        // radius is truncated to whole pixels, so 30.9 gives 30.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners((int) radius)).into(imageView);
    }
}
