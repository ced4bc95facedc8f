/*
 * Quantity stepper made of a minus button, an editable count and a plus button. mCurrentNum
 * mirrors the edit text in both directions: the buttons change it and write it into the text, and
 * the text watcher parses the text back into it. The listener is told about a change only after a
 * text update that a plus or minus click caused. isClickByMan is set in onClick and consumed in
 * afterTextChanged, so typing and setNumber never notify. When the field loses focus while empty
 * it is reset to "1".
 */
package cn.pelnevik.tea.base.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelnevik.tea.R;

public class NumberView extends LinearLayout implements View.OnClickListener {

    private TextView  mTvMinus;//减
    private EditText mEdtCount;//数量
    private TextView  mTvAdd;//加
    /**
     * Set just before a button writes new text, and cleared when afterTextChanged reports that
     * change, so each click notifies at most once.
     */
    private boolean isClickByMan = false;//是否是用户主动触发的
    //当前数字控件显示的数字
    private int mCurrentNum = 1;
    OnNumberChangeListener mOnTextChangeListener;


    public NumberView(Context context) {
        this(context, null);
    }


    public NumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_number_view,this);
        init();
    }

    private void init() {

        mTvMinus = findViewById(R.id.tv_minus);
        mEdtCount = findViewById(R.id.edt_count);
        mTvAdd = findViewById(R.id.tv_add);

        mTvMinus.setOnClickListener(this);
        mEdtCount.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mEdtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当用户输入数字的时候，当前数字应该获取EditText中的数值
                try
                {
                    // Text that will not parse, such as "" or "-", throws and is ignored, so
                    // mCurrentNum keeps the last number that did parse; after clearing the field,
                    // getNumber() still returns the old value.
                    mCurrentNum = Integer.parseInt(s.toString());
                } catch (Exception e)
                {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //将光标移动到最后
                mEdtCount.setSelection(s.length());

                // Example: the count is 3 and the user taps plus; the flag is set, mCurrentNum
                // becomes 4, and setText("4") is parsed back to 4; this check then clears the flag
                // and reports 4.
                if (isClickByMan && mOnTextChangeListener != null) {
                    isClickByMan = false;
                    mOnTextChangeListener.onNumberChange(mCurrentNum);
                }
            }
        });
        mEdtCount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(mEdtCount.getText().toString()))
                    {
                        // The text is reparsed to 1, but the flag is false, so the listener is not
                        // called for this reset.
                        mEdtCount.setText("1");
                    }
                }
            }
        });
        // Shows the starting value "1"; no listener is set yet and the flag is false, so nothing
        // is reported.
        mEdtCount.setText(mCurrentNum + "");


    }

    public void setOnNumberChangeListener(OnNumberChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.tv_add:
                isClickByMan = true;
                doAddLogic();
                break;
            case R.id.tv_count:
                break;
            case R.id.tv_minus:
                isClickByMan = true;
                doMinusLogic();
                break;
            default:
        }
    }

    private void doMinusLogic() {
        //当数字为1时不能被减少
        if (mCurrentNum <= 1) {
            // At 1 no text is written, so afterTextChanged never runs to clear the flag; clearing
            // it here keeps a later typed edit from being reported as a click.
            isClickByMan = false;
            return;
        }
        //数字减一,并将当前数字传递出去
        mCurrentNum--;
        mEdtCount.setText(mCurrentNum + "");
    }

    private void doAddLogic() {
        //当输入完成的时候，要触发外部的回调
        //数字加一,并将当前数字传递出去
        mCurrentNum++;
        mEdtCount.setText(mCurrentNum + "");
    }


    /**
     * Returns the last value that parsed or was set by a button, which may differ from text that
     * is currently unparseable.
     */
    public int getNumber() {
        return mCurrentNum;
    }

    /**
     * Does not set the flag, so the listener is not told; mCurrentNum is updated only through the
     * text watcher's parse.
     */
    public void setNumber(int num){
        if (mEdtCount != null){
            mEdtCount.setText(num + "");
        }
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int count);
    }
}
