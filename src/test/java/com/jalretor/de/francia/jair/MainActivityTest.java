/*
 * Starts MainActivity under Robolectric and checks that the bar holds the Main and Radios tabs. It
 * then checks that selecting a tab moves the pager and that moving the pager selects the tab.
 */
package com.jalretor.de.francia.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithTwoTabsKeptInStepWithThePager() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ActionBar bar = activity.getActionBar();
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(2, bar.getTabCount());
		assertEquals("Main", bar.getTabAt(0).getText());
		assertEquals("Radios", bar.getTabAt(1).getText());

		bar.selectTab(bar.getTabAt(1));
		assertEquals(1, pager.getCurrentItem());
		// The user-visible hint marks the fragment the pager treats as current, so page 1 is the
		// one shown.
		Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
		assertTrue(shown instanceof RadiosScreen && shown.getUserVisibleHint());

		// This goes through onPageSelected, which must select tab 0.
		pager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
	}
}
