package com.jalretor.de.francia.jair;

import android.content.Context;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * One station's row in the Radios table. A user radio is one that the user added and may delete.
 */
public class RadioListElement extends TableRow {

	final String name;
	final String location;
	final String URL;
	final boolean userRadio;

	public RadioListElement(Context context, String name, String location, String URL) {
		this(context, name, location, URL, false);
	}

	public RadioListElement(Context context, String name, String location, String URL, boolean userRadio) {
		super(context);
		this.name = name;
		this.location = location;
		this.URL = URL;
		this.userRadio = userRadio;

		TextView text = new TextView(context);
		text.setText(location.isEmpty() ? name : name + " (" + location + ")");
		text.setTextSize(18);
		text.setPadding(8, 16, 8, 16);
		addView(text);
	}
}
