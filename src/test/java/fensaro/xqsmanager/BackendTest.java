/*
 * Shared base for tests that talk to the app's backend over HTTP. Before every test it makes sure
 * a BackendServer is running on a temporary data directory, then resets that directory to a fresh
 * copy of stubs/data, so an answer changed by one test never leaks into the next. Subclasses
 * replace single answers with answer, drive asynchronous work with waitUntil, and read what a
 * screen shows through texts. The server and directory are static: they are started by the first
 * test of a class and stopped after its last, so the next class starts a new server on a new
 * directory.
 */
package fensaro.xqsmanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * Base of the tests that reach the backend stand-in: each test starts from the sample answers
 * of stubs/data and may replace any of them. The app reaches the stand-in through the JVM proxy
 * setting that surefire gives (backend.port).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	private static BackendServer server;
	private static File dataDir;

	@Before
	public void startBackend() throws IOException {
		// The port is read from the system property backend.port and falls back to
		// BackendServer.DEFAULT_PORT when the property is unset.
		if (server == null) {
			dataDir = Files.createTempDirectory("backend").toFile();
			server = BackendServer.start(Integer.getInteger("backend.port", BackendServer.DEFAULT_PORT), dataDir);
		}
		// Emptying the directory first matters because Files.copy without REPLACE_EXISTING throws
		// if the target exists. It also drops answers that an earlier test added or rewrote.
		for (File f : dataDir.listFiles()) {
			f.delete();
		}
		for (File f : new File("stubs/data").listFiles()) {
			Files.copy(f.toPath(), new File(dataDir, f.getName()).toPath());
		}
	}

	@AfterClass
	public static void stopBackend() {
		if (server != null) {
			server.stop();
			// Clearing the field makes the next class's first @Before create a new server on a new
			// temporary directory.
			server = null;
		}
	}

	/** Replaces the answer of the endpoint file (e.g. "GetData.json"); null removes it. */
	protected static void answer(String file, String json) throws IOException {
		// The directory is reset before each test, so a change made here lasts only for the
		// current test. Deleting a file that is already gone is ignored, and tests that remove an
		// answer expect its request to fail.
		File f = new File(dataDir, file);
		if (json == null) {
			f.delete();
		} else {
			// Written aside, then moved in, so that a request in flight never reads half a file.
			File part = new File(dataDir, file + ".part");
			Files.write(part.toPath(), json.getBytes(StandardCharsets.UTF_8));
			Files.move(part.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		}
	}

	/** Runs the main looper until the condition holds (Volley answers arrive there), at most 10 s. */
	protected static void waitUntil(BooleanSupplier condition) {
		// Each pass idles the main looper and only then checks the condition, so a condition met
		// during the final pass still passes. The 20 ms sleep gives network threads time to post
		// their answers.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Interruption is rethrown unchecked, so callers need no throws clause.
				throw new RuntimeException(e);
			}
		}
	}

	/** The texts of every shown TextView under view, in layout order. */
	protected static List<String> texts(View view) {
		// collect walks the tree depth first in child order. A view that is not VISIBLE skips its
		// whole subtree, and a TextView with empty text adds nothing. For example, a title "A"
		// followed by a GONE row holding "B" yields just ["A"].
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	protected static List<String> texts(Activity activity) {
		// Starting from the decor view also picks up texts the window itself shows outside the
		// content layout.
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
