/*
 * Holds the latest release described by the server: version code, download address, force flag,
 * HTML notes and size.
 */
package cn.pelnevik.tea.main.data;

/**
 * 最新版本信息，updateInfo 为 html，size 为字节数
 */
public class UpdateInfoEntity {

    /**
     * An int, so it can be compared by number with the installed version code.
     */
    private int versionCode;
    private String download;
    /**
     * When true the update is marked as mandatory; it defaults to false.
     */
    private boolean force;
    private String updateInfo;
    /**
     * A long, so sizes above 2 GB do not overflow.
     */
    private long size;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
