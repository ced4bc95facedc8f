/*
 * Generic bottom action sheet that turns items of any type into tappable text rows, with getString
 * giving each row's label. Calls must follow an order: the constructor reads the default display,
 * builder() inflates the view and creates the Dialog every setter uses, addSheetItem calls queue
 * SheetItem entries, build() turns the queue into TextViews, and show() displays it. Tapping a row
 * passes its one-based position and item to that row's listener and then dismisses the sheet.
 * setItemsSelected recolours rows that already exist.
 */
package cn.pelnevik.tea.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelnevik.tea.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能强大的 BottomDialog
 */
@SuppressWarnings("all")
public abstract class PowerfulSheetDialog<T> {

    /**
     * Text colours as hex strings for Color.parseColor. Red has eight digits with alpha first, so
     * its leading FF makes it opaque.
     */
    public enum SheetItemColor {
        Brown("#592f12"),
        Red("#FFFF6C1E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared. Changing a name here changes that colour everywhere it is
         * later read, including the default Brown and the Red highlight.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    private String TAG = "ActionSheetDialog";
    private Context mContext;
    private Dialog mDialog;
    private TextView mTxtTitle;
    private TextView mTxtCancel;
    private LinearLayout mLinearLayoutContent;
    private ScrollView mScrollViewContent;
    /**
     * Queue of rows in insertion order, created by the first add call. build() renders rows in
     * this same order.
     */
    private List<SheetItem> mSheetItemList;
    private Display mDisplay;
    /**
     * Set by setTitle and read while rows are built to pick their backgrounds, so setTitle must be
     * called before build().
     */
    private boolean mShowTitle = false;
    private View mView;

    public PowerfulSheetDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter below, since it creates the views and the Dialog that they
     * dereference.
     */
    public PowerfulSheetDialog builder() {
        mView = initViewAndEvent();
        initDialog(mView);
        return this;
    }

    @NonNull
    private View initViewAndEvent() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ios_list, null);
        // The sheet spans at least the full display width.
        view.setMinimumWidth(mDisplay.getWidth());
        mScrollViewContent = (ScrollView) view.findViewById(R.id.sLayout_content);
        mLinearLayoutContent = (LinearLayout) view.findViewById(R.id.lLayout_content);
        mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
        mTxtCancel = (TextView) view.findViewById(R.id.txt_cancel);
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return view;
    }

    private void initDialog(View v) {
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(v);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        // Anchored bottom-left with zero x and y offsets, so the full-width view sits along the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

    }

    public PowerfulSheetDialog setTitle(String title) {
        mShowTitle = true;
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(title);
        return this;
    }

    public PowerfulSheetDialog setAnimation(int res) {
        mDialog.getWindow().setWindowAnimations(res);
        return this;
    }

    public PowerfulSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    /**
     * Besides moving the window, this replaces the full-width minimum with three quarters of the
     * display width, e.g. 1080 px gives 810.
     */
    public PowerfulSheetDialog setGravity(int gravity) {
        mDialog.getWindow().setGravity(gravity);
        mView.setMinimumWidth(mDisplay.getWidth() * 3 / 4);
        return this;
    }

