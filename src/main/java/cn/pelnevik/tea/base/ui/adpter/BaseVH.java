/*
 * Adds chainable setters to the library's view holder: every method looks a child up by id through
 * getView, changes it and returns this. Images go either through the app's ImageUtil or straight
 * through Glide with a fixed placeholder.
 */
package cn.pelnevik.tea.base.ui.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.image.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * View holder of the app's adapters: image loading by url and visibility helpers.
 */
public class BaseVH extends BaseViewHolder {

    public BaseVH(View view) {
        super(view);
    }

    /**
     * The view under viewId must be an ImageView, or the assignment from getView throws
     * ClassCastException.
     */
    public BaseVH setImageUrl(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        ImageUtil.loadImg(imageView.getContext(), url, imageView);
        return this;
    }

    /**
     * Same lookup as setImageUrl, but loads through the ImageUtil overload that takes the extra
     * argument 2.
     */
    public BaseVH setCirclemageUrl(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        ImageUtil.loadImg(imageView.getContext(), url, imageView, 2);
        return this;
    }

    /**
     * Shows place_holder while loading, for a null url and on failure.
     */
    public BaseVH setImageUrlWithRecPlaceHolder(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.place_holder).fallback(R.drawable.place_holder).error(R.drawable.place_holder))
                .into(imageView);
        return this;
    }

    /**
     * false hides the view with GONE, so it leaves no gap.
     */
    @Override
    public BaseVH setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Unlike setVisible, true here hides the view, and with INVISIBLE, so it still keeps its
     * layout space.
     */
    public BaseVH setInvisible(@IdRes int viewId, boolean invisible) {
        getView(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    /**
     * Sets the selected state, which selector drawables and colors on that view react to.
     */
    public BaseVH setSelected(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }
}
