/*
 * Emoji table pairing code points with placeholder drawables. Every code point lies above U+FFFF,
 * so each emoji string is two chars forming a surrogate pair.
 */
package com.example.satishemojilib;

public class People {

	public static final Emojicon[] DATA = {
			new Emojicon(0x1F600, R.drawable.emoji_1f600),
			new Emojicon(0x1F601, R.drawable.emoji_1f601),
			new Emojicon(0x1F602, R.drawable.emoji_1f602),
			new Emojicon(0x1F603, R.drawable.emoji_1f603),
			new Emojicon(0x1F604, R.drawable.emoji_1f604),
			new Emojicon(0x1F605, R.drawable.emoji_1f605),
			new Emojicon(0x1F606, R.drawable.emoji_1f606),
			new Emojicon(0x1F609, R.drawable.emoji_1f609),
			new Emojicon(0x1F60A, R.drawable.emoji_1f60a),
			new Emojicon(0x1F60D, R.drawable.emoji_1f60d) };
}
