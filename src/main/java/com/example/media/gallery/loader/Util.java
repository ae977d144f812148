/*
 * Holds static fields as shared state for selection counts, indexes, image paths, URIs and
 * bitmaps; they need no instance and keep their last written value for the life of the process.
 */
package com.example.media.gallery.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

public class Util {

    public static int AllP;
    public static int noofImage, subIndex, index, selected, selectedIndex, image, totalimg, positiomn1, jIndex;
    public static int imgPo [];
    public static ArrayList<String> path = new ArrayList<>();
    public static ArrayList<Uri> uri = new ArrayList<>();
    public static Bitmap bitmap;
    /** The last camera shot, which CropViewActivity crops. */
    public static Bitmap capturedBitmap;
    public static int[] buckedid;
    public static String imgPath, buckname1;
    public static String[] buckname;
    public static boolean  isMultiSelect, isMaxSelect, isMinSelect ;

    /**
     * The only per-instance field; every other member is static.
     */
    View view;
    public static int imagePo;
}
