/*
 * Shows the details of one wham, passed in the intent extra whamData, and lets the user view its
 * media or join it. setWhamData fills the labels, an HTML body with clickable links, a picture or
 * video thumbnail and the three amounts, and does nothing while whamData is null. The start button
 * first checks the achieved-goal flag. It then asks through a dialog whether to take part alone,
 * which opens the start screen after an active check, or through a group, which opens the group
 * list; both screens receive the wham's fields in a bundle.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.adapter.WhamRecyclerAdapter;
import com.zenvolin.model.WhamModel;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.regex.Pattern;

public class WhamDescriptionActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private RelativeLayout startWham;
    /**
     * Read from the whamData extra in initialiseListener; setWhamData and onClick read its fields.
     */
    private WhamModel whamData;
    private TextView whamName, whamTitle,totalAmount,amountPrKm,collectedAmount,sponserName,whamBody;
    private ImageView whamImage,ivVideoPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wham_desc);
        setWhamData();
    }

    private void setWhamData() {
        // Nothing is filled in while whamData is still null.
        if(whamData!=null)
        {
            sponserName.setText(whamData.getSponsorName());
            whamName.setText(whamData.getName());
            whamTitle.setText(whamData.getTitle());
            Spanned spanned = null;
            // Android N and later take the FROM_HTML_MODE_LEGACY flag; older versions only have
            // the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                spanned  =Html.fromHtml(whamData.getBodyText(),Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(whamData.getBodyText());
            }
            if(spanned!=null)
            {
                whamBody.setText(spanned);
                // LinkMovementMethod makes the links in the HTML body tappable.
                whamBody.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // A non-empty video value is loaded into the same image view as a picture and the play
            // overlay is shown; otherwise the plain image is loaded and the overlay is hidden.
            if(!TextUtils.isEmpty(whamData.getVideo()))
            {
                ImageLoaderUtils.loadRectImage(whamData.getVideo(), whamImage);
                ivVideoPlay.setVisibility(View.VISIBLE);
            }else{
                ImageLoaderUtils.loadRectImage(whamData.getImage(), whamImage);
                ivVideoPlay.setVisibility(View.GONE);
            }

            totalAmount.setText(whamData.getTotalAmount()+" Rs.");
            amountPrKm.setText(whamData.getAmountPerKm()+" Rs.");
            // split takes a regular expression, so the dot is quoted; unquoted, every character
            // would match and the empty result would have no index 0. For example 340.50 gives
            // 340, shown as 340 Rs., while a value with no dot is shown whole.
            String collectAmount = whamData.getAmountCollected().split(Pattern.quote("."))[0];
            collectedAmount.setText(collectAmount + " Rs.");

        }
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        startWham = findViewById(R.id.wham_start);
        whamName = findViewById(R.id.wham_name_tv);
        whamTitle = findViewById(R.id.wham_title_tv);
        whamImage = findViewById(R.id.wham_image);
        ivVideoPlay = findViewById(R.id.iv_video_play);
        totalAmount = findViewById(R.id.tv_total_amount);
        amountPrKm = findViewById(R.id.tv_amount_per_km);
        collectedAmount = findViewById(R.id.tv_amount_collected);
        sponserName = findViewById(R.id.wham_sponser_name_tv);
        whamBody = findViewById(R.id.wham_body_text);
    }

    @Override
    public void initialiseListener() {
        startWham.setOnClickListener(this);
        whamData = getIntent().getParcelableExtra("whamData");
        whamImage.setOnClickListener(this);
    }

    @Override
    public void setData() {
        setUpToolbar();

    }

    //init the view for wham
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        // The toolbar's search icon is hidden on this screen.
        findViewById(R.id.toolbar_search).setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_overview));
        //setting up the toolbar for back button at left hand side of the toolbar
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wham_image:
                String path="";
                // The preview gets the video value when it is present, else the image, matching
                // what setWhamData put in the image view.
                if(!TextUtils.isEmpty(whamData.getVideo()))
                {
                    path = whamData.getVideo();
                }else{
                    path = whamData.getImage();
                }
                Intent intent=new Intent(WhamDescriptionActivity.this, ImageViewActivity.class);
                intent.putExtra("ImageUrl",path);
                intent.putExtra("Title","Preview");
                intent.putExtra("type","wham");
                startActivity(intent);
                break;
            case R.id.wham_start:
                // Joining is offered only when the achieved-goal flag is the string 0; any other
                // value shows a toast instead.
                if(whamData.getAchievedGoal().equals("0")){
                DialogUtils.showWhamParticipantChoiceDialog(this, new WhamRecyclerAdapter.WhamDialogSelection() {
                    @Override
                    public void onWhamDialogSelected(int which) {
                        // Choice 0 is solo participation: an inactive wham (isActive of 0) gets an
                        // alert, and an active one opens WhamStartActivity4 with group id 0.
                        if(which==0){
                            if(whamData.getIsActive().equals("0")){
                                DialogUtils.showAlert(WhamDescriptionActivity.this, "This wham is not active");
                            }else {
                                Intent intent = new Intent(WhamDescriptionActivity.this, WhamStartActivity4.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("wham_id", whamData.getWhamId());
                                bundle.putString("wham_pic", whamData.getImage());
                                bundle.putString("wham_name", whamData.getName());
                                bundle.putString("wham_title", whamData.getTitle());
                                bundle.putString("wham_amount_per_km", whamData.getAmountPerKm());
                                bundle.putString("wham_sponsor_name", whamData.getSponsorName());
                                bundle.putString("wham_group_id", "0");

                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }else{
                            // Any other choice opens the group list with the same fields but no
                            // group id.
                            Bundle bundle = new Bundle();
                            bundle.putString("wham_id", whamData.getWhamId());
                            bundle.putString("wham_pic", whamData.getImage());
                            bundle.putString("wham_name", whamData.getName());
                            bundle.putString("wham_title", whamData.getTitle());
                            bundle.putString("wham_amount_per_km", whamData.getAmountPerKm());
                            bundle.putString("wham_sponsor_name", whamData.getSponsorName());
                            startActivity(new Intent(WhamDescriptionActivity.this,WhamGroupListActivity.class).putExtras(bundle));
                        }
                    }
                });
                }
                else{
                    Toast.makeText(this,"You can not participate in this Wham because goal has achieved",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
