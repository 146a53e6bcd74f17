/*
 * Binds a list of WhamModel items to rows inflated from single_wham_participant_row for a
 * RecyclerView. onBindViewHolder fills each row's text, image, amounts, progress and badges from
 * the item at that position. The value of typeFrom decides whether a row shows the inactive
 * overlay or the distance covered. The holder looks up its views and attaches click listeners
 * once, in its constructor. Those listeners read the item at the holder's current adapter position
 * when clicked, then open the start, group-list, leaderboard or description screens with that
 * item's fields as extras.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.WhamDescriptionActivity;
import com.zenvolin.activity.WhamGroupListActivity;
import com.zenvolin.activity.WhamLeaderboardActivity;
import com.zenvolin.activity.WhamStartActivity4;
import com.zenvolin.model.WhamModel;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class WhamRecyclerAdapter extends RecyclerView.Adapter<WhamRecyclerAdapter.WhamViewHolder> {

    private Context mContext;
    /**
     * A value of 1 makes onBindViewHolder show or hide the inactive overlay. Any other value shows
     * the distance covered instead, and the overlay's visibility is left unchanged.
     */
    private int typeFrom;
    /**
     * Held by reference, not copied. getItemCount and every click listener index into this same
     * list, so changes to it must be matched by adapter notifications.
     */
    private ArrayList<WhamModel> whamList;

    public WhamRecyclerAdapter(Context mContext, int typeFrom, ArrayList<WhamModel> whamList) {
        this.mContext = mContext;
        this.typeFrom = typeFrom;
        this.whamList = whamList;
    }

    @NonNull
    @Override
    public WhamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.single_wham_participant_row, parent, false);
        return new WhamViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WhamViewHolder whamViewHolder, int position) {

        // A parse failure or null field stops binding at that step. Views not yet set keep what
        // the recycled holder showed before, and the exception is only printed.
        try {
            whamViewHolder.name.setText(whamList.get(position).getName());
            whamViewHolder.title.setText(whamList.get(position).getTitle());
            whamViewHolder.tvSponsorName.setText(whamList.get(position).getSponsorName());

            Spanned spanned;
            // The flag-taking overload exists from API 24; legacy mode keeps the same paragraph
            // handling as the older call.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml(whamList.get(position).getBodyText(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(whamList.get(position).getBodyText());
            }

            if (spanned != null) {
                whamViewHolder.bodyText.setText(spanned);
                // Makes links inside the HTML body respond to taps.
                whamViewHolder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            whamViewHolder.numberParticipants.setText(whamList.get(position).getNumberOfParticipants() + " " + mContext.getString(R.string.participants));

            if (typeFrom == 1) {
                if (whamList.get(position).getIsActive().equals("0")) {
                    whamViewHolder.rlInactive.setVisibility(View.VISIBLE);
                } else {
                    whamViewHolder.rlInactive.setVisibility(View.GONE);
                }
            } else {
                // distance is stored in metres, shown in km
                double dist = Float.parseFloat(whamList.get(position).getDistanceCovered());
                // The value is divided by 1000, then rounded to two decimals, e.g. "2500" becomes
                // "2.50 Km". String.format uses the default locale, so the separator may be a
                // comma.
                dist = dist / 1000;

                String text = String.format("%.2f", dist);
                whamViewHolder.distanceCovered.setText(text + " Km");
            }

            // Only "0" hides the badge; any other string shows it. The same "0" check decides
            // whether the start button allows joining.
            if (whamList.get(position).getAchievedGoal().equals("0")) {
                whamViewHolder.goalAchievedImage.setVisibility(View.GONE);
            } else {
                whamViewHolder.goalAchievedImage.setVisibility(View.VISIBLE);
            }
            // The image loads in both branches; only the play overlay depends on a non-empty video
            // field.
            if (!TextUtils.isEmpty(whamList.get(position).getVideo())) {
                ImageLoaderUtils.loadRectImage(whamList.get(position).getImage(), whamViewHolder.image);
                whamViewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
            } else {
                ImageLoaderUtils.loadRectImage(whamList.get(position).getImage(), whamViewHolder.image);
                whamViewHolder.ivVideoPlay.setVisibility(View.GONE);
            }
            whamViewHolder.tvTotalAmount.setText(whamList.get(position).getTotalAmount() + " Rs.");
            whamViewHolder.tvAmountPerKm.setText(whamList.get(position).getAmountPerKm() + " Rs.");
            String amountCollected = whamList.get(position).getAmountCollected();
            // The dot is regex-escaped so the split drops the fractional part, e.g. "1500.75"
            // shows as "1500". A value with no dot is shown whole.
            String[] split = amountCollected.split("\\.");
            amountCollected = split[0];
            whamViewHolder.tvAmountCollected.setText(amountCollected + " Rs.");

            String totalAmount = whamList.get(position).getTotalAmount();
            double totalAmountDouble = Double.parseDouble(totalAmount);
            double amountCollectedDouble = Double.parseDouble(whamList.get(position).getAmountCollected());

            // Percentage of the total collected, e.g. 250 of 1000 gives 25.0. The cast truncates,
            // so 33.33 sets progress 33 while the text shows "33.33%".
            double v = amountCollectedDouble * 100 / totalAmountDouble;
            whamViewHolder.progressBar.setProgress((int) v);

            whamViewHolder.progressText.setText(String.format("%.2f", v) + "%");

            // show "read more" only when the body text runs past five lines
            whamViewHolder.bodyText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed on the first callback, so the line count is checked once per
                            // bind and listeners do not pile up on recycled views.
                            whamViewHolder.bodyText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // getLineCount is only meaningful after layout has wrapped the text,
                            // which is why this runs in a layout callback rather than directly
                            // after setText.
                            if (whamViewHolder.bodyText.getLineCount() > 5) {
                                whamViewHolder.readMoreText.setVisibility(View.VISIBLE);
                            } else {
                                whamViewHolder.readMoreText.setVisibility(View.GONE);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return whamList.size();
    }

    /**
     * Listeners set here resolve the item through getAdapterPosition at click time, so a recycled
     * holder acts on whatever row it currently shows.
     */
    class WhamViewHolder extends RecyclerView.ViewHolder {

        TextView progressText;
        ProgressBar progressBar;
        RelativeLayout letsStart;
        LinearLayout achievementLayout;
        TextView name;
        ImageView image;
        ImageView leaderBoardImage;
        TextView title;
        TextView bodyText;
        ImageView ivVideoPlay;
        TextView numberParticipants;
        TextView distanceCovered;
        RelativeLayout rlInactive;
        private final TextView tvTotalAmount;
        private final TextView tvAmountPerKm;
        private final TextView tvAmountCollected;
        LinearLayout whamLayout;
        TextView tvSponsorName;
        private TextView readMoreText;
        ImageView goalAchievedImage;

        public WhamViewHolder(View itemView) {
            super(itemView);

            progressText = itemView.findViewById(R.id.progress_text);
            progressBar = itemView.findViewById(R.id.progress_bar);
            letsStart = itemView.findViewById(R.id.wham_start);
            achievementLayout = itemView.findViewById(R.id.wham_achievement_layout);
            name = itemView.findViewById(R.id.wham_name_tv);
            image = itemView.findViewById(R.id.wham_image);
            leaderBoardImage = itemView.findViewById(R.id.leaderboard_image);
            title = itemView.findViewById(R.id.wham_title_tv);
            bodyText = itemView.findViewById(R.id.wham_body_text);
            ivVideoPlay = itemView.findViewById(R.id.iv_video_play);
            numberParticipants = itemView.findViewById(R.id.number_participants_tv);
            distanceCovered = itemView.findViewById(R.id.distance_covered_text);
            rlInactive = itemView.findViewById(R.id.rl_inactive);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvAmountPerKm = itemView.findViewById(R.id.tv_amount_per_km);
            tvAmountCollected = itemView.findViewById(R.id.tv_amount_collected);
            whamLayout = itemView.findViewById(R.id.wham_layout);
            tvSponsorName = itemView.findViewById(R.id.wham_sponsor_name_tv);
            readMoreText = itemView.findViewById(R.id.read_more_text);
            goalAchievedImage =itemView.findViewById(R.id.iv_goal_achieved);

            setRipple();

            letsStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only items whose goal flag is "0" open the choice dialog; others get a
                    // toast.
                    if (whamList.get(getAdapterPosition()).getAchievedGoal().equals("0")) {
                        DialogUtils.showWhamParticipantChoiceDialog(mContext, new WhamDialogSelection() {
                            @Override
                            public void onWhamDialogSelected(int selection) {
                                // The dialog can outlive the row; if the row was removed
                                // meanwhile, the position is NO_POSITION and nothing is launched.
                                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                // Selection 0 starts the wham directly, after checking it is
                                // active; every other selection opens the group list with the same
                                // fields but no group id.
                                switch (selection) {
                                    case 0:
                                        if (whamList.get(getAdapterPosition()).getIsActive().equals("0")) {
                                            DialogUtils.showAlert(mContext, "This wham is not active");
                                        } else {
                                            Intent intent = new Intent(mContext, WhamStartActivity4.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("wham_id", whamList.get(getAdapterPosition()).getWhamId());
                                            bundle.putString("wham_pic", whamList.get(getAdapterPosition()).getImage());
                                            bundle.putString("wham_name", whamList.get(getAdapterPosition()).getName());
                                            bundle.putString("wham_title", whamList.get(getAdapterPosition()).getTitle());
                                            bundle.putString("wham_amount_per_km", whamList.get(getAdapterPosition()).getAmountPerKm());
                                            bundle.putString("wham_sponsor_name", whamList.get(getAdapterPosition()).getSponsorName());
                                            // The direct-start path always passes group id "0";
                                            // the group-list path leaves it out.
                                            bundle.putString("wham_group_id", "0");
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                        break;
                                    default:
                                        Bundle bundle = new Bundle();
                                        bundle.putString("wham_id", whamList.get(getAdapterPosition()).getWhamId());
                                        bundle.putString("wham_pic", whamList.get(getAdapterPosition()).getImage());
                                        bundle.putString("wham_name", whamList.get(getAdapterPosition()).getName());
                                        bundle.putString("wham_title", whamList.get(getAdapterPosition()).getTitle());
                                        bundle.putString("wham_amount_per_km", whamList.get(getAdapterPosition()).getAmountPerKm());
                                        bundle.putString("wham_sponsor_name", whamList.get(getAdapterPosition()).getSponsorName());

                                        mContext.startActivity(new Intent(mContext, WhamGroupListActivity.class).putExtras(bundle));
                                        break;
                                }
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "You can not participate in this Wham because goal has achieved", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            leaderBoardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WhamLeaderboardActivity.class);
                    intent.putExtra("wham_id", whamList.get(getAdapterPosition()).getWhamId());
                    // Amounts are passed as the raw strings from the model, fractional part
                    // included.
                    intent.putExtra("TOTAL_AMOUNT", whamList.get(getAdapterPosition()).getTotalAmount());
                    intent.putExtra("AMOUNT_COLLECTED", whamList.get(getAdapterPosition()).getAmountCollected());
                    mContext.startActivity(intent);
                }
            });

            whamLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WhamDescriptionActivity.class);
                    // The cast throws ClassCastException at click time unless WhamModel implements
                    // Parcelable.
                    intent.putExtra("whamData", (Parcelable) whamList.get(getAdapterPosition()));
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Runs only from Lollipop on; earlier versions keep the start button's background from the
         * layout. The background is built from the dark colour plus the rounded green drawable as
         * a mask.
         */
        private void setRipple() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable mask = mContext.getResources().getDrawable(R.drawable.btn_rounded_dark_green);
                letsStart.setBackground(Utils.getBackgroundDrawable(mContext.getResources().getColor(R.color.colorDark), mask));
            }
        }
    }

    /**
     * Callback from the participant choice dialog with the index the user picked. 0 starts the
     * wham directly; any other index opens the group list.
     */
    public interface WhamDialogSelection {
        void onWhamDialogSelected(int selection);
    }
}
