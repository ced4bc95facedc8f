/*
 * Builds one single-line TextView per notice as a child of this ViewFlipper and lets the flipper
 * cycle through them on its timer. Each switch slides the new line in from below while the old one
 * slides out at the top. startWithList rebuilds the children on every call, and the click listener
 * field is read only when a line is tapped, so it may be set before or after.
 */
package cn.pelnevik.tea.base.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import cn.pelnevik.tea.R;

import java.util.List;

/**
 * One line of notices at a time, scrolling up to the next every few seconds.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Milliseconds from one flip to the next, counted by ViewFlipper.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are fractions of the view's own height: the incoming line starts one height
        // below and ends in place, the outgoing one moves one height up.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the notices. Flipping runs only with more than one; position in the click callback
     * is the index in this list.
     */
    public void startWithList(List<String> notices) {
        // Flipping is stopped before the old children go, and stays stopped for a null list, which
        // leaves the view empty.
        stopFlipping();
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createItemView(i, notices.get(i)), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // One notice stays fixed and an empty list shows nothing, since ViewFlipper has nothing to
        // flip to.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    /**
     * position is captured per view, so the callback reports the index the text had in the list
     * passed to startWithList.
     */
    private TextView createItemView(final int position, String text) {
        final TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
