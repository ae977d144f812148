/*
 * Pairs each display name with the asset file at the same index in files. Each file's typeface is
 * loaded lazily, once per position, and cached in typefaces for later redraws of that row.
 */
package com.example.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists font names, each row drawn in its own font from assets/fonts/.
 */
public class FontAdapter extends ArrayAdapter<String> {

	private final ArrayList<String> files;
	private final Typeface[] typefaces;

	public FontAdapter(Context context, ArrayList<String> names, ArrayList<String> files) {
		super(context, android.R.layout.simple_list_item_1, names);
		this.files = files;
		// names and files must line up index by index, because the cache is sized by files and
		// indexed by the row position.
		typefaces = new Typeface[files.size()];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		if (typefaces[position] == null) {
			typefaces[position] = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/" + files.get(position));
		}
		row.setTypeface(typefaces[position]);
		// Black is set explicitly on every row, whatever color the row layout would give.
		row.setTextColor(Color.BLACK);
		return row;
	}
}
