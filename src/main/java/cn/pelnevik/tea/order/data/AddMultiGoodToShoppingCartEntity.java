/*
 * Mutable pair of a ware id and a quantity, both int and defaulting to 0, with only getters and
 * setters.
 */
package cn.pelnevik.tea.order.data;

public class AddMultiGoodToShoppingCartEntity {

    private int waresId;
    private int num;

    public int getWaresId() {
        return waresId;
    }

    public void setWaresId(int waresId) {
        this.waresId = waresId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
