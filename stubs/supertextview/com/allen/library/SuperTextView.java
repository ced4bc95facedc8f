// Stand-in for SuperTextView (com.allen.library): a row with left icon, left/center/right texts and right icon.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelnevik.tea.R;

public class SuperTextView extends RelativeLayout {

    private final ImageView mLeftIconIV;
    private final TextView mLeftTextView;
    private final TextView mCenterTextView;
    private final TextView mRightTextView;
    private final ImageView mRightIconIV;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftIconIV = new ImageView(context);
        mLeftIconIV.setId(generateViewId());
        addView(mLeftIconIV, params(ALIGN_PARENT_LEFT, 0));

        mLeftTextView = new TextView(context);
        addView(mLeftTextView, params(RIGHT_OF, mLeftIconIV.getId()));

        mCenterTextView = new TextView(context);
        mCenterTextView.setGravity(Gravity.CENTER);
        addView(mCenterTextView, params(CENTER_HORIZONTAL, 0));

        mRightIconIV = new ImageView(context);
        mRightIconIV.setId(generateViewId());
        addView(mRightIconIV, params(ALIGN_PARENT_RIGHT, 0));

        mRightTextView = new TextView(context);
        addView(mRightTextView, params(LEFT_OF, mRightIconIV.getId()));

        // Only the three texts, the centre text colour and the two icons are read here; the
        // library's other attributes, such as text sizes, are ignored in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        mLeftTextView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        mCenterTextView.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
        mCenterTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sCenterTextColor, mCenterTextView.getCurrentTextColor()));
        mRightTextView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        mLeftIconIV.setImageResource(a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0));
        mRightIconIV.setImageResource(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        a.recycle();
    }

    private static LayoutParams params(int verb, int anchor) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        if (anchor != 0) {
            lp.addRule(verb, anchor);
        } else {
            lp.addRule(verb);
        }
        return lp;
    }

    public void setCenterString(CharSequence text) {
        mCenterTextView.setText(text);
    }

    public void setRightString(CharSequence text) {
        mRightTextView.setText(text);
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public ImageView getRightIconIV() {
        return mRightIconIV;
    }

    /** Background colour of the normal state. */
    public void setShapeSelectorNormalColor(int color) {
        setBackgroundColor(color);
    }
}
