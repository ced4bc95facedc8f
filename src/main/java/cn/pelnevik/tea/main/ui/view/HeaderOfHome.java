/*
 * The home-screen header, which shows an image carousel, two scrolling notice tickers, a middle
 * advert image and five category shortcuts, and passes taps to an optional click listener.
 * ButterKnife fills the view fields and routes shortcut taps to onViewClicked. bindData stores the
 * banner, notice and middle-advert data from one AllBannerEntity and pushes each into its widget.
 * The click handlers read those same stored lists, so each tap index maps back to the entry that
 * was displayed. Notices are split by index between the two tickers, and tickers map their
 * positions back to the shared list.
 */
package cn.pelnevik.tea.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.view.MarqueeView;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.image.ImageUtil;
import cn.pelnevik.tea.main.data.AllBannerEntity;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeaderOfHome extends LinearLayout {

    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.marqueeView1)
    MarqueeView mMarqueeView1;
    @BindView(R.id.marqueeView2)
    MarqueeView mMarqueeView2;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * The lists start empty, so every click guard fails and no callback fires until bindData
     * supplies data.
     */
    private List<AllBannerEntity.BannerBean> mBannerBeanList = new ArrayList<>();
    private List<AllBannerEntity.NoticeBean> mNoticeBeanList = new ArrayList<>();
    private AllBannerEntity.MiddleBean mMiddleBean;

    public HeaderOfHome(Context context) {
        this(context, null);
    }

    public HeaderOfHome(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderOfHome(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // init must run first, because initEvent dereferences the views that the binding fills in.
        init();
        initEvent();
    }

    private void init() {
        // inflate with a root attaches the layout to this view and returns it, so the binding
        // targets the header itself.
        View view = inflate(mContext, R.layout.header_home, this);
        mUnbinder = ButterKnife.bind(view);
    }

    private void initEvent() {
        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes the same list that setBannerList passed to setPages, so the
                // page order matches the entries.
                if (mOnHomHeaderClickListener != null && mBannerBeanList != null && !mBannerBeanList.isEmpty()) {
                    mOnHomHeaderClickListener.onBannerItemClick(mBannerBeanList.get(position));
                }
            }
        });

        // notices are split alternately: even indices in the first marquee, odd in the second
        mMarqueeView1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            // A tap on position p in the first ticker maps to notice index 2p, so position 1
            // resolves to notice 2.
            @Override
            public void onItemClick(int position, TextView view) {
                if (mOnHomHeaderClickListener != null && mNoticeBeanList != null && !mNoticeBeanList.isEmpty()) {
                    mOnHomHeaderClickListener.onTextAdClick(mNoticeBeanList.get(position * 2));
                }
            }
        });

        mMarqueeView2.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView view) {
                if (mOnHomHeaderClickListener != null && mNoticeBeanList != null && !mNoticeBeanList.isEmpty()) {
                    // A tap on position p in the second ticker maps to 2p + 1, so position 1
                    // resolves to notice 3.
                    mOnHomHeaderClickListener.onTextAdClick(mNoticeBeanList.get(position * 2 + 1));
                }
            }
        });
    }

    /**
     * Call this when the host is torn down. mUnbinder is not cleared here, so a second call
     * reaches the binding's check and throws IllegalStateException.
     */
    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.tv_category, R.id.tv_oolong_tea, R.id.tv_green_tea, R.id.tv_black_tea, R.id.tv_white_tea, R.id.iv_ad})
    public void onViewClicked(View view) {
        // With no listener set, every shortcut tap is ignored.
        if (mOnHomHeaderClickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_category:
                mOnHomHeaderClickListener.onCategoryClick();
                break;
            case R.id.tv_oolong_tea:
                mOnHomHeaderClickListener.onOolongTeaClick();
                break;
            case R.id.tv_green_tea:
                mOnHomHeaderClickListener.onGreenTeaClick();
                break;
            case R.id.tv_black_tea:
                mOnHomHeaderClickListener.onBlackTeaClick();
                break;
            case R.id.tv_white_tea:
                mOnHomHeaderClickListener.onWhiteTeaClick();
                break;
            case R.id.iv_ad:
                // The advert tap is dropped until bindData has supplied a middle entry.
                if (mMiddleBean != null) {
                    mOnHomHeaderClickListener.onIvAdClick(mMiddleBean);
                }
                break;
        }
    }

    /**
     * data must be non-null. The returned lists are stored as given and replace the previous data,
     * and the click handlers then index into them.
     */
    public void bindData(AllBannerEntity data) {
        mBannerBeanList = data.getBanner();
        mNoticeBeanList = data.getNotice();
        mMiddleBean = data.getMiddle();
        setBannerList();
        setTextBanner();
        setIvAd();
    }

    public void setBannerList() {
        // A null or empty banner list leaves the carousel showing its previous pages.
        if (mBanner == null || mBannerBeanList == null || mBannerBeanList.isEmpty()) {
            return;
        }

        mBanner.setPages(mBannerBeanList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }


    /**
     * Reusable title buffers for the two tickers; setTextBanner refills them on every call.
     */
    private List<String> mNoticeBeans1 = new ArrayList<>();
    private List<String> mNoticeBeans2 = new ArrayList<>();

    public void setTextBanner() {
        if (mBanner == null || mNoticeBeanList == null || mNoticeBeanList.isEmpty()) {
            return;
        }

        // Clearing first stops titles from a previous bindData from piling up alongside the new
        // ones.
        mNoticeBeans1.clear();
        mNoticeBeans2.clear();
        for (int i = 0; i < mNoticeBeanList.size(); i++) {
            AllBannerEntity.NoticeBean noticeBean = mNoticeBeanList.get(i);
            // (i & 1) != 1 is true for even i, so five notices give titles 0, 2 and 4 to the first
            // ticker and 1 and 3 to the second.
            if ((i & 1) != 1) {
                mNoticeBeans1.add(noticeBean.getTitle());
            } else {
                mNoticeBeans2.add(noticeBean.getTitle());
            }

        }

        mMarqueeView1.startWithList(mNoticeBeans1);
        mMarqueeView2.startWithList(mNoticeBeans2);
    }

    public void setIvAd() {
        if (mMiddleBean != null) {
            ImageUtil.loadImg(AppContextUtils.getContext(), mMiddleBean.getSrc(), mIvAd);
        }
    }

    /**
     * The carousel gets a fresh holder from the creator in setBannerList, and createView runs
     * before onBind, which fills the ImageView that createView stored.
     */
    public class BannerViewHolder implements MZViewHolder<AllBannerEntity.BannerBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, AllBannerEntity.BannerBean bannerBean) {
            // Only the banner's src is shown; the entry itself is handed over later through
            // onBannerItemClick.
            ImageUtil.loadImg(AppContextUtils.getContext(), bannerBean.getSrc(), mImageView);
        }
    }

    /**
     * Shared by the carousel, both tickers and the shortcut buttons; null disables every callback.
     */
    OnHomHeaderClickListener mOnHomHeaderClickListener;

    public void setOnHomHeaderClickListener(OnHomHeaderClickListener onHomHeaderClickListener) {
        mOnHomHeaderClickListener = onHomHeaderClickListener;
    }

    public interface OnHomHeaderClickListener {
        void onCategoryClick();

        void onOolongTeaClick();

        void onGreenTeaClick();

        void onBlackTeaClick();

        void onWhiteTeaClick();

        void onBannerItemClick(AllBannerEntity.BannerBean bannerBean);

        void onTextAdClick(AllBannerEntity.NoticeBean noticeBean);

        void onIvAdClick(AllBannerEntity.MiddleBean middleBean);

    }

}
