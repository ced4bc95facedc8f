package cn.pelnevik.tea.base.stickydecoration;

public interface OnGroupClickListener {
    /**
     * @param position list position of the first row of the tapped group
     */
    void onClick(int position);
}
