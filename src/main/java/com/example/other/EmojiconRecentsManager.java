package com.example.other;

import android.content.Context;

import com.example.satishemojilib.Emojicon;

import java.util.ArrayList;

/**
 * The recently used emojis, newest first, each at most once. One shared instance.
 */
public class EmojiconRecentsManager extends ArrayList<Emojicon> {

	private static EmojiconRecentsManager sInstance;

	private EmojiconRecentsManager() {
	}

	/**
	 * context is not used. synchronized so that concurrent first calls still create only one
	 * instance.
	 */
	public static synchronized EmojiconRecentsManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EmojiconRecentsManager();
		}
		return sInstance;
	}

	public void push(Emojicon emojicon) {
		// remove relies on Emojicon.equals, so an emoji with the same text moves to the front
		// instead of appearing twice.
		remove(emojicon);
		add(0, emojicon);
	}
}
