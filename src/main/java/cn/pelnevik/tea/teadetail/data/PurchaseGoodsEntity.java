/*
 * Carries one goods item's summary plus a purchase quantity, and implements Parcelable so it can
 * travel in an Intent or Bundle between screens. writeToParcel and the Parcel constructor move the
 * twelve fields in one fixed order. CREATOR is what the platform calls to rebuild the object from
 * that stream.
 */
package cn.pelnevik.tea.teadetail.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseGoodsEntity implements Parcelable {

    private int goodsId;
    private String name;
    private int totalSell;
    private String type;
    private String subType;
    /**
     * The price bounds are strings while teaPrice is an int and accountprice a double, so the same
     * object holds prices in three forms.
     */
    private String minPrice;
    private String maxPrice;
    private int isdiscount;
    private int teaPrice;
    private String pic;
    private double accountprice;
    /**
     * Quantity to buy, which like the other fields is copied across the parcel, last in order.
     */
    private int purchaseNumber;


    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalSell() {
        return totalSell;
    }

    public void setTotalSell(int totalSell) {
        this.totalSell = totalSell;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getIsdiscount() {
        return isdiscount;
    }

    public void setIsdiscount(int isdiscount) {
        this.isdiscount = isdiscount;
    }

    public int getTeaPrice() {
        return teaPrice;
    }

    public void setTeaPrice(int teaPrice) {
        this.teaPrice = teaPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getAccountprice() {
        return accountprice;
    }

    public void setAccountprice(double accountprice) {
        this.accountprice = accountprice;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must equal the read order in the Parcel constructor. A Parcel has
        // no field names, so swapping, say, name and type in only one place would silently
        // exchange their values on the other side.
        dest.writeInt(this.goodsId);
        // writeString accepts null and readString gives null back, so missing strings survive the
        // round trip.
        dest.writeString(this.name);
        dest.writeInt(this.totalSell);
        dest.writeString(this.type);
        dest.writeString(this.subType);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
        dest.writeInt(this.isdiscount);
        dest.writeInt(this.teaPrice);
        dest.writeString(this.pic);
        dest.writeDouble(this.accountprice);
        dest.writeInt(this.purchaseNumber);
    }

    /**
     * Public no-argument constructor for building an entity field by field with the setters.
     */
    public PurchaseGoodsEntity() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected PurchaseGoodsEntity(Parcel in) {
        this.goodsId = in.readInt();
        this.name = in.readString();
        this.totalSell = in.readInt();
        this.type = in.readString();
        this.subType = in.readString();
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
        this.isdiscount = in.readInt();
        this.teaPrice = in.readInt();
        this.pic = in.readString();
        this.accountprice = in.readDouble();
        this.purchaseNumber = in.readInt();
    }

    public static final Parcelable.Creator<PurchaseGoodsEntity> CREATOR = new Parcelable.Creator<PurchaseGoodsEntity>() {
        @Override
        public PurchaseGoodsEntity createFromParcel(Parcel source) {
            return new PurchaseGoodsEntity(source);
        }

        @Override
        public PurchaseGoodsEntity[] newArray(int size) {
            return new PurchaseGoodsEntity[size];
        }
    };
}
