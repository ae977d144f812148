/*
 * Shows photo entries as a grid of thumbnail cells, each with a checkbox, and turns checkbox
 * changes into selection state kept in static Utils fields. addAll replaces the contents of a
 * static list that every instance shares, and the adapter reads rows from it by position. Binding
 * loads the thumbnail with Glide and rewires the checkbox listener. A check either opens
 * CropViewActivity for one picked image and finishes the hosting activity, or, when
 * Utils.isMaxSelect is set, adds the URI to the Utils.uri multi-pick list and updates the count
 * shown in FolderImageActivity.selectedIm. Unchecking undoes the matching counters.
 */
package com.example.media.gallery.loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import calranix.photoblender.blendmephotoeditor.CropViewActivity;
import calranix.photoblender.blendmephotoeditor.FolderImageActivity;
import calranix.photoblender.blendmephotoeditor.R;
import calranix.photoblender.blendmephotoeditor.Utils;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    int count;
    /**
     * Static, so the rows are shared across adapter instances and outlive any one of them; addAll
     * clears and refills it, and getItemCount reads its size.
     */
    public static ArrayList<MediaGalleryController.PhotoEntry> videoAlbumsSorted = new ArrayList<>();

    Context context;
    static boolean isActionMultiplePick;
    int VIEW_TYPE = 0;
    CellFeedViewHolder cellFeedViewHolder = null;
    ImageLoader imageLoader;
    int index = 0;
    int itemCount = 0;

    public PhotoListAdapter(Context context, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.context = context;
    }

    /**
     * Replaces every row with the given entries and redraws all cells; passing an empty list
     * leaves the grid empty.
     */
    public void addAll(ArrayList<MediaGalleryController.PhotoEntry> dataItems) {
        videoAlbumsSorted.clear();
        videoAlbumsSorted.addAll(dataItems);
        itemCount = videoAlbumsSorted.size();
        notifyDataSetChanged();
    }

    /**
     * Its view fields stay null after the constructor and are filled in by onCreateViewHolder
     * after inflation.
     */
    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        CheckBox imgQueueMultiSelected;
        FrameLayout flGridCell;
        TextView selectedIm;

        public CellFeedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return videoAlbumsSorted.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderRecycle, final int position) {
        final CellFeedViewHolder holder = (CellFeedViewHolder) holderRecycle;
        bindGridFeedItem(position, holder);
        // The old listener is removed first, because the holder may be recycled and setChecked
        // would otherwise run the previous row's listener with this row's state.
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(null);
        holder.imgQueueMultiSelected.setChecked(videoAlbumsSorted.get(position).isSelected());
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonview,
                                         boolean isChecked) {
                // The position is read from the holder when the box changes, not captured at bind
                // time, so it names the row the cell shows now.
                videoAlbumsSorted.get(holder.getAdapterPosition()).setSelected(isChecked);
                Uri uri = Uri.parse(videoAlbumsSorted.get(holder.getAdapterPosition()).path);

                //Single select Activity for edit image

                if (isChecked) {
                    // Single-pick mode hands the picked URI over through Utils.selectedImageUri
                    // and starts the crop screen; the context must be an Activity, since it is
                    // cast to finish the gallery screen.
                    if (!Utils.isMaxSelect) {
                        Utils.selected ++;
                        Utils.selectedImageUri = uri;
                        Intent i = new Intent(context, CropViewActivity.class);
                        i.putExtra("isFromMain",true);
                        i.putExtra("camera", "gallery");
                        context.startActivity(i);
                        Utils.AllP = 0;
                        ((Activity) context).finish();

                        //                           select all Select limited


                    } else if (Utils.multiPickCount < 10) {
                        // Multi-pick accepts a pick only while Utils.multiPickCount is below 10, so at
                        // most 10 URIs are added this way. The counter and Utils.uri grow
                        // together.
                        Utils.uri.add(uri);
                        Utils.multiPickCount++;
                        Toast.makeText(context, "Maximum ckecked", 2000).show();
                        Utils.selected ++;
                        FolderImageActivity.selectedIm.setText(String.valueOf(Utils.selected));

                    } else {
                        Toast.makeText(context, "Maximum Select limit" + Utils.multiPickCount, 2000).show();
                        // At the limit, the item's selected flag and its checkbox are reset.
                        videoAlbumsSorted.get(holder.getAdapterPosition()).setSelected(false);
                        buttonview.setChecked(false);
                    }
                } else {
                    // Single-pick uncheck decrements the count and drops the URI from Utils.uri
                    // whether or not it was there.
                    if (!Utils.isMaxSelect) {
                        Utils.selected --;
                        Utils.uri.remove(uri);
                    } else if (Utils.uri.contains(uri)) {
                        Toast.makeText(context, "Maximum Unckeckedt", 2000).show();
                        // In multi-pick mode the counters are only undone for a URI that was
                        // actually added. This keeps Utils.multiPickCount equal to the number of added
                        // entries.
                        Utils.uri.remove(uri);
                        Utils.multiPickCount--;
                        Utils.selected --;
                        FolderImageActivity.selectedIm.setText(String.valueOf(Utils.selected));
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns VIEW_TYPE, 0 unless reassigned, which is the type onCreateViewHolder builds.
        return VIEW_TYPE;
    }

    private void bindGridFeedItem(final int position, final CellFeedViewHolder holder) {
        new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Glide loads the entry's thumbPath, first showing a tenth-size thumbnail request, and
        // shows mask_3 while loading and on failure; centerCrop fills the cell.
        Glide.with(context).load(videoAlbumsSorted.get(position).thumbPath)
                .placeholder(R.drawable.mask_3)
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .error(R.drawable.mask_3)
                .into(holder.ivPhoto);

        // The checkbox tag is refreshed on every bind with the row position.
        holder.imgQueueMultiSelected.setTag(position);
    }

    @SuppressLint("InlinedApi")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == 0) {
            try {
                View vi = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(
                        R.layout.row_video_grid, parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(vi);
                cellFeedViewHolder.flGridCell = (FrameLayout) vi.findViewById(R.id.flGridCell);
                // Each cell's height is a third of the value from
                // AndroidUtilites.getScreenWidth(), using integer division: 1080 gives 360, 1000
                // gives 333.
                cellFeedViewHolder.flGridCell.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilites.getScreenWidth() / 3));
                cellFeedViewHolder.ivPhoto = (ImageView) vi.findViewById(R.id.ivPhoto);
                cellFeedViewHolder.imgQueueMultiSelected = (CheckBox) vi
                        .findViewById(R.id.checkBox1);
                // The adapter's own onClick is empty; all selection effects come from the
                // checked-change listener set in onBindViewHolder.
                cellFeedViewHolder.imgQueueMultiSelected.setOnClickListener(this);

            } catch (Exception e) {
            }

            return cellFeedViewHolder;

        }
        return cellFeedViewHolder;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
    }
}
