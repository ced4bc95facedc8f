// Stands in for the Baidu map SDK's BaiduMap; a plain stand-in that keeps the status and overlays given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private MapStatus mMapStatus;
    private final List<OverlayOptions> mOverlays = new ArrayList<>();

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        mOverlays.add(options);
        return new Overlay();
    }

    public List<OverlayOptions> getOverlays() {
        return mOverlays;
    }
}
