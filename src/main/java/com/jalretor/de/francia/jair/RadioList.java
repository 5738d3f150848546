package com.jalretor.de.francia.jair;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Puts the stations into the table, one row each in the list's order.
 */
public class RadioList {

	private final ArrayList<RadioListElement> radioArray;
	private final TableLayout table;

	public RadioList(Context context, ArrayList<RadioListElement> radioArray, TableLayout table) {
		this.radioArray = radioArray;
		this.table = table;
	}

	/**
	 * A tap shows the station in the two labels and plays it; a long press deletes a user radio.
	 */
	public void addRadioStations(final TextView nameLabel, final TextView locationLabel) {
		for (final RadioListElement element : radioArray) {
			element.setOnClickListener(v -> {
				nameLabel.setText(element.name);
				locationLabel.setText(element.location);
				MusicPlayer.play(element.URL);
			});
			if (element.userRadio) {
				element.setOnLongClickListener(v -> {
					MainActivity.getDataManager().deleteExistingData(element.name);
					RadiosScreen.createRadioList(table.getRootView());
					return true;
				});
			}
			table.addView(element);
		}
	}
}
