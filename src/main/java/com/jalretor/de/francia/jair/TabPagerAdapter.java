/*
 * Supplies the two pages of a tab pager: position 0 is a MainScreen and position 1 is a
 * RadiosScreen.
 */
package com.jalretor.de.francia.jair;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * Created once per adapter, so getItem returns the same fragment instance every time for its
	 * position.
	 */
	MainScreen mainScreen = new MainScreen();
	RadiosScreen radiosScreen = new RadiosScreen();
	 
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public Fragment getItem(int i) {
        switch (i) {
        case 0:
            return mainScreen;
        case 1:
        	return radiosScreen;
        }
        return null;
    }
 
    @Override
    public int getCount() {
        return 2;
    }
}
