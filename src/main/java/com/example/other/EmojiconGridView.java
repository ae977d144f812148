/*
 * Inflates emojicon_grid, publishes its list view and color image through static Util fields, and
 * fills the list with either an emoji adapter or a font adapter. Font taps send the matching font
 * file name to the popup's font listener. Emoji taps go to the popup's emoji listener and then to
 * the recents store if one was given.
 */
package com.example.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.satishemojilib.Emojicon;
import com.example.satishemojilib.People;
import com.example.satishemojilib.R;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiconGridView {

	EmojiconRecents mRecents;

	EmojiconsPopup mEmojiconPopup;

	public View rootView;
	public static ImageView imgcolor;
	public static int red, green, blue;
	Emojicon[] mData;
	ImageView img;
	Bitmap bitmap;
	Context context;
	FontAdapter adapter;

	float downx = 0, downy = 0, upx = 0, upy = 0;

	private ArrayAdapter<String> listAdapter;

	public EmojiconGridView(Context context, Emojicon[] emojis,
			EmojiconRecents recents, EmojiconsPopup emojiconPopup) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mEmojiconPopup = emojiconPopup;
		this.context = context;
		bitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.nko_colormap);

		rootView = inflater.inflate(R.layout.emojicon_grid, null);
		setRecents(recents);
		// Util.gridview is static, so each new instance replaces the list that other code reaches
		// through it.
		Util.gridview = (ListView) rootView.findViewById(R.id.Emoji_GridView);
		Util.color_img = (ImageView) rootView.findViewById(R.id.colorpick);

		// With no emojis the list shows fonts, but an emoji adapter is still built from
		// People.DATA.
		if (emojis == null) {
			mData = People.DATA;
		} else {
			// toArray fills the supplied array of equal length, so mData is a separate array
			// holding the same Emojicon references.
			mData = Arrays.asList(emojis).toArray(new Emojicon[emojis.length]);
		}

		// font_names and font_file are parallel, ten entries each: index 2 pairs Decibel with
		// 17_Decibel.ttf, so a new font goes into both at the same index.
		final String[] font_names = {
		"Emboss", "Choko plain",

		"Decibel",

		"Gloop", "Joke wood", "Hobo", "Mathematics", "Heart Ballons",
				"Amadeus", "Hilarious" };

		final String[] font_file = {
		"1_embosst3.ttf",

		"11_ChokoPlain.ttf", "17_Decibel.ttf", "19_Gloop.ttf",
				"22_JOKEWOOD_1.TTF", "30_HoboStd.otf",
				"32_Mathematics_Boredom_1.ttf", "33_KR Heart Balloons.ttf",
				"35_Amadeus_1.ttf",

				"4_Hilarious_0.ttf" };

		final ArrayList<String> font_list = new ArrayList<String>();
		final ArrayList<String> file_list = new ArrayList<String>();

		font_list.addAll(Arrays.asList(font_names));
		file_list.addAll(Arrays.asList(font_file));

		adapter = new FontAdapter(context, font_list, file_list);

		Util.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				// A popup without a font listener ignores the tap.
				if (mEmojiconPopup.onFontClickedListener != null) {
					// pos indexes file_list, so it matches the tapped row only while the font
					// adapter is set.
					mEmojiconPopup.onFontClickedListener.onFontClicked(file_list
							.get(pos));

				}

			}
		});

		EmojiAdapter emojiAdapter = new EmojiAdapter(rootView.getContext(), mData);

		emojiAdapter.setEmojiClickListener(new OnEmojiconClickedListener() {

			@Override
			public void onEmojiconClicked(Emojicon emojicon) {
				if (mEmojiconPopup.onEmojiconClickedListener != null) {
					mEmojiconPopup.onEmojiconClickedListener
							.onEmojiconClicked(emojicon);
				}

				// A null recents store just skips recording.
				if (mRecents != null) {
					mRecents.addRecentEmoji(rootView.getContext(), emojicon);
				}

			}
		});

		// The shared list shows the given emojis, or the fonts when none are given.
		Util.gridview.setAdapter(emojis == null ? adapter : emojiAdapter);

	}

	private void setRecents(EmojiconRecents recents) {
		this.mRecents = recents;
	}

	public interface OnFontClickedListener {
		public void onFontClicked(String text);
	}

	public interface OnClick {
		public void onclick(String text);
	}

	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emojicon);
	}

}
