/*
 * The page envelope used as HttpResult.data by list endpoints such as getAddressList and
 * getTeaList. list holds this page's rows. Comparing currentPage with totalPage tells a caller
 * whether another page remains, for example page 3 of 3 is the last.
 */
package cn.pelnevik.tea.base.network;

import java.util.List;

/**
 * 分页数据，currentPage 从 1 开始
 */
public class PageResults<T> {

    private int currentPage;
    private int totalPage;
    private int totalNum;
    private List<T> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
