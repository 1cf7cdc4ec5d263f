/*
 * Downloads files through the system DownloadManager when asked by broadcast. onStartCommand
 * registers MyReceiver once for Constants.downloadAction, and only senders holding the named
 * permission can reach it. Each request carries a "downloadInfo" bundle with the URL and the
 * target file path. It is enqueued as a Wi-Fi-only download, and a one-shot completion receiver is
 * registered for that download id. When that download finishes, the receiver broadcasts
 * Constants.InstallAction with msg "OK" or "false" and unregisters itself. onDestroy unregisters
 * MyReceiver.
 */
package fensaro.xqsmanager.server;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import fensaro.xqsmanager.util.Constants;

import java.io.File;

public class DownloadServer extends Service {
	private String	serviceString	= Context.DOWNLOAD_SERVICE;
	private BroadcastReceiver	mReceiver;
	private DownloadManager	downloadManager;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		downloadManager = (DownloadManager)getSystemService(serviceString);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null check means repeated startService calls register the receiver only once.
		if (mReceiver == null) {
			mReceiver = new MyReceiver();
			IntentFilter filter = new IntentFilter(Constants.downloadAction);
			registerReceiver(mReceiver, filter, "fensaro.ptmanager.permission.DOWNLOAD", null);
		}
		// The system will not recreate the service after killing it, so the receiver exists only
		// while a started instance is alive.
		return START_NOT_STICKY;
	}
	public class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getBundleExtra("downloadInfo");
			String url = bundle.getString("downloadUrl");
			String path = bundle.getString("filepath");
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Restricted to Wi-Fi, so on other networks the download waits in the queue.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			File file = new File(path);
			request.setDestinationUri(Uri.fromFile(file));
			request.setTitle("葡萄沟管理App");
			request.setDescription("正在下载");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			final long downloadId =downloadManager.enqueue(request);
			IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			// One receiver is created per enqueued download, and it captures that download's id.
			BroadcastReceiver receiver = new BroadcastReceiver(){

				@Override
				public void onReceive(Context context, Intent intent) {
					long myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);  
					// ACTION_DOWNLOAD_COMPLETE is delivered for every download, so only the
					// matching id is handled here.
					if(downloadId == myDownloadID){
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(downloadId);
						Cursor c = downloadManager.query(query);
						if (c.moveToFirst()){
							int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
							int status = c.getInt(columnIndex);
							String statusText = "";  
							switch (status) {  
							case DownloadManager.STATUS_PAUSED:  
								statusText = "STATUS_PAUSED";  
							case DownloadManager.STATUS_PENDING:  
								statusText = "STATUS_PENDING";  
							case DownloadManager.STATUS_RUNNING:  
								statusText = "STATUS_RUNNING";  
								break;  
							case DownloadManager.STATUS_SUCCESSFUL:  
								statusText = "STATUS_SUCCESSFUL";  
								break;  
							case DownloadManager.STATUS_FAILED:  
								statusText = "STATUS_FAILED";  
								break;  
							default:
								statusText = "未知状态";
							}
							// Only STATUS_SUCCESSFUL produces msg "OK". Any other status,
							// including unknown ones, produces "false".
							if(statusText.equals("STATUS_SUCCESSFUL")){
								Intent it = new Intent();
								it.setAction(Constants.InstallAction);
								it.putExtra("msg", "OK");
								sendBroadcast(it);
							}else{
								Intent it = new Intent();
								it.setAction(Constants.InstallAction);
								it.putExtra("msg", "false");
								sendBroadcast(it);
							}
						}
						c.close();
						// Unregistering here makes the receiver one-shot, so later completions of
						// other downloads are not checked against this id.
						DownloadServer.this.unregisterReceiver(this);
					}	
				}
				
			};
			DownloadServer.this.registerReceiver(receiver, filter);
		}
		
	}
}
