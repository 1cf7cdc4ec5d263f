/*
 * Tests that the hot-area reply becomes heat map points over the ground image on the Baidu map,
 * and that a reply without the list still closes the loading dialog.
 */
package fensaro.xqsmanager.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;

public class PassengerFlowHeatMapTest extends BackendTest {

	@Test
	public void answerPointsReachHeatMapOverGroundImage() throws Exception {
		answer("FindAreasByHot.json", "{\"FindAreasByHotResult\":[{\"ExtendField1\":\"112.97\",\"ExtendField2\":\"22.93\"},"
				+ "{\"ExtendField1\":\"\",\"ExtendField2\":\"22.5\"}]}");
		PassengerFlowHeatMap activity = Robolectric.buildActivity(PassengerFlowHeatMap.class,
				new Intent().putExtra("title", "客流热力图")).setup().get();
		final BaiduMap map = ((MapView) activity.findViewById(R.id.mapview)).getMap();
		// The heat map is added only after the reply is read, so an empty list means it has not
		// loaded yet.
		waitUntil(() -> !map.getHeatMaps().isEmpty());
		// latitude from ExtendField2, longitude from ExtendField1, an empty field reads 0
		assertEquals(Arrays.asList(new LatLng(22.93, 112.97), new LatLng(22.5, 0)),
				map.getHeatMaps().get(0).getData());
		// The first overlay is the image the heat map is drawn over.
		assertEquals(R.drawable.mymap,
				((GroundOverlayOptions) map.getOverlays().get(0)).getImage().getResourceId());
		assertEquals("客流热力图", texts(activity).get(0));
	}

	@Test
	public void answerWithoutListClosesTheDialog() throws Exception {
		answer("FindAreasByHot.json", "{}");
		// Launched without extras, because only the dialog is checked.
		Robolectric.buildActivity(PassengerFlowHeatMap.class).setup();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// A reply of {} has no FindAreasByHotResult, and the dialog must still close.
		waitUntil(() -> !dialog.isShowing());
	}
}
