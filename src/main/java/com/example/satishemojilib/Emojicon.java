package com.example.satishemojilib;

/**
 * One emoji: its text and the placeholder drawable its span shows. Equal by text.
 */
public class Emojicon {

	private final String emoji;
	private final int icon;

	public Emojicon(int codePoint, int icon) {
		// Code points above 0xFFFF become a surrogate pair. For example, 0x1F600 gives a two-char
		// string.
		this.emoji = new String(Character.toChars(codePoint));
		this.icon = icon;
	}

	public String getEmoji() {
		return emoji;
	}

	public int getIcon() {
		return icon;
	}

	@Override
	public boolean equals(Object o) {
		// Compares text only, matching hashCode. The icon is ignored.
		return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
	}

	@Override
	public int hashCode() {
		return emoji.hashCode();
	}
}
