package com.example.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup that shows a grid's rootView; the grids report font and emoji taps to its listeners.
 */
public class EmojiconsPopup extends PopupWindow {

	public EmojiconGridView.OnFontClickedListener onFontClickedListener;
	public EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;

	/**
	 * Only the anchor. The popup's content is set by the caller through setContentView.
	 */
	View rootView;

	public EmojiconsPopup(View rootView, Context context) {
		super(context);
		this.rootView = rootView;
		// Spans the full width, and the height follows the content.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** Shows the popup along the bottom of rootView's window. */
	public void showAtBottom() {
		showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}
}
