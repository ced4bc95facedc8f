/*
 * Groups the home-page content from one response: a list of carousel banners, a list of notices
 * and one middle ad. BannerBean and MiddleBean share the same fields, because MiddleBean adds
 * nothing to BannerBean. Each item's type picks which of its fields matters. Any list or the
 * middle ad stays null if it was never set.
 */
package cn.pelnevik.tea.main.data;

import java.util.List;

/**
 * 首页轮播、公告和中部广告
 */
public class AllBannerEntity {

    /**
     * The carousel items, in the order received; null until set.
     */
    private List<BannerBean> banner;
    private List<NoticeBean> notice;
    /**
     * A single ad rather than a list, but it carries the same fields as a banner.
     */
    private MiddleBean middle;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public MiddleBean getMiddle() {
        return middle;
    }

    public void setMiddle(MiddleBean middle) {
        this.middle = middle;
    }

    /**
     * type：1 商品，2 网页
     */
    public static class BannerBean {

        /**
         * With type 1 only goodsId is meaningful; with type 2 only url is.
         */
        private int type;
        /**
         * Zero by default, which is also what a type 2 web banner carries if no id is set.
         */
        private long goodsId;
        private String url;
        /**
         * The image to display, kept apart from url, which is the click target.
         */
        private String src;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    /**
     * type：0、2 资讯，1 商品
     */
    public static class NoticeBean {

        /**
         * Both 0 and 2 lead to news by noticeId; only 1 uses goodsId.
         */
        private int type;
        private long noticeId;
        private long goodsId;
        /**
         * The text shown for the notice, whatever its type.
         */
        private String title;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(long noticeId) {
            this.noticeId = noticeId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * type：1 商品，2 网页
     */
    public static class MiddleBean extends BannerBean {
    }
}
