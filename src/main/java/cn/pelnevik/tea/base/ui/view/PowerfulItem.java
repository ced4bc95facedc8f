/*
 * Builds one configurable row view: top and bottom divider lines, a left icon and texts, and a
 * right side holding text, an image, an edit field, a switch, a unit label and an arrow. The
 * constructor inflates the row layout into itself and caches the children in findView. It then
 * reads the PowerfulItem styled attributes into fields in obtainAttribues, and setAttributes
 * applies those fields to the children; findView must run before setAttributes, which uses every
 * cached child. onMeasure reuses the same fields to derive a height when the parent does not fix
 * one, and the public accessors change the cached children after construction.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.ScreenUtils;
import cn.pelnevik.tea.base.util.image.ImageUtil;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 通用标题样式,可设置 左标题、左辅助标题、右标题、右编辑框、右操作布局、图片、分割线等样式
 * 支持xml以及代码设置
 */

public class PowerfulItem extends LinearLayout{

    /**
     * Sentinel for "no resource given": obtainAttribues uses it as the default for the image and
     * arrow ids, and setAttributes and onMeasure hide or skip those parts while an id still equals
     * it.
     */
    public static final int ID_NONE = -1;


    private LinearLayout mRootView;
    private final Context mContext;
    private LinearLayout mSettingContainer;
    private View mTopLine;
    private ImageView mImageLeft;
    private TextView mTextLeft;
    private TextView mTextAuxLeft;
    private EditText mEditTextRight;
    private TextView mTextRight;
    private ImageView mArrowRight;
    private TextView mUnitText;
    private ImageView mImageRight;
    private SwitchButton mSbRight;
    private View mBottomLine;
    private View mCenterInflateView;

    private int mBackgroundColor;

    private int mBorderLineColor;
    /**
     * Pixel thickness given to both divider lines; onMeasure also adds it once per visible line to
     * the derived height.
     */
    private float mBorderLineStrokeWidth;

    private String mLeftText;
    private float mLeftTextSize;
    private int mLeftTextColor;
    private float mLeftTextMarginLeft;
    private float mLeftTextStrokeWidth;

    private String mLeftAuxText;
    private float mLeftAuxTextSize;
    private int mLeftAuxTextColor;
    private String mUintString;
    private float mUintTextSize;
    private int mUintTextColor;

    private String mRightText;
    private float mRightTextSize;
    private int mRightTextColor;
    private float mRightTextMarginRight;
    private float mRightTextStrokeWidth;

    private String mRightEditText;
    private float mRightEditTextSize;
    private int mRightEditTextColor;
    private float mRightEditTextMarginRight;
    private String mRightEditTextHint;
    private int mRightEditTextHintColor;
    private float mRightEditTextHintSize;

    private boolean mTopLineVisible;
    private boolean mBottomLineVisible;

    private float mTopLineLeftMargin;
    private float mTopLineRightMargin;

    private float mBottomLineLeftMargin;
    private float mBottomLineRightMargin;

    private int mLeftImageResourceId;
    private int mRightImageResourceId;
    private int mRightArrowResourceId;

    private float mRightImageWidth;
    private float mRightImageHeight;

    private boolean mRightSbVisible;

