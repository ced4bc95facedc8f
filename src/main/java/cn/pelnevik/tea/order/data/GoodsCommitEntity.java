/*
 * Carries a ware id, a quantity and an optional cart id between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (long, int,
 * long), because a parcel is read back by position. CREATOR is what the platform uses to rebuild
 * single instances and arrays.
 */
package cn.pelnevik.tea.order.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsCommitEntity implements Parcelable {

    private long waresId;
    private int amount;
    /**
     * Stays 0 when the object is built with the two-argument or no-argument constructor.
     */
    private long cartId;

    public long getWaresId() {
        return waresId;
    }

    public void setWaresId(long waresId) {
        this.waresId = waresId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.waresId);
        dest.writeInt(this.amount);
        dest.writeLong(this.cartId);
    }

    /**
     * Leaves cartId at 0.
     */
    public GoodsCommitEntity(long waresId, int amount) {
        this.waresId = waresId;
        this.amount = amount;
    }

    public GoodsCommitEntity(long waresId, int amount, long cartId) {
        this.waresId = waresId;
        this.amount = amount;
        this.cartId = cartId;
    }

    public GoodsCommitEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping two reads would put
     * the bytes into the wrong fields.
     */
    protected GoodsCommitEntity(Parcel in) {
        this.waresId = in.readLong();
        this.amount = in.readInt();
        this.cartId = in.readLong();
    }

    /**
     * The platform looks this field up by the name CREATOR, so it must stay public, static and
     * named this way.
     */
    public static final Creator<GoodsCommitEntity> CREATOR = new Creator<GoodsCommitEntity>() {
        @Override
        public GoodsCommitEntity createFromParcel(Parcel source) {
            return new GoodsCommitEntity(source);
        }

        @Override
        public GoodsCommitEntity[] newArray(int size) {
            return new GoodsCommitEntity[size];
        }
    };
}
