// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout: photo thumbnails in rows of three plus a "+" item.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tapping a photo, its "×" or the "+" goes to the Delegate; the layout changes only through the
 * data methods. Dragging to sort is not offered, so setSortable has no effect.
 */
public class BGASortableNinePhotoLayout extends LinearLayout {

    private static final int COLUMNS = 3;

    private ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private boolean mPlusEnable = true;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresh();
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        refresh();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public int getItemCount() {
        return mData.size();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        refresh();
    }

    public void setSortable(boolean sortable) {
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        refresh();
    }

    public void addMoreData(ArrayList<String> data) {
        if (data != null) {
            mData.addAll(data);
            refresh();
        }
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        int count = mData.size() + (mPlusEnable && mData.size() < mMaxItemCount ? 1 : 0);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                // Each row is a fixed 100dp tall, whereas BGASortableNinePhotoLayout sizes its
                // items as squares from the column width.
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(100)));
            }
            View item = i < mData.size() ? createPhotoItem(i) : createPlusItem();
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(item, lp);
        }
    }

    private View createPhotoItem(final int position) {
        final String path = mData.get(position);
        FrameLayout item = new FrameLayout(getContext());
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(thumbnail(path));
        item.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, path, mData);
                }
            }
        });
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x88000000);
        delete.setGravity(Gravity.CENTER);
        item.addView(delete, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, path, mData);
                }
            }
        });
        return item;
    }

    private View createPlusItem() {
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextSize(32);
        plus.setGravity(Gravity.CENTER);
        plus.setBackgroundColor(0xFFEEEEEE);
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                }
            }
        });
        return plus;
    }

    /** The photo decoded at about 200px on its short side (null if it is not an image). */
    public static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 200);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /** Only sent by dragging, which this layout does not offer. */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
