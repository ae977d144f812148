/*
 * Single-method callback for recording an emoji as recently used.
 */
package com.example.other;

import android.content.Context;

import com.example.satishemojilib.Emojicon;

public interface EmojiconRecents {
	void addRecentEmoji(Context context, Emojicon emojicon);
}
