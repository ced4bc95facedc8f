/*
 * Adds wares to the cart first when launched with a list of ware ids and quantities, then shows
 * the shopping-cart fragment. When there is a list, the DataStore request runs first, and the
 * fragment is added only once the request ends, whether it succeeds, is refused or fails. Without
 * a list, the fragment is added at once. The same list string is passed on to the fragment either
 * way.
 */
package cn.pelnevik.tea.order.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseFragmentActivity;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;
import cn.pelnevik.tea.main.ui.fragment.ShoppingCartFragment;
import cn.pelnevik.tea.order.data.AddMultiGoodToShoppingCartEntity;
import cn.pelnevik.tea.teadetail.data.AddToShoppingSuccessEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 这里是把  购物车fragment 加进Activity里面实现的。为了单独跳转购物车页面
 */
public class ShoppingCartActivity extends BaseFragmentActivity {
      private String mWareIdsAndNumbers;

      @Override
      protected boolean hasActionBar() {
            return false;
      }

      @Override
      public Fragment getFragment() {
            // Returns no fragment; this screen adds its fragment itself in showFragment.
            return null;
      }

      /**
       * The string takes the form id#count,id#count, for example "12#3,7#1", which initView
       * parses.
       */
      public static void launch(Context context, String wareIdsAndNumbers) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            intent.putExtra("wareIdsAndNumbers", wareIdsAndNumbers);
            context.startActivity(intent);

      }


      @Override
      protected void initView() {
            mWareIdsAndNumbers = getIntent().getStringExtra("wareIdsAndNumbers");
            // Null or empty input shows the cart at once. Otherwise the wares are added first, and
            // the cart is shown once the server answers; a refusal is shown with it.
            if (TextUtils.isEmpty(mWareIdsAndNumbers)) {
                  showFragment();
            } else {
                  // For "12#3,7#1" the split gives "12#3" and "7#1", producing entities with
                  // waresId 12 and num 3, and with waresId 7 and num 1. An entry without '#'
                  // throws ArrayIndexOutOfBoundsException at the [1] lookup, and a non-numeric
                  // part throws NumberFormatException, both before any request is sent.
                  String[] idsAndNums = mWareIdsAndNumbers.split(",");
                  List<AddMultiGoodToShoppingCartEntity> list = new ArrayList<>();
                  for (int i = 0; i < idsAndNums.length; i++) {
                        AddMultiGoodToShoppingCartEntity entity = new AddMultiGoodToShoppingCartEntity();
                        String wareId = idsAndNums[i].split("#")[0];
                        String num = idsAndNums[i].split("#")[1];
                        entity.setWaresId(Integer.parseInt(wareId));
                        entity.setNum(Integer.parseInt(num));
                        list.add(entity);
                  }
                  // Converted to Object[] because addToShoppingCart takes that type.
                  addToShoppingCart(list.toArray());
            }
      }

      private void addToShoppingCart(Object[] list) {
            // bindToLifecycle ties the request to this activity's lifecycle, so the subscription
            // ends when the activity does.
            RxUtil.doAsync(new DataStore().addToShoppingCart(list).compose(bindToLifecycle()), new HttpSubscriber<PageResults<AddToShoppingSuccessEntity>>() {
                  @Override
                  public void onResultNext(PageResults<AddToShoppingSuccessEntity> result) throws SQLException {
                        EventBusUtil.post(new Event<>(2)); //加入购物车成功后去刷新购物车页面
                        showFragment();
                  }

                  @Override
                  public void onCompleted() {
                  }

                  @Override
                  public void onNetRequestException(HttpResult<PageResults<AddToShoppingSuccessEntity>> result) {
                        // Lets the base class report the refused response, then shows the cart
                        // anyway.
                        handleResponseCode(result);
                        showFragment();
                  }

                  @Override
                  public void onError(Throwable e) {
                        super.onError(e);
                        showFragment();
                  }
            });
      }

      /**
       * Uses add rather than replace, so each call puts another fragment instance into
       * root_framelayout; the handlers above call it once per outcome.
       */
      private void showFragment() {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.root_framelayout, ShoppingCartFragment.getInstance(true, mWareIdsAndNumbers), getTAG());
            fragmentTransaction.commit();
      }
}
