/*
 * Builds the two-tab screen and keeps the tab bar and the ViewPager on the same page in both
 * directions: a swipe selects the tab, and a tab selection moves the pager. The static DataManager
 * it creates is what the fragments and table rows reach through getDataManager, so nothing may
 * call that getter before the first onCreate. It also registers a PhoneCallListener for call-state
 * changes.
 */
package com.jalretor.de.francia.jair;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Holds the two tabs over a ViewPager, makes the app's one DataManager and listens for calls.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	/**
	 * Static so fragments and rows reach it without holding the activity; it is null until
	 * onCreate and is replaced by every new activity instance.
	 */
	private static DataManager dataManager;
	private ViewPager pager;

	public static DataManager getDataManager() {
		return dataManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the pager and its fragments are set up, since RadiosScreen reads it while
		// building its view.
		dataManager = new DataManager(this, "radios.txt");
		setContentView(R.layout.activity_main);

		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		pager = findViewById(R.id.pager);
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The pager's position becomes the selected tab index, so tab order must match the
				// adapter's page order.
				actionBar.setSelectedNavigationItem(position);
			}
		});
		// The tabs get positions 0 and 1 in the order they are added, and onTabSelected passes
		// that position to the pager.
		actionBar.addTab(actionBar.newTab().setText(R.string.main).setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText(R.string.radios).setTabListener(this));

		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		pager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Nothing needs to happen when a tab loses focus or is chosen again.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
