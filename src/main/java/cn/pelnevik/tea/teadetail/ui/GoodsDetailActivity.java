/*
 * Shows one product's detail screen: a header, three tabs (description page, parameters page,
 * comments), and buttons for customer service, favourites, cart and purchase. The product id
 * arrives in the launch intent. initView stores it before the base setup runs, and initData then
 * starts two async requests: detail and share info. The detail response fills the two web tabs,
 * the header and the favourite button. The cart, purchase and favourite clicks do nothing until
 * mGoodsDetailEntity is set. Sharing is built lazily from the share response, and the Umeng
 * listener shows or clears a loading dialog around each share.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.network.HttpSubscriber;
import cn.pelnevik.tea.base.network.PageResults;
import cn.pelnevik.tea.base.ui.BaseFixTabActivity;
import cn.pelnevik.tea.base.ui.CommonWebViewFragment;
import cn.pelnevik.tea.base.ui.adpter.CommonPagerAdapter;
import cn.pelnevik.tea.base.util.RxUtil;
import cn.pelnevik.tea.base.util.ToastUtils;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.base.util.event.Event;
import cn.pelnevik.tea.base.util.event.EventBusUtil;
import cn.pelnevik.tea.comment.ui.CommentListFrgment;
import cn.pelnevik.tea.news.ui.NewsHomeActivity;
import cn.pelnevik.tea.order.data.GoodsCommitEntity;
import cn.pelnevik.tea.order.ui.OrderConfirmActivity;
import cn.pelnevik.tea.order.ui.ShoppingCartActivity;
import cn.pelnevik.tea.teadetail.data.AddToShoppingSuccessEntity;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity;
import cn.pelnevik.tea.teadetail.data.ShareEntity;

import com.allen.library.SuperTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseFixTabActivity {
    @BindView(R.id.header_of_detail)
    HeaderOfGoodsDetail mHeaderOfGoodsDetail;
    @BindView(R.id.tv_custom_service)
    TextView mTvCustomService;
    @BindView(R.id.tv_collection_)
    TextView mTvCollection;
    @BindView(R.id.stv_add_to_shopping_card)
    SuperTextView mStvAddToShoppingCart;
    @BindView(R.id.stv_purchase)
    SuperTextView mStvPurchase;
    /**
     * Reused for every "buy now". It is cleared before each launch of the order screen, so that
     * screen receives only the ware just chosen.
     */
    ArrayList<GoodsCommitEntity> goodsCommitEntities = new ArrayList<>();
    private CommonWebViewFragment goodsDetailFragment;
    private CommonWebViewFragment paramsFragment;
    private long mGoodsId;
    private CommonPagerAdapter mCommonPagerAdapter;
    private GoodsDetailEntity mGoodsDetailEntity;
    private ShareAction mShareAction;
    private ShareEntity mShareEntity;

    /**
     * The "id" extra key must match the key initView reads. A caller that omits it leaves the id
     * at -1, and initData then loads nothing.
     */
    public static void launch(Context context, long id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.goods_detail);
    }

    @Override
    protected boolean hasRightArea() {
        return true;
    }

    /**
     * The right area is emptied first so the two-button layout is not added twice. Because inflate
     * is given right_area as its root, the returned view is right_area itself, and the lookups
     * search inside it.
     */
    @Override
    protected void initRightArea(LinearLayout right_area, TextView toolbar_right_text) {
        right_area.removeAllViews();
        View view = View.inflate(this, R.layout.layout_right_top_two_btn, right_area);
        view.findViewById(R.id.iv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.launch(mActivityContext, "");
            }
        });
        view.findViewById(R.id.iv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat list opens only after IM login has succeeded. Otherwise loginIM() runs,
                // and the user must tap again once it finishes.
                if (UserSPF.getInstance().isLoginHxSuccess()) {
                    NewsHomeActivity.launch(mActivityContext);
                } else {
                    loginIM();
                }
            }
        });
    }

    /**
     * The order of fragments must match the order of names in goods_detail_tab_name: description,
     * parameters, comments. The two web fragments start with empty content and keep references so
     * getGoodsDetail can fill them later.
     */
    @Override
    protected CommonPagerAdapter getPagerAdapter() {
        String[] tabName = getResources().getStringArray(R.array.goods_detail_tab_name);
        List fragments = new ArrayList<>();
        goodsDetailFragment = CommonWebViewFragment.loadFromData("");
        paramsFragment = CommonWebViewFragment.loadFromData("");
        fragments.add(goodsDetailFragment);
        fragments.add(paramsFragment);
        fragments.add(CommentListFrgment.getInstance(mGoodsId));
        mCommonPagerAdapter = new CommonPagerAdapter<>(getSupportFragmentManager(), tabName, fragments);
        return mCommonPagerAdapter;
    }

    @Override
    protected void initView() {
        // Read before super.initView() so that mGoodsId already holds the intent value if the base
        // setup builds the pager. Otherwise the comment tab would get the field default of 0. The
        // value -1 marks a missing id.
        mGoodsId = getIntent().getLongExtra("id", -1L);
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        if (mGoodsId != -1L) {
            // 根据id 获取商品详情数据和分享所需数据
            getGoodsDetail();
            getShareInfo();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mHeaderOfGoodsDetail.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果 shareAction 实例为空 则创建它
                if (mShareAction == null) {
                    // 如果 分享信息不存在则 提示用户稍后重新 进行分享
                    if (mShareEntity == null) {
                        // Returning here leaves mShareAction null, so the next tap tries again
                        // once getShareInfo has stored its result.
                        ToastUtils.showToast(getString(R.string.share_later));
                        return;
                    }
                    UMImage thumb = new UMImage(mActivityContext, mShareEntity.getImage());
                    UMWeb web = new UMWeb(mShareEntity.getLink());
                    web.setTitle(mShareEntity.getTitle());//标题
                    web.setDescription(mShareEntity.getDesc());//描述
                    web.setThumb(thumb);
                    // Only the two WEIXIN targets are offered in the share panel, and every
                    // outcome is reported to mUMShareListener.
                    mShareAction = new ShareAction(mActivityContext).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener);
                }
                mShareAction.open();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog left from mUMShareListener.onStart when the user comes back to
        // this screen.
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share API so it can finish share flows it
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created when the activity is constructed, so it already exists when the share click handler
     * passes it to setCallback. Each callback except onStart dismisses the dialog that onStart
     * shows.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoadingDialog("开始分享，请稍等");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoadingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissLoadingDialog();
            ToastUtils.showToast(getString(R.string.share_failure) + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissLoadingDialog();
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Add-to-cart and purchase both open the same spec dialog, and the dialog's callback decides
     * which action follows. The favourite action is chosen by the button's selected state:
     * selected means the product is already favourited, so the tap removes it.
     */
    @OnClick({R.id.tv_custom_service, R.id.tv_collection_, R.id.stv_add_to_shopping_card, R.id.stv_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_custom_service:
                toChatActivity();
                break;
            case R.id.tv_collection_:
                if (mGoodsDetailEntity == null) {
                    return;
                }
                if (mTvCollection.isSelected()) {
                    deleteCollection(mGoodsId);
                } else {
                    addToCollection(mGoodsId);
                }
                break;
            case R.id.stv_add_to_shopping_card:
            case R.id.stv_purchase:
                if (mGoodsDetailEntity == null) {
                    return;
                }
                showGoodsAttributeDialogFragment();
                break;
        }
    }

    /**
     * 显示 选择商品规格数量等对话框
     */
    private void showGoodsAttributeDialogFragment() {
        if (mGoodsDetailEntity == null) {
            ToastUtils.showToast(getString(R.string.lack_of_wares));
            return;
        }
        // The dialog lists the detail's wares. Its two callbacks either add the chosen ware and
        // count to the cart or go straight to order confirmation.
        GoodsAttributeDialogFragment goodsAttributeDialogFragment =
                GoodsAttributeDialogFragment.newInstance(mGoodsDetailEntity.getWares());
        goodsAttributeDialogFragment
                .setOnGoodsAttributeDialogFragmentClick(new GoodsAttributeDialogFragment.OnGoodsAttributeDialogFragmentClick() {
                    @Override
                    public void onAddToShoppingcartClick(long wareId, int count) {
                        // 添加到购物车
                        addToShoppingCart(wareId, count);
                    }

                    @Override
                    public void onPurchaseClick(long wareId, int count) {
                        // 购买  立即下单 跳转到 结算页面
                        goodsCommitEntities.clear();
                        // For example, choosing ware 7 with count 2 sends a list holding only (7,
                        // 2) to OrderConfirmActivity.
                        goodsCommitEntities.add(new GoodsCommitEntity(wareId, count));
                        OrderConfirmActivity.launch(mActivityContext, goodsCommitEntities);
                    }
                });
        goodsAttributeDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * 获取商品详情数据
     */
    private void getGoodsDetail() {
        // The request is composed with bindToLifecycle() from the base activity. On success the
        // entity is stored first, which enables the cart, purchase and favourite buttons. Failures
        // go to handleResponseCode.
        RxUtil.doAsync(new DataStore().getGoodsDetail(mGoodsId).compose(bindToLifecycle()), new HttpSubscriber<GoodsDetailEntity>() {
            @Override
            public void onResultNext(GoodsDetailEntity goodsDetailEntity) throws SQLException {
                mGoodsDetailEntity = goodsDetailEntity;
                goodsDetailFragment.setData(goodsDetailEntity.getDescription());
                paramsFragment.setData(goodsDetailEntity.getParams());
                // Selected state and label both come from isIsCollected, and onViewClicked relies
                // on the selected state to choose add or delete.
                mTvCollection.setSelected(goodsDetailEntity.isIsCollected());
                mTvCollection.setText(goodsDetailEntity.isIsCollected()
                        ? getString(R.string.cancel_collection) : getString(R.string.collection));
                mHeaderOfGoodsDetail.bindData(goodsDetailEntity);
            }

            @Override
            public void onNetRequestException(HttpResult<GoodsDetailEntity> goodsDetailEntityHttpResult) {
                handleResponseCode(goodsDetailEntityHttpResult);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取分享所需信息
     */
    private void getShareInfo() {
        RxUtil.doAsync(new DataStore().getShareInfo(mGoodsId).compose(bindToLifecycle()), new HttpSubscriber<ShareEntity>() {

            @Override
            public void onResultNext(ShareEntity shareEntity) throws SQLException {
                // Only stored here. It is read on the next share click, while mShareAction is
                // still null.
                mShareEntity = shareEntity;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<ShareEntity> shareEntityHttpResult) {

            }
        });
    }

    /**
     * 添加到购物车
     *
     * @param wareId 商品规格 id
     * @param count  添加数量
     */
    private void addToShoppingCart(long wareId, int count) {
        // On success the user gets a toast and an Event with code 2 is posted through
        // EventBusUtil. Failures go to handleResponseCode.
        RxUtil.doAsync(new DataStore().addToShoppingCart(wareId, count).compose(bindToLifecycle())
                , new HttpSubscriber<PageResults<AddToShoppingSuccessEntity>>() {
            @Override
            public void onResultNext(PageResults<AddToShoppingSuccessEntity> addToShoppingSuccessEntity) throws SQLException {
                ToastUtils.showToast(getString(R.string.add_to_shoppingcart_success));
                // 通知购物车刷新
                EventBusUtil.post(new Event<>(2));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<PageResults<AddToShoppingSuccessEntity>> pageResultsHttpResult) {
                handleResponseCode(pageResultsHttpResult);
            }
        });
    }

    /**
     * 添加到收藏
     *
     * @param goodsId 商品id
     */
    private void addToCollection(long goodsId) {
        // The single id is wrapped in a one-element Long array for the request. The button
        // switches to "cancel collection" only on success; on failure it keeps its previous state.
        RxUtil.doAsync(new DataStore().addToCollection(new Long[]{goodsId}).compose(
                bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                mTvCollection.setSelected(true);
                mTvCollection.setText(getResources().getText(R.string.cancel_collection));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> sHttpResult) {

            }
        });
    }

    /**
     * 取消收藏
     *
     * @param goodsId 商品id
     */
    private void deleteCollection(long goodsId) {
        // On success the button returns to the unselected "collection" state, so the next tap adds
        // the favourite again. On failure it keeps its previous state.
        RxUtil.doAsync(new DataStore().deleteCollection(goodsId).compose(
                bindToLifecycle()), new HttpSubscriber<String>() {
            @Override
            public void onResultNext(String s) throws SQLException {
                mTvCollection.setSelected(false);
                mTvCollection.setText(getResources().getText(R.string.collection));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNetRequestException(HttpResult<String> sHttpResult) {

            }
        });
    }
}
