/*
 * Binds a list of chat message models to RecyclerView rows, either for a live conversation or for
 * a starred-messages list, and picks one of four holder kinds (text, image or video, audio,
 * location or geo-filter) from the sender and the message type. While binding, it works out where
 * each media file lives on disk, shows download or play controls, and posts Handler timers that
 * remove self-deleting messages from the list, the local database and device storage. A long press
 * opens an options dialog: its actions call the server to star or delete a message, or pass the
 * message to other screens for reply, thread reply, forward or share. All audio rows share one
 * MediaPlayer; selectedMusicPosition marks the row that owns it, and a 20 ms Handler loop moves
 * that row's seek bar. Downloads run in an AsyncTask that writes the file, updates the row's views
 * and reports a read receipt for files sent by other users.
 */
package com.zenvolin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.ChatForwardMessageActivity;
import com.zenvolin.activity.ImageViewActivity;
import com.zenvolin.activity.ReplyMessageThreadActivity;
import com.zenvolin.activity.VideoPlayerActivity;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.ChatMarkMessageWithFileAsRead;
import com.zenvolin.network.apicall.ChatMarkUnmarkStarMessageApiCall;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Uses the untyped RecyclerView.ViewHolder so that four unrelated holder classes can share one
 * adapter. onBindViewHolder tells them apart with instanceof checks, so a new holder class needs
 * its own branch there and its own case in onCreateViewHolder.
 */
