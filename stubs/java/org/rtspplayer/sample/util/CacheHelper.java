// Stand-in for the RTSP sample's cache helper: keeps JSON text per key in the app's files.
package org.rtspplayer.sample.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stores JSON text under a key, one UTF-8 file per key ("cache_" + key + ".json") in the app's
 * files directory. Reads run on a background thread and answer through a Handler.
 */
public final class CacheHelper {
    private static CacheHelper instance;
    private static final Object LOCK = new Object();

    private final File dir;

    private CacheHelper(File dir) {
        this.dir = dir;
    }

    /**
     * The helper for this app's files directory; made again only when that directory changes
     * (as it does between test runs in one process).
     */
    public static synchronized CacheHelper init(Context context) {
        Context app = context.getApplicationContext();
        File filesDir = (app != null ? app : context).getFilesDir();
        if (instance == null || !instance.dir.equals(filesDir)) {
            instance = new CacheHelper(filesDir);
        }
        return instance;
    }

    /**
     * Reads the JSON kept under key on a background thread, then sends the handler a message
     * (what 0) whose obj is that text, or null when nothing is kept.
     */
    public void getJson(final String key, final Handler handler) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                String json = readJson(key);
                Message msg = handler.obtainMessage(0, json);
                handler.sendMessage(msg);
            }
        }, "CacheHelper-read");
        reader.start();
    }

    /** Keeps json under key, replacing what was there; null removes the entry. */
    public void saveJson(String key, String json) {
        File file = fileFor(key);
        synchronized (LOCK) {
            if (json == null) {
                file.delete();
                return;
            }
            dir.mkdirs();
            File tmp = new File(dir, file.getName() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                tmp.delete();
                throw new IllegalStateException("could not save cache entry " + key, e);
            }
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                    throw new IllegalStateException("could not save cache entry " + key);
                }
            }
        }
    }

    private String readJson(String key) {
        File file = fileFor(key);
        synchronized (LOCK) {
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }
    }

    /** Letters, digits, '-' and '_' stay as they are; any other character becomes %XXXX. */
    private File fileFor(String key) {
        if (key == null) {
            throw new IllegalArgumentException("key must not be null");
        }
        StringBuilder name = new StringBuilder("cache_");
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_') {
                name.append(c);
            } else {
                name.append('%').append(String.format("%04X", (int) c));
            }
        }
        return new File(dir, name.append(".json").toString());
    }
}
