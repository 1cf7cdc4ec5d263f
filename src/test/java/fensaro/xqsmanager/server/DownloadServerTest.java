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

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import fensaro.xqsmanager.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class DownloadServerTest {

	/** Starts the service, asks it for a download, lets the system finish it with status, returns the msg broadcasts. */
	private List<String> download(int status) {
		Application app = RuntimeEnvironment.getApplication();
		final List<String> messages = new ArrayList<String>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				messages.add(intent.getStringExtra("msg"));
			}
		}, new IntentFilter(Constants.InstallAction));
		Robolectric.buildService(DownloadServer.class).create().startCommand(0, 1);

		Bundle info = new Bundle();
		info.putString("downloadUrl", "http://www.vendor.example/app.apk");
		info.putString("filepath", app.getCacheDir() + "/app.apk");
		app.sendBroadcast(new Intent(Constants.downloadAction).putExtra("downloadInfo", info));
		ShadowLooper.idleMainLooper();

		DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager shadow = Shadows.shadowOf(manager);
		assertEquals(1, shadow.getRequestCount());
		Cursor cursor = manager.query(new DownloadManager.Query());
		cursor.moveToFirst();
		long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
		DownloadManager.Request request = shadow.getRequest(id);
		assertEquals("http://www.vendor.example/app.apk", Shadows.shadowOf(request).getUri().toString());
		Shadows.shadowOf(request).setStatus(status);

		// Another download's completion is not this one's.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		ShadowLooper.idleMainLooper();
		return messages;
	}

	@Test
	public void successfulDownloadBroadcastsOk() {
		assertEquals(List.of("OK"), download(DownloadManager.STATUS_SUCCESSFUL));
	}

	@Test
	public void failedDownloadBroadcastsFalse() {
		assertEquals(List.of("false"), download(DownloadManager.STATUS_FAILED));
	}
}
