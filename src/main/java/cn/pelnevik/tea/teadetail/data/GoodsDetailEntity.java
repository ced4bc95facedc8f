/*
 * Holds one product's detail: title, HTML description and params, the collected flag, sales and
 * collection counts, banner images and the list of specs (WaresBean). There is no logic, only
 * accessors. The getters return the stored references directly, so a caller that changes a
 * returned list changes this entity's list too.
 */
package cn.pelnevik.tea.teadetail.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情，description 和 params 为 html
 */
public class GoodsDetailEntity {

    /**
     * Title, description and params are null until set; description and params hold HTML, not
     * plain text.
     */
    private String title;
    private String description;
    private String params;
    /**
     * Accessors are isIsCollected and setIsCollected, so code reading or writing the flag must use
     * those names; it defaults to false.
     */
    private boolean isCollected;
    /**
     * Both counters default to 0 when never set.
     */
    private int totalSell;
    private int collectNum;
    /**
     * Either list can be null when never set, and a caller must check before iterating.
     */
    private List<BannerBean> banner;
    private List<WaresBean> wares;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isIsCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public int getTotalSell() {
        return totalSell;
    }

    public void setTotalSell(int totalSell) {
        this.totalSell = totalSell;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<WaresBean> getWares() {
        return wares;
    }

    public void setWares(List<WaresBean> wares) {
        this.wares = wares;
    }

    /**
     * A banner entry carries only an image path.
     */
    public static class BannerBean {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * 规格
     */
    public static class WaresBean implements Serializable {

        /**
         * WaresBean is the only class here that implements Serializable, so a single spec can go
         * into an Intent or a Bundle while the outer entity and BannerBean cannot.
         */
        private long waresId;
        private String waresName;
        private String pic;
        /**
         * Price and accountPrice are strings, so any arithmetic needs parsing first.
         */
        private String price;
        private String accountPrice;

        public long getWaresId() {
            return waresId;
        }

        public void setWaresId(long waresId) {
            this.waresId = waresId;
        }

        public String getWaresName() {
            return waresName;
        }

        public void setWaresName(String waresName) {
            this.waresName = waresName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAccountPrice() {
            return accountPrice;
        }

        public void setAccountPrice(String accountPrice) {
            this.accountPrice = accountPrice;
        }
    }
}
