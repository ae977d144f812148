/*
 * onCreate loads every album once and builds one text row per album. It keeps the album list so
 * that a row's position maps straight back to its AlbumEntry. A tap passes bucketId and bucketName
 * as extras to FolderImageActivity, which reads them back under the same keys.
 */
package com.example.media.gallery.loader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import calranix.photoblender.blendmephotoeditor.FolderImageActivity;
import calranix.photoblender.blendmephotoeditor.R;

/**
 * The album list; tapping an album opens its photos and leaves this screen.
 */
public class PhotoDisplayActivity extends Activity {

    ArrayList<MediaGalleryController.AlbumEntry> albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_display);

        albums = MediaGalleryController.loadAlbums(this);
        ArrayList<String> rows = new ArrayList<>();
        for (MediaGalleryController.AlbumEntry album : albums) {
            // For example, an album named Camera holding 12 photos reads Camera (12).
            rows.add(album.bucketName + " (" + album.photos.size() + ")");
        }

        ListView lvAlbums = (ListView) findViewById(R.id.lvAlbums);
        lvAlbums.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaGalleryController.AlbumEntry album = albums.get(position);
                Intent i = new Intent(PhotoDisplayActivity.this, FolderImageActivity.class);
                i.putExtra("bucketId", album.bucketId);
                i.putExtra("bucketName", album.bucketName);
                // finish keeps this screen off the back stack, so going back from the album's grid
                // skips it.
                startActivity(i);
                finish();
            }
        });
    }
}
