/*
 * Describes one live tea-garden camera: its title, cover image and the address used to play it.
 */
package cn.pelnevik.tea.main.data;

/**
 * 茶园直播，ezopen 为播放地址
 */
public class TeaGardenEntity {

    private String title;
    private String img;
    /**
     * The value handed on to playback; null if it was never set.
     */
    private String ezopen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEzopen() {
        return ezopen;
    }

    public void setEzopen(String ezopen) {
        this.ezopen = ezopen;
    }
}
