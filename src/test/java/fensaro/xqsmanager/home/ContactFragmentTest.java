/*
 * Robolectric tests of the contact list fragment, hosted in a bare FragmentActivity. loaded()
 * attaches the fragment and waits for the Getcontacts reply to set the adapter. Rows are then
 * built straight from the adapter with getView, so their texts and buttons can be checked without
 * a layout pass. The list mixes group rows, which show a member count, with person rows that have
 * dial and message buttons.
 */
package fensaro.xqsmanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.BackendTest;
import fensaro.xqsmanager.view.RefreshableView;

public class ContactFragmentTest extends BackendTest {
	private FragmentActivity activity;

	private ListView loaded() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ContactFragment fragment = new ContactFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit now, so the fragment's view, and lv_contact in it, exist before
		// findViewById.
		activity.getSupportFragmentManager().executePendingTransactions();
		final ListView list = (ListView) activity.findViewById(R.id.lv_contact);
		// The adapter is set only once the reply arrives, so a non-null adapter marks the list as
		// loaded.
		waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	private View row(ListView list, int position) {
		// Passing no convertView always builds a fresh row.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void showsGroupsAndPeople() {
		ListView list = loaded();
		assertEquals(10, list.getAdapter().getCount());
		// Row 4 is a group: it shows a count in place of a number, hides iv_pop and has the dark
		// blue background.
		View group = row(list, 4);
		assertEquals(Arrays.asList("安保部", "(2人)"), texts(group));
		assertEquals(View.GONE, group.findViewById(R.id.iv_pop).getVisibility());
		assertEquals(activity.getResources().getColor(R.color.darkblue),
				((ColorDrawable) group.findViewById(R.id.rl_contact).getBackground()).getColor());
		assertEquals(Arrays.asList("刘洋", "13800000004"), texts(row(list, 5)));
	}

	@Test
	public void callAndMessageOnlyForAPersonWithNumber() {
		ListView list = loaded();
		View person = row(list, 1);
		person.findViewById(R.id.iv_contact_tel).performClick();
		// Each click should start exactly one activity, and getNextStartedActivity reads them back
		// in order.
		Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
		person.findViewById(R.id.iv_contact_msg).performClick();
		Intent sms = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000001", sms.getDataString());

		// a recycled row keeps nothing of the person shown before
		View noNumber = list.getAdapter().getView(6, person, list);
		assertEquals(Arrays.asList("值班室"), texts(noNumber));
		noNumber.findViewById(R.id.iv_contact_tel).performClick();
		noNumber.findViewById(R.id.iv_contact_msg).performClick();
		// Null here means neither button started anything.
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pullReloadsTheList() throws Exception {
		final ListView list = loaded();
		answer("Getcontacts.json", "{\"GetcontactsResult\":{\"Contacts\":[{\"Type\":\"2\",\"Name\":\"新同事\",\"Data\":\"139\"}]}}");
		RefreshableView refresh = (RefreshableView) activity.findViewById(R.id.refresh_contact);
		// Dragging twice the header's measured height plus 50 pixels goes past the header, so
		// letting go refreshes; all three events share time 0.
		int pull = 2 * refresh.getChildAt(0).getMeasuredHeight() + 50;
		long t = 0;
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 + pull, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
		// The new reply holds a single contact, so a count of 1 shows that the list was replaced
		// rather than appended to.
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("新同事", "139"), texts(row(list, 0)));
	}
}
