/*
 * Sets up process-wide state when the app starts. onCreate stores the instance in the static ins,
 * which getIns returns. It then calls init, which reads the server address from a string resource
 * into Constants.SERVER_PATH and initializes the request, status and data managers, the Baidu map
 * SDK and the HTTP helper. The crash handler is set up last.
 */
package fensaro.xqsmanager;

import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.mapapi.SDKInitializer;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.data.DataManager;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.data.StatusManager;
import fensaro.xqsmanager.model.RequestManager;
import fensaro.xqsmanager.util.CrashHandler;
import fensaro.xqsmanager.util.HttpUtils;

public class MainApplication extends Application {

	private static final float HEAP_UTILIZATION = 0.75f;
	/**
	 * 6 × 1048576 = 6,291,456 bytes, i.e. 6 MiB.
	 */
	private static final int MIN_HEAP_SIZE = 6 * 1048576;
	/**
	 * 磁盘中缓存大小
	 */
	private static int DISK_IMAGECACHE_SIZE = 1024 * 1024 * 10;
	/**
	 * 磁盘中缓存图片存储格式
	 */
	private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
	/**
	 * 磁盘中缓存存储质量
	 */
	private static int DISK_IMAGECACHE_QUALITY = 100; // PNG is lossless so
														// quality is ignored
														// but must be provided

	private static MainApplication ins;

	private String TAG = "MainApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		// ins is null until this line runs, so getIns callers depend on the Application having
		// been created.
		this.ins = this;
		init();

		CrashHandler crashHandler = CrashHandler.getInstance();  
		  crashHandler.init(getApplicationContext());
	}

	private void init() {
		// Assigned before the managers below are initialized.
		Constants.SERVER_PATH = getString(R.string.server_ip);
		RequestManager.init(this);
		// Create the cache request manager and the singletons of
		// the various items
		StatusManager.init();
		DataManager.init();

		SDKInitializer.initialize(this);

		HttpUtils.getInstance().init(this);

	}

	public static MainApplication getIns() {
		return ins;
	}
	
}
