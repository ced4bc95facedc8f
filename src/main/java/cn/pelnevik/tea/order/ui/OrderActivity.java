/*
 * Tabbed list of orders. getPagerAdapter builds one CommonOrderListFragment for each POSITION
 * constant, in the order 0 to 4, and pairs them with the titles from the order_title array in an
 * OrderPagerAdapter. getViewpagerInitPosition picks the first tab from the "position" extra that
 * launch stores. A caller therefore opens a given filter by passing one of the constants.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseFixTabActivity;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.order.adapter.OrderPagerAdapter;
import cn.pelnevik.tea.order.ui.fragment.CommonOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面
 * 展示所有订单
 */
public class OrderActivity extends BaseFixTabActivity {
    /**
     * Each constant is used both as the argument to CommonOrderListFragment.getInstance and as
     * that fragment's index in the list, so the add order below must stay 0 to 4.
     */
    public static final int POSITION_ALL = 0;
    public static final int POSITION_TO_PAY = 1;
    public static final int POSITION_TO_MAIL = 2;
    public static final int POSITION_TO_RECEIVE = 3;
    public static final int POSITION_TO_COMMENT = 4;


    private OrderPagerAdapter mOrderPagerAdapter;

    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_tab_layout;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.all_order);
    }

    @Override
    protected CommonPagerAdapter getPagerAdapter() {
        String[] stringArray = getResources().getStringArray(R.array.order_title);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommonOrderListFragment.getInstance(POSITION_ALL));
        fragments.add(CommonOrderListFragment.getInstance(POSITION_TO_PAY));
        fragments.add(CommonOrderListFragment.getInstance(POSITION_TO_MAIL));
        fragments.add(CommonOrderListFragment.getInstance(POSITION_TO_RECEIVE));
        fragments.add(CommonOrderListFragment.getInstance(POSITION_TO_COMMENT));
        // The adapter is kept in a field as well as returned.
        mOrderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), stringArray, fragments);
        return mOrderPagerAdapter;
    }

    @Override
    protected int getViewpagerInitPosition() {
        // getIntExtra falls back to POSITION_ALL when the extra is missing. For example,
        // launch(ctx, POSITION_TO_RECEIVE) opens tab 3.
        return getIntent().getIntExtra("position", POSITION_ALL);
    }
}
