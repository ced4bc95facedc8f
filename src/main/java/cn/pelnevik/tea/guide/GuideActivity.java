/*
 * Shows a store's position on a Baidu map and hands navigation to an installed map app. launch
 * passes the coordinates as extras, and initView reads them into Lat and Lng, centres the map
 * there and drops an animated marker. The action bar's right-hand text calls navi, which builds a
 * deep-link URI from the same two fields. The MapView is forwarded onResume, onPause and onDestroy
 * so the map follows the activity lifecycle.
 */
package cn.pelnevik.tea.guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.AppContextUtils;
import cn.pelnevik.tea.base.util.CommonUtil;
import cn.pelnevik.tea.base.util.ToastUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class GuideActivity extends BaseHNXActivity {

    static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final String APP_FOLDER_NAME = "HaiLanXiang";
    private static final int authBaseRequestCode = 1;
    private final static String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Assigned in initView and used by the lifecycle overrides below.
     */
    private MapView mMapView = null;

    /**
     * Store coordinates, read once from the launch extras and reused by the marker and by both
     * navigation URIs.
     */
    private double Lat;
    private double Lng;

    public static void launch(Context context, double lat, double lng) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("Lat", lat);
        intent.putExtra("Lng", lng);
        context.startActivity(intent);
    }

    @Override
    protected void initRightArea(LinearLayout layout, TextView tv) {
        super.initRightArea(layout, tv);
        // The right area's TextView becomes the navigation button, and its click calls navi.
        tv.setText(R.string.navi);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navi();
            }
        });

    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.shop_location);
    }

    @Override
    protected void initView() {
        super.initView();
        mMapView = (MapView) findViewById(R.id.bmapView);
        // Missing extras default to 0, which places the map and marker at latitude 0, longitude 0.
        Lat = getIntent().getDoubleExtra("Lat", 0);
        Lng = getIntent().getDoubleExtra("Lng", 0);
        LatLng latLng = new LatLng(Lat, Lng);
        // This is the marker icon. The marker is built as OverlayOptions and cast back to
        // MarkerOptions to set the grow animation, then added at the same point the map is centred
        // on.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.tab_button_teaplantation1);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        //设置地图中心点
        MapStatus mapStatus = builder.build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // Only the centre is set; the builder sets no zoom, so the zoom level is left as the map
        // has it.
        mMapView.getMap().setMapStatus(statusUpdate);
        //定义Maker坐标点
        //构建Marker图标
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap)
                .zIndex(0)
                .period(10);
        ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.grow);
        //在地图上添加Marker，并显示
        mMapView.getMap().addOverlay(option);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_map;
    }

    /**
     * 地图导航
     * 先判断安装高德地图或百度地图
     */
    private void navi(){
        // The com.autonavi.minimap package is checked first, so when both apps are installed that
        // one is used and com.baidu.BaiduMap is only the fallback.
        if (CommonUtil.checkAppInstalled(AppContextUtils.getContext(), "com.autonavi.minimap")) {
            //有高德地图应用
            openGaoDeNavi();
        } else if (CommonUtil.checkAppInstalled(AppContextUtils.getContext(), "com.baidu.BaiduMap")) {
            //有百度地图应用
            openBaiduNavi();
        } else {
            ToastUtils.showToast("请先下载地图！");
        }
    }

    /**
     * 启动高德APP进行导航
     */
    private void openGaoDeNavi() {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("yitu8_driver")
                .append("&lat=")
                .append(Lat)
                .append("&lon=").append(Lng).append("&dev=").append(1).append("&style=")
                .append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage sends the intent only to that app, so no chooser appears.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    private void openBaiduNavi() {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=").append(Lat).append(",").append(Lng).append("&type=TIME");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected boolean hasRightArea() {
        // Pairs with initRightArea, which turns the right-hand text into the navigation button.
        return true;
    }

}
