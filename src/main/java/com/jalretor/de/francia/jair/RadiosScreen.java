package com.jalretor.de.francia.jair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The Radios tab: the labels of the chosen station over the table of all stations.
 */
public class RadiosScreen extends Fragment {

	/** The names of the stored user radios, as the table was last built. */
	static final ArrayList<String> userRadios = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radios_screen, container, false);
		createRadioList(view);
		return view;
	}

	/** Builds the table again inside view, which holds this screen's layout. */
	static void createRadioList(View view) {
		MainActivity.getDataManager().createRadioListForRadioScreen(view.findViewById(R.id.radioTable), userRadios,
				view.findViewById(R.id.radioName), view.findViewById(R.id.radioLocation));
	}
}
