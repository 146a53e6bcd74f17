/*
 * Binds a list of FileModel entries into a grid of thumbnails in one of three modes chosen by
 * typeImage: handing a picked file to a caption screen, or browsing stored images or videos, where
 * a long press enters a multi-select mode. onBindViewHolder draws each thumbnail from its local
 * file path and mirrors each model's selected flag. The click and long-click listeners set up in
 * GalleryViewHolder flip that flag, add or remove the model in selectFileArraList and toggle the
 * overlay. The host screen reads the selection through getSelectedFileList and ends selection mode
 * with clearSelecteFileList, which also hides the delete icon and resets the shared Utils flags.
 */
package com.zenvolin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CaptionImageActivity;
import com.zenvolin.activity.GalleryImageViewActivity;
import com.zenvolin.activity.MyBoxDiscoverActivity;
import com.zenvolin.activity.VideoPlayerActivity;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    /**
     * galleryList is the caller's own list, not a copy, so the selected flags on its FileModel
     * objects are shared with the caller. selectFileArraList holds the same model objects whose
     * flag is set, and the listeners always update the two together.
     */
    private ArrayList<FileModel> galleryList, selectFileArraList;
    private Context context;
    private int typeImage;
    private DisplayImageOptions options;
    private String targetUserName, targetUserId, profilePic, groupId;
    /**
     * Selection mode starts false and is set only by a long press in a MyBox mode; after that,
     * taps toggle selection instead of opening a viewer, until clearSelecteFileList resets it.
     */
    private boolean isItemSelected = false;

    public GalleryAdapter(Context context, ArrayList<FileModel> images, int typeImage, String targetUserName, String targetUserId, String profilePic, String groupId) {
        this.context = context;
        this.typeImage = typeImage;
        galleryList = images;
        this.targetUserId = targetUserId;
        this.targetUserName = targetUserName;
        this.profilePic = profilePic;
        this.groupId = groupId;

        // Thumbnails are cached neither in memory nor on disk, so each bind reads the file again.
        // RGB_565 uses 2 bytes per pixel instead of 4, and the placeholder shows while loading and
        // after a failed load.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).resetViewBeforeLoading(false).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.category_placeholder).showImageOnFail(R.drawable.category_placeholder).build();
        selectFileArraList = new ArrayList<>();
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_gallery_item, parent, false);
        return new GalleryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        // Each branch sets videoImage or selectedItemView explicitly to VISIBLE or GONE because
        // holders are recycled and would otherwise keep the previous item's state.
        if (typeImage == Constants.galleryType) {
            if (galleryList.get(position).getFileType().equals("3")) {
                holder.videoImage.setVisibility(View.VISIBLE);
            } else {
                holder.videoImage.setVisibility(View.GONE);
            }
            try {
                ImageLoader.getInstance().displayImage("file://" + galleryList.get(position).getFilePath(), holder.imageView, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typeImage == Constants.myBoxImagesType) {
            try {
                ImageLoader.getInstance().displayImage("file://" + galleryList.get(position).getFilePath(), holder.imageView, options);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The overlay follows the model's flag, so selections toggled by the listeners survive
            // scrolling and rebinding.
            if (galleryList.get(position).isSelected()) {
                holder.selectedItemView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedItemView.setVisibility(View.GONE);
            }

        } else if (typeImage == Constants.myBoxVideoType) {

            if (galleryList.get(position).getFileType().equals("3")) {
                holder.videoImage.setVisibility(View.VISIBLE);
            } else {
                holder.videoImage.setVisibility(View.GONE);
            }
            try {


                ImageLoader.getInstance().displayImage("file://" + galleryList.get(position).getFilePath(), holder.imageView, options);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (galleryList.get(position).isSelected()) {
                holder.selectedItemView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedItemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * This is an inner class, so its listeners read the adapter's typeImage, galleryList and
     * isItemSelected at the moment of the click.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View selectedItemView;
        ImageView videoImage;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gallery_single_image);
            videoImage = itemView.findViewById(R.id.iv_video_play);
            selectedItemView = itemView.findViewById(R.id.selector_view);
            // Listeners are set once per holder and find the current item through
            // getAdapterPosition at click time, since the holder is rebound to other positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeImage == Constants.galleryType) {
                        Intent intent = new Intent(context, CaptionImageActivity.class);
                        // FLAG_ACTIVITY_FORWARD_RESULT hands the caption screen's result back to
                        // whichever activity started this one. The host is then finished, which
                        // requires context to be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        intent.putExtra("name", targetUserName);
                        intent.putExtra("FILE_TYPE", galleryList.get(getAdapterPosition()).getFileType());
                        intent.putExtra("profilePic", profilePic);
                        intent.putExtra("FILE_NAME", galleryList.get(getAdapterPosition()).getFileName());
                        intent.putExtra("imagePath", galleryList.get(getAdapterPosition()).getFilePath());
                        intent.putExtra("targetGroupId", groupId);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } else if (typeImage == Constants.myBoxVideoType) {
                        // In selection mode a tap toggles the item: the overlay is changed
                        // directly on this holder, and the model flag and selectFileArraList are
                        // updated so that a later bind agrees.
                        if (isItemSelected) {
                            if (!galleryList.get(getAdapterPosition()).isSelected()) {
                                selectedItemView.setVisibility(View.VISIBLE);
                                selectFileArraList.add(galleryList.get(getAdapterPosition()));
                                galleryList.get(getAdapterPosition()).setSelected(true);
                            } else {
                                selectedItemView.setVisibility(View.GONE);
                                selectFileArraList.remove(galleryList.get(getAdapterPosition()));
                                galleryList.get(getAdapterPosition()).setSelected(false);
                            }
                        } else {
                            try {
                                Intent intent = new Intent(context, VideoPlayerActivity.class);

                                // Concatenating with an empty string always passes a String extra;
                                // a null from the getter becomes the text null.
                                intent.putExtra("fileName", "" + galleryList.get(getAdapterPosition()).getFileName());
                                intent.putExtra("filePath", "" + galleryList.get(getAdapterPosition()).getFilePath());

                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    } else {
                        // Reached for myBoxImagesType and for any type not handled above.
                        if (isItemSelected) {
                            if (!galleryList.get(getAdapterPosition()).isSelected()) {
                                selectedItemView.setVisibility(View.VISIBLE);
                                selectFileArraList.add(galleryList.get(getAdapterPosition()));
                                galleryList.get(getAdapterPosition()).setSelected(true);
                            } else {
                                selectedItemView.setVisibility(View.GONE);
                                selectFileArraList.remove(galleryList.get(getAdapterPosition()));
                                galleryList.get(getAdapterPosition()).setSelected(false);
                            }
                        } else {
                            Intent intent = new Intent(context, GalleryImageViewActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole list and the tapped position go to the viewer, so the
                            // FileModel elements must be Serializable for the bundle to be
                            // written.
                            bundle.putSerializable("ARRAY_LIST", galleryList);
                            bundle.putInt("POSITION", getAdapterPosition());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // In galleryType a long press changes nothing, but true is still returned,
                    // consuming the gesture so that no click follows.
                    if (typeImage == Constants.myBoxImagesType || typeImage == Constants.myBoxVideoType) {
                        isItemSelected = true;
                        if (typeImage == Constants.myBoxImagesType) {
                            // The shared Utils flags record, per kind, that a selection is active.
                            Utils.isImageSelected=true;
                        }else {
                            Utils.isVideoSelcted=true;
                        }
                        ((MyBoxDiscoverActivity) context).ivDeleteFile.setVisibility(View.VISIBLE);
                        // The cast of context above requires the host to be a
                        // MyBoxDiscoverActivity. The pressed item is then toggled the same way a
                        // tap does in selection mode, so a long press on an already selected item
                        // deselects it.
                        if (!galleryList.get(getAdapterPosition()).isSelected()) {
                            selectedItemView.setVisibility(View.VISIBLE);
                            selectFileArraList.add(galleryList.get(getAdapterPosition()));
                            galleryList.get(getAdapterPosition()).setSelected(true);
                        } else {
                            selectedItemView.setVisibility(View.GONE);
                            selectFileArraList.remove(galleryList.get(getAdapterPosition()));
                            galleryList.get(getAdapterPosition()).setSelected(false);
                        }}
                    return true;
                }
            });

        }
    }


    /**
     * Returns the internal list itself, so the caller sees later toggles, and any change the
     * caller makes alters the adapter's selection.
     */
    public ArrayList<FileModel> getSelectedFileList() {

        return selectFileArraList;
    }

    /**
     * Leaves selection mode and empties selectFileArraList; the models' selected flags are not
     * touched here.
     */
    public void clearSelecteFileList() {
        selectFileArraList.clear();
        isItemSelected=false;
        // Any type other than myBoxImagesType resets the video flag, and the cast below requires a
        // MyBoxDiscoverActivity host in every mode.
        if (typeImage==Constants.myBoxImagesType)
        {
            Utils.isImageSelected=false;
        }else
        {
            Utils.isVideoSelcted=false;

        }
        ((MyBoxDiscoverActivity)context).ivDeleteFile.setVisibility(View.GONE);
    }

}
