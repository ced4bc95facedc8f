/*
 * Sharing content as four strings (image, link, title, desc) with plain accessors; each stays null
 * until set.
 */
package cn.pelnevik.tea.teadetail.data;

/**
 * 分享内容
 */
public class ShareEntity {

    private String image;
    private String link;
    private String title;
    private String desc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