public class ChatConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and overwritten by every BaseViewHolder constructor. It therefore holds the kind (0
     * or 1) of whichever holder was created last, not of any particular row; binding reads each
     * holder's own viewType field instead.
     */
    public int viewType;
    /**
     * Set on each play click that picks a new row, to the local audio file of that row, and then
     * handed to playMusic.
     */
    private File audioFolder;
    /**
     * A single player shared by all audio rows. It is created lazily on a play click, and
     * stopMusic and resetMediaPlayer set it back to null, so every use checks it for null first.
     */
    private MediaPlayer mediaPlayer;
    private ArrayList<ChatMessageModel> chatMessageList;
    private Context mContext;
    private String userId;
    private RithmDatabaseHelper rithmDatabaseHelper;
    private boolean isStared;
    /**
     * Adapter position of the audio row that owns mediaPlayer, or -1 when none does. The progress
     * loop and the bind step compare it with a row's position to decide which seek bar moves and
     * which icon shows pause.
     */
    private int selectedMusicPosition = -1;
    /**
     * The audio row selected before the current one. Choosing a new row calls notifyItemChanged on
     * it so that it rebinds with the play icon and zero progress.
     */
    private int tempPosition = -1;
    /**
     * Row highlighted while its options dialog is open. -1 means no highlight; the dialog's
     * dismiss listener restores -1 and redraws.
     */
    private int selectedPosition = -1;
    /**
     * Dialog built by showAlertDialog. Each option's listener dismisses it through this field, so
     * opening another dialog replaces the reference.
     */
    private AlertDialog alertDialog;
    /**
     * Both handlers bind to the Looper of the thread that constructs the adapter, so the adapter
     * must be built on the main thread for their runnables to touch views. mHandler drives the
     * audio progress loop; deleteHandler holds the self-delete timers.
     */
    private Handler mHandler, deleteHandler;
    /**
     * Either "chat" or "starChat", compared ignoring case. It picks the layouts in
     * onCreateViewHolder and turns on the sender, receiver and profile picture fields while
     * binding.
     */
    private final String type;
    private boolean isTimerSet = false;
    /**
     * Compared with Constants.fromGroupChat to decide whether each row fills in a sender name
     * line.
     */
    public int fromWhichChat;
    /**
     * Compared with "0" in the bind step. With "0", deletion timers count from the time a message
     * was read; any other value makes them count from its send time. Also passed on to the
     * reply-thread screen.
     */
    private String targetChatGroupId;
    private String targetUserName;
    /**
     * Universal Image Loader options, used for local image files and video thumbnails once a file
     * is on disk.
     */
    private DisplayImageOptions options;

    public ChatConversationAdapter(Context context, String userID, ArrayList<ChatMessageModel> chatMessageList,
                                   String type, int fromGroupChat, String targetChatGroupId, String targetUserName) {
        this.mContext = context;
        this.userId = userID;
        // Kept by reference, not copied, so removals made here (delete, unstar, timers) change the
        // caller's list too, and outside changes need a notify call to show.
        this.chatMessageList = chatMessageList;
        // Shared database helper. It is used to delete messages and to write the starred flag.
        rithmDatabaseHelper = RithmDatabaseHelper.getInstance(context);
        this.type = type;
        this.fromWhichChat = fromGroupChat;
        mHandler = new Handler();
        deleteHandler = new Handler();
        this.targetChatGroupId = targetChatGroupId;
        this.targetUserName = targetUserName;

        // Turns off memory and disk caching, so each bind loads the image again. RGB_565 uses two
        // bytes per pixel instead of four, which halves bitmap memory. EXIF orientation is
        // honoured, and the placeholder shows both while loading and on failure.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .resetViewBeforeLoading(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.category_placeholder)
                .showImageOnFail(R.drawable.category_placeholder)
                .build();
    }


    /**
     * Both modes map the same ten view types to the same holder classes; only the layout resources
     * differ. ChatLocationHolder takes a third argument, 3 for a plain location and 4 for a
     * geo-filter, which later decides which image view gets the map and what a tap opens.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // holders get 0 for own messages and 1 for messages of other users
        if (type.equalsIgnoreCase("chat")) {
            // Video files use OWN_IMAGE_VIEW and OTHER_IMAGE_VIEW as images do (see
            // getItemViewType), so ChatImageHolder inflated here serves both.
            if (viewType == ChatViewType.OWN_TEXT_MESSAGE_VIEW.getValue()) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.row_own_message, parent, false);
                return new ChatViewHolder(view1, 0);
            } else if (viewType == ChatViewType.OTHER_TEXT_MESSAGE_VIEW.getValue()) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.row_other_message, parent, false);
                return new ChatViewHolder(view1, 1);
            } else if (viewType == ChatViewType.OWN_IMAGE_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_own_image, parent, false);
                return new ChatImageHolder(view, 0);
            } else if (viewType == ChatViewType.OTHER_IMAGE_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_other_image, parent, false);
                return new ChatImageHolder(view, 1);
            } else if (viewType == ChatViewType.OWN_LOCATION_VIEW.getValue()) {
                // Location and geo-filter rows inflate the same layout and differ only in the 3 or
                // 4 passed to the holder.
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_own_location_share, parent, false);
                return new ChatLocationHolder(view, 0, 3);
            } else if (viewType == ChatViewType.OTHER_LOCATION_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_other_location_share, parent, false);
                return new ChatLocationHolder(view, 1, 3);
            } else if (viewType == ChatViewType.OWN_MUSIC_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_own_music_chat, parent, false);
                return new ChatMusicViewHolder(view, 0);
            } else if (viewType == ChatViewType.OTHER_MUSIC_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_other_music_chat, parent, false);
                return new ChatMusicViewHolder(view, 1);
            } else if (viewType == ChatViewType.OWN_GIOFILTER_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_own_location_share, parent, false);
                return new ChatLocationHolder(view, 0, 4);
            } else if (viewType == ChatViewType.OTHER_GIOFILTER_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_other_location_share, parent, false);
                return new ChatLocationHolder(view, 1, 4);
            }
        } else if (type.equalsIgnoreCase("starChat")) {
            // Starred-list layouts. The holder constructors look up the same view ids in them, and
            // findViewById returns null for any id a layout does not contain.
            if (viewType == ChatViewType.OWN_TEXT_MESSAGE_VIEW.getValue()) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.row_starred_own_message, parent, false);
                return new ChatViewHolder(view1, 0);
            } else if (viewType == ChatViewType.OTHER_TEXT_MESSAGE_VIEW.getValue()) {
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.row_starred_other_message, parent, false);
                return new ChatViewHolder(view1, 1);
            } else if (viewType == ChatViewType.OWN_IMAGE_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_own_image, parent, false);
                return new ChatImageHolder(view, 0);
            } else if (viewType == ChatViewType.OTHER_IMAGE_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_other_image, parent, false);
                return new ChatImageHolder(view, 1);
            } else if (viewType == ChatViewType.OWN_LOCATION_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_own_location_share, parent, false);
                return new ChatLocationHolder(view, 0, 3);
            } else if (viewType == ChatViewType.OTHER_LOCATION_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_other_location_share, parent, false);
                return new ChatLocationHolder(view, 1, 3);
            } else if (viewType == ChatViewType.OWN_MUSIC_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_own_music, parent, false);
                return new ChatMusicViewHolder(view, 0);
            } else if (viewType == ChatViewType.OTHER_MUSIC_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_other_music, parent, false);
                return new ChatMusicViewHolder(view, 1);
            } else if (viewType == ChatViewType.OWN_GIOFILTER_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_own_location_share, parent, false);
                return new ChatLocationHolder(view, 0, 4);
            } else if (viewType == ChatViewType.OTHER_GIOFILTER_VIEW.getValue()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.row_starred_other_location_share, parent, false);
                return new ChatLocationHolder(view, 1, 4);
            }
        }
        // Reached when type is neither value, or when the view type matches none of the ten
        // constants.
        return null;
    }

    /**
     * Each holder branch follows the same order: reply preview, starred-mode header, message body
     * and media, status icon, star mark, forward banner, group sender name, selection highlight.
     * Rows are recycled, so most states are set explicitly both ways; a view not touched here
     * keeps what the previous row left. After the holder branch, every row goes through the
     * self-delete timer block at the end.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Text rows.
        if (holder instanceof ChatViewHolder) {
            ((ChatViewHolder) holder).ivReplyDelete.setVisibility(View.GONE);
            // A reply target with message id 0 marks a message that is not a reply; the reply
            // layout is then hidden.
            if (chatMessageList.get(position).getRepliedTo().getMessageId() != 0) {
                ((ChatViewHolder) holder).llReplyMessage.setVisibility(View.VISIBLE);
                ChatMessageModel replyMessageModel = chatMessageList.get(position).getRepliedTo();

                // The quoted message's kind picks the preview. Text shows its words. A photo or
                // video shows a thumbnail with a camera or video badge. Audio shows only a badge.
                // Location or geo-filter shows a static map of its coordinates.
                if (replyMessageModel.getMessageType() == Constants.MessageType.TEXT.getIntValue()) {
                    ((ChatViewHolder) holder).ivReplyImage.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    // isInContact equal to "1" shows the saved contact name; any other value shows
                    // the phone number.
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatViewHolder) holder).tvReplyMessage.setText(replyMessageModel.getMessage());
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.FILE.getIntValue()) {
                    // FILE replies are split by file type. A file type other than image, video or
                    // audio sets none of the reply views in this branch.
                    if (replyMessageModel.getFileType() == Constants.FileType.IMAGE.getValue()) {

                        ((ChatViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        ((ChatViewHolder) holder).ivMediaImage.setImageResource(R.drawable.camera);
                        ((ChatViewHolder) holder).tvReplyMessage.setText("Photo");
                        // The quoted file is either a web URL, loaded through ImageLoaderUtils,
                        // or, when URLUtil does not accept it as a URL, base64 image data decoded
                        // to a bitmap on the spot.
                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatViewHolder) holder).ivReplyImage);
                        } else {
                            ((ChatViewHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                    } else if (replyMessageModel.getFileType() == Constants.FileType.VIDEO.getValue()) {

                        ((ChatViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatViewHolder) holder).ivMediaImage.setImageResource(R.drawable.video);

                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatViewHolder) holder).ivReplyImage);
                        } else {
                            ((ChatViewHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                        ((ChatViewHolder) holder).tvReplyMessage.setText("Video");
                    } else if (replyMessageModel.getFileType() == Constants.FileType.AUDIO.getValue()) {

                        ((ChatViewHolder) holder).ivReplyImage.setVisibility(View.GONE);
                        ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatViewHolder) holder).ivMediaImage.setImageResource(R.drawable.audiocall_grey);
                        ((ChatViewHolder) holder).tvReplyMessage.setText("Audio");
                    }
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.LOCATION.getIntValue() || replyMessageModel.getMessageType() == Constants.MessageType.GIOFILTER.getIntValue()) {
                    ((ChatViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatViewHolder) holder).ivMediaImage.setImageResource(R.drawable.location_alert);
                    ((ChatViewHolder) holder).tvReplyMessage.setText("location");
                    // Coordinates are turned into text with "" + and passed to makeUrl. Picasso
                    // shows the location drawable until the map image arrives.
                    String imageUrl = makeUrl("" + replyMessageModel.getLatitude(), "" + replyMessageModel.getLongitude());
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        Picasso.get().load(imageUrl).placeholder(R.drawable.location).into(((ChatViewHolder) holder).ivReplyImage);
                    }

                }
                ((ChatViewHolder) holder).chatText.setText(chatMessageList.get(position).getMessage());
            } else {
                ((ChatViewHolder) holder).llReplyMessage.setVisibility(View.GONE);
            }

            // Starred list only. For other users' rows (viewType 1), the sender line gets the
            // contact name or number, and the receiver line shows "You" when the target group id
            // is "0" and the target name otherwise. Own rows set only the receiver line.
            if (type.equalsIgnoreCase("starChat")) {
                if (((ChatViewHolder) holder).viewType == 1) {
                    if (chatMessageList.get(position).getIsInContact().equals("1")) {
                        ((ChatViewHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getName());
                    } else {
                        ((ChatViewHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getMobileNum());
                    }
                    if (chatMessageList.get(position).getTargetGroupId().equals("0")) {
                        ((ChatViewHolder) holder).tvReceiverName.setText("You");
                    } else {
                        ((ChatViewHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                    }
                } else {
                    ((ChatViewHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                }
                // Profile picture of the message's user, for the starred header.
                ImageLoaderUtils.loadProfileImage(chatMessageList.get(position).getProfilePic(), ((ChatViewHolder) holder).personImage);
            }
            chatMessageList.get(position).getRepliedTo();
            ((ChatViewHolder) holder).chatText.setText(chatMessageList.get(position).getMessage());


            // Status 0, 1 and 2 pick three different icons. Any other value sets nothing, so a
            // recycled row keeps its earlier icon.
            if (chatMessageList.get(position).getStatus() == 0)
                ((ChatViewHolder) holder).chatReadStatus.setImageResource(R.drawable.deliverd_icon);
            else if (chatMessageList.get(position).getStatus() == 1)
                ((ChatViewHolder) holder).chatReadStatus.setImageResource(R.drawable.delivered);
            else if (chatMessageList.get(position).getStatus() == 2)
                ((ChatViewHolder) holder).chatReadStatus.setImageResource(R.drawable.read_chat_icon);

            ((ChatViewHolder) holder).tvTime.setText(Utils.getDateTime(chatMessageList.get(position).getCreatedOn()));
            // INVISIBLE rather than GONE keeps the star's space reserved in the layout whether or
            // not the message is starred.
            if (chatMessageList.get(position).getIsStarred() == 0) {
                ((ChatViewHolder) holder).starredStarImage.setVisibility(View.INVISIBLE);
            } else {
                ((ChatViewHolder) holder).starredStarImage.setVisibility(View.VISIBLE);
            }

            // A non-empty forward name marks a forwarded message. The banner then shows when the
            // original message was created; an empty or null name hides it.
            if (chatMessageList.get(position).getForwardMessageModel().getForwardName() != null && !chatMessageList.get(position).getForwardMessageModel().getForwardName().isEmpty()) {
                ((ChatViewHolder) holder).forwardLayout.setVisibility(View.VISIBLE);
                ((ChatViewHolder) holder).tvForwordCreatedOn.setText(Utils.getDateTime(chatMessageList.get(position).getForwardMessageModel().getForwardMessageCreatedOn()));
            } else {
                ((ChatViewHolder) holder).forwardLayout.setVisibility(View.GONE);
            }

            // Group chats fill the sender line with the contact name or the phone number, using
            // the same isInContact rule as replies.
            if (fromWhichChat == Constants.fromGroupChat) {
                if (chatMessageList.get(position).getIsInContact().equals("1")) {
                    ((ChatViewHolder) holder).tvSenderName.setText(chatMessageList.get(position).getName());
                } else {
                    ((ChatViewHolder) holder).tvSenderName.setText(chatMessageList.get(position).getMobileNum());
                }
                // userId is a String and the model's id is turned into one with "" +, so this is a
                // text comparison: "42" matches "" + 42. The line is made visible only for other
                // people's messages.
                if (!userId.equals("" + chatMessageList.get(position).getUserId())) {
                    ((ChatViewHolder) holder).tvSenderName.setVisibility(View.VISIBLE);
                }
            } else {
                ((ChatViewHolder) holder).tvSenderName.setVisibility(View.GONE);
            }

            // Highlights the row whose options dialog is open. showAlertDialog and its dismiss
            // listener change selectedPosition and redraw all rows.
            if (selectedPosition == position) {
                ((ChatViewHolder) holder).selectorView.setVisibility(View.VISIBLE);
            } else {
                ((ChatViewHolder) holder).selectorView.setVisibility(View.GONE);
            }


            // The link preview image and description are each shown only when non-empty. isEmpty
            // is called on them directly, so the model must supply empty strings, not null.
            // Tapping either one opens previewLinkUrl through openUrl.
            String webPreviewUrl = chatMessageList.get(position).getPreviewImageUrl();
            if (!webPreviewUrl.isEmpty()) {
                ((ChatViewHolder) holder).ivPreview.setVisibility(View.VISIBLE);
                Picasso.get().load(webPreviewUrl).placeholder(R.drawable.trnding_news_placeholder).into(((ChatViewHolder) holder).ivPreview);
            } else {
                ((ChatViewHolder) holder).ivPreview.setVisibility(View.GONE);
            }

            String webPreviewDescription = chatMessageList.get(position).getPreviewDescription();
            if (!webPreviewDescription.isEmpty()) {
                ((ChatViewHolder) holder).tvPreviewDesc.setVisibility(View.VISIBLE);
                ((ChatViewHolder) holder).tvPreviewDesc.setText(webPreviewDescription);
            } else {
                ((ChatViewHolder) holder).tvPreviewDesc.setVisibility(View.GONE);
            }

        } else if (holder instanceof ChatImageHolder) {
            ((ChatImageHolder) holder).ivReplyDelete.setVisibility(View.GONE);
            // Image and video rows. The reply preview follows the same rules as text rows; only
            // the audio badge drawable differs.
            if (chatMessageList.get(position).getRepliedTo().getMessageId() != 0) {
                ((ChatImageHolder) holder).llReplyMessage.setVisibility(View.VISIBLE);
                ChatMessageModel replyMessageModel = chatMessageList.get(position).getRepliedTo();

                if (replyMessageModel.getMessageType() == Constants.MessageType.TEXT.getIntValue()) {
                    ((ChatImageHolder) holder).ivReplyImage.setVisibility(View.GONE);
                    ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatImageHolder) holder).tvReplyMessage.setText(replyMessageModel.getMessage());
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.FILE.getIntValue()) {
                    if (replyMessageModel.getFileType() == Constants.FileType.IMAGE.getValue()) {

                        ((ChatImageHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatImageHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        ((ChatImageHolder) holder).ivMediaImage.setImageResource(R.drawable.camera);
                        ((ChatImageHolder) holder).tvReplyMessage.setText("Photo");
                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatImageHolder) holder).ivReplyImage);
                        } else {
                            ((ChatImageHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                    } else if (replyMessageModel.getFileType() == Constants.FileType.VIDEO.getValue()) {

                        ((ChatImageHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatImageHolder) holder).ivMediaImage.setImageResource(R.drawable.video);

                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatImageHolder) holder).ivReplyImage);
                        } else {
                            ((ChatImageHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                        ((ChatImageHolder) holder).tvReplyMessage.setText("Video");
                    } else if (replyMessageModel.getFileType() == Constants.FileType.AUDIO.getValue()) {

                        ((ChatImageHolder) holder).ivReplyImage.setVisibility(View.GONE);
                        ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatImageHolder) holder).ivMediaImage.setImageResource(R.drawable.audiocall);
                        ((ChatImageHolder) holder).tvReplyMessage.setText("Audio");
                    }
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.LOCATION.getIntValue() || replyMessageModel.getMessageType() == Constants.MessageType.GIOFILTER.getIntValue()) {
                    ((ChatImageHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                    ((ChatImageHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatImageHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatImageHolder) holder).ivMediaImage.setImageResource(R.drawable.location_alert);
                    ((ChatImageHolder) holder).tvReplyMessage.setText("location");
                    String imageUrl = makeUrl("" + replyMessageModel.getLatitude(), "" + replyMessageModel.getLongitude());
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        Picasso.get().load(imageUrl).placeholder(R.drawable.location).into(((ChatImageHolder) holder).ivReplyImage);
                    }

                }
                ((ChatImageHolder) holder).captionText.setText(chatMessageList.get(position).getMessage());
            } else {
                ((ChatImageHolder) holder).llReplyMessage.setVisibility(View.GONE);
            }
            // Starred header, with the same sender and receiver rules as text rows.
            if (type.equalsIgnoreCase("starChat")) {
                ImageLoaderUtils.loadProfileImage(chatMessageList.get(position).getProfilePic(), ((ChatImageHolder) holder).personImage);
                if (((ChatImageHolder) holder).viewType == 1) {
                    if (chatMessageList.get(position).getIsInContact().equals("1")) {
                        ((ChatImageHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getName());
                    } else {
                        ((ChatImageHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getMobileNum());
                    }
                    if (chatMessageList.get(position).getTargetGroupId().equals("0")) {
                        ((ChatImageHolder) holder).tvReceiverName.setText("You");
                    } else {
                        ((ChatImageHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                    }
                } else {
                    ((ChatImageHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                }
            }
            ((ChatImageHolder) holder).tvTime.setText(Utils.getDateTime(chatMessageList.get(position).getCreatedOn()));
            // The caption is the message text and is hidden when empty.
            if (!chatMessageList.get(position).getMessage().isEmpty()) {
                ((ChatImageHolder) holder).captionText.setVisibility(View.VISIBLE);
                ((ChatImageHolder) holder).captionText.setText(chatMessageList.get(position).getMessage());
            } else {
                ((ChatImageHolder) holder).captionText.setVisibility(View.GONE);
                ((ChatImageHolder) holder).captionText.setText(chatMessageList.get(position).getMessage());
            }

            if (chatMessageList.get(position).getIsStarred() == 0) {
                ((ChatImageHolder) holder).starredStarImage.setVisibility(View.INVISIBLE);
            } else {
                ((ChatImageHolder) holder).starredStarImage.setVisibility(View.VISIBLE);
            }


            if (chatMessageList.get(position).getStatus() == 0)
                ((ChatImageHolder) holder).chatImageStatus.setImageResource(R.drawable.deliverd_icon);
            else if (chatMessageList.get(position).getStatus() == 1)
                ((ChatImageHolder) holder).chatImageStatus.setImageResource(R.drawable.delivered);
            else if (chatMessageList.get(position).getStatus() == 2)
                ((ChatImageHolder) holder).chatImageStatus.setImageResource(R.drawable.read_chat_icon);


            // Any file type other than 1 counts as video here. getItemViewType sends only image
            // and video files to this holder.
            String fileType = "";
            if (chatMessageList.get(position).getFileType() == 1) {
                fileType = "image";
            } else
                fileType = "video";

            // Any exception while resolving or loading the file is caught and printed, and the row
            // keeps whatever state it had reached.
            try {
                String fileUrl = chatMessageList.get(position).getFile();
                // A null or empty file value shows the placeholder image instead of any media.
                if (fileUrl != null && !fileUrl.isEmpty()) {
                    // The local name is the text after the last slash: a file value ending in
                    // /media/clip.mp4 gives clip.mp4. With no slash, lastIndexOf returns -1 and
                    // the whole string is used.
                    String fileImageName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

                    // Both helpers create the external folders if they are missing. checkAudioFile
                    // always returns true, so whether the file is looked up depends only on
                    // checkMainRithmFile.
                    if (checkMainRithmFile()) {
                        if (checkAudioFile(fileType)) {

                            File file;
                            // Timed messages are stored in the app's private files dir, and all
                            // others under ZenvoLin/<image|video> on external storage. The
                            // download handlers and deleteFileFromMedia build the same path.
                            if (chatMessageList.get(position).getTimeToDeleteAfter() != 0) {
                                file = new File(mContext.getFilesDir(), fileImageName);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + fileType + File.separator + fileImageName);
                            }

                            // A missing file shows the download button and hides play. It also
                            // shows a blurred preview, taken from the remote file for images or
                            // from the thumbnail for videos; blur radius 25 hides detail until the
                            // file is downloaded.
                            if (!file.exists()) {
                                ((ChatImageHolder) holder).downloadVideo.setVisibility(View.VISIBLE);
                                ((ChatImageHolder) holder).videoPlayPause.setVisibility(View.GONE);
                                if (fileType.equals("image")) {
                                    Glide.with(mContext)
                                            .load(chatMessageList.get(position).getFile())
                                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                            .into(((ChatImageHolder) holder).chatImage);
                                } else {
                                    // A video with an empty thumbnail gets no preview request
                                    // here, and the image view is left as it was.
                                    if (!chatMessageList.get(position).getThumbnail().isEmpty()) {
                                        Glide.with(mContext)
                                                .load(chatMessageList.get(position).getThumbnail())
                                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                                .into(((ChatImageHolder) holder).chatImage);
                                    }
                                }
                                // isFileDownloaded is read by showAlertDialog, which hides Forward
                                // for file messages that are not yet downloaded.
                                chatMessageList.get(position).setFileDownloaded(false);
                            } else {
                                ((ChatImageHolder) holder).downloadVideo.setVisibility(View.GONE);
                                if (fileType.equals("image")){
                                    ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), ((ChatImageHolder) holder).chatImage, options);
                                    ((ChatImageHolder) holder).videoPlayPause.setVisibility(View.GONE);
                                }
                                 else {
                                    ((ChatImageHolder) holder).videoPlayPause.setVisibility(View.VISIBLE);
                                     ImageLoader.getInstance().displayImage(chatMessageList.get(position).getThumbnail(), ((ChatImageHolder) holder).chatImage, options);
                                 }
                                // Marks the model as downloaded, which makes Forward available in
                                // the options dialog.
                                chatMessageList.get(position).setFileDownloaded(true);
                            }

                        }
                    }
                } else {

                    ((ChatImageHolder) holder).chatImage.setImageResource(R.drawable.category_placeholder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatMessageList.get(position).getForwardMessageModel().getForwardName() != null && !chatMessageList.get(position).getForwardMessageModel().getForwardName().isEmpty()) {
                ((ChatImageHolder) holder).forwardLayout.setVisibility(View.VISIBLE);
                ((ChatImageHolder) holder).tvForwordCreatedOn.setText(Utils.getDateTime(chatMessageList.get(position).getForwardMessageModel().getForwardMessageCreatedOn()));
            } else {
                ((ChatImageHolder) holder).forwardLayout.setVisibility(View.GONE);
            }
            if (fromWhichChat == Constants.fromGroupChat) {
                if (chatMessageList.get(position).getIsInContact().equals("1")) {
                    ((ChatImageHolder) holder).tvSenderName.setText(chatMessageList.get(position).getName());
                } else {
                    ((ChatImageHolder) holder).tvSenderName.setText(chatMessageList.get(position).getMobileNum());
                }

                if (!userId.equals("" + chatMessageList.get(position).getUserId())) {
                    ((ChatImageHolder) holder).tvSenderName.setVisibility(View.VISIBLE);
                }
            } else {
                ((ChatImageHolder) holder).tvSenderName.setVisibility(View.GONE);
            }

            if (selectedPosition == position) {
                ((ChatImageHolder) holder).selectorView.setVisibility(View.VISIBLE);
            } else {
                ((ChatImageHolder) holder).selectorView.setVisibility(View.GONE);
            }

        } else if (holder instanceof ChatMusicViewHolder) {
            ((ChatMusicViewHolder) holder).ivReplyDelete.setVisibility(View.GONE);
            // Audio rows. The reply preview follows the same rules as image rows.
            if (chatMessageList.get(position).getRepliedTo().getMessageId() != 0) {
                ((ChatMusicViewHolder) holder).llReplyMessage.setVisibility(View.VISIBLE);
                ChatMessageModel replyMessageModel = chatMessageList.get(position).getRepliedTo();

                if (replyMessageModel.getMessageType() == Constants.MessageType.TEXT.getIntValue()) {
                    ((ChatMusicViewHolder) holder).ivReplyImage.setVisibility(View.GONE);
                    ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatMusicViewHolder) holder).tvReplyMessage.setText(replyMessageModel.getMessage());
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.FILE.getIntValue()) {
                    if (replyMessageModel.getFileType() == Constants.FileType.IMAGE.getValue()) {

                        ((ChatMusicViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatMusicViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        ((ChatMusicViewHolder) holder).ivMediaImage.setImageResource(R.drawable.camera);
                        ((ChatMusicViewHolder) holder).tvReplyMessage.setText("Photo");
                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatMusicViewHolder) holder).ivReplyImage);
                        } else {
                            ((ChatMusicViewHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                    } else if (replyMessageModel.getFileType() == Constants.FileType.VIDEO.getValue()) {

                        ((ChatMusicViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatMusicViewHolder) holder).ivMediaImage.setImageResource(R.drawable.video);

                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatMusicViewHolder) holder).ivReplyImage);
                        } else {
                            ((ChatMusicViewHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                        ((ChatMusicViewHolder) holder).tvReplyMessage.setText("Video");
                    } else if (replyMessageModel.getFileType() == Constants.FileType.AUDIO.getValue()) {

                        ((ChatMusicViewHolder) holder).ivReplyImage.setVisibility(View.GONE);
                        ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatMusicViewHolder) holder).ivMediaImage.setImageResource(R.drawable.audiocall);
                        ((ChatMusicViewHolder) holder).tvReplyMessage.setText("Audio");
                    }
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.LOCATION.getIntValue() || replyMessageModel.getMessageType() == Constants.MessageType.GIOFILTER.getIntValue()) {
                    ((ChatMusicViewHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                    ((ChatMusicViewHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatMusicViewHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatMusicViewHolder) holder).ivMediaImage.setImageResource(R.drawable.location_alert);
                    ((ChatMusicViewHolder) holder).tvReplyMessage.setText("location");
                    String imageUrl = makeUrl("" + replyMessageModel.getLatitude(), "" + replyMessageModel.getLongitude());
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        Picasso.get().load(imageUrl).placeholder(R.drawable.location).into(((ChatMusicViewHolder) holder).ivReplyImage);
                    }

                }
            } else {
                ((ChatMusicViewHolder) holder).llReplyMessage.setVisibility(View.GONE);
            }

            // All of the audio body is in one try. A failure partway skips the rest of this block
            // but not the forward banner, sender name and highlight that follow.
            try {
                ((ChatMusicViewHolder) holder).tvTime.setText(Utils.getDateTime(chatMessageList.get(position).getCreatedOn()));
                if (type.equalsIgnoreCase("starChat")) {
                    ImageLoaderUtils.loadProfileImage(chatMessageList.get(position).getProfilePic(), ((ChatMusicViewHolder) holder).personImage);
                    if (((ChatMusicViewHolder) holder).viewType == 1) {
                        if (chatMessageList.get(position).getIsInContact().equals("1")) {
                            ((ChatMusicViewHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getName());
                        } else {
                            ((ChatMusicViewHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getMobileNum());
                        }
                        if (chatMessageList.get(position).getTargetGroupId().equals("0")) {
                            ((ChatMusicViewHolder) holder).tvReceiverName.setText("You");
                        } else {
                            ((ChatMusicViewHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                        }
                    } else {
                        ((ChatMusicViewHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                    }
                }
                // The caption is hidden when the message text is empty.
                if (!chatMessageList.get(position).getMessage().isEmpty()) {
                    ((ChatMusicViewHolder) holder).captionText.setVisibility(View.VISIBLE);
                    ((ChatMusicViewHolder) holder).captionText.setText(chatMessageList.get(position).getMessage());
                } else {
                    ((ChatMusicViewHolder) holder).captionText.setVisibility(View.GONE);
                }

                if (chatMessageList.get(position).getStatus() == 0)
                    ((ChatMusicViewHolder) holder).chatMusicStatus.setImageResource(R.drawable.deliverd_icon);
                else if (chatMessageList.get(position).getStatus() == 1)
                    ((ChatMusicViewHolder) holder).chatMusicStatus.setImageResource(R.drawable.delivered);
                else if (chatMessageList.get(position).getStatus() == 2)
                    ((ChatMusicViewHolder) holder).chatMusicStatus.setImageResource(R.drawable.read_chat_icon);

                if (chatMessageList.get(position).getIsStarred() == 0) {
                    ((ChatMusicViewHolder) holder).starredStarImage.setVisibility(View.INVISIBLE);
                } else {
                    ((ChatMusicViewHolder) holder).starredStarImage.setVisibility(View.VISIBLE);
                }

                // Shows the file name (the text after the last slash) and looks for the file with
                // the same rule as media rows: the private files dir for timed messages, the audio
                // subfolder of the external folder otherwise.
                String audioUrl = chatMessageList.get(position).getFile();
                if (audioUrl != null && audioUrl != "" && !audioUrl.isEmpty()) {
                    String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                    ((ChatMusicViewHolder) holder).fileNameText.setText(audioFileName);

                    if (checkMainRithmFile()) {
                        if (checkAudioFile("audio")) {
                            File audioFile;
                            if (chatMessageList.get(position).getTimeToDeleteAfter() != 0) {
                                audioFile = new File(mContext.getFilesDir(), audioFileName);
                            } else {
                                audioFile = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + "audio" + File.separator + audioFileName);
                            }

                            // A missing file shows the download arrow and hides play with
                            // INVISIBLE. A present file shows play and marks the model downloaded,
                            // which enables Forward.
                            if (!audioFile.exists()) {
                                ((ChatMusicViewHolder) holder).downloadImage.setVisibility(View.VISIBLE);
                                ((ChatMusicViewHolder) holder).playPauseImage.setVisibility(View.INVISIBLE);
                                chatMessageList.get(position).setFileDownloaded(false);
                            } else {
                                ((ChatMusicViewHolder) holder).downloadImage.setVisibility(View.GONE);
                                ((ChatMusicViewHolder) holder).playPauseImage.setVisibility(View.VISIBLE);
                                chatMessageList.get(position).setFileDownloaded(true);
                            }
                        }

                    }
                }

                // Rows other than the playing one reset to the play icon and zero progress. The
                // playing row shows pause if the player is running, and starts a progress loop for
                // this holder so that its bar keeps moving after a rebind.
                if (selectedMusicPosition != position) {
                    ((ChatMusicViewHolder) holder).playPauseImage.setImageResource(R.drawable.audio_play);
                    ((ChatMusicViewHolder) holder).seekBarMusic.setProgress(0);
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        ((ChatMusicViewHolder) holder).playPauseImage.setImageResource(R.drawable.audio_pause);
                    }
                    ((ChatMusicViewHolder) holder).updateProgressBar();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chatMessageList.get(position).getForwardMessageModel().getForwardName() != null && !chatMessageList.get(position).getForwardMessageModel().getForwardName().isEmpty()) {
                ((ChatMusicViewHolder) holder).forwardLayout.setVisibility(View.VISIBLE);
                ((ChatMusicViewHolder) holder).tvForwordCreatedOn.setText(Utils.getDateTime(chatMessageList.get(position).getForwardMessageModel().getForwardMessageCreatedOn()));
            } else {
                ((ChatMusicViewHolder) holder).forwardLayout.setVisibility(View.GONE);
            }
            if (fromWhichChat == Constants.fromGroupChat) {
                if (chatMessageList.get(position).getIsInContact().equals("1")) {
                    ((ChatMusicViewHolder) holder).tvSenderName.setText(chatMessageList.get(position).getName());
                } else {
                    ((ChatMusicViewHolder) holder).tvSenderName.setText(chatMessageList.get(position).getMobileNum());
                }
                if (!userId.equals("" + chatMessageList.get(position).getUserId())) {
                    ((ChatMusicViewHolder) holder).tvSenderName.setVisibility(View.VISIBLE);
                }
            } else {
                ((ChatMusicViewHolder) holder).tvSenderName.setVisibility(View.GONE);
            }

            if (selectedPosition == position) {
                ((ChatMusicViewHolder) holder).selectorView.setVisibility(View.VISIBLE);
            } else {
                ((ChatMusicViewHolder) holder).selectorView.setVisibility(View.GONE);
            }


        } else if (holder instanceof ChatLocationHolder) {
            ((ChatLocationHolder) holder).ivReplyDelete.setVisibility(View.GONE);
            // Location and geo-filter rows. The reply preview follows the same rules as the other
            // holders.
            if (chatMessageList.get(position).getRepliedTo().getMessageId() != 0) {
                ((ChatLocationHolder) holder).llReplyMessage.setVisibility(View.VISIBLE);
                ChatMessageModel replyMessageModel = chatMessageList.get(position).getRepliedTo();

                if (replyMessageModel.getMessageType() == Constants.MessageType.TEXT.getIntValue()) {
                    ((ChatLocationHolder) holder).ivReplyImage.setVisibility(View.GONE);
                    ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.GONE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatLocationHolder) holder).tvReplyMessage.setText(replyMessageModel.getMessage());
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.FILE.getIntValue()) {
                    if (replyMessageModel.getFileType() == Constants.FileType.IMAGE.getValue()) {

                        ((ChatLocationHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatLocationHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        ((ChatLocationHolder) holder).ivMediaImage.setImageResource(R.drawable.camera);
                        ((ChatLocationHolder) holder).tvReplyMessage.setText("Photo");
                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatLocationHolder) holder).ivReplyImage);
                        } else {
                            ((ChatLocationHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                    } else if (replyMessageModel.getFileType() == Constants.FileType.VIDEO.getValue()) {

                        ((ChatLocationHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                        ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatLocationHolder) holder).ivMediaImage.setImageResource(R.drawable.video);

                        if (URLUtil.isValidUrl(replyMessageModel.getFile())) {
                            ImageLoaderUtils.loadRectImage(replyMessageModel.getFile(), ((ChatLocationHolder) holder).ivReplyImage);
                        } else {
                            ((ChatLocationHolder) holder).ivReplyImage.setImageBitmap(Utils.getBitmapFromBase64Image(replyMessageModel.getFile()));
                        }
                        ((ChatLocationHolder) holder).tvReplyMessage.setText("Video");
                    } else if (replyMessageModel.getFileType() == Constants.FileType.AUDIO.getValue()) {

                        ((ChatLocationHolder) holder).ivReplyImage.setVisibility(View.GONE);
                        ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                        if (replyMessageModel.getIsInContact().equals("1")) {
                            ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                        } else {
                            ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                        }

                        ((ChatLocationHolder) holder).ivMediaImage.setImageResource(R.drawable.audiocall);
                        ((ChatLocationHolder) holder).tvReplyMessage.setText("Audio");
                    }
                } else if (replyMessageModel.getMessageType() == Constants.MessageType.LOCATION.getIntValue() || replyMessageModel.getMessageType() == Constants.MessageType.GIOFILTER.getIntValue()) {
                    ((ChatLocationHolder) holder).ivReplyImage.setVisibility(View.VISIBLE);
                    ((ChatLocationHolder) holder).ivMediaImage.setVisibility(View.VISIBLE);
                    if (replyMessageModel.getIsInContact().equals("1")) {
                        ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getName());
                    } else {
                        ((ChatLocationHolder) holder).tvReplyName.setText(replyMessageModel.getMobileNum());
                    }
                    ((ChatLocationHolder) holder).ivMediaImage.setImageResource(R.drawable.location_alert);
                    ((ChatLocationHolder) holder).tvReplyMessage.setText("location");
                    String imageUrl = makeUrl("" + replyMessageModel.getLatitude(), "" + replyMessageModel.getLongitude());
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        Picasso.get().load(imageUrl).placeholder(R.drawable.location).into(((ChatLocationHolder) holder).ivReplyImage);
                    }

                }

            } else {
                ((ChatLocationHolder) holder).llReplyMessage.setVisibility(View.GONE);
            }
            if (type.equalsIgnoreCase("starChat")) {
                ImageLoaderUtils.loadProfileImage(chatMessageList.get(position).getProfilePic(), ((ChatLocationHolder) holder).personImage);
                if (((ChatLocationHolder) holder).viewType == 1) {
                    if (chatMessageList.get(position).getIsInContact().equals("1")) {
                        ((ChatLocationHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getName());
                    } else {
                        ((ChatLocationHolder) holder).tvStarSenderName.setText(chatMessageList.get(position).getMobileNum());
                    }
                    if (chatMessageList.get(position).getTargetGroupId().equals("0")) {
                        ((ChatLocationHolder) holder).tvReceiverName.setText("You");
                    } else {
                        ((ChatLocationHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                    }
                } else {
                    ((ChatLocationHolder) holder).tvReceiverName.setText(chatMessageList.get(position).getTargetName());
                }
            }

            if (!chatMessageList.get(position).getMessage().isEmpty()) {
                ((ChatLocationHolder) holder).captionText.setVisibility(View.VISIBLE);
                ((ChatLocationHolder) holder).captionText.setText(chatMessageList.get(position).getMessage());
            } else {
                ((ChatLocationHolder) holder).captionText.setVisibility(View.GONE);
            }

            ((ChatLocationHolder) holder).tvTime.setText(Utils.getDateTime(chatMessageList.get(position).getCreatedOn()));
            // The full location text goes on the first line. Its last comma-separated part,
            // trimmed, goes on the second: "A, B, C" gives "C". With no comma, lastIndexOf returns
            // -1 and the whole text is repeated.
            String loacationaddress = chatMessageList.get(position).getLocation();
            ((ChatLocationHolder) holder).addressText.setText(loacationaddress);
            int index = loacationaddress.lastIndexOf(",");
            String substr = loacationaddress.substring(index + 1);
            ((ChatLocationHolder) holder).address2Text.setText(substr.trim());
            // The map URL is built here and used at the end of this branch, after the media block.
            String imageUrl = makeUrl("" + chatMessageList.get(position).getLatitude(), "" + chatMessageList.get(position).getLongitude());
            // Unlike the other holders, this one uses GONE rather than INVISIBLE for an unstarred
            // message, so the star's space collapses.
            if (chatMessageList.get(position).getIsStarred() == 0) {
                ((ChatLocationHolder) holder).starredStarImage.setVisibility(View.GONE);
            } else {
                ((ChatLocationHolder) holder).starredStarImage.setVisibility(View.VISIBLE);
            }


            if (chatMessageList.get(position).getStatus() == 0)
                ((ChatLocationHolder) holder).chatLocationStatus.setImageResource(R.drawable.deliverd_icon);
            else if (chatMessageList.get(position).getStatus() == 1)
                ((ChatLocationHolder) holder).chatLocationStatus.setImageResource(R.drawable.delivered);
            else if (chatMessageList.get(position).getStatus() == 2)
                ((ChatLocationHolder) holder).chatLocationStatus.setImageResource(R.drawable.read_chat_icon);

            if (chatMessageList.get(position).getForwardMessageModel().getForwardName() != null && !chatMessageList.get(position).getForwardMessageModel().getForwardName().isEmpty()) {
                ((ChatLocationHolder) holder).forwardLayout.setVisibility(View.VISIBLE);
                ((ChatLocationHolder) holder).tvForwordCreatedOn.setText(Utils.getDateTime(chatMessageList.get(position).getForwardMessageModel().getForwardMessageCreatedOn()));
            } else {
                ((ChatLocationHolder) holder).forwardLayout.setVisibility(View.GONE);
            }

            // Location rows run the same media lookup as image rows, aimed at locationSenderImage.
            // A geo-filter's attached file therefore gets the same download, blur and play
            // handling.
            String fileType = "";
            if (chatMessageList.get(position).getFileType() == 1) {
                fileType = "image";
            } else
                fileType = "video";

            try {
                String fileUrl = chatMessageList.get(position).getFile();
                if (fileUrl != null && !fileUrl.isEmpty()) {
                    String fileImageName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);


                    if (checkMainRithmFile()) {
                        if (checkAudioFile(fileType)) {

                            File file;
                            if (chatMessageList.get(position).getTimeToDeleteAfter() != 0) {
                                file = new File(mContext.getFilesDir(), fileImageName);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + fileType + File.separator + fileImageName);
                            }

                            if (!file.exists()) {
                                ((ChatLocationHolder) holder).downloadVideo.setVisibility(View.VISIBLE);
                                ((ChatLocationHolder) holder).videoPlayPause.setVisibility(View.GONE);
                                if (fileType.equals("image")) {
                                    Glide.with(mContext)
                                            .load(chatMessageList.get(position).getFile())
                                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                            .into(((ChatLocationHolder) holder).locationSenderImage);
                                } else {
                                    if (!chatMessageList.get(position).getThumbnail().isEmpty()) {
                                        Glide.with(mContext)
                                                .load(chatMessageList.get(position).getThumbnail())
                                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                                .into(((ChatLocationHolder) holder).locationSenderImage);
                                    }
                                }
                                chatMessageList.get(position).setFileDownloaded(false);
                            } else {
                                ((ChatLocationHolder) holder).downloadVideo.setVisibility(View.GONE);
                                if (fileType.equals("image")){
                                    ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), ((ChatLocationHolder) holder).locationSenderImage, options);
                                    ((ChatLocationHolder) holder).videoPlayPause.setVisibility(View.GONE);
                                }
                                else {
                                    ((ChatLocationHolder) holder).videoPlayPause.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(chatMessageList.get(position).getThumbnail(), ((ChatLocationHolder) holder).locationSenderImage, options);
                                }
                                chatMessageList.get(position).setFileDownloaded(true);
                            }

                        }
                    }
                } else {

                    ((ChatLocationHolder) holder).locationSenderImage.setImageResource(R.drawable.category_placeholder);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fromWhichChat == Constants.fromGroupChat) {
                if (chatMessageList.get(position).getIsInContact().equals("1")) {
                    ((ChatLocationHolder) holder).tvSenderName.setText(chatMessageList.get(position).getName());
                } else {
                    ((ChatLocationHolder) holder).tvSenderName.setText(chatMessageList.get(position).getMobileNum());
                }
                if (!userId.equals("" + chatMessageList.get(position).getUserId())) {
                    ((ChatLocationHolder) holder).tvSenderName.setVisibility(View.VISIBLE);
                }
            } else {
                ((ChatLocationHolder) holder).tvSenderName.setVisibility(View.GONE);
            }
            if (selectedPosition == position) {
                ((ChatLocationHolder) holder).selectorView.setVisibility(View.VISIBLE);
            } else {
                ((ChatLocationHolder) holder).selectorView.setVisibility(View.GONE);
            }


            // Runs after the media block, so its load requests on locationSenderImage are issued
            // last. For a geo-filter (4), the attached picture fills locationSenderImage with
            // CENTER_CROP and the map goes into the separate locationImage. For a plain location
            // (3), locationImage is hidden and the map is stretched over locationSenderImage with
            // FIT_XY.
            if (((ChatLocationHolder) holder).locationType == 4) {
                ((ChatLocationHolder) holder).locationSenderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (!chatMessageList.get(position).getFile().isEmpty()) {
                    ImageLoaderUtils.loadCategoryImage(chatMessageList.get(position).getFile(), ((ChatLocationHolder) holder).locationSenderImage);
                }
                ((ChatLocationHolder) holder).locationImage.setVisibility(View.VISIBLE);
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    Picasso.get().load(imageUrl).placeholder(R.drawable.location).into(((ChatLocationHolder) holder).locationImage);
                }
            } else {
                ((ChatLocationHolder) holder).locationSenderImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ((ChatLocationHolder) holder).locationImage.setVisibility(View.GONE);
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    Picasso.get().load(imageUrl).placeholder(R.drawable.location).into(((ChatLocationHolder) holder).locationSenderImage);
                }
            }


        }

        // Self-delete timers; deleteAfterEnd is in seconds. The delay is the time left until the
        // deadline, or 900 ms once the deadline has passed. Example: read at T with a 10 s limit;
        // bound at T+4 s gives 6000 ms, and bound at T+12 s gives 900 ms.
        try {
            // Send time in milliseconds; only the branch where targetChatGroupId is not "0" uses
            // it.
            long convertedSendTime = Utils.getTimeStampFromDate(chatMessageList.get(position).getCreatedOn());
            int deleteAfterEnd = chatMessageList.get(position).getTimeToDeleteAfter();
            // Kept as a local so that the runnable finds the message by id when it fires, since
            // its position may have shifted by then.
            int messageId = chatMessageList.get(position).getMessageId();

            if (targetChatGroupId.equals("0")) {
                // Own message in the "0" branch. A timer is set only once messageReadOn holds a
                // value other than empty or "0", and only if deleteAfterEnd is positive.
                if (("" + chatMessageList.get(position).getUserId()).equals(userId)) {
                    String messageReadOn = chatMessageList.get(position).getMessageReadOn();
                    if (!messageReadOn.isEmpty() && !messageReadOn.equals("0")) {
                        long msgReadOn = Utils.getTimeStampFromDate(messageReadOn);

                        // The deleteAfterEnd > 0 test inside the expression below is already true
                        // here. The only choice left is between the 900 ms floor and the time
                        // remaining.
                        if (deleteAfterEnd > 0) {

                            long timeToDelete = (deleteAfterEnd > 0) && (System.currentTimeMillis() >= msgReadOn + (deleteAfterEnd * 1000))
                                    ? (900) : ((msgReadOn + (deleteAfterEnd * 1000) - System.currentTimeMillis()));

                            // Each bind posts a new runnable, so one message can collect several
                            // timers. Once the message is gone, later runs find index -1 and only
                            // repeat the database delete and the refresh.
                            deleteHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int index = indexOfMessage(messageId);
                                        if (index != -1) {
                                            deleteFileFromMedia(index);
                                            // deleteFileFromMedia must run before the removal, because
                                            // it reads the model at this index to build the file path.
                                            // Removing first would make it read the next message
                                            // instead. The index is looked up by message id when the
                                            // timer fires.
                                            chatMessageList.remove(index);
                                        }
                                        // Deletes from the local database using the user id stored
                                        // in preferences. This runs even when the message was not
                                        // found in the list.
                                        rithmDatabaseHelper.deleteMessageFormDB(SharedPreference.getStringPreference(mContext, "userId"), messageId);
                                        // Clears every pending runnable on deleteHandler,
                                        // including timers for other messages.
                                        // notifyDataSetChanged then rebinds the visible rows, and
                                        // binding posts timers again for any that are still timed.
                                        deleteHandler.removeCallbacksAndMessages(null);
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, timeToDelete);
                        }
                    }
                } else {
                    // Another user's message in the "0" branch. It follows the same read-time
                    // rule, with deleteAfterEnd checked first.
                    if (deleteAfterEnd > 0) {
                        String messageReadOn = chatMessageList.get(position).getMessageReadOn();

                        if (!messageReadOn.isEmpty() && !messageReadOn.equals("0")) {
                            long msgReadOn = Utils.getTimeStampFromDate(messageReadOn);
                            long timeToDelete = (deleteAfterEnd > 0) && (System.currentTimeMillis() >= msgReadOn + (deleteAfterEnd * 1000))
                                    ? (900) : ((msgReadOn + (deleteAfterEnd * 1000) - System.currentTimeMillis()));

                            deleteHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int index = indexOfMessage(messageId);
                                        if (index != -1) {
                                            deleteFileFromMedia(index);
                                            chatMessageList.remove(index);
                                        }
                                        rithmDatabaseHelper.deleteMessageFormDB(SharedPreference.getStringPreference(mContext, "userId"), messageId);
                                        deleteHandler.removeCallbacksAndMessages(null);
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, timeToDelete);
                        }

                    }
                }
            } else {
                // Any other target group id counts from the send time. A message sent at S with a
                // 30 s limit waits S + 30000 minus now milliseconds, or 900 ms once that has
                // passed.
                if (deleteAfterEnd > 0) {

                    long timeToDelete = (deleteAfterEnd > 0) && (System.currentTimeMillis() >= convertedSendTime + (deleteAfterEnd * 1000))
                            ? (900) : ((convertedSendTime + (deleteAfterEnd * 1000) - System.currentTimeMillis()));

                    deleteHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int index = indexOfMessage(messageId);
                                if (index != -1) {
                                    deleteFileFromMedia(index);
                                    chatMessageList.remove(index);
                                }
                                rithmDatabaseHelper.deleteMessageFormDB(SharedPreference.getStringPreference(mContext, "userId"), messageId);
                                deleteHandler.removeCallbacksAndMessages(null);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, timeToDelete);
                }
            }
        } catch (Exception e) {
            // Any exception in this block skips the timer for this bind only; the next bind tries
            // again.
            e.printStackTrace();
        }
    }


    /**
     * Decides the row kind from sender and message type. The current user's messages get OWN_
     * values and others get OTHER_ values; image and video files share the image view, and audio
     * gets the music view. An unmatched combination falls through to the default 0, which equals
     * OWN_TEXT_MESSAGE_VIEW, so such a row is drawn as an own text message.
     */
    @Override
    public int getItemViewType(int position) {

        // Sender id as text, for comparison with the String userId.
        final String message = ("" + chatMessageList.get(position).getUserId());

        if (message.equals(userId)) {// If the current user is the sender of the message
            if (chatMessageList.get(position).getMessageType() == Constants.MessageType.TEXT.getIntValue()) {
                return ChatViewType.OWN_TEXT_MESSAGE_VIEW.getValue();
            } else if (chatMessageList.get(position).getMessageType() == Constants.MessageType.FILE.getIntValue()) {
                if (chatMessageList.get(position).getFileType() == Constants.FileType.IMAGE.getValue()) {
                    return ChatViewType.OWN_IMAGE_VIEW.getValue();
                } else if (chatMessageList.get(position).getFileType() == Constants.FileType.VIDEO.getValue()) {
                    return ChatViewType.OWN_IMAGE_VIEW.getValue();
                } else if (chatMessageList.get(position).getFileType() == Constants.FileType.AUDIO.getValue()) {
                    return ChatViewType.OWN_MUSIC_VIEW.getValue();
                }
            } else if (chatMessageList.get(position).getMessageType() == Constants.MessageType.LOCATION.getIntValue()) {
                return ChatViewType.OWN_LOCATION_VIEW.getValue();
            } else if (chatMessageList.get(position).getMessageType() == Constants.MessageType.GIOFILTER.getIntValue()) {
                return ChatViewType.OWN_GIOFILTER_VIEW.getValue();
            }
        } else {// If some other user sent the message
            if (chatMessageList.get(position).getMessageType() == Constants.MessageType.TEXT.getIntValue()) {
                return ChatViewType.OTHER_TEXT_MESSAGE_VIEW.getValue();
            } else if (chatMessageList.get(position).getMessageType() == Constants.MessageType.FILE.getIntValue()) {
                if (chatMessageList.get(position).getFileType() == Constants.FileType.IMAGE.getValue()) {
                    return ChatViewType.OTHER_IMAGE_VIEW.getValue();
                } else if (chatMessageList.get(position).getFileType() == Constants.FileType.VIDEO.getValue()) {
                    return ChatViewType.OTHER_IMAGE_VIEW.getValue();
                } else if (chatMessageList.get(position).getFileType() == Constants.FileType.AUDIO.getValue()) {
                    return ChatViewType.OTHER_MUSIC_VIEW.getValue();
                }
            } else if (chatMessageList.get(position).getMessageType() == Constants.MessageType.LOCATION.getIntValue()) {
                return ChatViewType.OTHER_LOCATION_VIEW.getValue();
            } else if (chatMessageList.get(position).getMessageType() == Constants.MessageType.GIOFILTER.getIntValue()) {
                return ChatViewType.OTHER_GIOFILTER_VIEW.getValue();
            }
        }

        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return chatMessageList.size();
    }

    /**
     * Linear search by message id that returns the first match or -1. The delete timers use it
     * because positions shift as messages are removed.
     */
    private int indexOfMessage(int messageId) {
        for (int i = 0; i < chatMessageList.size(); i++) {
            if (chatMessageList.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens only http and https links (URLUtil.isNetworkUrl), as a VIEW intent with
     * CATEGORY_BROWSABLE. Anything else, including an empty link, is ignored.
     */
    private void openUrl(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        mContext.startActivity(intent);
    }


    /**
     * Builds a geo: URI whose q part repeats the coordinates with the address as a label in
     * parentheses, then asks the system to view it. For example, 10.0, 20.0 and "Park" give
     * geo:10.0,20.0?q=10.0,20.0 (Park).
     */
    private void openShareLocationMap(double latitude, double longitude, String address) {
        String map = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + " (" + address + ")";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
        mContext.startActivity(intent);
    }

    /**
     * Returns a static map image URL: zoom 15, 300x150 pixels, roadmap, one red marker at the
     * given coordinates, and an API key read from string resources. The result is built by
     * concatenation and is never null.
     */
    private String makeUrl(String latitude, String longitude) {
        String url = "https://maps.googleapis.com/maps/api/staticmap?zoom=15&size=300x150" +
                "&maptype=roadmap&markers=color:red%7Clabel:" + '\u2B24' + "%7C" + latitude + "," + longitude +
                "&key=" + mContext.getResources().getString(R.string.google_api_key);
        return url;
    }

    /**
     * Stops and releases the shared player and clears the field, so the next play click creates a
     * fresh one.
     */
    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Holder for text rows. The sender, receiver and picture fields are written only in starred
     * mode, and the reply and preview views are set on every bind.
     */
    class ChatViewHolder extends BaseViewHolder {
        private final TextView tvReplyName;
        public int viewType = 0;
        View selectorView;
        TextView chatText, tvTime;
        private ImageView starredStarImage, chatReadStatus;
        private final TextView tvReceiverName;
        private final ImageView personImage;
        private TextView tvStarSenderName;
        private LinearLayout llReplyMessage;
        private final TextView tvReplyMessage;
        private final ImageView ivReplyImage;
        private final ImageView ivMediaImage;
        private final ImageView ivReplyDelete;
        private final TextView tvForwardedFromName;
        private final TextView tvSenderName;
        TextView tvForwordCreatedOn;
        LinearLayout forwardLayout;
        private TextView tvPreviewDesc;
        private ImageView ivPreview;

        public ChatViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            this.viewType = viewType;
            selectorView = itemView.findViewById(R.id.selector_view);
            chatReadStatus = itemView.findViewById(R.id.chat_read_status);
            starredStarImage = itemView.findViewById(R.id.starred_chat_star_image);
            chatText = itemView.findViewById(R.id.chat_text_view);
            tvTime = itemView.findViewById(R.id.chat_time);
            personImage = itemView.findViewById(R.id.person_image);
            tvReceiverName = itemView.findViewById(R.id.receiver_name);
            tvStarSenderName = itemView.findViewById(R.id.sender_name);
            llReplyMessage = itemView.findViewById(R.id.ll_reply_layout);
            tvReplyName = itemView.findViewById(R.id.tv_reply_name);
            tvReplyMessage = itemView.findViewById(R.id.tv_reply_message);
            ivReplyImage = itemView.findViewById(R.id.iv_reply_image);
            ivMediaImage = itemView.findViewById(R.id.iv_media_image);
            ivReplyDelete = itemView.findViewById(R.id.iv_reply_delete);
            tvForwardedFromName = itemView.findViewById(R.id.tv_forwarded_from_name);
            tvSenderName = itemView.findViewById(R.id.tv_sender_name);
            tvForwordCreatedOn = itemView.findViewById(R.id.tv_forwarded_created_on);
            forwardLayout = itemView.findViewById(R.id.forward_layout);
            ivPreview = itemView.findViewById(R.id.iv_preview);
            tvPreviewDesc = itemView.findViewById(R.id.tv_desciption_preview);
            // Starts hidden; binding then switches it between INVISIBLE and VISIBLE.
            starredStarImage.setVisibility(View.GONE);

            // Opens the options dialog with no image view, so Forward saves no bitmap and Reply
            // sends none. Returning true consumes the press.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.d("LongClick", "Clicked");
                    // getAdapterPosition is read at the moment of the press, so it gives the row's
                    // current position rather than the one it had when bound.
                    showAlertDialog(starredStarImage, chatMessageList.get(getAdapterPosition()).getMessageId(), getAdapterPosition(), null);
                    return true;
                }
            });

            // When the adapter runs inside ChatActivity, a tap closes that screen's timer and
            // attachment panels.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("Click", "Clicked");
                    if (mContext instanceof ChatActivity) {
                        ((ChatActivity) mContext).timerLayOut.setVisibility(View.GONE);
                        ((ChatActivity) mContext).attachmentLayout.setVisibility(View.GONE);
                    }
                }
            });


            // Both preview views open the link through openUrl, which ignores anything that is not
            // http or https.
            ivPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(chatMessageList.get(getAdapterPosition()).getPreviewLinkUrl());
                }
            });

            tvPreviewDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openUrl(chatMessageList.get(getAdapterPosition()).getPreviewLinkUrl());
                }
            });

        }
    }

    /**
     * Image and video rows share these views; videoPlayPause is shown only for a downloaded video.
     */
    class ChatImageHolder extends BaseViewHolder {
        int viewType;
        View selectorView;
        private final TextView tvReceiverName;
        ImageView starredStarImage, videoPlayPause, chatImageStatus;
        ProgressBar progressBar;
        ImageView chatImage;
        TextView tvTime;
        TextView tvStarSenderName;
        private final TextView tvReplyName;
        private final TextView tvReplyMessage;
        private final ImageView ivReplyImage;
        private final ImageView ivMediaImage;
        private final ImageView ivReplyDelete;
        private final TextView tvForwardedFromName;
        TextView tvForwordCreatedOn;
        private final TextView tvSenderName;
        LinearLayout forwardLayout;
        private final ImageView personImage;
        private final ImageView downloadVideo;
        TextView captionText;
        private final LinearLayout llReplyMessage;

        public ChatImageHolder(View itemView, int viewType) {
            super(itemView, viewType);
            this.viewType = viewType;
            selectorView = itemView.findViewById(R.id.selector_view);
            chatImageStatus = itemView.findViewById(R.id.chat_image_status);
            progressBar = itemView.findViewById(R.id.progress_bar);
            starredStarImage = itemView.findViewById(R.id.starred_chat_star_image);
            videoPlayPause = itemView.findViewById(R.id.iv_video_play);
            downloadVideo = itemView.findViewById(R.id.iv_download_video);
            chatImage = itemView.findViewById(R.id.chat_image_view);
            tvTime = itemView.findViewById(R.id.chat_time);
            captionText = itemView.findViewById(R.id.chat_text_view);
            personImage = itemView.findViewById(R.id.person_image);
            tvReceiverName = itemView.findViewById(R.id.receiver_name);
            tvStarSenderName = itemView.findViewById(R.id.sender_name);
            llReplyMessage = itemView.findViewById(R.id.ll_reply_layout);
            tvReplyName = itemView.findViewById(R.id.tv_reply_name);
            tvReplyMessage = itemView.findViewById(R.id.tv_reply_message);
            ivReplyImage = itemView.findViewById(R.id.iv_reply_image);
            ivMediaImage = itemView.findViewById(R.id.iv_media_image);
            ivReplyDelete = itemView.findViewById(R.id.iv_reply_delete);
            tvForwardedFromName = itemView.findViewById(R.id.tv_forwarded_from_name);
            tvForwordCreatedOn = itemView.findViewById(R.id.tv_forwarded_created_on);
            tvSenderName = itemView.findViewById(R.id.tv_sender_name);
            forwardLayout = itemView.findViewById(R.id.forward_layout);

            // Returns false, so the row's long press is not marked as consumed. The image's own
            // listener below returns true.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAlertDialog(starredStarImage, chatMessageList.get(getAdapterPosition()).getMessageId(), getAdapterPosition(), chatImage);
                    return false;
                }
            });


            // Passes chatImage so that Forward and Reply can take the bitmap currently shown.
            chatImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAlertDialog(starredStarImage, chatMessageList.get(getAdapterPosition()).getMessageId(), getAdapterPosition(), chatImage);
                    return true;
                }
            });

            // Recomputes the same path as the bind step. If the file is missing and a network is
            // available, it starts a FileDownloadTask into that path; with no network, nothing
            // happens. If the file already exists, only the controls are updated.
            downloadVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String fileUrl = chatMessageList.get(getAdapterPosition()).getFile();
                        if (fileUrl != null && !fileUrl.isEmpty()) {
                            String fileImageName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                            String fileType = "";
                            if (chatMessageList.get(getAdapterPosition()).getFileType() == 1)
                                fileType = "image";
                            else
                                fileType = "video";

                            File file;
                            if (chatMessageList.get(getAdapterPosition()).getTimeToDeleteAfter() != 0) {
                                file = new File(mContext.getFilesDir(), fileImageName);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + fileType + File.separator + fileImageName);
                            }
                            if (!file.exists()) {

                                if (Utils.isNetworkAvailable(mContext)) {
                                    FileDownloadTask fileDownloadTask = new FileDownloadTask(file, progressBar, downloadVideo
                                            , videoPlayPause, fileType, chatImage, chatMessageList.get(getAdapterPosition()));
                                    // The task gets the model object itself, so it can still mark
                                    // that model downloaded after the row scrolls away.
                                    fileDownloadTask.execute(chatMessageList.get(getAdapterPosition()).getFile());

                                }
                            } else {
                                // The file may have appeared since the last bind; the controls are
                                // updated without downloading.
                                downloadVideo.setVisibility(View.GONE);
                                if (fileType.equals("video"))
                                    videoPlayPause.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Opens the video player with only the file name and the delete time.
            videoPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        String fileUrl = chatMessageList.get(getAdapterPosition()).getFile();
                        if (fileUrl != null && !fileUrl.isEmpty()) {
                            String fileVideoName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                            // Both extras are built with "" +, so the player receives them as
                            // strings.
                            intent.putExtra("fileName", "" + fileVideoName);
                            intent.putExtra("deleteTime", "" + chatMessageList.get(getAdapterPosition()).getTimeToDeleteAfter());
                            mContext.startActivity(intent);
                        }
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only image files (type 1) open the viewer, and only when the download button is
            // hidden, which binding does once the file is on disk. The viewer receives the bare
            // file name rather than the URL, along with the type "chat" and the delete time.
            chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatMessageList.get(getAdapterPosition()).getFileType() == 1) {
                        if (downloadVideo.getVisibility() != View.VISIBLE) {
                            try {
                                String messageImageUrl = chatMessageList.get(getAdapterPosition()).getFile();
                                if (messageImageUrl != null && !messageImageUrl.isEmpty()) {
                                    String imageName = messageImageUrl.substring(messageImageUrl.lastIndexOf("/") + 1);
                                    Intent intent = new Intent(mContext, ImageViewActivity.class);
                                    intent.putExtra("ImageUrl", imageName);
                                    intent.putExtra("Title", "Preview");
                                    intent.putExtra("type", "chat");
                                    intent.putExtra("deleteTime", "" + chatMessageList.get(getAdapterPosition()).getTimeToDeleteAfter());
                                    mContext.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });

        }
    }

    /**
     * Audio rows. The holder implements the MediaPlayer listeners so the shared player reports
     * back to the holder that last called playMusic.
     */
    class ChatMusicViewHolder extends BaseViewHolder implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
            , MediaPlayer.OnErrorListener {
        /**
         * Progress loop. Every 20 ms while the player exists, it computes the percentage of the
         * duration played. If this holder's row is the selected one and the player is playing, it
         * shows pause and moves the seek bar. At 100 percent it resets the player, and once the
         * player is null it stops rescheduling itself.
         */
        private Runnable mUpdateTimeTask = new Runnable() {
            public void run() {
                if (mediaPlayer != null) {
                    long totalDuration = mediaPlayer.getDuration();
                    int currentDuration = mediaPlayer.getCurrentPosition();
                    // Updating progress bar
                    int progress = Utils.getProgressPercentage(currentDuration, totalDuration);

                    // Compares adapter positions, so a recycled holder now showing a different row
                    // leaves its bar alone.
                    if ((selectedMusicPosition == getAdapterPosition())) {
                        if (mediaPlayer.isPlaying()) {
                            playPauseImage.setImageResource(R.drawable.audio_pause);
                            seekBarMusic.setProgress(progress);
                        }
                    }

                    // The percentage is computed even when another row is selected, so any loop
                    // still running can end playback at 100.
                    if (progress == 100) {
                        resetMediaPlayer();
                    }
                    mHandler.postDelayed(this, 20);
                } else {
                    mHandler.removeCallbacks(mUpdateTimeTask);
                }
            }
        };
        View selectorView;
        SeekBar seekBarMusic;
        TextView fileNameText, tvTime;
        ImageView playPauseImage, downloadImage, chatMusicStatus;
        TextView tvForwordCreatedOn, tvStarSenderName;
        LinearLayout forwardLayout;
        ProgressBar progressBar;
        private final ImageView personImage;
        private TextView tvReceiverName;
        private final TextView tvReplyName;
        private final TextView tvReplyMessage;
        private final ImageView ivReplyImage;
        private final ImageView ivMediaImage;
        private final ImageView ivReplyDelete;
        private final TextView tvForwardedFromName;
        private final TextView tvSenderName;
        private final ImageView starredStarImage;
        private final LinearLayout llReplyMessage;
        private TextView captionText;
        private int viewType;

        public ChatMusicViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            this.viewType = viewType;
            selectorView = itemView.findViewById(R.id.selector_view);
            chatMusicStatus = itemView.findViewById(R.id.chat_music_status);
            starredStarImage = itemView.findViewById(R.id.starred_chat_star_image);
            seekBarMusic = itemView.findViewById(R.id.seek_bar);
            fileNameText = itemView.findViewById(R.id.file_name_text);
            playPauseImage = itemView.findViewById(R.id.play_pause_image);
            downloadImage = itemView.findViewById(R.id.download_music);
            progressBar = itemView.findViewById(R.id.progress_bar);
            personImage = itemView.findViewById(R.id.person_image);
            tvReceiverName = itemView.findViewById(R.id.receiver_name);
            tvStarSenderName = itemView.findViewById(R.id.sender_name);
            tvTime = itemView.findViewById(R.id.chat_time);
            llReplyMessage = itemView.findViewById(R.id.ll_reply_layout);
            tvReplyName = itemView.findViewById(R.id.tv_reply_name);
            tvReplyMessage = itemView.findViewById(R.id.tv_reply_message);
            ivReplyImage = itemView.findViewById(R.id.iv_reply_image);
            ivMediaImage = itemView.findViewById(R.id.iv_media_image);
            ivReplyDelete = itemView.findViewById(R.id.iv_reply_delete);
            tvForwardedFromName = itemView.findViewById(R.id.tv_forwarded_from_name);
            tvSenderName = itemView.findViewById(R.id.tv_sender_name);
            tvForwordCreatedOn = itemView.findViewById(R.id.tv_forwarded_created_on);
            forwardLayout = itemView.findViewById(R.id.forward_layout);
            captionText = itemView.findViewById(R.id.chat_text_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mContext instanceof ChatActivity) {
                        ((ChatActivity) mContext).timerLayOut.setVisibility(View.GONE);
                        ((ChatActivity) mContext).attachmentLayout.setVisibility(View.GONE);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAlertDialog(starredStarImage, chatMessageList.get(getAdapterPosition()).getMessageId(), getAdapterPosition(), null);
                    return true;
                }
            });


            // Uses the same path rule as binding, under the audio subfolder. It downloads only
            // when the file is missing and a network is available, and passes null as the image
            // view since audio rows have none.
            downloadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String audioUrl = chatMessageList.get(getAdapterPosition()).getFile();
                        if (audioUrl != null && audioUrl != "" && !audioUrl.isEmpty()) {
                            String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);

                            File audioFile;
                            if (chatMessageList.get(getAdapterPosition()).getTimeToDeleteAfter() != 0) {
                                audioFile = new File(mContext.getFilesDir(), audioFileName);
                            } else {
                                audioFile = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + "audio" + File.separator + audioFileName);
                            }

                            if (!audioFile.exists()) {
                                if (Utils.isNetworkAvailable(mContext)) {
                                    FileDownloadTask fileDownloadTask = new FileDownloadTask(audioFile, progressBar, downloadImage, playPauseImage, "audio", null, chatMessageList.get(getAdapterPosition()));
                                    fileDownloadTask.execute(chatMessageList.get(getAdapterPosition()).getFile());
                                }
                            } else {
                                playPauseImage.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Tapping the row that owns the player toggles pause and resume and stops or starts
            // the progress loop. Tapping another row resolves that row's file, moves the
            // selection, refreshes the previously selected row and plays the new file from the
            // start.
            playPauseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Created lazily; playMusic resets it before loading each new file.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        // The loop is removed while paused so it does not keep posting; resuming
                        // posts it again.
                        if (selectedMusicPosition == getAdapterPosition()) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                playPauseImage.setImageResource(R.drawable.audio_play);
                                mHandler.removeCallbacks(mUpdateTimeTask);
                            } else {
                                mediaPlayer.start();
                                playPauseImage.setImageResource(R.drawable.audio_pause);
                                mHandler.postDelayed(mUpdateTimeTask, 20);
                            }
                        } else {
                            String audioUrl = chatMessageList.get(getAdapterPosition()).getFile();
                            if (audioUrl != null && audioUrl != "" && !audioUrl.isEmpty()) {
                                String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                                // This uses the same path rule as the bind step: timed messages in
                                // the app's private files dir, others under ZenvoLin/audio on
                                // external storage.
                                if (chatMessageList.get(getAdapterPosition()).getTimeToDeleteAfter() != 0) {
                                    audioFolder = new File(mContext.getFilesDir(), audioFileName);
                                } else {
                                    audioFolder = new File(Environment.getExternalStorageDirectory()
                                            + File.separator + "ZenvoLin" + File.separator + "audio" + File.separator + audioFileName);
                                }
                                if (audioFolder.exists()) {
                                    selectedMusicPosition = getAdapterPosition();
                                    // Example: row 3 is playing and the user taps row 7. The
                                    // selection becomes 7, row 3 is rebound with the play icon and
                                    // zero progress, and tempPosition becomes 7.
                                    if (tempPosition != -1) {
                                        notifyItemChanged(tempPosition);
                                    }
                                    tempPosition = selectedMusicPosition;
                                    playMusic(audioFolder);
                                } else {
                                    // A missing file only shows a toast and leaves the selection
                                    // unchanged.
                                    Toast.makeText(mContext, "File not exist !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Dragging pauses the selected row's player. Releasing turns the bar's percentage into
            // milliseconds with Utils.getPlayerPercentage, seeks there and resumes. Rows that are
            // not selected ignore the bar.
            seekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (selectedMusicPosition == getAdapterPosition()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            playPauseImage.setImageResource(R.drawable.audio_play);
                        }
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedMusicPosition == getAdapterPosition()) {
                        if (mediaPlayer != null) {
                            int totalDuration = mediaPlayer.getDuration();
                            int currentPosition = Utils.getPlayerPercentage(seekBar.getProgress(), totalDuration);
                            mediaPlayer.seekTo(currentPosition);
                            mediaPlayer.start();
                            playPauseImage.setImageResource(R.drawable.audio_pause);
                        }
                    }
                }

                // Progress is applied only when tracking stops, not while the thumb is moving.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {

                }
            });

        }


        /**
         * Reuses the shared player. reset returns it to idle so that a new source can be set, and
         * prepare() then loads the file synchronously on the calling thread. The bar range is set
         * to 0 to 100 to match the loop's percentages. If any step throws, the selection is
         * cleared and a toast is shown.
         */
        private void playMusic(File audioFile) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioFile.toString());
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.prepare();
                playPauseImage.setImageResource(R.drawable.audio_pause);
                seekBarMusic.setProgress(0);
                seekBarMusic.setMax(100);
                updateProgressBar();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                clearSelectionAfterError();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                clearSelectionAfterError();
            } catch (IOException e) {
                e.printStackTrace();
                clearSelectionAfterError();
            }
        }

        /**
         * Only the selection, the icon and a toast change; the player itself is left as it is.
         */
        private void clearSelectionAfterError() {
            selectedMusicPosition = -1;
            playPauseImage.setImageResource(R.drawable.audio_play);
            Toast.makeText(mContext, "Unable to play audio", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onCompletion(MediaPlayer mPlayer) {
            resetMediaPlayer();
        }

        /**
         * Stops and releases the player, sets it to null, clears the selection and redraws every
         * row so that all audio rows show play. Called on completion and when the progress loop
         * reaches 100 percent.
         */
        private void resetMediaPlayer() {
            playPauseImage.setImageResource(R.drawable.audio_play);
            mediaPlayer.stop();
            mHandler.removeCallbacks(mUpdateTimeTask);
            seekBarMusic.setProgress(0);
            mediaPlayer.release();
            selectedMusicPosition = -1;
            mediaPlayer = null;
            notifyDataSetChanged();

        }

        /**
         * playMusic itself never calls start, so playback begins from this callback, from the
         * resume branch of the click, or from releasing the seek bar.
         */
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mediaPlayer.start();
        }

        public void updateProgressBar() {
            mHandler.postDelayed(mUpdateTimeTask, 20);
        }


        /**
         * Returning false tells MediaPlayer the error was not handled, and the platform then calls
         * onCompletion, which resets the player.
         */
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            return false;
        }
    }

    /**
     * Location and geo-filter rows. locationType (3 or 4), fixed when the holder is created,
     * decides which image view gets the map and what a tap on locationSenderImage opens.
     */
    class ChatLocationHolder extends BaseViewHolder {
        View selectorView;
        ImageView chatImage, locationSenderImage, locationImage;
        private final TextView tvReceiverName;
        TextView addressText, address2Text, tvTime;
        private final ImageView personImage;
        TextView tvStarSenderName;
        ImageView starredStarImage, chatLocationStatus;
        ProgressBar progressBar;
        TextView tvForwordCreatedOn;
        private final ImageView downloadVideo, videoPlayPause;
        LinearLayout forwardLayout;
        TextView captionText;

        private final LinearLayout llReplyMessage;
        private final TextView tvReplyName;
        private final TextView tvReplyMessage;
        private final ImageView ivReplyImage;
        private final ImageView ivMediaImage;
        private final ImageView ivReplyDelete;
        private final TextView tvForwardedFromName;
        private final TextView tvSenderName;
        RelativeLayout mapLayout;
        private ImageView downloadImage;
        private int viewType;
        private int locationType;

        public ChatLocationHolder(View itemView, int viewType, int locationtype) {
            super(itemView, viewType);
            this.viewType = viewType;
            this.locationType = locationtype;

            selectorView = itemView.findViewById(R.id.selector_view);
            chatLocationStatus = itemView.findViewById(R.id.chat_location_status);
            starredStarImage = itemView.findViewById(R.id.starred_chat_star_image);
            locationSenderImage = itemView.findViewById(R.id.location_sender_image);
            locationImage = itemView.findViewById(R.id.location_image);
            addressText = itemView.findViewById(R.id.address_text_view);
            address2Text = itemView.findViewById(R.id.address2_text_view);
            tvTime = itemView.findViewById(R.id.chat_time);
            downloadImage = itemView.findViewById(R.id.iv_download_video);
            personImage = itemView.findViewById(R.id.person_image);
            tvReceiverName = itemView.findViewById(R.id.receiver_name);
            tvStarSenderName = itemView.findViewById(R.id.sender_name);
            llReplyMessage = itemView.findViewById(R.id.ll_reply_layout);
            tvReplyName = itemView.findViewById(R.id.tv_reply_name);
            tvReplyMessage = itemView.findViewById(R.id.tv_reply_message);
            ivReplyImage = itemView.findViewById(R.id.iv_reply_image);
            ivMediaImage = itemView.findViewById(R.id.iv_media_image);
            ivReplyDelete = itemView.findViewById(R.id.iv_reply_delete);
            tvForwardedFromName = itemView.findViewById(R.id.tv_forwarded_from_name);
            tvSenderName = itemView.findViewById(R.id.tv_sender_name);
            tvForwordCreatedOn = itemView.findViewById(R.id.tv_forwarded_created_on);
            forwardLayout = itemView.findViewById(R.id.forward_layout);
            mapLayout = itemView.findViewById(R.id.rl_show_profile);
            captionText = itemView.findViewById(R.id.chat_text_view);
            downloadVideo = itemView.findViewById(R.id.iv_download_video);
            videoPlayPause = itemView.findViewById(R.id.iv_video_play);
            progressBar = itemView.findViewById(R.id.progress_bar);
            // Plain location rows do not use the separate map view, so it is hidden here; binding
            // also sets its visibility for both kinds.
            if (locationType == 3) {
                locationImage.setVisibility(View.GONE);
            }
            // Returns false. The long press on locationSenderImage below returns true and passes
            // that view, so its bitmap can be saved when forwarding.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAlertDialog(starredStarImage, chatMessageList.get(getAdapterPosition()).getMessageId(), getAdapterPosition(), null);
                    return false;
                }
            });

            locationSenderImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showAlertDialog(starredStarImage, chatMessageList.get(getAdapterPosition()).getMessageId(), getAdapterPosition(), locationSenderImage);
                    return true;
                }
            });

            // Same download flow as the image holder, but the result is shown in
            // locationSenderImage.
            downloadVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String fileUrl = chatMessageList.get(getAdapterPosition()).getFile();
                        if (fileUrl != null && !fileUrl.isEmpty()) {
                            String fileImageName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                            String fileType = "";
                            if (chatMessageList.get(getAdapterPosition()).getFileType() == 1) {
                                fileType = "image";
                            } else {
                                fileType = "video";
                            }
                            File file;
                            if (chatMessageList.get(getAdapterPosition()).getTimeToDeleteAfter() != 0) {
                                file = new File(mContext.getFilesDir(), fileImageName);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + fileType + File.separator + fileImageName);
                            }
                            if (!file.exists()) {
                                if (Utils.isNetworkAvailable(mContext)) {
                                    FileDownloadTask fileDownloadTask = new FileDownloadTask(file, progressBar, downloadVideo
                                            , videoPlayPause, fileType, locationSenderImage, chatMessageList.get(getAdapterPosition()));
                                    fileDownloadTask.execute(chatMessageList.get(getAdapterPosition()).getFile());
                                }
                            } else {
                                downloadVideo.setVisibility(View.GONE);
                                if (fileType.equals("video"))
                                    videoPlayPause.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The separate map view, used by geo-filter rows, opens the coordinates in a map app
            // and closes ChatActivity's panels.
            locationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openShareLocationMap(chatMessageList.get(getAdapterPosition()).getLatitude(), chatMessageList.get(getAdapterPosition()).getLongitude(),
                            chatMessageList.get(getAdapterPosition()).getLocation());
                    if (mContext instanceof ChatActivity) {
                        ((ChatActivity) mContext).timerLayOut.setVisibility(View.GONE);
                        ((ChatActivity) mContext).attachmentLayout.setVisibility(View.GONE);
                    }


                }
            });


            // A geo-filter row opens the attached picture in the viewer, passing the full file URL
            // and the type "Image". A plain location row opens the coordinates in a map app.
            locationSenderImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (locationType == 4) {
                        Intent i = new Intent(mContext, ImageViewActivity.class);
                        i.putExtra("ImageUrl", chatMessageList.get(getAdapterPosition()).getFile());
                        i.putExtra("Title", "PreView");
                        i.putExtra("type", "Image");
                        mContext.startActivity(i);
                    } else {
                        openShareLocationMap(chatMessageList.get(getAdapterPosition()).getLatitude(), chatMessageList.get(getAdapterPosition()).getLongitude(),
                                chatMessageList.get(getAdapterPosition()).getLocation());
                        if (mContext instanceof ChatActivity) {
                            ((ChatActivity) mContext).timerLayOut.setVisibility(View.GONE);
                            ((ChatActivity) mContext).attachmentLayout.setVisibility(View.GONE);
                        }
                    }


                }
            });
        }
    }

    /**
     * Every holder passes its kind through here, and it is written into the adapter's public
     * viewType field. The holder classes also keep their own copy, which is what binding reads.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView, int viewType) {
            super(itemView);
            ChatConversationAdapter.this.viewType = viewType;
        }
    }

    /**
     * Runs only when the context is a ChatActivity; other screens get no dialog. It highlights the
     * row, builds the option sheet and wires each option. A timed message (timeToDeleteAfter not
     * 0) keeps only Delete. Otherwise, Forward is hidden for file messages not yet downloaded, and
     * Share appears only when fileIsExist finds the file in external storage.
     */
    private void showAlertDialog(ImageView chatStarImage, final int messageId, final int adapterPosition, final ImageView chatImage) {
        if (mContext instanceof ChatActivity) {
            // Highlights the row now; the dismiss listener clears it again.
            selectedPosition = adapterPosition;
            notifyDataSetChanged();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.alert_recent_chat_forword, null);
            alertDialogBuilder.setView(dialogView);
            LinearLayout layoutReply = dialogView.findViewById(R.id.layout_reply);
            LinearLayout layoutForward = dialogView.findViewById(R.id.layout_forward);
            LinearLayout layoutShareFile = dialogView.findViewById(R.id.layout_share_file);
            LinearLayout layoutStarMessage = dialogView.findViewById(R.id.layout_star_message);
            LinearLayout layoutThreadReply = dialogView.findViewById(R.id.layout_reply_thread);
            LinearLayout layoutDelete = dialogView.findViewById(R.id.layout_delete);
            TextView txt_star_unstar = dialogView.findViewById(R.id.tv_star_unstar);

            // The label follows the current flag; the server call toggles the flag either way.
            if (chatMessageList.get(adapterPosition).getIsStarred() == 0) {
                txt_star_unstar.setText(mContext.getString(R.string.str_star));
            } else {
                txt_star_unstar.setText(mContext.getString(R.string.str_un_star));
            }

            layoutStarMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listeners dismiss through the alertDialog field, which is assigned
                    // before show, so it is set by the time any option can be clicked.
                    alertDialog.dismiss();
                    callApiStarMessage(chatStarImage, messageId, adapterPosition);

                }
            });
            layoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();
                    callApiDeleteMessage(messageId, adapterPosition);
                }
            });
            layoutForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();

                    try {
                        // Only the image holder and the location sender image pass a view, so only
                        // those rows save a bitmap before forwarding.
                        if (chatImage != null) {
                            String imageUrlStr = chatMessageList.get(adapterPosition).getFile();
                            // Forward saves the bitmap currently shown in the row as a PNG under
                            // ZenvoLin/image, if no file of that name exists yet. A drawable
                            // that is not a BitmapDrawable throws here; the exception is caught
                            // and forwarding still continues.
                            String imageName = imageUrlStr.substring(chatMessageList.get(adapterPosition).getFile().lastIndexOf("/") + 1);
                            Bitmap selectedImageBitmap = ((BitmapDrawable) chatImage.getDrawable()).getBitmap();
                            File file = new File(Environment.getExternalStorageDirectory()
                                    + File.separator + "ZenvoLin" + File.separator + "image" + File.separator + imageName);
                            if (!file.exists()) {
                                // PNG is lossless, so Bitmap.compress ignores the quality of 100.
                                saveBitmapToFile(file, selectedImageBitmap, Bitmap.CompressFormat.PNG, 100);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Request code 17 routes the result to ChatActivity's onActivityResult. The
                    // model goes along as a Serializable extra, together with its message id.
                    Intent intent = new Intent(mContext, ChatForwardMessageActivity.class);
                    intent.putExtra("messageID", chatMessageList.get(adapterPosition).getMessageId());
                    intent.putExtra("Chat_single_data", (Serializable) chatMessageList.get(adapterPosition));
                    ((ChatActivity) mContext).startActivityForResult(intent, 17);
                }
            });

            layoutReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();
                    // Reply passes a resized thumbnail (Utils.getResizedBitmap with 100) only when
                    // an image view was given; text and audio rows pass null.
                    Bitmap bitmap = null;
                    if (chatImage != null) {
                        bitmap = ((BitmapDrawable) chatImage.getDrawable()).getBitmap();
                    }
                    if (bitmap != null) {
                        ((ChatActivity) mContext).performReplyOperation(chatMessageList.get(adapterPosition), Utils.getResizedBitmap(bitmap, 100));
                    } else {
                        ((ChatActivity) mContext).performReplyOperation(chatMessageList.get(adapterPosition), null);
                    }
                }
            });

            layoutThreadReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();
                    // The thread screen gets the message id as text, the model, and this adapter's
                    // target user name and group id.
                    mContext.startActivity(ReplyMessageThreadActivity.getReplyMessageIntent(mContext, String.valueOf(chatMessageList.get(adapterPosition).getMessageId()), chatMessageList.get(adapterPosition), targetUserName, targetChatGroupId));
                }
            });

            // Untimed message: every option and its separator is shown first, and then Forward and
            // Share are hidden where their conditions say so.
            if (chatMessageList.get(adapterPosition).getTimeToDeleteAfter() == 0) {
                layoutForward.setVisibility(View.VISIBLE);
                layoutReply.setVisibility(View.VISIBLE);
                layoutThreadReply.setVisibility(View.VISIBLE);
                layoutStarMessage.setVisibility(View.VISIBLE);

                dialogView.findViewById(R.id.star_msg_view).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.reply_view).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.forward_view).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.thread_reply_view).setVisibility(View.VISIBLE);

                if (chatMessageList.get(adapterPosition).getMessageType() == Constants.MessageType.FILE.getIntValue() && !chatMessageList.get(adapterPosition).isFileDownloaded()) {
                    layoutForward.setVisibility(View.GONE);
                    dialogView.findViewById(R.id.forward_view).setVisibility(View.GONE);
                }

                // Share is offered only when the file exists under the external ZenvoLin folder.
                if (fileIsExist(adapterPosition) != null) {
                    layoutShareFile.setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.share_file_view).setVisibility(View.VISIBLE);
                } else {
                    layoutShareFile.setVisibility(View.GONE);
                    dialogView.findViewById(R.id.share_file_view).setVisibility(View.GONE);
                }
            } else {
                // Timed message: only Delete stays, and all separators are hidden.
                layoutForward.setVisibility(View.GONE);
                layoutReply.setVisibility(View.GONE);
                layoutThreadReply.setVisibility(View.GONE);
                layoutStarMessage.setVisibility(View.GONE);
                layoutShareFile.setVisibility(View.GONE);

                dialogView.findViewById(R.id.share_file_view).setVisibility(View.GONE);
                dialogView.findViewById(R.id.star_msg_view).setVisibility(View.GONE);
                dialogView.findViewById(R.id.reply_view).setVisibility(View.GONE);
                dialogView.findViewById(R.id.forward_view).setVisibility(View.GONE);
                dialogView.findViewById(R.id.thread_reply_view).setVisibility(View.GONE);
            }


            layoutShareFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();
                    if (chatMessageList.get(adapterPosition).getFileType() == 3) {
                        shareFile(fileIsExist(adapterPosition), "audio/*");
                    } else if (chatMessageList.get(adapterPosition).getFileType() == 2) {
                        shareFile(fileIsExist(adapterPosition), "video/*");
                    } else {
                        shareFile(fileIsExist(adapterPosition), "image/*");
                    }
                }
            });

            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // Sets the dialog to 65 percent of the screen width (a 1080 px wide screen gives 702
            // px) with wrap-content height.
            alertDialog.getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
            // However the dialog closes, the highlight is cleared and all rows are redrawn.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Writes the bitmap into dest and returns true. On IOException, it logs, closes the stream if
     * it was opened, and returns false.
     */
    boolean saveBitmapToFile(File dest, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(dest);
            // The boolean result of compress is not kept, so the method returns true whenever no
            // IOException occurs.
            bitmap.compress(format, quality, os);
            os.close();
            return true;
        } catch (IOException e) {
            Log.e("app", e.getMessage());
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Asks the server to delete the message and shows a progress dialog during the call. A
     * transport error goes to Utils.handleError, and an API error string is shown in an alert.
     * Otherwise recent chats are flagged for refresh, and if the status is true the local file,
     * the list entry and the database row are removed in that order.
     */
    private void callApiDeleteMessage(final int messageId, final int adapterPosition) {
        final ChatMarkUnmarkStarMessageApiCall chatMarkStarMessageApiCall = new ChatMarkUnmarkStarMessageApiCall(mContext, messageId, "deleteMessage");
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(mContext);
        progressDialog.show();
        HttpRequestHandler.getInstance(mContext).executeRequest(chatMarkStarMessageApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    // The API call object carries its own error message, separate from the
                    // transport error passed to onComplete.
                    if (chatMarkStarMessageApiCall.getError() != null) {
                        System.out.print("error code " + chatMarkStarMessageApiCall.getError());
                        DialogUtils.showAlert(mContext, chatMarkStarMessageApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // Set whenever the call returns without an API error, before the status is
                        // checked.
                        Constants.isNewRecentChatAvailable = true;
                        if (chatMarkStarMessageApiCall.getStatus()) {
                            // Must run before the removal, because it reads the model at this
                            // position; adapterPosition was captured when the dialog opened.
                            deleteFileFromMedia(adapterPosition);
                            chatMessageList.remove(adapterPosition);
                            // Passes the user id stored in preferences, not the userId field.
                            rithmDatabaseHelper.deleteMessageFormDB(SharedPreference.getStringPreference(mContext, "userId"), messageId);
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    Utils.handleError(error, mContext, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * One action, markUnmarkStarMessage, toggles the star, and the returned status gives the new
     * state. True shows the star and writes 1 to both the model and the database. False hides the
     * star and writes 0, and in the starred list it also removes the row.
     */
    private void callApiStarMessage(final ImageView chatStarImage, final int messageId, final int adapterPosition) {
        final ChatMarkUnmarkStarMessageApiCall chatMarkUnmarkStarMessageApiCall = new ChatMarkUnmarkStarMessageApiCall(mContext, messageId, "markUnmarkStarMessage");
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(mContext);
        progressDialog.show();
        HttpRequestHandler.getInstance(mContext).executeRequest(chatMarkUnmarkStarMessageApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (chatMarkUnmarkStarMessageApiCall.getError() != null) {
                        System.out.print("error code " + chatMarkUnmarkStarMessageApiCall.getError());
                        DialogUtils.showAlert(mContext, chatMarkUnmarkStarMessageApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        if (chatMarkUnmarkStarMessageApiCall.getStatus()) {
                            isStared = chatMarkUnmarkStarMessageApiCall.getStatus();
                            chatStarImage.setVisibility(View.VISIBLE);
                            chatMessageList.get(adapterPosition).setIsStarred(1);
                            rithmDatabaseHelper.updateISStarredValueIntoDB(1, chatMessageList.get(adapterPosition).getMessageId());
                            notifyDataSetChanged();
                        } else {
                            isStared = chatMarkUnmarkStarMessageApiCall.getStatus();
                            chatStarImage.setVisibility(View.INVISIBLE);
                            rithmDatabaseHelper.updateISStarredValueIntoDB(0, chatMessageList.get(adapterPosition).getMessageId());
                            chatMessageList.get(adapterPosition).setIsStarred(0);
                            // In the starred list, a message that is no longer starred is removed
                            // from the shown rows.
                            if (type.equalsIgnoreCase("starChat")) {
                                chatMessageList.remove(adapterPosition);
                            }
                            notifyDataSetChanged();

                        }
                    }
                } else {
                    Utils.handleError(error, mContext, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Sends the content URI through a chooser. Nothing happens unless
     * Utils.checkPermissionReadWrite passes, and any exception while starting is caught.
     */
    private void shareFile(Uri fileUri, String type) {

        if (Utils.checkPermissionReadWrite(mContext)) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType(type);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a content URI for the message's file under the external ZenvoLin folder, or null
     * if the file is missing or the message has no file.
     */
    private Uri fileIsExist(int position) {
        File file;
        String fileType = "";
        String fileName = "";
        try {
            // Maps type 1 to image, 2 to video and anything else to audio. Unlike binding, this
            // looks only under the external folder and never in the private files dir.
            if (chatMessageList.get(position).getFileType() == 1) {
                fileType = "image";
            } else if (chatMessageList.get(position).getFileType() == 2) {
                fileType = "video";
            } else {
                fileType = "audio";
            }
            String fileUrl = chatMessageList.get(position).getFile();
            if (fileUrl != null && !fileUrl.isEmpty()) {
                fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

                if (checkMainRithmFile()) {
                    if (checkAudioFile(fileType)) {
                        file = new File(Environment.getExternalStorageDirectory() + File.separator +
                                "ZenvoLin" + File.separator + fileType + File.separator + fileName);
                        if (!file.exists()) {
                            return null;
                        } else {
                            // The authority is the package name plus ".provider" and must match a
                            // FileProvider the app declares; if getUriForFile throws, the catch
                            // makes the method return null.
                            return FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", file);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Creates ZenvoLin on external storage if it is missing, and returns true when it already
     * existed or was created. Because it is called from the bind step, binding a media row can
     * create folders.
     */
    private boolean checkMainRithmFile() {
        boolean folderDirCreated = true;
        File rithmSharedFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin");
        if (!rithmSharedFolder.exists()) {
            folderDirCreated = rithmSharedFolder.mkdirs();
        }
        // If the first mkdirs failed, one more attempt is made; the result is true if either
        // attempt succeeded or the folder already existed.
        return (folderDirCreated || rithmSharedFolder.mkdirs());

    }

    /**
     * Creates ZenvoLin/<name> for image, video or audio, with up to three mkdirs attempts, and
     * always returns true, so callers go on even if the folder could not be made.
     */
    private boolean checkAudioFile(String audiofile) {
        boolean folderDirCreated = true;
        File rithmChildSharedFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin" + File.separator + audiofile);
        if (!rithmChildSharedFolder.exists()) {
            folderDirCreated = rithmChildSharedFolder.mkdirs();
        }
        // The second mkdirs is inside the condition and a third is in the body, so creation is
        // tried up to three times when it keeps failing.
        if (!(folderDirCreated || rithmChildSharedFolder.mkdirs())) {
            rithmChildSharedFolder.mkdirs();
        }
        return true;

    }

    /**
     * Reports that a file message was read, sending the user id, the message id and the stored
     * device id. On status "success" it raises a local notification with type "12" through Utils.
     * FileDownloadTask calls it after downloading another user's file.
     */
    private void callFileMessageReadApiCall(final String messageId) {
        String deviceId = SharedPreference.getStringPreference(mContext, "device_id");
        final ChatMarkMessageWithFileAsRead chatMarkMessageWithFileAsReadApiCall = new ChatMarkMessageWithFileAsRead(mContext, userId, messageId, deviceId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(mContext);
        progressDialog.show();
        HttpRequestHandler.getInstance(mContext).executeRequest(chatMarkMessageWithFileAsReadApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (chatMarkMessageWithFileAsReadApiCall.getError() != null) {
                        System.out.print("error code ChatMarkMessageWithFileAsRead " + chatMarkMessageWithFileAsReadApiCall.getError());
                        DialogUtils.showAlert(mContext, chatMarkMessageWithFileAsReadApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        // getStatus here returns a String compared with "success", unlike the
                        // boolean status of ChatMarkUnmarkStarMessageApiCall.
                        if (chatMarkMessageWithFileAsReadApiCall.getStatus().equals("success")) {
                            Log.d("FileRead Status", chatMarkMessageWithFileAsReadApiCall.getStatus());
                            Bundle data = new Bundle();
                            data.putString("type", "12");
                            Utils.sendNotificationMessageRead(mContext, data);
                        }
                    }

                } else {
                    Utils.handleError(error, mContext, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    error.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Removes a file message's local copy and does nothing for other message types. The type is
     * mapped as 1 image, 2 video, otherwise audio, and the path follows the binding rule: the
     * private files dir for timed messages, the external folder otherwise. It first asks the media
     * scanner for the file's content URI, deletes that MediaStore entry if there is one, and only
     * then deletes the file inside the callback.
     */
    private void deleteFileFromMedia(int position) {
        File file;
        String fileType = "";
        if (chatMessageList.get(position).getMessageType() == Constants.MessageType.FILE.getIntValue()) {
            try {
                if (chatMessageList.get(position).getFileType() == 1) {
                    fileType = "image";
                } else if (chatMessageList.get(position).getFileType() == 2) {
                    fileType = "video";
                } else {
                    fileType = "audio";
                }
                String fileUrl = chatMessageList.get(position).getFile();
                if (fileUrl != null && !fileUrl.isEmpty()) {
                    String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

                    if (checkMainRithmFile()) {
                        if (checkAudioFile(fileType)) {

                            if (chatMessageList.get(position).getTimeToDeleteAfter() != 0) {
                                file = new File(mContext.getFilesDir(), fileName);
                            } else {
                                file = new File(Environment.getExternalStorageDirectory()
                                        + File.separator + "ZenvoLin" + File.separator + fileType + File.separator + fileName);
                            }
                            // A missing file does nothing, so calling this again for the same
                            // message has no further effect.
                            if (file.exists()) {
                                final File finalFile = file;
                                // The callback gets a null URI when the scanner produces no media
                                // entry, and then only the file itself is deleted.
                                MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, final Uri uri) {
                                                if (uri != null) {
                                                    mContext.getContentResolver().delete(uri, null, null);
                                                }
                                                finalFile.delete();
                                            }
                                        });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads one file to a given path off the main thread, and updates the row's views from
     * onPreExecute, onProgressUpdate and onPostExecute, which run on the main thread. It keeps the
     * views and the model captured at click time.
     */
    class FileDownloadTask extends AsyncTask<String, String, Void> {

        File fileDir;
        String mimeType;
        /**
         * Set true only after an HTTP 200 response and set back to false on any exception, so it
         * ends true only if the whole stream was copied without error.
         */
        boolean isDownloaded = false;
        String filePath = "";
        ProgressBar progressBar;
        ImageView downloadImage;
        ImageView playPauseImage;
        String fileType;
        ImageView fileImageView;
        ChatMessageModel chatMessageModel;

        public FileDownloadTask(File fileDir, ProgressBar progressBar, ImageView downloadImage, ImageView playPauseImage, String fileType, ImageView fileImageView, ChatMessageModel chatMessageModel) {
            this.fileDir = fileDir;
            this.progressBar = progressBar;
            this.downloadImage = downloadImage;
            this.playPauseImage = playPauseImage;
            this.fileType = fileType;
            this.fileImageView = fileImageView;
            this.chatMessageModel = chatMessageModel;
        }

        /**
         * f_url[0] is the remote file URL. The MIME type is derived from it after the download and
         * used for the gallery entry.
         */
        @Override
        protected Void doInBackground(String... f_url) {

            try {
                // A malformed URL throws here, which leaves isDownloaded false.
                URL url = new URL(f_url[0]);
                mp4load(url, fileDir);
                mimeType = Utils.getMimeType(url.toString());
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                isDownloaded = false;
            }
            return null;
        }

        /**
         * Opens the connection and creates the output file before reading the response code, so a
         * reply other than 200 leaves an empty file behind. onPostExecute deletes that file when
         * isDownloaded is false.
         */
        public void mp4load(URL url, File fileDir) {
            filePath = fileDir.getAbsolutePath();
            // we make a connection between a remote resource by its URL and a local resource,
            // here the file we will create on the sdcard.
            InputStream input = null;
            FileOutputStream fos = null;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                fos = new FileOutputStream(fileDir);
                // Any code other than 200, including other 2xx codes, is treated as a failure.
                int status = urlConnection.getResponseCode();
                Log.d("RespondCode", "status " + status);
                if (status == HttpURLConnection.HTTP_OK) {

                    // Indicate if ChatMessageModel file is downloaded
                    isDownloaded = true;
                    input = urlConnection.getInputStream();
                    // Progress is published only when the server sends a content length: 50,000 of
                    // 200,000 bytes gives "25". total is a long, so total * 100 does not overflow
                    // on large files. Data is copied in 1 KB chunks.
                    int lengthOfFile = urlConnection.getContentLength();
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    long total = 0;

                    while ((len1 = input.read(buffer)) != -1) {
                        total += len1;
                        if (lengthOfFile > 0) {
                            publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        }
                        fos.write(buffer, 0, len1);
                    }
                    fos.close();
                    input.close();
                    urlConnection.disconnect();
                } else {
                    // Indicate if ChatMessageModel file is downloaded
                    isDownloaded = false;
                    Log.d("Connection", "Error in url connection");
                }
            } catch (Exception e) {
                // Indicate if ChatMessageModel file is downloaded
                isDownloaded = false;
                Log.d("error", "sss " + e);
                e.printStackTrace();
            } finally {
                // Closes whatever was opened, on every path; an IOException while closing is
                // ignored.
                try {
                    if (fos != null)
                        fos.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        }

        /**
         * Shows the progress bar and hides the download button before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            isDownloaded = false;
            progressBar.setVisibility(View.VISIBLE);
            downloadImage.setVisibility(View.GONE);
            super.onPreExecute();
        }


        /**
         * Each progress value is the percentage string published in mp4load, parsed back to an int
         * for the bar.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(Integer.parseInt(progress[0]));
            Log.d("Downloading", progress[0]);
        }

        /**
         * On success, non-image files show play. Images and videos are shown (a local image, or
         * the video thumbnail), and are added to the gallery unless the message is timed. The
         * model is then marked downloaded, and the read API is called for other users' messages.
         * On failure, the partial file is deleted, a toast is shown, and download returns with
         * play hidden: INVISIBLE for audio and GONE otherwise.
         */
        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            progressBar.setVisibility(View.GONE);
            if (isDownloaded) {
                Log.d("onPostExecute", "File Downloaded");
                if (!fileType.equals("image"))
                    playPauseImage.setVisibility(View.VISIBLE);
                // fileImageView is null for audio, and this is the only branch that uses it.
                if (!fileType.equals("audio")) {
                    // Files of timed messages live in the private files dir and are not added to
                    // the gallery.
                    if (chatMessageModel.getTimeToDeleteAfter() == 0)
                        Utils.addImageToGallery(mContext.getContentResolver(), mimeType, filePath);
                    if (fileType.equals("image"))
                        ImageLoader.getInstance().displayImage("file://" + fileDir.getAbsolutePath(), fileImageView, options);
                    else
                        ImageLoader.getInstance().displayImage(chatMessageModel.getThumbnail(), fileImageView, options);
                }
                downloadImage.setVisibility(View.GONE);
                if (chatMessageModel != null) {
                    chatMessageModel.setFileDownloaded(true);
                }
                // Only messages from other users are reported as read; the comparison is on the id
                // as text.
                if (!("" + chatMessageModel.getUserId()).equals(userId)) {
                    callFileMessageReadApiCall("" + chatMessageModel.getMessageId());
                }
            } else {
                // Removes the empty or partial file, so the next bind shows the download button
                // again.
                if (fileDir.exists()) {
                    fileDir.delete();
                }
                Toast.makeText(mContext, "Error in url connection", Toast.LENGTH_SHORT).show();
                downloadImage.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the audio row's play space reserved, matching what binding uses
                // for a missing audio file.
                if (fileType.equals("audio"))
                    playPauseImage.setVisibility(View.INVISIBLE);
                else
                    playPauseImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The own values 0, 1, 4, 6, 8 and the other values 2, 3, 5, 7, 9 are all distinct.
     * RecyclerView pools recycled holders by view type, so two kinds sharing a value would receive
     * each other's holders.
     */
    private enum ChatViewType {
        OWN_TEXT_MESSAGE_VIEW(0), //0
        OWN_IMAGE_VIEW(1),//1
        OWN_LOCATION_VIEW(4),//4
        OWN_MUSIC_VIEW(6), //6
        OWN_GIOFILTER_VIEW(8),
        OTHER_TEXT_MESSAGE_VIEW(2),  //2
        OTHER_IMAGE_VIEW(3),//3
        OTHER_LOCATION_VIEW(5),//5
        OTHER_MUSIC_VIEW(7),  //7
        OTHER_GIOFILTER_VIEW(9);
        int value;

        ChatViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
