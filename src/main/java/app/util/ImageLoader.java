package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载（Glide）。
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Loads url into the view, showing placeholderRes while loading and on error. */
    public void load(String url, ImageView view, int placeholderRes) {
        if (view == null) return;
        Glide.with(view.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public void display(String url, ImageView view, int placeholderRes) { load(url, view, placeholderRes); }
}
