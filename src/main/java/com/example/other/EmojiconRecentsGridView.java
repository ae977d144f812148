/*
 * Reuses the parent setup, then sets on the same list view an adapter backed by the
 * EmojiconRecentsManager list, so it shows recent emojis; addRecentEmoji pushes onto that store
 * and refreshes the list.
 */
package com.example.other;

import android.content.Context;
import android.widget.ListView;

import com.example.satishemojilib.Emojicon;
import com.example.satishemojilib.R;

public class EmojiconRecentsGridView extends EmojiconGridView
		implements EmojiconRecents {

	EmojiAdapter mAdapter;

	public EmojiconRecentsGridView(Context context, Emojicon[] emojis,
			EmojiconRecents recents, EmojiconsPopup emojiconsPopup) {
		super(context, emojis, recents, emojiconsPopup);
		EmojiconRecentsManager recents2 = EmojiconRecentsManager
				.getInstance(rootView.getContext());
		mAdapter = new EmojiAdapter(rootView.getContext(), recents2);
		mAdapter.setEmojiClickListener(new OnEmojiconClickedListener() {

			@Override
			public void onEmojiconClicked(Emojicon emojicon) {
				// Taps here only reach the popup's listener and are not pushed to recents again.
				if (mEmojiconPopup.onEmojiconClickedListener != null) {
					mEmojiconPopup.onEmojiconClickedListener
							.onEmojiconClicked(emojicon);
				}
			}
		});
		ListView view = (ListView) rootView.findViewById(R.id.Emoji_GridView);
		// This replaces the adapter the parent constructor set on this list view.
		view.setAdapter(mAdapter);

	}

	@Override
	public void addRecentEmoji(Context context, Emojicon emojicon) {
		EmojiconRecentsManager recents = EmojiconRecentsManager
				.getInstance(context);
		recents.push(emojicon);

		// Notify the adapter that the data has changed.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
