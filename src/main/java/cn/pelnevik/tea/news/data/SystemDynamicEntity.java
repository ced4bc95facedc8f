/*
 * Holds one system message for a list that mixes view types. itemType chooses the row layout
 * through MultiItemEntity. readStatus is write-only here and is read only through isRead.
 */
package cn.pelnevik.tea.news.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 系统消息，itemType 取 0、2、3，readStatus 为 1 表示已读
 */
public class SystemDynamicEntity implements MultiItemEntity {

    private long id;
    private String thumb;
    private String title;
    private String keyword;
    private String createTime;
    /**
     * Only 1 counts as read; 0, the default, and any other value mean unread.
     */
    private int readStatus;
    private int itemType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * For example, readStatus 1 gives true, while readStatus 0 or 2 gives false.
     */
    public boolean isRead() {
        return readStatus == 1;
    }

    /**
     * The list adapter uses this value to pick the row layout, so it must be one of the types that
     * adapter has registered.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
