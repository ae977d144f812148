package com.example.other;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.example.satishemojilib.Emojicon;
import com.example.satishemojilib.People;

public final class EmojiconHandler {

	private EmojiconHandler() {
	}

	/**
	 * Covers every People.DATA emoji in the text with a fresh EmojiconSpan of the given size,
	 * replacing any EmojiconSpan already over it.
	 */
	public static void addEmojis(Context context, Spannable text, int size) {
		String s = text.toString();
		for (Emojicon emojicon : People.DATA) {
			String emoji = emojicon.getEmoji();
			// Each search starts past the previous match, so matches never overlap and every
			// occurrence gets its own span.
			for (int i = s.indexOf(emoji); i >= 0; i = s.indexOf(emoji, i + emoji.length())) {
				int end = i + emoji.length();
				// Old spans are removed first, so running this again never stacks spans on one
				// emoji.
				for (EmojiconSpan old : text.getSpans(i, end, EmojiconSpan.class)) {
					text.removeSpan(old);
				}
				// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
				text.setSpan(new EmojiconSpan(context, emojicon.getIcon(), size), i, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
}
