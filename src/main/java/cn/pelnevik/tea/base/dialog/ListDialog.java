/*
 * Shows a vertical list of strings in a centered dialog sized to fit every row and forwards a
 * tapped row's position and text to the caller's listener. The adapter, layout manager and window
 * size are set up in onCreate, which runs on the first show.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;

import java.util.List;

public class ListDialog<T> extends BaseDialog {

    private TextView mContent;
    private TextView mCancel;
    private RecyclerView mRecycleView;

    private DialogListAdapter mDialogListAdapter;
    private View.OnClickListener mListener;
    /**
     * Must be non-null, because init reads its size to compute the window height.
     */
    private List<T> mList;
    public OnListDialogItemClickListener mOnListDialogItemClickListener;

    /**
     * The same context passed to BaseDialog, kept here with the wider Context type.
     */
    private Context mContext;

    public ListDialog(Context context, List<T> list) {
        super(context);
        this.mList = list;
        this.mContext = context;
    }

    public void setOnListDialogItemClick(OnListDialogItemClickListener listener) {
        this.mOnListDialogItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);

        mRecycleView = (RecyclerView) findViewById(R.id.dialog_list_recycleview);
        mDialogListAdapter = new DialogListAdapter(mContext, mList);

        // Forwards through the field at click time, so setOnListDialogItemClick works before or
        // after the dialog is created.
        mDialogListAdapter.setOnListDialogItemClick(new OnListDialogItemClickListener() {
            @Override
            public void onListDialogItemClick(int position, String item) {
                if (mOnListDialogItemClickListener != null) {
                    mOnListDialogItemClickListener.onListDialogItemClick(position, item);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mDialogListAdapter);
        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        float height = mContext.getResources().getDimension(R.dimen.item_dialog_list_height);
        float padding = mContext.getResources().getDimension(R.dimen.common_edge_distance);
        // Width is four fifths of the screen and height is one row height per item plus padding
        // above and below; for example, three rows of 48 px with 16 px padding give 3 × 48 + 2 ×
        // 16 = 176 px, so the height grows linearly with the item count.
        getWindow().setLayout((int) (mWidth * 4 / 5), (int) (height * mList.size() + padding * 2));
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
    }


    @Override
    public void show() {
        super.show();
    }

}