    public PowerfulSheetDialog setCanceledOnTouchOutside(boolean b) {
        mDialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public PowerfulSheetDialog setShowCancelButton(boolean b) {
        mTxtCancel.setVisibility(b ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Adds one row with no colour, which row building resolves to Brown.
     */
    public PowerfulSheetDialog addSheetItem(T t, OnSheetItemClickListener listener) {
        return addSheetItem(t, null, listener);
    }

    public PowerfulSheetDialog addSheetItem(T t, SheetItemColor color,
                                            OnSheetItemClickListener listener) {
        if (mSheetItemList == null) {
            mSheetItemList = new ArrayList<>();
        }
        mSheetItemList.add(new SheetItem(t, color, listener));
        return this;
    }

    /**
     * The array is wrapped as a list. Every item shares this listener and gets the default colour.
     */
    public PowerfulSheetDialog addSheetItems(OnSheetItemClickListener listener, T... array) {
        return addSheetItems(listener, null, Arrays.asList(array));
    }

    public PowerfulSheetDialog addSheetItems(OnSheetItemClickListener listener, List<T> list) {
        return addSheetItems(listener, null, list);
    }

    /**
     * A null or empty list adds nothing, though the queue is still created.
     */
    public PowerfulSheetDialog addSheetItems(OnSheetItemClickListener listener, SheetItemColor color, List<T> list) {
        if (mSheetItemList == null) {
            mSheetItemList = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            for (T t : list) {
                mSheetItemList.add(new SheetItem(t, color, listener));
            }
        }
        return this;
    }

    /**
     * @param text 和 sheetItem 的 text 一致高亮显示
     */
    public PowerfulSheetDialog setItemsSelected(String... text) {
        // Each row's label from getString is compared by equality with the given strings. Matches
        // turn Red and all other rows are set to Brown, which overrides any custom colour. Rows
        // are children of the container only after build(), so this belongs after it.
        if (mSheetItemList == null || mSheetItemList.isEmpty()) {
            return this;
        }
        int size = mSheetItemList.size();
        for (int x = 0; x < size; x++) {
            if (Arrays.asList(text).contains(getString(mSheetItemList.get(x).t))) {
                TextView textView=(TextView) mLinearLayoutContent.getChildAt(x);
                textView.setTextColor(Color.parseColor(SheetItemColor.Red.getName()));
            }else{
                TextView textView=(TextView) mLinearLayoutContent.getChildAt(x);
                textView.setTextColor(Color.parseColor(SheetItemColor.Brown.getName()));
            }
        }
        return this;
    }

    /**
     * Maps an item to the label shown on its row and matched by setItemsSelected.
     */
    protected abstract String getString(T t);

    public interface OnSheetItemClickListener<T> {
        void onClick(int which, T t);
    }

    public PowerfulSheetDialog build() {
        setSheetItems();
        return this;
    }

    /**
     * Makes the cancel text clickable and focused before the dialog appears.
     */
    public void show() {
        if (mTxtCancel != null) {
            mTxtCancel.setClickable(true);
            mTxtCancel.requestFocus();
        }
        mDialog.show();
    }

    private void setSheetItems() {
        if (mSheetItemList == null || mSheetItemList.size() <= 0) {
            return;
        }

        int size = mSheetItemList.size();

        // 添加条目过多的时候控制高度
        if (size >= 7) {
            // With seven or more rows, the scroll area is capped at half the display height (e.g.
            // 1920 px gives 960), so the rest of the rows scroll.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mScrollViewContent
                    .getLayoutParams();
            params.height = mDisplay.getHeight() / 2;
            mScrollViewContent.setLayoutParams(params);
        }

        // 循环添加条目
        for (int i = 1; i <= size; i++) {
            // i runs from 1 to size, so it doubles as the one-based position passed to the
            // listener. The queue is read at i - 1.
            final int index = i;
            final SheetItem sheetItem = mSheetItemList.get(i - 1);
            String strItem = getString(sheetItem.t);
            final SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            // Each row is a new TextView styled in code. Its background depends on its place: a
            // lone row is single, or bottom under a title. With a title, every row but the last is
            // middle and the last is bottom; without one, the first row is top. E.g. three rows
            // give top, middle, bottom without a title, and middle, middle, bottom with one.
            TextView textView = new TextView(mContext);
            textView.setText(strItem);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);

            // 背景图片
            if (size == 1) {
                if (mShowTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (mShowTitle) {
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // 字体颜色
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Brown.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // 高度
            float scale = mContext.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels, rounding to the nearest: density 2.75 gives 123.75 + 0.5,
            // truncated to 124.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            // 点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss and receives the one-based index and
                    // the raw item.
                    listener.onClick(index, sheetItem.t);
                    mDialog.dismiss();
                }
            });

            // Container child order matches queue order, which setItemsSelected relies on when it
            // indexes children.
            mLinearLayoutContent.addView(textView);
        }
    }

    /**
     * Holds one row's item, its optional colour (null means Brown) and its listener. As an inner
     * class, each instance belongs to its sheet.
     */
    public class SheetItem {
        T t;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        public SheetItem(T t,
                         SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.t = t;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
