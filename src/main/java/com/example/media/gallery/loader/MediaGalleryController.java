/*
 * Each call runs one MediaStore query sorted by date taken, newest first, and load files every row
 * under its bucket in a LinkedHashMap. Buckets enter the map at their first row, which is their
 * newest photo, so albums come out ordered by newest photo and each album's photos stay newest
 * first. loadAlbums passes no filter. loadAlbumPhotos filters on a single bucket id and returns
 * just that album's photo list.
 */
package com.example.media.gallery.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the device's images from MediaStore, newest first, and groups them into albums (buckets).
 */
public class MediaGalleryController {

    /**
     * DATA supplies the file path that each PhotoEntry keeps.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
    };

    public static class PhotoEntry {
        public String path;
        /**
         * Starts equal to path, so the thumbnail source is the full picture unless it is set
         * otherwise.
         */
        public String thumbPath;
        private boolean selected;

        public PhotoEntry(String path) {
            this.path = path;
            this.thumbPath = path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();

        public AlbumEntry(int bucketId, String bucketName) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
        }
    }

    /** All albums, ordered by their newest photo. */
    public static ArrayList<AlbumEntry> loadAlbums(Context context) {
        return load(context, null, null);
    }

    /** The photos of one album, newest first. */
    public static ArrayList<PhotoEntry> loadAlbumPhotos(Context context, int bucketId) {
        ArrayList<AlbumEntry> albums = load(context, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(bucketId)});
        // The filter leaves at most one bucket, so the first album is the only one; no match gives
        // a fresh empty list rather than null.
        return albums.isEmpty() ? new ArrayList<PhotoEntry>() : albums.get(0).photos;
    }

    private static ArrayList<AlbumEntry> load(Context context, String selection, String[] selectionArgs) {
        LinkedHashMap<Integer, AlbumEntry> albums = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // ContentResolver.query may return null, and then an empty album list is returned.
        if (cursor != null) {
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // finally block still closes the cursor.
                int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    int bucketId = cursor.getInt(bucketIdColumn);
                    AlbumEntry album = albums.get(bucketId);
                    if (album == null) {
                        // The album name comes from the bucket's first row, which is its newest
                        // photo.
                        album = new AlbumEntry(bucketId, cursor.getString(bucketNameColumn));
                        albums.put(bucketId, album);
                    }
                    album.photos.add(new PhotoEntry(cursor.getString(dataColumn)));
                }
            } finally {
                cursor.close();
            }
        }
        // Copied out in insertion order; for example, rows from buckets A, B, A give A with 2
        // photos, then B with 1.
        return new ArrayList<>(albums.values());
    }
}
