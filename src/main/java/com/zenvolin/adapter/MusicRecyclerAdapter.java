/*
 * Lists audio files in a RecyclerView with two ways of picking them. A radio button marks a single
 * row, whose index getSelectedPosition returns. The holder hides the radio unless type is 2, but
 * binding then shows it for every row whose file type is not "1". When type is 1, a long press
 * enters multi-select mode: the host MyBoxDiscoverActivity's delete icon appears, and later taps
 * add rows to or remove them from the list from getSelectedFileList, with each FileModel's
 * selected flag kept in step. Outside that mode, a tap opens the file in an external audio app and
 * makes it the single selection.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.MyBoxDiscoverActivity;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class MusicRecyclerAdapter extends RecyclerView.Adapter<MusicRecyclerAdapter.MusicViewHolder> {

    /**
     * 1 enables long-press multi-select; 2 shows the radio button when a holder is created.
     */
    private int type;
    private Context context;
    private ArrayList<FileModel> musicList;
    /**
     * Files picked in multi-select mode; these are the same FileModel objects as in musicList, and
     * removal goes through equals.
     */
    private ArrayList<FileModel> selectFileArraList;
    /**
     * Index of the tapped or radio-picked row, or -1 for none; each bind compares its position
     * against it.
     */
    private int selectedPosition = -1;
    /**
     * True while in multi-select mode; decides whether a tap toggles the row or plays the file.
     */
    private boolean isItemSelected = false;

    public MusicRecyclerAdapter(Context context, ArrayList<FileModel> musicList, int type) {

        this.context = context;
        this.musicList = musicList;
        this.type = type;
        selectFileArraList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.music_selector_row,parent,false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {

        // A file type of "1" never shows a radio, and this per-row setting overrides the
        // visibility chosen when the holder was created.
        if (musicList.get(position).getFileType().equalsIgnoreCase("1")) {
            holder.selectorRadio.setVisibility(View.GONE);
        } else {
            holder.selectorRadio.setVisibility(View.VISIBLE);
        }
        holder.musicNameText.setText(musicList.get(position).getFileName());
        // After selectedPosition changes, every row is rebound, so the previously checked radio is
        // unchecked and only one stays checked.
        holder.selectorRadio.setChecked(position == selectedPosition);

        // The highlight follows the model's flag, so it is right after recycling even though the
        // click handlers also set it directly.
        if (musicList.get(position).isSelected()) {
            holder.selectorView.setVisibility(View.VISIBLE);
        } else {
            holder.selectorView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the live list rather than a copy, so callers see later toggles and the clearing.
     */
    public ArrayList<FileModel> getSelectedFileList() {
        return selectFileArraList;
    }

    /**
     * Resets the list, selection mode and each FileModel's selected flag. The context
     * must be MyBoxDiscoverActivity, or the cast throws.
     */
    public void clearSelecteFileList() {
        for (FileModel model : musicList) {
            model.setSelected(false);
        }
        // Redraws every row, so each highlight disappears now that all flags are false.
        notifyDataSetChanged();
        selectFileArraList.clear();
        isItemSelected = false;
        // The static flag is shared across the app; it is reset here and set to true by the
        // long-press handler.
        Utils.isAudioSelected = false;
        ((MyBoxDiscoverActivity) context).ivDeleteFile.setVisibility(View.GONE);
    }

    class MusicViewHolder extends RecyclerView.ViewHolder {
        TextView musicNameText;
        RadioButton selectorRadio;
        View selectorView;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);

            musicNameText = itemView.findViewById(R.id._music_name_text);
            selectorRadio = itemView.findViewById(R.id.music_selector_radio);
            selectorView = itemView.findViewById(R.id.selector_view);
            // Set once per holder; onBindViewHolder then changes it per row by file type.
            if (type == 2) {
                selectorRadio.setVisibility(View.VISIBLE);
            }else {
                selectorRadio.setVisibility(View.GONE);
            }

            selectorRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped row and redraws all rows, so only that radio stays
                    // checked.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

            // The tap listener is attached only if the list already had items when this holder was
            // created.
            if (musicList.size() > 0){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // in selection mode a tap toggles the item, otherwise it plays the file
                        if (isItemSelected){
                            // Toggling checks the model's flag rather than searching the list, so
                            // each file is added at most once per selection.
                            if (!musicList.get(getAdapterPosition()).isSelected()) {
                                selectorView.setVisibility(View.VISIBLE);
                                selectFileArraList.add(musicList.get(getAdapterPosition()));
                                musicList.get(getAdapterPosition()).setSelected(true);
                            }else {
                                selectorView.setVisibility(View.GONE);
                                // The argument is a FileModel, not an int, so remove(Object) is
                                // chosen and the object is dropped rather than an index.
                                selectFileArraList.remove((musicList.get(getAdapterPosition())));
                                musicList.get(getAdapterPosition()).setSelected(false);
                            }
                        }else {
                            try {
                                if(Build.VERSION.SDK_INT >=24){
                                    openFile(musicList.get(getAdapterPosition()).getFilePath());
                                }else {
                                    String filePath = musicList.get(getAdapterPosition()).getFilePath();
                                    openFile(filePath);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Playing a file also makes it the single selection, so its radio is
                            // checked after the redraw.
                            selectedPosition = getAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long press takes effect only when type is 1; otherwise it is still
                    // consumed by returning true, so no click follows.
                    if (type == 1){
                        isItemSelected = true;
                        Utils.isAudioSelected = true;
                        ((MyBoxDiscoverActivity)context).ivDeleteFile.setVisibility(View.VISIBLE);
                        // The first long press both enters selection mode and toggles the pressed
                        // row; a second long press on the same row deselects it, and the adapter
                        // stays in selection mode.
                        if (!musicList.get(getAdapterPosition()).isSelected()) {
                            selectorView.setVisibility(View.VISIBLE);
                            selectFileArraList.add(musicList.get(getAdapterPosition()));
                            musicList.get(getAdapterPosition()).setSelected(true);
                        }else {
                            selectorView.setVisibility(View.GONE);
                            selectFileArraList.remove((musicList.get(getAdapterPosition())));
                            musicList.get(getAdapterPosition()).setSelected(false);
                        }
                    }
                    return true;
                }
            });
        }
        private void openFile(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds a file URI from the raw path with a generic audio MIME type, and the chooser
            // lets the user pick an app; NEW_TASK allows starting from a context that is not an
            // activity.
            intent.setDataAndType(Uri.parse("file://" + url), "audio/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // If starting fails, for example because no app handles the type, the error is
                // printed and a toast is shown.
                context.startActivity(Intent.createChooser(intent, "Open"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
