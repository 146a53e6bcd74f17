/*
 * Binds a list of NewsModel items into news rows showing a headline, an HTML description with a
 * read-more toggle, like and comment counts, a category, a follower count and an optional image or
 * video thumbnail. The adapter keeps the list passed to its constructor by reference, and both
 * binding and the click handlers read from it. The click handlers find their item through the
 * holder's current adapter position. A like tap sends a LikeOrUnLikeNewsApiCall and writes the
 * response back into the model it started from. A comment tap goes to the CommentClickListener.
 * Share, image and read-more taps start intents or flip the model's expand flag and rebind every
 * row.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.zenvolin.R;
import com.zenvolin.activity.ImageViewActivity;
import com.zenvolin.model.NewsModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.LikeOrUnLikeNewsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class TredingRecyclerAdapter extends RecyclerView.Adapter<TredingRecyclerAdapter.TredingViewHolder> {

    private Context context;
    private ArrayList<NewsModel> newsList;
    /**
     * userId and type are used only when a like request is built for a tapped row.
     */
    private String userId;
    private final String type;
    /**
     * Called when a row's comment area is tapped, with that row's news id and adapter position.
     */
    private CommentClickListener listener;

    public TredingRecyclerAdapter(Context context, ArrayList<NewsModel> newsList, String userId, String type, CommentClickListener listener) {
        this.context = context;
        this.newsList = newsList;
        this.userId = userId;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public TredingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout, and the view-type argument is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.single_treding_news_item, viewGroup, false);
        return new TredingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TredingViewHolder holder, int position) {
        holder.headLine.setText(newsList.get(position).getHeadLine());
        Spanned result = null;
        // The flags overload of Html.fromHtml exists only from API 24, so older releases fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            result = Html.fromHtml(newsList.get(position).getDescription(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(newsList.get(position).getDescription());
        }
        if (result != null) {
            try {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(result);
                // The line count is known only after layout, so read-more visibility is decided in
                // a one-shot global layout listener. More than four lines shows the link, and four
                // or fewer hides it.
                holder.description.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first so it runs once per bind and
                                // does not fire on every later layout pass of the row.
                                holder.description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (holder.description.getLineCount() > 4) {
                                    holder.readMoreText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.readMoreText.setVisibility(View.GONE);
                                }
                            }
                        });
                // Makes links in the parsed HTML tappable inside the description.
                holder.description.setMovementMethod(LinkMovementMethod.getInstance());

            } catch (IndexOutOfBoundsException e) {
                // The exception is logged and binding goes on, so the expand state, counts and
                // images below are still applied.
                e.printStackTrace();
            }
        }

        // The expand flag is read from the model, not from the view, so a recycled holder takes on
        // the state of its new item. The label reads see-less when expanded and read-more when
        // collapsed.
        if (newsList.get(position).isExpand()) {
            holder.readMoreText.setText(context.getString(R.string.str_see_less));
            holder.description.expand();
        } else {
            holder.readMoreText.setText(context.getString(R.string.str_read_more));
            holder.description.collapse();
        }

        holder.likeCount.setText(newsList.get(position).getNumberOfLike());
        holder.commentCount.setText(newsList.get(position).getNumberOfComment());
        holder.timeText.setText(Utils.getDateTime(newsList.get(position).getCreatedOn()));
        // Only the exact string "0" shows the empty heart, and any other value shows the filled
        // one. The model must supply a non-null value here.
        if (newsList.get(position).getIsLike().equals("0")) {
            holder.likeImage.setImageResource(R.drawable.like);
        } else {
            holder.likeImage.setImageResource(R.drawable.like_fill);
        }
        // A video takes priority. With a video, the item's image is the thumbnail and the play
        // icon shows. With only an image, the play icon is hidden. With neither, the whole image
        // area is gone.
        if (!TextUtils.isEmpty(newsList.get(position).getVideo())) {
            holder.trendingImageLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadRectImage(newsList.get(position).getImage(), holder.newsImage);
            holder.ivVideoPlay.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(newsList.get(position).getImage())) {
            holder.trendingImageLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadRectImage(newsList.get(position).getImage(), holder.newsImage);
            holder.ivVideoPlay.setVisibility(View.GONE);
        } else {
            holder.trendingImageLayout.setVisibility(View.GONE);
        }
        ImageLoaderUtils.loadCategoryImage(newsList.get(position).getCategoryImage(), holder.ivCategory);
        holder.tvCategoryName.setText(newsList.get(position).getCategoryName());
        // With no preview URL the image is center-cropped and a tap opens the in-app viewer. With
        // a preview URL it is stretched to fit and a tap opens that URL. trim is called on the
        // value, so it must not be null.
        if (newsList.get(position).getPreviewUrl().trim().isEmpty()) {
            holder.newsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            holder.newsImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        holder.tvNoOfFollowers.setText(newsList.get(position).getNoOfFollowers());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so a caller that changes the list must
        // notify the adapter.
        return newsList.size();
    }

    /**
     * The host implements this to handle comment taps. pos is the adapter position at the moment
     * of the tap.
     */
    public interface CommentClickListener {
        void onClick(String id, int pos);
    }

    /**
     * Looks up each row view once and wires every click handler in the constructor. Because of
     * this, the handlers fetch the current item through getAdapterPosition at tap time instead of
     * holding one from bind time.
     */
    class TredingViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCategory, newsImage;
        TextView tvCategoryName;
        TextView headLine;
        ExpandableTextView description;
        TextView likeCount, commentCount;
        TextView timeText;
        LinearLayout likeLayout, commentLayout, shareLayout;
        ImageView likeImage, commentImage;
        int like = 0;
        private final ImageView ivVideoPlay;
        RelativeLayout trendingImageLayout;
        TextView readMoreText, tvNoOfFollowers;


        public TredingViewHolder(View itemView) {
            super(itemView);
            ivCategory = itemView.findViewById(R.id.iv_news_category);
            tvCategoryName = itemView.findViewById(R.id.tv_news_category_name);
            newsImage = itemView.findViewById(R.id.news_image_view);
            likeImage = itemView.findViewById(R.id.news_like_image_view);
            commentImage = itemView.findViewById(R.id.news_comment_image_view);
            headLine = itemView.findViewById(R.id.news_headline_text);
            description = itemView.findViewById(R.id.news_description_text);
            likeCount = itemView.findViewById(R.id.news_like_counter_text);
            commentCount = itemView.findViewById(R.id.news_comment_counter_text);
            likeLayout = itemView.findViewById(R.id.news_like_layout);
            commentLayout = itemView.findViewById(R.id.news_comment_layout);
            shareLayout = itemView.findViewById(R.id.news_share_layout);
            timeText = itemView.findViewById(R.id.news_time_text);
            ivVideoPlay = itemView.findViewById(R.id.iv_video_play);
            trendingImageLayout = itemView.findViewById(R.id.trending_news_image_layout);
            readMoreText = itemView.findViewById(R.id.read_more_text);
            tvNoOfFollowers = itemView.findViewById(R.id.tv_total_followers);

            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that arrives while the row is being removed or rebound reports
                    // NO_POSITION and is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    newsLikeOrUnLikeApiCall(newsList.get(pos).getNewsId(), pos);
                }
            });
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(newsList.get(getAdapterPosition()).getNewsId(), getAdapterPosition());
                }
            });
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing starts only when the read/write permission check passes. The chooser
                    // receives the image address as a stream extra and a text extra with the share
                    // URL on its own line.
                    if (Utils.checkPermissionReadWrite(context)) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(newsList.get(getAdapterPosition()).getImage()));
                        share.putExtra(Intent.EXTRA_TEXT, "RRITHM" + "\n" + newsList.get(getAdapterPosition()).getUrlToShare());
                        context.startActivity(Intent.createChooser(share, "Share image File"));
                        Log.d("imageurl",newsList.get(getAdapterPosition()).getImage());
                    }

                }
            });
            newsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (newsList.get(getAdapterPosition()).getPreviewUrl().trim().isEmpty()) {
                        // The viewer is sent the video URL when one exists, and the image URL
                        // otherwise.
                        String imageUrl = !TextUtils.isEmpty(newsList.get(getAdapterPosition()).getVideo()) ? newsList.get(getAdapterPosition()).getVideo() : newsList.get(getAdapterPosition()).getImage();
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra("ImageUrl", imageUrl);
                        intent.putExtra("Title", "PREVIEW");
                        intent.putExtra("type", "trendingNews");
                        context.startActivity(intent);
                        Utils.hideSoftKeyboard(context);
                    } else {
                        // The preview URL is opened with ACTION_VIEW. A failure to start it, such
                        // as no app able to handle the URL, is caught and logged.
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsList.get(getAdapterPosition()).getPreviewUrl().trim()));
                            context.startActivity(browserIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The new flag is the opposite of what the view currently shows.
                    // notifyDataSetChanged then rebinds every row, so onBindViewHolder applies the
                    // expand or collapse and the matching label.
                    if (description.isExpanded()) {
                        newsList.get(pos).setExpand(false);
                        notifyDataSetChanged();
                    } else {
                        newsList.get(pos).setExpand(true);
                        notifyDataSetChanged();
                    }

                }
            });
        }

        /**
         * Draws the view at its current width and height into a new ARGB_8888 bitmap. A view that
         * has not been laid out yet has zero size, which Bitmap.createBitmap rejects.
         */
        public Bitmap takeScreenshot(View view) {
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.draw(c);
            return b;
        }

        /**
         * True only while this holder still shows the same model object, compared by identity. The
         * bounds check covers a list that has shrunk since the request started.
         */
        private boolean isBoundTo(NewsModel item) {
            int pos = getAdapterPosition();
            return pos != RecyclerView.NO_POSITION && pos < newsList.size() && newsList.get(pos) == item;
        }

        /**
         * The item at the position is captured when the request starts. The response updates that
         * model, and this holder's views only while they still show it.
         */
        private void newsLikeOrUnLikeApiCall(String newsId, final int position) {
            final NewsModel item = newsList.get(position);
            final LikeOrUnLikeNewsApiCall likeOrUnLikeApiCall = new LikeOrUnLikeNewsApiCall(context, userId, newsId, type);
            HttpRequestHandler.getInstance(context).executeRequest(likeOrUnLikeApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception error) {
                    // A null error means the request went through. The call object may still carry
                    // a server error message, which is shown in an alert whose follow-up action
                    // does nothing.
                    if (null == error) {
                        if (likeOrUnLikeApiCall.getError() != null) {
                            System.out.print("error code " + likeOrUnLikeApiCall.getError());
                            DialogUtils.showAlert(context, likeOrUnLikeApiCall.getError(), new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        } else if (likeOrUnLikeApiCall.getStatus()) {
                            // A true status is treated as liked, giving a filled heart and flag
                            // "1". A false status is treated as unliked, giving an empty heart and
                            // flag "0". Either way, the like count is taken from the response.
                            if (isBoundTo(item)) {
                                likeImage.setImageResource(R.drawable.like_fill);
                                likeCount.setText(likeOrUnLikeApiCall.getNumberOfLikes());
                            }
                            // The model is updated even when the row now shows another item, so
                            // the next bind of this item shows the new state.
                            item.setNumberOfLike(likeOrUnLikeApiCall.getNumberOfLikes());
                            item.setIsLike("1");
                        } else {
                            if (isBoundTo(item)) {
                                likeImage.setImageResource(R.drawable.like);
                                likeCount.setText(likeOrUnLikeApiCall.getNumberOfLikes());
                            }
                            item.setNumberOfLike(likeOrUnLikeApiCall.getNumberOfLikes());
                            item.setIsLike("0");
                        }
                    } else {
                        // Request failures go to the shared error handler with an empty follow-up
                        // action, and the stack trace is logged.
                        Utils.handleError(error, context, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        error.printStackTrace();
                    }
                }
            }, false);
        }
    }
}
