package com.jalretor.de.francia.jair;

import android.media.MediaPlayer;

/**
 * The app's one MediaPlayer, streaming the chosen station.
 */
public class MusicPlayer {

	private static MediaPlayer mediaPlayer;
	private static String chosenURL;

	public static MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(MediaPlayer::start);
		}
		return mediaPlayer;
	}

	/** Chooses the station and plays it. */
	public static void play(String URL) {
		chosenURL = URL;
		playRealMediaPlayer();
	}

	/** Plays the chosen station again from its stream; with none chosen, does nothing. */
	public static void playRealMediaPlayer() {
		stopRealMediaPlayer();
		if (chosenURL == null) {
			return;
		}
		try {
			mediaPlayer.setDataSource(chosenURL);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	public static void stopRealMediaPlayer() {
		getMediaPlayer().reset();
	}
}
