/*
 * Holds the HTML body of one news item; it is null until set.
 */
package cn.pelnevik.tea.news.data;

/**
 * 资讯详情，content 为 html
 */
public class NewsDetailEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
