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
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = map != null;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        if (map != null) {
            map.clear();
            map = null;
        }
    }

    /** True between onResume and the next onPause or onDestroy. */
    public boolean isResumed() {
        return resumed;
    }
}
