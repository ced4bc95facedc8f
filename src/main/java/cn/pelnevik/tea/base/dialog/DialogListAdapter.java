/*
 * Shows a list of strings in a RecyclerView, one item_dialog_list row each, and reports a tapped
 * row's position and text to a listener. Items are cast to String when bound and clicked, so every
 * element must be a String whatever T is.
 */
package cn.pelnevik.tea.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelnevik.tea.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter<T> extends RecyclerView.Adapter<DialogListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The empty-list initializer is always replaced by the constructor's argument, so mList can be
     * null.
     */
    private List<T> mList = new ArrayList<>();
    public OnListDialogItemClickListener mOnListDialogItemClickListener;

    public DialogListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows rather than failing.
        if (mList == null || mList.isEmpty()) {
            return 0;
        }

        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mList == null || mList.isEmpty()) {
            return;
        }

        // Throws ClassCastException when an item is not a String.
        holder.mText.setText((String) mList.get(position));
        // The listener is looked up when the row is tapped, so one set after binding is still
        // used.
        holder.mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListDialogItemClickListener != null) {
                    mOnListDialogItemClickListener.onListDialogItemClick(position, (String) mList.get(position));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.dialog_list_text);
        }
    }

    public void setOnListDialogItemClick(OnListDialogItemClickListener listener) {
        this.mOnListDialogItemClickListener = listener;
    }
}
