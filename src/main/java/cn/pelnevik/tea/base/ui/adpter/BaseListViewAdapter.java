/*
 * Base ListView adapter that inflates one row layout and hands a ViewHolder, the item and its
 * position to the subclass's operation() for binding. Each row view carries its holder in its tag,
 * so recycled rows reuse the holder. The holder caches view lookups by id and offers chainable
 * setters.
 */
package cn.pelnevik.tea.base.ui.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelnevik.tea.base.util.image.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListViewAdapter<T> extends android.widget.BaseAdapter {
    protected List<T>   mData;
    protected Context   mContext;
    protected Activity mActivity;
    private   int     mViewResLayout;
    private Toast mToast = null;

    public abstract void operation(ViewHolder holder, T t, int position);

    public void notifyItemDataChanged() {

    }

    public BaseListViewAdapter(List<T> data, Context context, int viewResLayout) {
        mData = data;
        mContext = context;
        mViewResLayout = viewResLayout;
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any.
        return mData == null ? 0 : mData.size();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public T getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A holder is created only for a freshly inflated row; a recycled convertView already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mViewResLayout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        mViewHolder = (ViewHolder) convertView.getTag();
        // Reads the list directly; the position always lies within the size that getCount
        // reported.
        operation(mViewHolder, mData.get(position), position);
        return convertView;
    }

    public class ViewHolder {
        private View              itemView;
        private Map<Integer, View> mViews = new HashMap<Integer, View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public <T extends View> T findViewById(int resId) {
            // containsKey, not a null check, is used, so an id that was looked up and not found is
            // cached as null and is not searched again.
            if (mViews.containsKey(resId)) {
                return (T) mViews.get(resId);
            }
            View view = itemView.findViewById(resId);
            mViews.put(resId, view);
            return (T) view;
        }

        /**
         * Each setter returns the holder, so calls can be chained, e.g. setText(a,
         * s).setVisibility(b, View.GONE).
         */
        public ViewHolder setText(int viewId, String text) {
            ((TextView) findViewById(viewId)).setText(text);
            return this;
        }

        public ViewHolder setVisibility(int viewId, int visibility) {
            findViewById(viewId).setVisibility(visibility);
            return this;
        }

        /**
         * @param viewId
         * @param resId  res或者drawable
         * @return
         */
        public ViewHolder setImageResource(int viewId, int resId) {
            ((ImageView) findViewById(viewId)).setImageResource(resId);
            return this;
        }

        public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
            ((ImageView) findViewById(viewId)).setImageBitmap(bitmap);
            return this;
        }

        public ViewHolder setImageByUrl(int viewId, String url) {
            // Passes the adapter's context and the cached ImageView to ImageUtil for loading.
            ImageUtil.loadImg(mContext, url, (ImageView) findViewById(viewId));
            return this;
        }

        public ViewHolder setRoundImageByUrl(int viewId, String url) {
            ImageUtil.loadImg(mContext, url, (ImageView) findViewById(viewId), 2);
            return this;
        }
    }
}