    /**
     * Only the XML constructor exists, so the attribute set is always read; the inflated children
     * are attached under this view, which is why findViewById on it finds them in findView.
     */
    public PowerfulItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_powerful_item, this, true);
        findView();
        obtainAttribues(context, attrs);
        setAttributes();
    }

    //TODO 设置各种 View 的属性值
    private void setAttributes(){

        // Lines default to visible. When shown, a line's height is set to the stroke width cast to
        // int and its side margins to the configured insets, so a 1.5px stroke gives a 1px tall
        // line.
        if(mTopLineVisible){
            mTopLine.setVisibility(VISIBLE);
            mTopLine.setBackgroundColor(mBorderLineColor);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mTopLine.getLayoutParams();
            layoutParam.height = (int)mBorderLineStrokeWidth;
            layoutParam.setMargins((int)mTopLineLeftMargin, 0, (int)mTopLineRightMargin, 0);
            mTopLine.setLayoutParams(layoutParam);
        }else{
            mTopLine.setVisibility(GONE);
        }

        if(mBottomLineVisible){
            mBottomLine.setVisibility(VISIBLE);
            mBottomLine.setBackgroundColor(mBorderLineColor);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mBottomLine.getLayoutParams();
            layoutParam.height = (int)mBorderLineStrokeWidth;
            layoutParam.setMargins((int)mBottomLineLeftMargin, 0,(int)mBottomLineRightMargin, 0);
            mBottomLine.setLayoutParams(layoutParam);
        }else{
            mBottomLine.setVisibility(GONE);
        }

        // Size and color are always applied, but the left text is only made visible when text was
        // supplied; otherwise its visibility stays as the inflated layout set it.
        mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)mLeftTextSize);
        mTextLeft.setTextColor(mLeftTextColor);
        if(!TextUtils.isEmpty(mLeftText)){
            mTextLeft.setVisibility(VISIBLE);
            mTextLeft.setText(mLeftText);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) mTextLeft.getLayoutParams();
            int leftImageWidth = ScreenUtils.dp2px(mContext,8);

            // The configured left margin is shortened by the 8dp value only when it exceeds it: if
            // dp2px yields 24 and the margin is 45px, the text gets 21px, while a 20px margin
            // stays 20px.
            float margin = mLeftTextMarginLeft > leftImageWidth ? mLeftTextMarginLeft -leftImageWidth:mLeftTextMarginLeft;
            layoutParams.setMargins((int)margin,0,0,0);
            mTextLeft.setLayoutParams(layoutParams);
        }


        mTextAuxLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)mLeftAuxTextSize);
        mTextAuxLeft.setTextColor(mLeftAuxTextColor);
        if(!TextUtils.isEmpty(mLeftAuxText)){
            mTextAuxLeft.setVisibility(VISIBLE);
            mTextAuxLeft.setText(mLeftAuxText);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) mTextAuxLeft.getLayoutParams();
            int leftImageWidth = ScreenUtils.dp2px(mContext,8);

            float margin = mLeftTextMarginLeft>leftImageWidth ? mLeftTextMarginLeft -leftImageWidth:mLeftTextMarginLeft;
            layoutParams.setMargins((int)margin,0,0,0);
        }

        // The right text, right image and edit field blocks each hide the others and run in that
        // order, so the last one that applies wins: an edit hint or text beats a right image,
        // which beats right text.
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        mTextRight.setTextColor(mRightTextColor);
        if(!TextUtils.isEmpty(mRightText)){
            mTextRight.setVisibility(VISIBLE);
            mTextRight.setText(mRightText);
            mEditTextRight.setVisibility(GONE);
            mCenterInflateView.setVisibility(GONE);
            mImageRight.setVisibility(GONE);
        }

        if(mLeftImageResourceId != ID_NONE){
            mImageLeft.setVisibility(VISIBLE);
            mImageLeft.setImageResource(mLeftImageResourceId);
        }else{
            mImageLeft.setVisibility(GONE);

        }

        // The image is loaded through ImageUtil.loadImg and sized from the width and height
        // attributes, both defaulting to the profile height dimension; mCenterInflateView is shown
        // together with it.
        if(mRightImageResourceId != ID_NONE){
            mCenterInflateView.setVisibility(VISIBLE);
            mImageRight.setVisibility(VISIBLE);
            ImageUtil.loadImg(mContext,mRightImageResourceId,mImageRight,2);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) mImageRight.getLayoutParams();
            layoutParams.width = (int)mRightImageWidth;
            layoutParams.height = (int)mRightImageHeight;
            mTextRight.setVisibility(GONE);
            mEditTextRight.setVisibility(GONE);
        }else{
            mImageRight.setVisibility(GONE);
        }

        mEditTextRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,mRightEditTextSize);
        mEditTextRight.setTextColor(mRightEditTextColor);
        mEditTextRight.setHintTextColor(mRightEditTextHintColor);
        // Either a hint or initial text is enough to show the edit field, which also takes focus.
        // Hint and text are each set only when non-empty, so an absent attribute leaves whatever
        // the layout holds.
        if(!TextUtils.isEmpty(mRightEditTextHint) || !TextUtils.isEmpty(mRightEditText)){
            mEditTextRight.setVisibility(VISIBLE);
            mEditTextRight.requestFocus();
            if(!TextUtils.isEmpty(mRightEditTextHint)){
                mEditTextRight.setHint(mRightEditTextHint);
            }
            if(!TextUtils.isEmpty(mRightEditText)){
                mEditTextRight.setText(mRightEditText);
            }
            mTextRight.setVisibility(GONE);
            mCenterInflateView.setVisibility(GONE);
            mImageRight.setVisibility(GONE);
        }

        // The switch is hidden unless pi_right_sb_visible is true.
        mSbRight.setVisibility(mRightSbVisible ? VISIBLE : GONE);

        mUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mUintTextSize);
        mUnitText.setTextColor(mUintTextColor);
        if(!TextUtils.isEmpty(mUintString)){
            mUnitText.setVisibility(VISIBLE);
            mUnitText.setText(mUintString);
        }

        // The arrow appears only when pi_arrow_right names a drawable.
        if(mRightArrowResourceId != ID_NONE){
            mArrowRight.setVisibility(VISIBLE);
            mArrowRight.setImageResource(mRightArrowResourceId);
        }else{
            mArrowRight.setVisibility(GONE);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Super's measured height; with EXACTLY it is the spec's size.
        int heightSize = getMeasuredHeight();

        // When the height is not exact, the height from super is replaced. With left text, the new
        // height is the padding plus the left text's layout height and vertical margins. With a
        // right image, it is that image's height and margins without padding, which overrides the
        // left-text value. Each visible line adds the stroke width, and because heightSize is an
        // int the compound += truncates each time: a 60px image with two 1.5px lines gives 61,
        // then 62.
        if(heightMode != MeasureSpec.EXACTLY){
            if(!TextUtils.isEmpty(mLeftText)){
                LinearLayout.LayoutParams llParams = (LayoutParams) mSettingContainer.getLayoutParams();
                LinearLayout.LayoutParams titleTvParams = (LayoutParams) mTextLeft.getLayoutParams();
                heightSize = getPaddingTop() + getPaddingBottom()
                        + titleTvParams.height
                        + titleTvParams.topMargin
                        + titleTvParams.bottomMargin;
                if(mTopLineVisible){
                    heightSize += mBorderLineStrokeWidth;
                }
                if(mBottomLineVisible){
                    heightSize += mBorderLineStrokeWidth;
                }
            }

            if(mRightImageResourceId != ID_NONE){
                LinearLayout.LayoutParams rightParams = (LayoutParams) mImageRight.getLayoutParams();
                heightSize = rightParams.topMargin + rightParams.bottomMargin + rightParams.height;
                if(mTopLineVisible){
                    heightSize += mBorderLineStrokeWidth;
                }
                if(mBottomLineVisible){
                    heightSize += mBorderLineStrokeWidth;
                }
            }

        }

        // The width passed on is the spec's size whatever its mode, not the width super measured.
        setMeasuredDimension(widthSize, heightSize);

    }

    /**
     * Reads each attribute with a default from app resources. Dimensions come back in pixels,
     * lines default to visible, the switch to hidden, and image and arrow ids to ID_NONE; the
     * TypedArray is recycled in finally even if a read throws.
     */
    private void obtainAttribues(Context context, AttributeSet attrs) {
        int defaultLineColor = context.getResources().getColor(R.color.common_line_color);
        float defaultLineHeight = context.getResources().getDimension(R.dimen.common_line_height);
        float defaultTextNormalSize = context.getResources().getDimension(R.dimen.header_view_title_text_size_16sp);
        int defaultTextBlackColor = context.getResources().getColor(R.color.black_333333);
        int defaultTextGrayLightColor = context.getResources().getColor(R.color.normal_gray_light_CCCCCC);
        float defaultMarginDimension = context.getResources().getDimension(R.dimen.common_edge_distance);
        float defaultMarginZeroDimension = context.getResources().getDimension(R.dimen.normal_margin_0dp);
        float defaultLeftImageWidth = context.getResources().getDimension(R.dimen.normal_margin_0dp);//为0
        float defaultstrokeWidth = context.getResources().getDimension(R.dimen.default_text_stroke_width);
        float defaultyProfileHeightDp = context.getResources().getDimension(R.dimen.mine_profile_hieht);
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PowerfulItem,0,0);
        if(ta == null){
            if(ta != null){
                ta.recycle();
            }
            return;
        }
        try {
            // ID_NONE here serves as a color int, which as ARGB 0xFFFFFFFF is opaque white.
            mBackgroundColor = ta.getColor(R.styleable.PowerfulItem_pi_background_color, ID_NONE);
            mBorderLineColor = ta.getColor(R.styleable.PowerfulItem_pi_border_line_color, defaultLineColor);
            mBorderLineStrokeWidth = ta.getDimension(R.styleable.PowerfulItem_pi_border_line_stroke_width, defaultLineHeight);

            // getString returns null for an absent attribute; setAttributes treats null and empty
            // alike through TextUtils.isEmpty.
            mLeftText = ta.getString(R.styleable.PowerfulItem_pi_left_text);
            mLeftTextSize = ta.getDimension(R.styleable.PowerfulItem_pi_left_text_size,defaultTextNormalSize);
            mLeftTextColor = ta.getColor(R.styleable.PowerfulItem_pi_left_text_color,defaultTextBlackColor);
            mLeftTextMarginLeft = ta.getDimension(R.styleable.PowerfulItem_pi_left_text_margin_left,defaultMarginZeroDimension);
            mLeftTextStrokeWidth = ta.getDimension(R.styleable.PowerfulItem_pi_left_text_stroke_width,defaultstrokeWidth);

            mLeftAuxText = ta.getString(R.styleable.PowerfulItem_pi_left_aux_text);
            mLeftAuxTextSize = ta.getDimension(R.styleable.PowerfulItem_pi_left_aux_text_size,defaultTextNormalSize);
            mLeftAuxTextColor = ta.getColor(R.styleable.PowerfulItem_pi_left_aux_text_color,defaultTextBlackColor);

            mRightText = ta.getString(R.styleable.PowerfulItem_pi_right_text);
            mRightTextSize = ta.getDimension(R.styleable.PowerfulItem_pi_right_text_size,defaultTextNormalSize);
            mRightTextColor = ta.getColor(R.styleable.PowerfulItem_pi_right_text_color,defaultTextBlackColor);
            mRightTextMarginRight = ta.getDimension(R.styleable.PowerfulItem_pi_right_text_margin_right,defaultMarginDimension);
            mRightTextStrokeWidth = ta.getDimension(R.styleable.PowerfulItem_pi_right_text_stroke_width,defaultstrokeWidth);

            mRightEditText = ta.getString(R.styleable.PowerfulItem_pi_right_edit_text);
            mRightEditTextSize = ta.getDimension(R.styleable.PowerfulItem_pi_right_edit_text_size,defaultTextNormalSize);
            mRightEditTextColor = ta.getColor(R.styleable.PowerfulItem_pi_right_edit_text_color,defaultTextBlackColor);
            mRightEditTextMarginRight = ta.getDimension(R.styleable.PowerfulItem_pi_right_edit_text_margin_right,defaultMarginDimension);
            mRightEditTextHint = ta.getString(R.styleable.PowerfulItem_pi_right_edit_text_hint);
            mRightEditTextHintColor = ta.getColor(R.styleable.PowerfulItem_pi_right_edit_text_hint_color,defaultTextGrayLightColor);
            mRightEditTextHintSize = ta.getDimension(R.styleable.PowerfulItem_pi_right_edit_text_hint_size,defaultTextNormalSize);

            mTopLineVisible = ta.getBoolean(R.styleable.PowerfulItem_pi_top_line_visible, true);
            mTopLineLeftMargin = ta.getDimension(R.styleable.PowerfulItem_pi_top_line_left_margin, defaultLeftImageWidth);
            mTopLineRightMargin = ta.getDimension(R.styleable.PowerfulItem_pi_top_line_right_margin, defaultLeftImageWidth);

            mRightSbVisible = ta.getBoolean(R.styleable.PowerfulItem_pi_right_sb_visible, false);

            mBottomLineVisible = ta.getBoolean(R.styleable.PowerfulItem_pi_bottom_line_visible, true);
            mBottomLineLeftMargin = ta.getDimension(R.styleable.PowerfulItem_pi_bottom_line_left_margin, defaultLeftImageWidth);
            mBottomLineRightMargin = ta.getDimension(R.styleable.PowerfulItem_pi_bottom_line_right_margin, defaultLeftImageWidth);

            mLeftImageResourceId = ta.getResourceId(R.styleable.PowerfulItem_pi_left_image,ID_NONE);
            mRightImageResourceId = ta.getResourceId(R.styleable.PowerfulItem_pi_right_image,ID_NONE);
            mRightImageWidth = ta.getDimension(R.styleable.PowerfulItem_pi_right_image_width,defaultyProfileHeightDp);
            mRightImageHeight = ta.getDimension(R.styleable.PowerfulItem_pi_right_image_height,defaultyProfileHeightDp);

            mUintString = ta.getString(R.styleable.PowerfulItem_pi_right_unit_text);
            mUintTextSize = ta.getDimension(R.styleable.PowerfulItem_pi_right_unit_text_size,defaultTextNormalSize);
            mUintTextColor = ta.getColor(R.styleable.PowerfulItem_pi_right_unit_text_color,defaultTextBlackColor);
            mRightArrowResourceId = ta.getResourceId(R.styleable.PowerfulItem_pi_arrow_right,ID_NONE);
        }finally {
            if(ta != null){
                ta.recycle();
            }
        }
    }

    /**
     * Looks up each child by id in the inflated layout; setAttributes requires every one of these
     * to be found.
     */
    private void findView() {
        mTopLine = findViewById(R.id.item_setting_top_line);
        mSettingContainer = findViewById(R.id.item_setting_container);
        mImageLeft = findViewById(R.id.item_setting_img_left);
        mTextLeft = findViewById(R.id.item_setting_text_left);
        mTextAuxLeft = findViewById(R.id.item_setting_text_aux_left);
        mTextRight = findViewById(R.id.item_setting_text_right);
        mEditTextRight = findViewById(R.id.item_setting_edt_right);
        mSbRight = findViewById(R.id.item_setting_sb_right);
        mCenterInflateView = findViewById(R.id.item_setting_center_infalte_view);
        mImageRight = findViewById(R.id.item_setting_img_right);
        mUnitText = findViewById(R.id.item_setting_unit);
        mArrowRight = findViewById(R.id.item_setting_arror_right);
        mBottomLine = findViewById(R.id.item_setting_bottom_line);
    }

    /**
     * The listener is set on the unit label only, not on the whole row.
     */
    public void setOnUnitClickListener(OnClickListener listener){
        mUnitText.setOnClickListener(listener);
    }

    /**
     * Returns the edit field's current text, or "" when it is empty, so callers never get null
     * from here.
     */
    public String getEditTextString(){
        if(mEditTextRight != null && !TextUtils.isEmpty(mEditTextRight.getText())){
            return mEditTextRight.getText().toString();
        }else{
            return "";
        }
    }

    public String getRightTextString(){
        if(mTextRight != null){
            return mTextRight.getText().toString();
        }
        return "";
    }

    public void setRightTextString(String text){
        if(mTextRight != null){
            mTextRight.setText(text);
        }
    }

    public void setRightTextColor(int color){
        if(mTextRight != null){
            mTextRight.setTextColor(color);
        }
    }

    /**
     * Returns null only when the right text is INVISIBLE; a GONE right text, as setAttributes
     * hides it, is still returned.
     */
    public TextView getRightTextView(){
        if(mTextRight == null || mTextRight.getVisibility() == View.INVISIBLE){
            return null;
        }
        return mTextRight;
    }

    /**
     * setMaxEms caps the width at length ems rather than at a character count, and longer text is
     * cut with an ellipsis at the end.
     */
    public void setRightTextMaxLength(int length){
        if(mTextRight != null){
            mTextRight.setMaxEms(length);
            mTextRight.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public ImageView getRightImageView(){
        if(mImageRight == null)
            return null;
        return mImageRight;
    }

    public EditText getEditTextRight() {
        return mEditTextRight;
    }

    public void setArrowRightVisibility(int visibility){
        mArrowRight.setVisibility(visibility);
    }

    /**
     * Empty or null text hides the auxiliary label rather than showing it blank.
     */
    public void setLeftAuxTextString(String auxText){
        if(mTextAuxLeft != null){
            if(TextUtils.isEmpty(auxText)){
                mTextAuxLeft.setVisibility(GONE);
            }else{
                mTextAuxLeft.setVisibility(VISIBLE);
                mTextAuxLeft.setText(auxText);
            }
        }
    }

    public void setLeftText(String text){
        if(mTextLeft != null){
            mTextLeft.setText(text);
        }
    }


    public TextView getLeftTextView(){
        if(mTextLeft != null){
            return mTextLeft;
        }
        return null;
    }

    public SwitchButton getSbRight(){
        return mSbRight;
    }


    /**
     * Converts with the display metrics of the construction context: at density 3, 10dp gives 30px
     * and Px2Dp(30) gives 10.
     */
    public float Dp2Px(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,mContext.getResources().getDisplayMetrics());
    }

    public float Px2Dp(float px){
        return px / mContext.getResources().getDisplayMetrics().density;
    }

    public float Sp2Px(float sp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,mContext.getResources().getDisplayMetrics());
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the result differs from Px2Dp
     * when the system font size is changed.
     */
    public float Px2Sp(float px){
        return px / mContext.getResources().getDisplayMetrics().scaledDensity;
    }
}
