/*
 * Builds a three-slot title bar by inflating layout_title into this RelativeLayout and keeping its
 * left, center and right TextViews plus a right FrameLayout for custom content. The constructor
 * must inflate, look up views, read XML attributes and set up listeners in that order, since each
 * later step writes to views found earlier. Clicks on any of the three TextViews go through one
 * shared OnClickListener, which picks the matching OnTitleViewClickListener callback by view id.
 * Public setters change the child views directly and return this for chaining. Right-slot setters
 * force the right TextView visible, while getRightFrameLayout hides it and shows the frame
 * instead.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelnevik.tea.R;

/**
 * TitleBar的封装，可快速设置左上角，中间和右上角的文字及其大小，也可以从xml文件设置，通过监听器来设置单击事件
 */
public class TitleView extends RelativeLayout {
    /**
     * 中间文本框
     */
    private TextView mCenterTextView;
    /**
     * 左边文本框
     */
    private TextView mLeftTextView;
    /**
     * 右边文本框
     */
    private TextView mRightTextView;

    /**
     * Holder for caller-supplied views in the right slot; it is made visible, and the right
     * TextView hidden, only through getRightFrameLayout.
     */
    private FrameLayout mRightFrameLayout;

    /**
     * 中间文本内容
     */
    private String mCenterText;
    /**
     * 中间文本大小
     */
    private float mCenterTextSize;
    /**
     * 中间文本颜色
     */
    private int mCenterTextColor;
    /**
     * 左边文本内容
     */
    private String mLeftText;
    /**
     * 左边文本大小
     */
    private float mLeftTextSize;

    /**
     * 左边图标资源
     */
    private Drawable mLeftIcon;

    /**
     * 右边图标资源
     */
    private Drawable mRightIcon;
    /**
     * 左边文本颜色
     */
    private int mLeftTextColor;
    /**
     * 右边文本内容
     */
    private String mRightText;
    /**
     * 右边文本大小
     */
    private float mRightTextSize;
    /**
     * 右边文本颜色
     */
    private int mRightTextColor;

    /**
     * 上下文
     */
    private Context mContext;

    // View标记
    public static final String Tag = "TitleView";

    /**
     * 实现单击的监听器
     */
    private OnTitleViewClickListener mOnTitleViewClickListener;

    /**
     * Always this view itself, assigned in findView and handed out by getRootLayout.
     */
    private RelativeLayout mRootLayout;

