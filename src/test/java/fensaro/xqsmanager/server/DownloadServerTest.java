/*
 * Robolectric tests of DownloadServer, which is driven by broadcasts. A Constants.downloadAction
 * broadcast with a "downloadInfo" bundle (downloadUrl, filepath) makes it enqueue one request on
 * the system DownloadManager. When a completion broadcast arrives for one of its ids, it
 * broadcasts Constants.InstallAction with msg "OK" for STATUS_SUCCESSFUL or "false" for
 * STATUS_FAILED. The helper ask plays the app's side and finish plays the system's, both over
 * Robolectric's shadow of DownloadManager, while messages collects every answer so the tests check
 * both content and order.
 */
package fensaro.xqsmanager.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import fensaro.xqsmanager.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class DownloadServerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each InstallAction msg in arrival order; the tests compare it whole, so an extra or missing
	 * answer fails them.
	 */
	private final List<String> messages = new ArrayList<String>();
	private DownloadManager manager;

	@Before
	public void listenForAnswers() {
		// The receiver is registered before any service exists, so no answer can be missed.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				messages.add(intent.getStringExtra("msg"));
			}
		}, new IntentFilter(Constants.InstallAction));
		manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/** Asks the running service for a download of url, returns the id the system gave it. */
	private long ask(String url) {
		// Comparing the count before and after proves that this broadcast enqueued exactly one
		// request.
		int before = Shadows.shadowOf(manager).getRequestCount();
		Bundle info = new Bundle();
		info.putString("downloadUrl", url);
		info.putString("filepath", app.getCacheDir() + "/app.apk");
		app.sendBroadcast(new Intent(Constants.downloadAction).putExtra("downloadInfo", info));
		// Broadcasts are delivered on the main looper, so it must run before the new request can
		// be seen.
		ShadowLooper.idleMainLooper();

		ShadowDownloadManager shadow = Shadows.shadowOf(manager);
		assertEquals(before + 1, shadow.getRequestCount());
		Cursor cursor = manager.query(new DownloadManager.Query());
		// The largest id in the query is taken as the request just made; after two asks it picks
		// the second one.
		long id = -1;
		while (cursor.moveToNext()) {
			id = Math.max(id, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
		}
		// Checks that the id found really belongs to the request for this url.
		assertEquals(url, Shadows.shadowOf(shadow.getRequest(id)).getUri().toString());
		return id;
	}

	/** Plays the system's part: the download ends with status and its completion is broadcast. */
	private void finish(long id, int status) {
		// The status set on the shadow request is what a later query for this id reports.
		Shadows.shadowOf(Shadows.shadowOf(manager).getRequest(id)).setStatus(status);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void downloadsInARowEachGetTheirOwnAnswerAfterASecondStart() {
		// Two starts (start ids 1 and 2) come before any download, and both later downloads must
		// still get exactly one answer each.
		Robolectric.buildService(DownloadServer.class).create().startCommand(0, 1).startCommand(0, 2);

		finish(ask("http://www.vendor.example/app.apk"), DownloadManager.STATUS_SUCCESSFUL);
		assertEquals(List.of("OK"), messages);
		// The second download fails, so its answer "false" follows the first download's "OK".
		finish(ask("http://www.vendor.example/app2.apk"), DownloadManager.STATUS_FAILED);
		assertEquals(List.of("OK", "false"), messages);
	}

	@Test
	public void downloadsAtOnceAreAnsweredForTheirOwnIds() {
		Robolectric.buildService(DownloadServer.class).create().startCommand(0, 1);
		long first = ask("http://www.vendor.example/app.apk");
		long second = ask("http://www.vendor.example/app2.apk");

		// a completion of a download the service did not ask for is no answer
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, second + 1));
		// Failed first, then succeeded: the answers come in completion order and match each id's
		// own status, giving "false" then "OK", and the stray id above adds nothing.
		finish(first, DownloadManager.STATUS_FAILED);
		finish(second, DownloadManager.STATUS_SUCCESSFUL);
		assertEquals(List.of("false", "OK"), messages);
	}
}
