/*
 * Fills the Main tab's three fields and clicks Add, then reads the table rows built from the
 * stored file. User radios sit above the built-in stations. The file persists between activities
 * started within one test.
 */
package com.jalretor.de.francia.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a radio through the Main tab's form and deleting one by a long press. */
@RunWith(RobolectricTestRunner.class)
public class UserRadiosTest {

	MainActivity activity;
	TableLayout table;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		table = activity.findViewById(R.id.radioTable);
	}

	private void add(String name, String location, String url) {
		((TextView) activity.findViewById(R.id.newName)).setText(name);
		((TextView) activity.findViewById(R.id.newLocation)).setText(location);
		((TextView) activity.findViewById(R.id.newUrl)).setText(url);
		// The click handler runs synchronously, so the table is rebuilt before this returns.
		activity.findViewById(R.id.add).performClick();
	}

	private RadioListElement row(int i) {
		return (RadioListElement) table.getChildAt(i);
	}

	@Test
	public void addingListsEachNameOnceWithItsLatestURL() {
		add("One", "Lyon", "http://127.0.0.1:8001/one");
		assertEquals("One", row(0).name);
		// With one user radio, the built-in stations start at row 1.
		assertEquals("NRJ Hits", row(1).name);
		add("Two", "", "http://127.0.0.1:8002/two");
		// Adding One again gives 2 + 70 = 72 rows, not 73, and its row now carries the newest URL.
		add("One", "Nice", "http://127.0.0.1:8003/one");
		assertEquals(72, table.getChildCount());
		assertEquals("Two", row(0).name);
		assertEquals("One", row(1).name);
		assertEquals("http://127.0.0.1:8003/one", row(1).URL);

		// An empty URL is refused with a toast, and the table keeps its 72 rows.
		add("Three", "", "");
		assertEquals(activity.getString(R.string.name_and_url_needed), ShadowToast.getTextOfLatestToast());
		assertEquals(72, table.getChildCount());

		// A new activity reads the stored file, so the changes persist.
		activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("One", ((RadioListElement) ((TableLayout) activity.findViewById(R.id.radioTable)).getChildAt(1)).name);
	}

	@Test
	public void longPressDeletesAUserRadioButNoBuiltInStation() {
		add("One", "", "http://127.0.0.1:8001/one");
		add("Two", "", "http://127.0.0.1:8002/two");
		// True because the user row's long-click listener handled the press; the table is rebuilt
		// with 71 rows.
		assertTrue(row(0).performLongClick());
		assertEquals(71, table.getChildCount());
		assertEquals("Two", row(0).name);

		// Built-in rows have no long-click listener, so the press is not handled and nothing is
		// deleted.
		assertFalse(row(1).performLongClick());
		assertEquals(71, table.getChildCount());
		assertEquals("NRJ Hits", row(1).name);
	}
}
