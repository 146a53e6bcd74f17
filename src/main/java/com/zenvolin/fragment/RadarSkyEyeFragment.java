/*
 * Shows a radar screen with the signed-in user's name and picture in the centre, up to twenty
 * nearby users in fixed slots, and a popup for a tapped user with chat and call buttons. The host
 * activity pushes users in through setRadarUserList, which rebuilds the slots; tapping a slot
 * stores its index in userSelectedPosition and fills the popup, and the chat and call buttons act
 * on the user at that index. A seek bar picks a search radius in metres, its label follows the
 * thumb, and releasing it hands the radius to the host's FragmentRefreshListener so the host can
 * supply a new list. initUI must find the views before initialiseListener and setData use them,
 * and initialiseListener must create usersList before setRadarUserList fills it.
 */
package com.zenvolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.activity.ChatActivity;
import com.zenvolin.activity.VoiceCallingActivity;
import com.zenvolin.interfaces.FragmentRefreshListener;
import com.zenvolin.model.RadarLocationModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Radar fragment whose twenty user slots are addressed through the radarAllIds table, so row i of
 * the table always displays usersList element i.
 */
public class RadarSkyEyeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView userProfileImageView,
            crossImage,
            chatImagePopup,
            callImagePopup,
            userImagePopup;
    private LinearLayout radarPopupLayout;
    /**
     * Index into usersList, set by a slot tap; setRadarUserList hides the popup but keeps this
     * value, so a new tap is what makes it refer to the new list.
     */
    private int userSelectedPosition = 0;
    private PulsatorLayout pulsator;
    private TextView seekBarPosTxt;
    private FragmentRefreshListener refreshListener;
    /**
     * Radius last reported by the seek bar; setData applies it to the bar, and the bar's release
     * sends it to the host.
     */
    private int seekBarProgress = Constants.SKY_EYE_DIST;
    private TextView userNamePopup,
            userDistancePopup,
            userNameText;
    /**
     * Created empty in initialiseListener; setRadarUserList replaces its contents in place rather
     * than swapping the reference.
     */
    private ArrayList<RadarLocationModel> usersList;
    private String userId, userName, userProfileImage;
    private SeekBar seekBar;
    /**
     * Root view kept from onCreateView so setRadarItem can look up slot views by id later.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_radar_view, container, false);
        return view;
    }

    /**
     * The host must implement FragmentRefreshListener; the cast fails here at attach time instead
     * of on the first seek bar release, and the rethrown exception names the offending activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            refreshListener = (FragmentRefreshListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentRefreshListener");
        }
    }

    /**
     * Only looks up views; slot views are not cached here but fetched from the root on each
     * rebuild.
     */
    @Override
    public void initUI(View view) {
        seekBar = view.findViewById(R.id.seek_bar);
        seekBarPosTxt = view.findViewById(R.id.seekBarposTxt);
        userProfileImageView = view.findViewById(R.id.radar_user_profile_image);
        pulsator = view.findViewById(R.id.radar_sky_eye_pulsator);
        crossImage = view.findViewById(R.id.radar_popup_cross_image);
        radarPopupLayout = view.findViewById(R.id.radar_item_popup_layout);
        userNameText = view.findViewById(R.id.radar_user_name_text);
        userImagePopup = view.findViewById(R.id.user_profile_popup);
        chatImagePopup = view.findViewById(R.id.chat_image_popup);
        callImagePopup = view.findViewById(R.id.call_image_popup);
        userNamePopup = view.findViewById(R.id.user_name_popup);
        userDistancePopup = view.findViewById(R.id.user_distance_popup);
    }

    @Override
    public void initialiseListener() {
        // userName and userProfileImage feed the centre of the radar in setData; all three values
        // come from shared preferences saved elsewhere.
        userId = SharedPreference.getStringPreference(getActivity(),
                "userId");
        userName = SharedPreference.getStringPreference(getActivity(),
                "name");
        userProfileImage = SharedPreference.getStringPreference(getActivity(),
                "profilePic");
        // Until setRadarUserList runs the list is empty, so every slot index is still out of
        // range.
        usersList = new ArrayList<>();
        pulsator.start();
        crossImage.setOnClickListener(this);
        callImagePopup.setOnClickListener(this);
        chatImagePopup.setOnClickListener(this);
        // onProgressChanged fires for drags and for programmatic setProgress calls, so the delayed
        // setProgress in setData also positions and fills the label.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setSeekbarValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent only on release, so one drag causes a single refresh with the final radius
                // rather than one per step.
                refreshListener.onRefresh(seekBarProgress);
            }

        });
    }

    @Override
    public void setData() {
        userNameText.setText(userName);
        // The label position in setSeekbarValue is read from the thumb's drawn bounds, so the
        // saved progress is applied after a 100 ms delay on the current thread's looper instead of
        // at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(seekBarProgress);
            }
        }, 100);
        ImageLoaderUtils.loadProfileImage(userProfileImage, userProfileImageView);
    }

    @Override
    public void onClick(View v) {

        // Slot ids linear1 to linear_20 map to indexes 0 to 19, in the same order as the rows of
        // radarAllIds; each fills and shows the popup, then records the index for the chat and
        // call buttons.
        switch (v.getId()) {

            case R.id.radar_popup_cross_image:
                radarPopupLayout.setVisibility(View.GONE);
                break;
            case R.id.linear1:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(0);
                userSelectedPosition = 0;
                break;
            case R.id.linear2:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(1);
                userSelectedPosition = 1;
                break;
            case R.id.linear_3:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(2);
                userSelectedPosition = 2;
                break;
            case R.id.linear_4:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(3);
                userSelectedPosition = 3;
                break;
            case R.id.linear_5:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(4);
                userSelectedPosition = 4;
                break;
            case R.id.linear_6:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(5);
                userSelectedPosition = 5;
                break;
            case R.id.linear_7:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(6);
                userSelectedPosition = 6;
                break;
            case R.id.linear_8:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(7);
                userSelectedPosition = 7;
                break;
            case R.id.linear_9:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(8);
                userSelectedPosition = 8;
                break;
            case R.id.linear_10:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(9);
                userSelectedPosition = 9;
                break;
            case R.id.linear_11:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(10);
                userSelectedPosition = 10;
                break; 
            case R.id.linear_12:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(11);
                userSelectedPosition = 11;
                break;
            case R.id.linear_13:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(12);
                userSelectedPosition = 12;
                break;
            case R.id.linear_14:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(13);
                userSelectedPosition = 13;
                break;
            case R.id.linear_15:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(14);
                userSelectedPosition = 14;
                break;
            case R.id.linear_16:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(15);
                userSelectedPosition = 15;
                break;
            case R.id.linear_17:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(16);
                userSelectedPosition = 16;
                break;
            case R.id.linear_18:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(17);
                userSelectedPosition = 17;
                break;
            case R.id.linear_19:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(18);
                userSelectedPosition = 18;
                break;
            case R.id.linear_20:
                radarPopupLayout.setVisibility(View.VISIBLE);
                setPopupDialogData(19);
                userSelectedPosition = 19;
                break;
            // Opens a one-to-one chat: group id "0" is passed along with the selected user's id,
            // picture, block flag and name.
            case R.id.chat_image_popup:
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("type", Constants.fromContactsChat);
                intent.putExtra("targetGroupId", "0");
                intent.putExtra("targetUserId", usersList.get(userSelectedPosition).getUserId());
                intent.putExtra("profilePic", usersList.get(userSelectedPosition).getProfilePic());
                intent.putExtra("isBlock", usersList.get(userSelectedPosition).getBlock());
                intent.putExtra("name", usersList.get(userSelectedPosition).getName());
                startActivity(intent);
                break;
            // A blocked user gets an alert instead of a call; otherwise the calling screen is
            // built from the selected user's name, picture and id.
            case R.id.call_image_popup:
                if (usersList.get(userSelectedPosition).getBlock()) {
                    DialogUtils.showAlert(getActivity(), "User is bloked");
                } else {
                    startActivity(VoiceCallingActivity.getInstance(getActivity(),
                            usersList.get(userSelectedPosition).getName(),
                            usersList.get(userSelectedPosition).getProfilePic(),
                            true,
                            usersList.get(userSelectedPosition).getUserId(),
                            "0"));
                }
                break;
        }
    }

    /**
     * Fills the popup for usersList element i; the caller has made the popup visible before this
     * runs.
     */
    private void setPopupDialogData(int i) {
        // Picasso skips both its memory cache and its disk cache here, so each popup open fetches
        // the picture again from the network.
        if (!usersList.get(i).getProfilePic().isEmpty()) {
            Picasso.get()
                    .load(usersList.get(i).getProfilePic())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.my_profile)
                    .into(userImagePopup);
        }

        userImagePopup.setImageResource(R.drawable.my_profile);
        userNamePopup.setText(usersList.get(i).getName());
        // Distance is in metres and shown in kilometres with one decimal, for example 1840 becomes
        // 1.84 and is shown as "1.8"; String.format uses the default locale, so the separator may
        // be a comma. The text begins with a bullet.
        double d = usersList.get(i).getDistance() / 1000.0F;
        userDistancePopup.setText("\u2022 " + String.format("%.1f", d) + " KM");
    }

    /**
     * Copies the given users into the existing list, hides any open popup because it described the
     * previous list, then redraws all slots.
     */
    public void setRadarUserList(ArrayList<RadarLocationModel> list) {
        usersList.clear();
        usersList.addAll(list);
        radarPopupLayout.setVisibility(View.GONE);
        Log.d("RadarFrag", "" + usersList.size());
        setRadarItem();
    }

    /**
     * Twenty rows, one per radar slot, each holding the container, image, name and distance view
     * ids in that order; setRadarItem relies on that column order and onClick relies on the row
     * order.
     */
    private int[][] radarAllIds = {
            {
                    R.id.linear1,
                    R.id.image_1,
                    R.id.text_name_1,
                    R.id.text_distance_1
            },
            {
                    R.id.linear2,
                    R.id.image_2,
                    R.id.text_name_2,
                    R.id.text_distance_2
            },
            {
                    R.id.linear_3,
                    R.id.image_3,
                    R.id.text_name_3,
                    R.id.text_distance_3
            },
            {
                    R.id.linear_4,
                    R.id.image_4,
                    R.id.text_name_4,
                    R.id.text_distance_4
            },
            {
                    R.id.linear_5,
                    R.id.image_5,
                    R.id.text_name_5,
                    R.id.text_distance_5
            },
            {
                    R.id.linear_6,
                    R.id.image_6,
                    R.id.text_name_6,
                    R.id.text_distance_6
            },
            {
                    R.id.linear_7,
                    R.id.image_7,
                    R.id.text_name_7,
                    R.id.text_distance_7
            },
            {
                    R.id.linear_8,
                    R.id.image_8,
                    R.id.text_name_8,
                    R.id.text_distance_8
            },

            {
                    R.id.linear_9,
                    R.id.image_9,
                    R.id.text_name_9,
                    R.id.text_distance_9
            },
            {
                    R.id.linear_10,
                    R.id.image_10,
                    R.id.text_name_10,
                    R.id.text_distance_10
            },
            {
                    R.id.linear_11,
                    R.id.image_11,
                    R.id.text_name_11,
                    R.id.text_distance_11
            },
            {
                    R.id.linear_12,
                    R.id.image_12,
                    R.id.text_name_12,
                    R.id.text_distance_12
            },
            {
                    R.id.linear_13,
                    R.id.image_13,
                    R.id.text_name_13,
                    R.id.text_distance_13
            },
            {
                    R.id.linear_14,
                    R.id.image_14,
                    R.id.text_name_14,
                    R.id.text_distance_14
            },
            {
                    R.id.linear_15,
                    R.id.image_15,
                    R.id.text_name_15,
                    R.id.text_distance_15
            },
            {
                    R.id.linear_16,
                    R.id.image_16,
                    R.id.text_name_16,
                    R.id.text_distance_16
            },
            {
                    R.id.linear_17,
                    R.id.image_17,
                    R.id.text_name_17,
                    R.id.text_distance_17
            },
            {
                    R.id.linear_18,
                    R.id.image_18,
                    R.id.text_name_18,
                    R.id.text_distance_18
            },
            {
                    R.id.linear_19,
                    R.id.image_19,
                    R.id.text_name_19,
                    R.id.text_distance_19
            },
            {
                    R.id.linear_20,
                    R.id.image_20,
                    R.id.text_name_20,
                    R.id.text_distance_20
            }

    };

    /**
     * Rebuilds every slot from usersList: all twenty slots are hidden first so a shorter new list
     * leaves no stale users on screen, then one slot is filled per user.
     */
    private void setRadarItem() {
        int i;

        for (i = 0; i < 20; i++) {
            ((LinearLayout) view.findViewById(radarAllIds[i][0])).setVisibility(View.GONE);
            ((TextView) view.findViewById(radarAllIds[i][2])).setVisibility(View.GONE);
            ((TextView) view.findViewById(radarAllIds[i][3])).setVisibility(View.GONE);
            ((ImageView) view.findViewById(radarAllIds[i][1])).setVisibility(View.GONE);
        }

        // Each user is logged before the index check, so users beyond the twentieth are still
        // logged but never drawn.
        for (i = 0; i < usersList.size(); i++) {
            Log.d("Username", usersList.get(i).getName());
            Log.d("Image", usersList.get(i).getProfilePic());
            Log.d("GooglePlaceDetails", "" + usersList.get(i).getDistance());

            // Only twenty slots exist, so drawing stops at the twenty-first user; with 25 users,
            // indexes 20 to 24 are ignored.
            if (i > 19)
                return;
            try {
                LinearLayout linearLayout = view.findViewById(radarAllIds[i][0]);
                linearLayout.setVisibility(View.VISIBLE);
                // The click listener is set only on filled slots, so a tap on a hidden slot can
                // never select an index past the list end.
                linearLayout.setOnClickListener(this);
                ((TextView) view.findViewById(radarAllIds[i][2]))
                        .setText(usersList.get(i).getName());

                // A separate try keeps a failing distance from skipping the image and the
                // visibility steps that follow for the same slot.
                try {
                    double d = usersList.get(i).getDistance() / 1000.0F;
                    ((TextView) view.findViewById(radarAllIds[i][3]))
                            .setText(String.format("%.1f", d) + " KM");
                } catch (Exception objection) {
                    objection.printStackTrace();
                }

                // An empty picture URL goes straight to the default drawable; otherwise Picasso
                // loads with both caches bypassed, showing the default until the image arrives.
                if (!usersList.get(i).getProfilePic().isEmpty()) {
                    Picasso.get().load(usersList.get(i).getProfilePic())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .placeholder(R.drawable.my_profile)
                            .into(((ImageView) view.findViewById(radarAllIds[i][1])));
                } else {
                    ((ImageView) view.findViewById(radarAllIds[i][1])).setImageResource(R.drawable.my_profile);
                }

                ((TextView) view.findViewById(radarAllIds[i][2])).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(radarAllIds[i][3])).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(radarAllIds[i][1])).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // A failure in one slot is printed and the loop moves on, so the remaining users
                // are still drawn.
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the seek bar progress in metres into the label text, moves the label to the thumb and
     * stores the progress.
     */
    private void setSeekbarValue(int progress) {
        // Below 100 the label still reads "100m", 100 to 999 are shown in metres, and from 1000 up
        // the kilometres use integer division, so 1500 reads "1km" and 2999 reads "2km".
        if (progress < 1000) {
            if (progress < 100)
                seekBarPosTxt.setText("100m");
            else
                seekBarPosTxt.setText(progress + "m");
        } else {
            seekBarPosTxt.setText((progress / 1000) + "km");
        }

        // The thumb's right edge is measured in the seek bar's own coordinates and is used
        // directly as the label's x position.
        int x = seekBar.getThumb().getBounds().right;

        seekBarPosTxt.setX(x);
        // The stored value is the raw progress, not the label value, so a progress of 50 is sent
        // to the host as 50 even though the label reads "100m".
        seekBarProgress = progress;
    }
}
