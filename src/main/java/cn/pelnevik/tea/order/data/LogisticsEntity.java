/*
 * Holds the logistics of one shipment: a picture, a state, the carrier's business id, the tracking
 * code and the list of tracking steps. Each TracesBean pairs a station description with its time,
 * and both are kept as strings.
 */
package cn.pelnevik.tea.order.data;

import java.util.List;

/**
 * 物流信息，traces 第一条为最新
 */
public class LogisticsEntity {

    private String image;
    private String state;
    /**
     * The upper-case field name is matched by the getEBusinessID and setEBusinessID accessors.
     */
    private String EBusinessID;
    private String logisticCode;
    /**
     * Null until set; when set, the latest step comes first, so a view that shows the newest step
     * reads index 0.
     */
    private List<TracesBean> traces;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    public static class TracesBean {

        /**
         * Free text that describes where the parcel was at that step.
         */
        private String acceptStation;
        /**
         * Kept as the string received; this class does not parse or sort by it.
         */
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
