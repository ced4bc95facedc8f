/*
 * Header view for the product detail screen. It shows a banner carousel, the name, the prices of
 * the first ware, monthly sales and favourite count, and owns the share button. The layout is
 * inflated into this view and bound when it is constructed. The activity later calls bindData with
 * a detail entity, which stores the banner list and then fills the views. Banner pages are drawn
 * by the inner BannerViewHolder, which loads each image with the shared placeholder options.
 */
package cn.pelnevik.tea.teadetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity.BannerBean;
import cn.pelnevik.tea.teadetail.data.GoodsDetailEntity.WaresBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页列表部分的head view
 */
public class HeaderOfGoodsDetail extends ConstraintLayout {
    // 轮播视图
    @BindView(R.id.banner)
    MZBannerView mBanner;
    // 商品名称
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    // 折后价
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    // 折后价 单位
    @BindView(R.id.discount)
    TextView mDiscount;
    // 原价
    @BindView(R.id.tv_original)
    TextView mTvOriginal;
    // 原价 单位
    @BindView(R.id.original)
    TextView mOriginal;
    @BindView(R.id.divider)
    TextView mDivider;
    // 快递信息
    @BindView(R.id.tv_express)
    TextView mTvExpress;
    //  月销量
    @BindView(R.id.tv_month_sales)
    TextView mTvMonthSales;
    // 收藏量
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    // 分享
    @BindView(R.id.tv_share)
    TextView mTvShare;

    private List<BannerBean> mBannerBeanList = new ArrayList<>();
    private Context mContext;
    /**
     * 图片占位符
     */
    private RequestOptions mRecPlaceOptions;
    private Unbinder mUnbinder;

    /**
     * Each constructor chains down to the three-argument form, so init always runs once.
     */
    public HeaderOfGoodsDetail(Context context) {
        this(context, null);
    }

    public HeaderOfGoodsDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderOfGoodsDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * view 初始化
     */
    private void init() {
        // Passing this as the root attaches the layout to this view, and the returned view is this
        // itself. ButterKnife can therefore bind the annotated fields against it.
        View view = View.inflate(mContext, R.layout.head_goods_detail, this);
        mUnbinder = ButterKnife.bind(view);
        // The same placeholder image is used while loading, for a null source and on load failure.
        mRecPlaceOptions = new RequestOptions().placeholder(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .error(R.drawable.place_holder);
    }

    /**
     * 取消绑定
     */
    public void unbind() {
        // Safe to call before or after binding. It clears the annotated view fields.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * 绑定数据并填充数据
     *
     * @param entity GoodsDetailEntity
     */
    public void bindData(GoodsDetailEntity entity) {
        // The list is replaced before fillData runs, because fillData draws the banner from this
        // field rather than from the entity.
        mBannerBeanList = entity.getBanner();
        fillData(entity);
    }

    /**
     * 设置 分享按钮点击事件
     */
    public void setOnShareClickListener(OnClickListener onShareClickListener) {
        // A null listener is ignored, so it cannot clear an existing share listener.
        if (mTvShare != null && onShareClickListener != null) {
            mTvShare.setOnClickListener(onShareClickListener);
        }
    }

    /**
     * 设置banner内容
     */
    public void setBannerList() {
        // A null or empty list leaves the banner's current pages unchanged.
        if (mBanner == null || mBannerBeanList == null || mBannerBeanList.isEmpty()) return;
        mBanner.setPages(mBannerBeanList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * 给 view 填充数据
     *
     * @param entity GoodsDetailEntity
     */
    private void fillData(GoodsDetailEntity entity) {
        setBannerList();
        mTvGoodsName.setText(entity.getTitle());
        final List<WaresBean> wares = entity.getWares();
        if (wares != null && !wares.isEmpty()) {
            // Only the first ware's prices are shown. With no wares the price views keep their
            // previous text.
            WaresBean waresBean = wares.get(0);
            mTvDiscount.setText(mContext.getString(R.string.rmb_ps, waresBean.getAccountPrice()));
            // setFlags replaces the paint's flags entirely. Anti-aliasing is therefore set again
            // alongside the strike-through.
            mTvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginal.setText(mContext.getString(R.string.rmb_ps, waresBean.getPrice()));
        }
        mTvMonthSales.setText(getResources().getString(R.string.month_sellerd_pd, entity.getTotalSell()));
        mTvCollection.setText(getResources().getString(R.string.collection_pd, entity.getCollectNum()));
    }

    /**
     * An inner class, so it reads the outer mRecPlaceOptions. The banner library creates one
     * holder per page through the MZHolderCreator in setBannerList.
     */
    public class BannerViewHolder implements MZViewHolder<BannerBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner library places the returned view.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean bannerBean) {
            // Loads each banner's path into the image found in createView, using the placeholder
            // for loading, null and error cases.
            Glide.with(mImageView.getContext())
                    .load(bannerBean.getPath())
                    .apply(mRecPlaceOptions)
                    .into(mImageView);
        }
    }
}
