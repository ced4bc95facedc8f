/*
 * Declares an activity with no members of its own, so all its behavior comes from BaseHNXActivity.
 */
package cn.pelnevik.tea.order.ui;

import cn.pelnevik.tea.base.ui.BaseHNXActivity;

public class ToMailDetailActivity extends BaseHNXActivity {
}
