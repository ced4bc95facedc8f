/*
 * Holds the summary of system messages: a keyword, an unread count and a creation time, which is
 * kept as a string.
 */
package cn.pelnevik.tea.news.data;

/**
 * 系统消息概要，totalNum 为未读数
 */
public class SysDynamicInfoEntity {

    private String keyword;
    /**
     * An int that defaults to 0, so an unset summary reads as no unread messages.
     */
    private int totalNum;
    /**
     * Stored as text; this class neither parses nor formats it.
     */
    private String createTime;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
