package cn.pelnevik.tea.base.util.image;

import android.content.Context;
import android.widget.ImageView;

import cn.pelnevik.tea.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads. type 0 is a plain image, type 2 a circle (avatars), and type 1 a circle loaded
 * past the caches, for an avatar that was just changed.
 */
public class ImageUtil {

    public static void loadImg(Context context, String url, ImageView imageView) {
        loadImg(context, url, imageView, 0);
    }

    public static void loadImg(Context context, String url, ImageView imageView, int type) {
        Glide.with(context).load(url).apply(getOptions(type)).into(imageView);
    }

    public static void loadImg(Context context, int resId, ImageView imageView, int type) {
        Glide.with(context).load(resId).apply(getOptions(type)).into(imageView);
    }

    private static RequestOptions getOptions(int type) {
        RequestOptions options = new RequestOptions().error(R.drawable.place_holder);
        if (type == 1 || type == 2) {
            options = options.circleCrop();
        }
        if (type == 1) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return options;
    }
}