    /**
     * 单击接口的回调
     */
    private View.OnClickListener mOnClickListener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children to this view; it must come before findView because
        // findViewById only searches views already in this hierarchy.
        inflate(context, R.layout.layout_title, this);
        setTag(Tag);
        mContext = context;
        findView();
        // Reads XML attributes after findView because it writes text, size, color and icons
        // straight into the TextViews; called earlier it would hit null fields.
        obtainStyleAttributes(attrs);
        initListener();
    }



    private void findView() {
        mRootLayout = this;
        mLeftTextView = findView(R.id.title_left_tv);
        mCenterTextView = findView(R.id.title_center_tv);
        mRightTextView = findView(R.id.title_right_tv);
        mRightFrameLayout = findView(R.id.title_right_fl);
    }

    /**
     * 抽取属性
     *
     * @param attrs 属性值
     */
    private void obtainStyleAttributes(AttributeSet attrs) {
        // No default style attribute or style resource is passed, so values come only from the XML
        // attributes and the theme.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleView, 0, 0);
        try {
            mLeftText = typedArray.getString(R.styleable.TitleView_tv_left_text);
            mCenterText = typedArray.getString(R.styleable.TitleView_tv_center_text);
            mRightText = typedArray.getString(R.styleable.TitleView_tv_right_text);
            // Each color falls back to the same fixed color when its attribute is absent.
            mLeftTextColor = typedArray.getColor(R.styleable.TitleView_tv_left_text_color, Color.parseColor("#592f12"));
            mCenterTextColor = typedArray.getColor(R.styleable.TitleView_tv_center_text_color, Color.parseColor("#592f12"));
            mRightTextColor = typedArray.getColor(R.styleable.TitleView_tv_right_text_color, Color.parseColor("#592f12"));
            // getDimension returns pixels for both the attribute and the sp_12 fallback, which is
            // why the sizes are applied below with COMPLEX_UNIT_PX; passing them as sp would scale
            // them twice.
            mLeftTextSize = typedArray.getDimension(R.styleable.TitleView_tv_left_text_size, getResources().getDimension(R.dimen.sp_12));
            mCenterTextSize = typedArray.getDimension(R.styleable.TitleView_tv_center_text_size, getResources().getDimension(R.dimen.sp_12));
            mRightTextSize = typedArray.getDimension(R.styleable.TitleView_tv_right_text_size, getResources().getDimension(R.dimen.sp_12));
            mLeftIcon = typedArray.getDrawable(R.styleable.TitleView_tv_left_icon);
            mRightIcon = typedArray.getDrawable(R.styleable.TitleView_tv_right_icon);
        } finally {
            // Recycling in finally returns the array even if a read throws; typedArray must not be
            // touched after this.
            typedArray.recycle();
        }

        // Size and color are applied only together with a non-empty text, so an XML color or size
        // given without its text is ignored and the layout's own style stays; for example,
        // tv_left_text_color set with tv_left_text missing leaves the left TextView unchanged.
        if (!TextUtils.isEmpty(mLeftText)) {
            mLeftTextView.setText(mLeftText);
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
            mLeftTextView.setTextColor(mLeftTextColor);
        }
        if (!TextUtils.isEmpty(mCenterText)) {
            mCenterTextView.setText(mCenterText);
            mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCenterTextSize);
            mCenterTextView.setTextColor(mCenterTextColor);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mRightTextView.setText(mRightText);
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
            mRightTextView.setTextColor(mRightTextColor);
        }
        // Icons are applied whether or not the slot has text.
        if (mLeftIcon != null) {
            setDrawableLeft(mLeftIcon, ChildView.LEFT_TEXTVIEW);
        }
        // The right icon goes on the left side of the right TextView, and setDrawableLeft also
        // makes that TextView visible.
        if (mRightIcon != null) {
            setDrawableLeft(mRightIcon, ChildView.RIGHT_TEXTVIEW);
        }
    }

    /**
     * View绑定与强转
     *
     * @param viewId ViewId
     * @param <T>    View
     * @return View
     */
    private <T extends View> T findView(int viewId) {
        // Unchecked cast: the type comes from the assignment target, so a mismatch throws
        // ClassCastException there, and a missing id yields null.
        return (T) findViewById(viewId);
    }

    /**
     * 初始单击的监听器
     */
    private void initListener() {
        // One listener serves all three TextViews and routes by id, so the ids here must match
        // those looked up in findView.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it may be set at any point after
                // construction; clicks before that are dropped.
                if (mOnTitleViewClickListener != null) {
                    switch (v.getId()) {
                        case R.id.title_left_tv:
                            mOnTitleViewClickListener.onTitleViewLeftClick(v);
                            break;
                        case R.id.title_center_tv:
                            mOnTitleViewClickListener.onTitleViewCenterClick(v);
                            break;
                        case R.id.title_right_tv:
                            mOnTitleViewClickListener.onTitleViewRightClick(v);
                            break;
                    }
                }
            }

        };
        mCenterTextView.setOnClickListener(mOnClickListener);
        mRightTextView.setOnClickListener(mOnClickListener);
        mLeftTextView.setOnClickListener(mOnClickListener);
    }

    /**
     * 获取RootLayout
     *
     * @return RelativeLayout
     */
    public RelativeLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * 获取左边文本框
     *
     * @return TextView
     */
    public TextView getLeftTextView() {
        return this.mLeftTextView;
    }

    /**
     * 设置左边文本资源id
     *
     * @param resId string ID
     * @return TitleView
     */
    public TitleView setLeftText(int resId) {
        String str = mContext.getResources().getString(resId);
        setLeftText(str);
        return this;
    }

    /**
     * 设置左边文本
     *
     * @param str 文本信息
     * @return TitleView
     */
    public TitleView setLeftText(String str) {
        // Unlike the right-slot setters, this does not touch visibility.
        mLeftTextView.setText(str);
        return this;
    }

    /**
     * 设置左边TextView字体色值
     *
     * @param color 字体色值
     * @return TitleView
     */
    public TitleView setLeftTextColor(int color) {
        mLeftTextView.setTextColor(color);
        return this;
    }

    /**
     * 设置左边TextView字体大小
     *
     * @param font 字体信息
     * @return TitleView
     */
    public TitleView setLeftTextSize(int font) {
        // The one-argument TextView.setTextSize treats the value as sp, so 14 means 14sp; use the
        // two-argument overload with COMPLEX_UNIT_PX for pixel sizes like those read from XML.
        mLeftTextView.setTextSize(font);
        return this;
    }

    /**
     * 设置左边TextView字体大小
     *
     * @param unit 单位
     * @param font 字体信息
     * @return TitleView
     */
    public TitleView setLeftTextSize(int unit, float font) {
        mLeftTextView.setTextSize(unit, font);
        return this;
    }

    /**
     * 获取中间文本框
     *
     * @return TextView
     */
    public TextView getCenterTextView() {
        return this.mCenterTextView;
    }

    /**
     * 设置中间文本
     *
     * @param resId string ID
     * @return TitleView
     */
    public TitleView setCenterText(int resId) {
        String str = mContext.getResources().getString(resId);
        setCenterText(str);
        return this;
    }

    /**
     * 设置中间文本
     *
     * @param str 文本信息
     * @return TitleView
     */
    public TitleView setCenterText(String str) {
        mCenterTextView.setText(str);
        return this;
    }

    /**
     * 设置中间TextView字体色值
     *
     * @param color 字体色值
     * @return TitleView
     */
    public TitleView setCenterTextColor(int color) {
        mCenterTextView.setTextColor(color);
        return this;
    }

    /**
     * 设置中间TextView字体大小
     *
     * @param font 字体大小
     * @return TitleView
     */
    public TitleView setCenterTextSize(int font) {
        mCenterTextView.setTextSize(font);
        return this;
    }

    /**
     * 设置中间TextView字体大小
     *
     * @param unit 单位
     * @param font 字体大小
     * @return TitleView
     */
    public TitleView setCenterTextSize(int unit, float font) {
        mCenterTextView.setTextSize(unit, font);
        return this;
    }

    /**
     * 获取右边文本框
     *
     * @return TextView
     */
    public TextView getRightTextView() {
        return this.mRightTextView;
    }

    /**
     * 设置右边文本
     *
     * @param resId string ID
     * @return TitleView
     */
    public TitleView setRightText(int resId) {
        String str = mContext.getResources().getString(resId);
        setRightText(str);
        return this;
    }

    /**
     * 设置右边文本
     *
     * @param str 文本
     * @return TitleView
     */
    public TitleView setRightText(String str) {
        // Forcing VISIBLE undoes the GONE set by getRightFrameLayout; the frame layout is not
        // hidden again, so both can show at once.
        mRightTextView.setVisibility(VISIBLE);
        mRightTextView.setText(str);
        return this;
    }

    /**
     * 设置右边TextView字体颜色
     *
     * @param color 颜色值
     * @return TitleView
     */
    public TitleView setRightTextColor(int color) {
        mRightTextView.setVisibility(VISIBLE);
        mRightTextView.setTextColor(color);
        return this;
    }

    /**
     * 设置右边TextView字体大小
     *
     * @param font 字体大小
     * @return TitleView
     */
    public TitleView setRightTextSize(int font) {
        mRightTextView.setVisibility(VISIBLE);
        mRightTextView.setTextSize(font);
        return this;
    }

    /**
     * 设置右边TextView字体大小
     *
     * @param unit 单位
     * @param font 字体大小
     * @return TitleView
     */
    public TitleView setRightTextSize(int unit, float font) {
        mRightTextView.setVisibility(VISIBLE);
        mRightTextView.setTextSize(unit, font);
        return this;
    }

    /**
     * 设置单击TitleView的回调函数
     *
     * @param onTitleViewClickListener 回调接口
     */
    public void setOnTitleViewListener(OnTitleViewClickListener onTitleViewClickListener) {
        // Replaces any earlier listener; passing null silences all three callbacks.
        this.mOnTitleViewClickListener = onTitleViewClickListener;
    }

    /**
     * 设置其子View（Textview）左边的按钮
     *
     * @param drawableId   图片资源Id
     * @param currentChild 子View中的组件的枚举[TextView]
     * @return TitleView
     */
    public TitleView setDrawableLeft(int drawableId, ChildView currentChild) {
        // Resources.getDrawable(int) resolves the drawable without a theme; bounds and placement
        // are then handled by the Drawable overload.
        Drawable drawable = getResources().getDrawable(drawableId);
        setDrawableLeft(drawable, currentChild);
        return this;
    }

    /**
     * 设置其子View（Textview）左边的按钮
     *
     * @param drawable     图片资源
     * @param currentChild 子View中的组件的枚举[TextView]
     * @return TitleView
     */
    public TitleView setDrawableLeft(Drawable drawable, ChildView currentChild) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size; without them the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (currentChild) {
            case LEFT_TEXTVIEW:
                // setCompoundDrawables replaces all four slots, so this also clears any right
                // drawable set earlier by setDrawableRight on the same TextView, and the reverse
                // holds there.
                mLeftTextView.setCompoundDrawables(drawable, null, null, null);
                return this;
            case CENTER_TEXTVIEW:
                mCenterTextView.setCompoundDrawables(drawable, null, null, null);
                return this;
            case RIGHT_TEXTVIEW:
                mRightTextView.setVisibility(VISIBLE);
                mRightTextView.setCompoundDrawables(drawable, null, null, null);
                return this;
        }
        return null;
    }

    /**
     * 设置其子View（Textview）右边的按钮
     *
     * @param drawableId   图片资源Id
     * @param currentChild 子View中的组件的枚举[TextView]
     * @return TitleView
     */
    public TitleView setDrawableRight(int drawableId, ChildView currentChild) {
        // Loads the drawable itself rather than delegating, then repeats the bounds setup done in
        // setDrawableLeft.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (currentChild) {
            case LEFT_TEXTVIEW:
                mLeftTextView.setCompoundDrawables(null, null, drawable, null);
                return this;
            case CENTER_TEXTVIEW:
                mCenterTextView.setCompoundDrawables(null, null, drawable, null);
                return this;
            case RIGHT_TEXTVIEW:
                mRightTextView.setVisibility(VISIBLE);
                mRightTextView.setCompoundDrawables(null, null, drawable, null);
                return this;
        }
        return null;
    }

    /**
     * 获取右边FrameLayout，可以塞进任何自定义的View
     *
     * @return FrameLayout
     */
    public FrameLayout getRightFrameLayout() {
        // Hides the right TextView and shows the frame, so whatever is added to the returned
        // layout takes the right slot; a later right-slot setter makes the text visible again.
        if (mRightTextView != null) {
            mRightTextView.setVisibility(GONE);
        }
        if (mRightFrameLayout != null) {
            mRightFrameLayout.setVisibility(VISIBLE);
        }
        return mRightFrameLayout;
    }

    /**
     * 定义一个枚举表示子View（TextView）的类型
     */
    public static enum ChildView {
        LEFT_TEXTVIEW,
        RIGHT_TEXTVIEW,
        CENTER_TEXTVIEW
    }

    /**
     * 对外回调接口
     */
    public interface OnTitleViewClickListener {
        /**
         * Each callback receives the TextView that was clicked.
         */
        void onTitleViewLeftClick(View view);

        void onTitleViewCenterClick(View view);

        void onTitleViewRightClick(View view);
    }
}
