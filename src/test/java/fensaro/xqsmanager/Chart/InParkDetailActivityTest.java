/*
 * Checks InParkDetailActivity, which lists visitor counts per type from
 * Getcustomernumfortype.json. A well-formed answer gives one list row per entry, showing its Type
 * and Sum. An answer without the result object, an empty body, or a non-JSON body each end in the
 * same failure toast.
 */
package fensaro.xqsmanager.Chart;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;

public class InParkDetailActivityTest extends BackendTest {

	@Test
	public void showsARowPerVisitorType() throws Exception {
		answer("Getcustomernumfortype.json", "{\"GetcustomernumfortypeResult\":{\"customernum\":["
				+ "{\"Type\":\"成人\",\"Sum\":120},{\"Type\":\"儿童\",\"Sum\":35},{\"Type\":\"老人\",\"Sum\":8}]}}");
		final InParkDetailActivity activity = Robolectric.buildActivity(InParkDetailActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_detail);
		// One list child per entry shows that the answer has been bound.
		waitUntil(() -> list.getChildCount() == 3);
		// texts walks the whole window, so the screen title comes first, followed by each row's
		// type and sum in answer order.
		assertEquals(Arrays.asList("游客入园情况", "成人", "120", "儿童", "35", "老人", "8"), texts(activity));
	}

	@Test
	public void answerWithoutResultShowsToast() throws Exception {
		answer("Getcustomernumfortype.json", "{}");
		Robolectric.buildActivity(InParkDetailActivity.class).setup();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据返回失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyOrNonJsonAnswerShowsToast() throws Exception {
		for (String body : new String[] { "", "Service Unavailable" }) {
			// Resetting keeps the second round from seeing the first round's toast as its own.
			ShadowToast.reset();
			answer("Getcustomernumfortype.json", body);
			Robolectric.buildActivity(InParkDetailActivity.class).setup();
			waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			// The body is the assertion message, so a failure names the case that broke.
			assertEquals(body, "数据返回失败", ShadowToast.getTextOfLatestToast());
		}
	}
}
