/*
 * Shows passenger-flow heat data on a Baidu map. On create it centres the map, queues a Volley GET
 * for heat records and lays a semi-transparent image over a fixed rectangle. The response listener
 * parses the JSON with Gson and posts the record list to handler, which turns each record's two
 * extended fields into a LatLng and adds a HeatMap. An error or a missing list only closes the
 * progress dialog. The MapView follows the activity's resume, pause and destroy calls, and
 * offlineTile can build a tile layer from PNG files in assets.
 */
package fensaro.xqsmanager.home;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.FileTileProvider;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Tile;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.ActivityEx;
import fensaro.xqsmanager.ExitApplication;
import fensaro.xqsmanager.annotation.AnnotateUtil;
import fensaro.xqsmanager.annotation.BindView;
import fensaro.xqsmanager.bean.HeatData;
import fensaro.xqsmanager.bean.HeatMapData;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.LogUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PassengerFlowHeatMap extends ActivityEx implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {
    @BindView(id = R.id.mapview)
    private MapView mMapView;
    @BindView(id = R.id.tv_title)
    private TextView title;
    @BindView(id = R.id.btn_return)
    private ImageView Close;

    private Activity act;
    private RequestQueue MyQueue;
    /**
     * Message.what codes matched in handler's switch; Success messages carry the parsed list in
     * obj.
     */
    private final int Success = 0;
    private final int Fail = 1;
    private final int Error = 2;
    /**
     * Set to true by onMapLoaded; offlineTile reads it.
     */
    private boolean mapLoaded = false;

    private BaiduMap mBaiduMap;
    MapStatusUpdate mMapStatusUpdate;
    private TileProvider tileProvider;
    private Tile offlineTile;
    private BitmapDescriptor ShowMap;
    private HeatMap heatmap;
    private TileOverlay tileOverlay;
    /**
     * 默认的最小缩放级别
     */
    private static final int MIN_LEVEL = 3;
    /**
     * 默认的最大缩放级别
     */
    private static final int MAX_LEVEL = 21;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_passenger_flow_heat_map);
        act = this;
        ExitApplication.getInstance().addActivity(this);
        // init uses the bound fields mMapView, title and Close, so binding must run after
        // setContentView and before init.
        AnnotateUtil.initBindView(this);
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // mapview 生命周期管理
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // mapview 生命周期管理
    }

    @Override
    protected void onDestroy() {
        Log.e(debugLog, "执行销毁");
        // Overlays and the heat map are cleared while the map still exists, before the MapView
        // releases it.
        mBaiduMap.clear();
        mMapView.onDestroy();
        // mapview 生命周期管理
        super.onDestroy();
    }
    private void init() {
        MyQueue = RequestManager.getRequestQueue();
        mBaiduMap = mMapView.getMap();
        // The start view is centred on this point at zoom level 16 and is applied before any data
        // loads.
        LatLng la = new LatLng(43.006763, 89.250550);
        MapStatus sta = new MapStatus.Builder().target(la).zoom(16).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // The title comes from the caller's "title" extra and is null if the caller sets none.
        String tit = getIntent().getStringExtra("title");
        title.setText(tit);
        Close.setOnClickListener(this);
        // Loading starts last, once the map, the title and the click listener are ready.
        GetData();
    }

    /*离线图层*/
    private void offlineTile() {
        // Any earlier tile layer is removed first, so repeated calls replace the layer instead of
        // stacking new ones.
        if (tileOverlay != null && mBaiduMap != null) {
            tileOverlay.removeTileOverlay();
        }
        // 创建FileTileProvider对象,提供给tileOverlay
        tileProvider = new FileTileProvider() {
            @Override
            public Tile getTile(int x, int y, int z) {
                // For example, z = 16, x = 3 and y = 5 read "tiles/16/tile3_5.png" from assets.
                String filedir = "tiles/" + z + "/tile" + x + "_" + y + ".png";

                Bitmap bm = getFromAssets(filedir);
                // A missing or undecodable asset gives null, which is returned as no tile for that
                // cell.
                if (bm == null) {
                    return null;
                }
                // The pixels are copied into the Tile's byte array first, so the bitmap can be
                // recycled before the Tile is returned.
                offlineTile = new Tile(bm.getWidth(), bm.getHeight(), toRawData(bm));
                bm.recycle();
                return offlineTile;
            }

            @Override
            public int getMaxDisLevel() {
                return MAX_LEVEL;
            }

            @Override
            public int getMinDisLevel() {
                return MIN_LEVEL;
            }
        };

        // 添加瓦片图层
        TileOverlayOptions options = new TileOverlayOptions();
        LatLng southwest = new LatLng(22.911702, 112.960767);
        LatLng northeast = new LatLng(22.952641, 113.008269);
        // The layer is limited to the rectangle spanned by the two corners, the same one used for
        // the ground overlay.
        options.tileProvider(tileProvider).setPositionFromBounds(new LatLngBounds.Builder().include(northeast).include(southwest).build());
        tileOverlay = mBaiduMap.addTileLayer(options);
        if (mapLoaded) {
        }
    }
    // 从assets资源中获取图片
    public Bitmap getFromAssets(String fileName) {
        AssetManager am = getAssets();
        Bitmap bitmap = null;
        // Try-with-resources closes the stream. Any failure, such as a missing file, is printed
        // and the method returns null.
        try (InputStream in = am.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 将Bitmap转换为Byte
    byte[] toRawData(Bitmap bm) {
        // The buffer allows 4 bytes per pixel, so a 256 by 256 tile takes 262,144 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bm.getWidth() * bm.getHeight() * 4);
        bm.copyPixelsToBuffer(buffer);
        byte[] rawData = buffer.array();
        // clear only resets the buffer's position and limit, so the array returned above keeps the
        // pixel data.
        buffer.clear();
        return rawData;
    }

    private void GetData() {
        // The handler closes this dialog on both the Success and the Error paths.
        this.showProgressDialog("正在加载热力图数据");

        // The Runnable is invoked directly below, so its body runs on the calling thread while
        // onCreate is running; only the HTTP request completes later.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                String methodPath = Constants.SERVER_PATH;
                String methodName = Constants.FindAreasByHeat;
                String url = methodPath + methodName;
                LogUtil.e("获取热力图数据的url:" + url);
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject Response) {
                        Gson gson = new Gson();
                        // Gson maps the JSON fields onto HeatMapData. A reply without the result
                        // field leaves the list null.
                        HeatMapData data = gson.fromJson(Response.toString(), HeatMapData.class);
                        ArrayList<HeatData> dataList = (ArrayList<HeatData>) data.getFindAreasByHotResult();
                        LogUtil.e("返回数据成功");
                        // Success carries the parsed list. An answer without the list takes Error,
                        // as a failed request does.
                        Message mes = handler.obtainMessage(dataList == null ? Error : Success, dataList);
                        handler.sendMessage(mes);
                    }
                };
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.e("连接异常" + error.toString());
                        handler.sendEmptyMessage(Error);
                    }
                };

                // The null body makes this a plain GET that sends no JSON payload.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, listener, errorListener);
                MyQueue.add(request);
                // The ground image is added as soon as the request is queued, without waiting for
                // the reply, so it is shown whether or not the request succeeds.
                ShowMap = BitmapDescriptorFactory.fromResource(R.drawable.mymap);
                LatLng southwest = new LatLng(22.911702, 112.960767);
                LatLng northeast = new LatLng(22.952641, 113.008269);
                LatLngBounds bounds = new LatLngBounds.Builder().include(northeast)
                        .include(southwest)
                        .build();
                OverlayOptions ooGround = new GroundOverlayOptions()
                        .positionFromBounds(bounds)
                        .image(ShowMap).transparency(0.8f);
                mBaiduMap.addOverlay(ooGround);
            }
        };
        run.run();
    }

    /**
     * Volley delivers its callbacks on the main thread, so the map is updated there. Success builds
     * the heat map and Error only closes the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Success:
                    closeProgressDialog();
                    ArrayList<HeatData> dataList = (ArrayList<HeatData>) msg.obj;
                    // The list is non-null here because the listener sends Error for a null list.
                    int size = dataList.size();
                    List<LatLng> list = new ArrayList<LatLng>();
                    for (int i = 0; i < size; i++) {
                        HeatData base = dataList.get(i);
                        // The first extended field is read as longitude and the second as
                        // latitude, which is why the LatLng below takes them in reversed order.
                        String tempLng = base.getExtendField1();
                        String tempLat = base.getExtendField2();
                        // Empty strings become "0.0", so a record with blank fields is plotted at
                        // latitude 0 and longitude 0. Text that is not a number makes
                        // Double.valueOf throw NumberFormatException.
                        if (tempLng.equals("")) {
                            tempLng = "0.0";
                        }
                        if (tempLat.equals("")) {
                            tempLat = "0.0";
                        }
                        double lon = Double.valueOf(tempLng);
                        double lat = Double.valueOf(tempLat);
                        list.add(new LatLng(lat, lon));
                    }
                    heatmap = new HeatMap.Builder().data(list).build();
                    // 添加热力图
                    mBaiduMap.addHeatMap(heatmap);
                    break;

                case Error:
                    closeProgressDialog();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the return button has this listener registered.
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onMapLoaded() {
        // Records that the map has finished loading.
        this.mapLoaded = true;
    }
}
