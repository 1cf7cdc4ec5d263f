/*
 * Robolectric tests of VideoLIstActivity's camera list, which needs both GetConfig_rtspurl.json
 * and GetConfig_keygather.json answered. One test clicks the row at index 1 and expects
 * RTSPPlayerActivity to start with that camera's rtsp address in the "url" extra. The other test
 * fails each request in turn and expects the same failure toast.
 */
package fensaro.xqsmanager.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.rtspplayer.sample.activity.RTSPPlayerActivity;

import java.util.Arrays;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;

public class VideoLIstActivityTest extends BackendTest {

	@Test
	public void cameraRowsOpenPlayerWithTheirStream() {
		// setup() runs the activity through create, start and resume, so its requests begin here.
		VideoLIstActivity activity = Robolectric.buildActivity(VideoLIstActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.VideoList);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(Arrays.asList("游客中心"), texts(list.getAdapter().getView(1, null, list)));
		// The click goes to a fresh row view from getView, so the row's own click handling, not a
		// ListView item listener, must start the player.
		list.getAdapter().getView(1, null, list).performClick();
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(RTSPPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("rtsp://cam.example/live/102", started.getStringExtra("url"));
	}

	@Test
	public void failedBaseOrCameraRequestShowsToast() throws Exception {
		for (String file : new String[] { "GetConfig_rtspurl.json", "GetConfig_keygather.json" }) {
			// The toast record is cleared each round, so the previous file's toast can't end this
			// round's wait early.
			ShadowToast.reset();
			startBackend();
			// Here a null answer is what makes this request fail.
			answer(file, null);
			Robolectric.buildActivity(VideoLIstActivity.class).setup();
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			// The file name is the assertion message, so a failure tells which request broke.
			assertEquals(file, "获取失败,请稍后再试", ShadowToast.getTextOfLatestToast());
		}
	}
}
