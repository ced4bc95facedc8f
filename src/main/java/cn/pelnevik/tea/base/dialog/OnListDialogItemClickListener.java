/*
 * Callback carrying a list row's position and its displayed name.
 */
package cn.pelnevik.tea.base.dialog;

public interface OnListDialogItemClickListener {
    void onListDialogItemClick(int position, String itemName);
}
