/*
 * Wraps a list of ware-id and quantity pairs for adding several goods to a cart at once. The list
 * starts null, and the setter stores whatever list it is given.
 */
package cn.pelnevik.tea.order.data;

import java.util.List;

public class ShoppingCartAddEntity {

    private List<IdsBean> ids;

    public List<IdsBean> getIds() {
        return ids;
    }

    public void setIds(List<IdsBean> ids) {
        this.ids = ids;
    }

    /**
     * Same shape as AddMultiGoodToShoppingCartEntity: an int ware id and an int quantity, both 0
     * by default.
     */
    public static class IdsBean {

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
}
