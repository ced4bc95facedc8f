package cn.pelnevik.tea.base.stickydecoration;

import android.view.View;

/**
 * Group of each list position. A null name means the row belongs to no group.
 */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
