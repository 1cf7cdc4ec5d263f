// Stand-in for the Baidu map SDK: plain, keeps what is set so the app's code runs.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view holding one BaiduMap. The activity hands its lifecycle on through onResume, onPause
 * and onDestroy; after onDestroy the map is cleared and released (getMap gives null).
 */
public class MapView extends FrameLayout {
    private BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty, whereas Baidu's MapView resumes map drawing here; onPause is empty likewise.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.clear();
            map = null;
        }
    }
}
