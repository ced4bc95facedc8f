/*
 * A reusable search bar that inflates layout_common_search into itself, styles its input field and
 * right-hand button from the CommonSearchView XML attributes, and forwards user actions to one
 * optional listener. Construction reads the attributes into fields first and then applies them to
 * the inflated children. The same instance acts as the click, editor-action and text-change
 * listener for its children, so the search button, the keyboard search key, the clear button and
 * typing all arrive at the methods below. The keyboard is requested as soon as the view is built.
 */
package cn.pelnevik.tea.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.KeyBoardUtils;

public class CommonSearchView extends RelativeLayout implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    private Context mContext;
    private EditText mEdtContent;
    private FrameLayout mFlClear;
    private TextView mTvSearch;

    /**
     * The only event sink; while it is null the view still clears text and toggles the clear
     * button, but no caller is told.
     */
    CommonSearchViewListener mCommonSearchViewListener;

    private String mSearchHintText;
    private int mSearchHintTextColor;

    private float mSearchEdtTextSize;
    private int mSearchEdtTextColor;

    private String mRightText;
    private float mRightTextSize;
    private int mRightTextColor;


    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * obtainAttribues must run before intit, because intit copies the attribute fields onto the
     * child views.
     */
    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        obtainAttribues(attrs);
        intit();
    }

    private void obtainAttribues(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CommonSearchView, 0, 0);
        if (typedArray == null) {
            return;
        }

        // The finally block recycles the TypedArray even if a resource lookup throws, since the
        // array must not be used after recycle.
        try {
            // These defaults apply only when the layout XML leaves the matching attribute unset.
            int defaultHintTextColor = getResources().getColor(R.color.common_text_hint_color);
            int defaultEdtTextColor = getResources().getColor(R.color.common_text_color);
            int defaultRightTextColor = getResources().getColor(R.color.common_text_color);

            // getDimension returns a value already converted to pixels, for example 14sp at a font
            // scale of 1.5 becomes 21px.
            float defaultRightTextSize = getResources().getDimension(R.dimen.common_sp_12);
            float defaultEdtTextSize = getResources().getDimension(R.dimen.common_sp_14);

            // styleable indices of the CommonSearchView attributes
            mSearchHintText = typedArray.getString(R.styleable.CommonSearchView_csv_hint_text);
            mSearchHintTextColor = typedArray.getColor(R.styleable.CommonSearchView_csv_hint_text_color, defaultHintTextColor);

            mSearchEdtTextSize = typedArray.getDimension(R.styleable.CommonSearchView_csv_edt_text_size, defaultEdtTextSize);
            mSearchEdtTextColor = typedArray.getColor(R.styleable.CommonSearchView_csv_edt_text_color, defaultEdtTextColor);

            mRightText = typedArray.getString(R.styleable.CommonSearchView_csv_right_text);
            mRightTextSize = typedArray.getDimension(R.styleable.CommonSearchView_csv_right_text_size, defaultRightTextSize);
            mRightTextColor = typedArray.getColor(R.styleable.CommonSearchView_csv_right_text_color, defaultRightTextColor);

        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

    }

    private void intit() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_common_search, this);
        mEdtContent = findViewById(R.id.edt_content);
        mFlClear = findViewById(R.id.fl_clear);
        mTvSearch = findViewById(R.id.tv_search);

        mEdtContent.setHintTextColor(mSearchHintTextColor);
        // An empty or missing csv_hint_text leaves whatever hint the inflated layout already
        // defines.
        if (!TextUtils.isEmpty(mSearchHintText)) {
            mEdtContent.setHint(mSearchHintText);
        }

        // The size is given in pixels because getDimension already scaled it, and passing it as sp
        // would scale it a second time.
        mEdtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSearchEdtTextSize);
        mEdtContent.setTextColor(mSearchEdtTextColor);

        if (!TextUtils.isEmpty(mRightText)) {
            mTvSearch.setText(mRightText);
        }
        mTvSearch.setTextColor(mRightTextColor);
        mTvSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);

        // Listeners are attached only after styling, so the setup above triggers no callbacks.
        mEdtContent.setOnEditorActionListener(this);
        mEdtContent.addTextChangedListener(this);
        mFlClear.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        //弹出键盘
        KeyBoardUtils.openKeybord(mEdtContent, mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The query is trimmed before it is delivered, so "  green tea " arrives as "green
                // tea" and whitespace-only input arrives as "".
                KeyBoardUtils.closeKeybord(mEdtContent, getContext());
                if (mCommonSearchViewListener != null) {
                    mCommonSearchViewListener.onClickRight(mEdtContent.getText().toString().trim());
                }
                break;
            case R.id.fl_clear:
                // setText runs the TextWatcher at once, so the clear button is hidden and the
                // listener gets onTextChanged before onSearchContentClear.
                mEdtContent.setText("");
                if (mCommonSearchViewListener != null) {
                    mCommonSearchViewListener.onSearchContentClear();
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; other IME actions fall through untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按钮
            KeyBoardUtils.closeKeybord(v, mContext);//关闭键盘
            if (mCommonSearchViewListener != null) {
                mCommonSearchViewListener.onSearch(mEdtContent.getText().toString().trim());
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling for it
        // still runs.
        return false;
    }

    //文本变化监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the clear button's space, so the layout does not shift
        // while typing.
        mFlClear.setVisibility(TextUtils.isEmpty(s) ? INVISIBLE : VISIBLE);
        if (mCommonSearchViewListener != null) {
            mCommonSearchViewListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Passing null stops all callbacks without detaching the internal listeners.
     */
    public void setOnCommonSearchViewListener(CommonSearchViewListener commonSearchViewListener) {
        this.mCommonSearchViewListener = commonSearchViewListener;
    }

    /**
     * Exposes the live input field, so callers can read or change its text directly; any change
     * still goes through the text watcher above.
     */
    public EditText getEditText() {
        return mEdtContent;
    }

    public void setRightText(String text) {
        if (mTvSearch != null) {
            mTvSearch.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        if (mTvSearch != null) {
            mTvSearch.setTextColor(color);
        }
    }

    public void setHint(String hint) {
        mEdtContent.setHint(hint);
    }

    public interface CommonSearchViewListener {
        void onSearch(String content);

        void onSearchContentClear();

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onClickRight(String content);
    }

}
