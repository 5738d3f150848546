/*
 * Tests DataManager against test.txt in the app's private storage. loadStoredData gives null while
 * the file is absent, an empty list for an empty file, and otherwise one string per entry: name,
 * location and URL joined by "<separator>".
 */
package com.jalretor.de.francia.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the user's radio file that adding and deleting rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	Context context = RuntimeEnvironment.getApplication();
	/**
	 * Its own file name keeps these tests away from radios.txt.
	 */
	DataManager dataManager = new DataManager(context, "test.txt");

	@Test
	public void loadsNullBeforeAnySaveAndEmptyForAnEmptyFile() throws Exception {
		assertNull(dataManager.loadStoredData());
		// MODE_PRIVATE creates the file empty, so the next load returns zero lines instead of
		// null.
		context.openFileOutput("test.txt", Context.MODE_PRIVATE).close();
		assertEquals(0, dataManager.loadStoredData().size());
		dataManager.addNewRadio("A", "", "a");
		// An empty location still leaves both separators, so "A", "" and "a" are stored as
		// "A<separator><separator>a".
		assertEquals(Arrays.asList("A<separator><separator>a"), dataManager.loadStoredData());
	}

	@Test
	public void firstAddOnAMissingFileSavesTheEntry() {
		dataManager.addNewRadio("A", "x", "a");
		assertEquals(Arrays.asList("A<separator>x<separator>a"), dataManager.loadStoredData());
	}

	@Test
	public void deletingTheMiddleOrLastEntryKeepsTheOthersWhole() {
		dataManager.addNewRadio("A", "", "a");
		dataManager.addNewRadio("B", "", "b");
		dataManager.addNewRadio("C", "", "c");
		dataManager.deleteExistingData("B");
		assertEquals(Arrays.asList("A<separator><separator>a", "C<separator><separator>c"), dataManager.loadStoredData());
		dataManager.deleteExistingData("C");
		// D follows A directly, so deleting the last entry left no stray line behind.
		dataManager.addNewRadio("D", "", "d");
		assertEquals(Arrays.asList("A<separator><separator>a", "D<separator><separator>d"), dataManager.loadStoredData());
	}
}
