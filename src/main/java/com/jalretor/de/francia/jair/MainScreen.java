package com.jalretor.de.francia.jair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The Main tab: Stop and Play for the chosen station, and the form that adds a user radio.
 */
public class MainScreen extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.main_screen, container, false);
		view.findViewById(R.id.stop).setOnClickListener(v -> MusicPlayer.stopRealMediaPlayer());
		view.findViewById(R.id.play).setOnClickListener(v -> MusicPlayer.playRealMediaPlayer());
		view.findViewById(R.id.add).setOnClickListener(v -> {
			String name = text(view, R.id.newName);
			String url = text(view, R.id.newUrl);
			// A stored line without a URL would stop DataManager from loading the list.
			if (name.isEmpty() || url.isEmpty()) {
				Toast.makeText(getActivity(), R.string.name_and_url_needed, Toast.LENGTH_SHORT).show();
				return;
			}
			MainActivity.getDataManager().addNewRadio(name, text(view, R.id.newLocation), url);
			RadiosScreen.createRadioList(getActivity().findViewById(R.id.pager));
		});
		return view;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString().trim();
	}
}
