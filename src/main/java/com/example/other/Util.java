package com.example.other;

import android.widget.ImageView;
import android.widget.ListView;

/**
 * Views of the most recently built EmojiconGridView.
 */
public class Util {
	/**
	 * Static, so these hold the last grid's views until the next grid replaces them.
	 */
	public static ListView gridview;
	public static ImageView color_img;
}
