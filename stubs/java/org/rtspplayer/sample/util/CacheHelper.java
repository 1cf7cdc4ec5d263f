// Stand-in for the RTSP sample's cache helper: keeps JSON text per key in the app's files.
package org.rtspplayer.sample.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stores JSON text under a key, one UTF-8 file per key ("cache_" + key + ".json") in the app's
 * files directory. Reads run on a background thread and answer through a Handler.
 */
public final class CacheHelper {
    private final File dir;

    private CacheHelper(File dir) {
        this.dir = dir;
    }

    public static CacheHelper init(Context context) {
        return new CacheHelper(context.getApplicationContext().getFilesDir());
    }

    /**
     * Reads the JSON kept under key on a background thread, then sends the handler a message
     * whose obj is that text, or null when nothing is kept.
     */
    public void getJson(final String key, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = new String(Files.readAllBytes(fileFor(key).toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // nothing kept under key
                }
                handler.sendMessage(handler.obtainMessage(0, json));
            }
        }).start();
    }

    /** Keeps json under key, replacing what was there. */
    public void saveJson(String key, String json) {
        try {
            Files.write(fileFor(key).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("could not save cache entry " + key, e);
        }
    }

    private File fileFor(String key) {
        return new File(dir, "cache_" + key + ".json");
    }
}
