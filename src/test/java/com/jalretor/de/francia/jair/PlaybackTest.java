/*
 * Stores two radios whose URLs are registered with ShadowMediaPlayer, then starts the activity.
 * The tests tap rows, press Stop and Play, and drive the call state through
 * ShadowTelephonyManager. Each test checks both the state and the data source of the one shared
 * MediaPlayer.
 */
package com.jalretor.de.francia.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/** The station table, playing a row, Stop and Play, and phone calls. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/**
	 * Loopback addresses on two ports; the tests only need them registered with the shadow player.
	 */
	static final String FIRST = "http://127.0.0.1:8001/first", SECOND = "http://127.0.0.1:8002/second";
	MainActivity activity;
	TableLayout table;

	@Before
	public void storeTwoRadiosAndStart() {
		for (String url : new String[] { FIRST, SECOND }) {
			// MediaInfo(600000, 0) gives each stream a 600000 ms duration and no preparation
			// delay, so the shadow player can prepare and play it.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
		}
		// The first activity exists only to create the DataManager. The second one, at 376, builds
		// its table from the file that now holds both radios.
		Robolectric.setupActivity(MainActivity.class);
		MainActivity.getDataManager().addNewRadio("First", "Paris", FIRST);
		MainActivity.getDataManager().addNewRadio("Second", "", SECOND);
		activity = Robolectric.setupActivity(MainActivity.class);
		table = activity.findViewById(R.id.radioTable);
	}

	private void click(android.view.View view) {
		view.performClick();
		// Idling the main looper lets prepareAsync finish and the prepared listener start playback
		// before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Checks the data source as well as isPlaying, because both stations share one player.
	 */
	private boolean playing(String url) {
		return MusicPlayer.getMediaPlayer().isPlaying()
				&& shadowOf(MusicPlayer.getMediaPlayer()).getDataSource().equals(DataSource.toDataSource(url));
	}

	@Test
	public void listsStoredRadiosThenBuiltInStations() {
		// The two stored radios come first, followed by 70 built-in stations. A station with an
		// empty location shows no parentheses, and index 71 is the last built-in row.
		assertEquals(2 + 70, table.getChildCount());
		String[] expected = { "First (Paris)", "Second", "NRJ Hits", "Cherie FM At Work" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], ((TextView) ((RadioListElement) table.getChildAt(i)).getChildAt(0)).getText());
		}
		assertEquals("France Bleu Tourraine", ((RadioListElement) table.getChildAt(71)).name);
	}

	@Test
	public void tappingRowsShowsAndPlaysTheLastOne() {
		// The labels follow whichever row was tapped last, and an empty location empties its
		// label.
		click(table.getChildAt(0));
		assertEquals("Paris", text(R.id.radioLocation));
		click(table.getChildAt(1));
		assertEquals("Second", text(R.id.radioName));
		assertEquals("", text(R.id.radioLocation));
		assertTrue(playing(SECOND));
	}

	@Test
	public void stopAndPlayOnTheMainTab() {
		click(table.getChildAt(0));
		click(activity.findViewById(R.id.stop));
		assertFalse(MusicPlayer.getMediaPlayer().isPlaying());
		// Play prepares again the station the row tap chose, even though Stop reset the player.
		click(activity.findViewById(R.id.play));
		assertTrue(playing(FIRST));
	}

	@Test
	public void aCallStopsPlaybackAndIdleRestartsOnlyWhatItStopped() {
		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		click(table.getChildAt(0));
		click(activity.findViewById(R.id.stop));
		// Playback was already stopped, so the return to idle must not restart it.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MusicPlayer.getMediaPlayer().isPlaying());

		click(activity.findViewById(R.id.play));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		// Ringing stops the player at once, without idling the looper.
		assertFalse(MusicPlayer.getMediaPlayer().isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Passing through off-hook and then idle restarts FIRST after the looper runs.
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(playing(FIRST));
	}
}
