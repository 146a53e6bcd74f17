/*
 * Opens one piece of media named by intent extras and chooses how to show it by the type extra and
 * the file's extension. Chat images are loaded from local storage. Image URLs go through the
 * matching ImageLoaderUtils loader, .mp3 links go to an external audio app, and any other URL goes
 * to VideoPlayActivity before this screen closes. onCreate picks a theme from
 * Constants.selectedServiceType before setting the layout, and setData sets up the toolbar with
 * the Title extra.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.util.Constants;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.Utils;

import java.io.File;

public class ImageViewActivity extends BaseActivity {
    private Toolbar mToolbar;
    private ImageView imageView;
    private String title, imageUrl;
    private TextView mTitle;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the layout inflates with the chosen theme; other
        // service types keep the default theme.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            setTheme(R.style.PinkTheme);
        }
        setContentView(R.layout.activity_image_view);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        imageView = findViewById(R.id.imageView);

    }

    @Override
    public void initialiseListener() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("Title");
            imageUrl = intent.getStringExtra("ImageUrl");
            type = intent.getStringExtra("type");
        }
        // The type extra must be present, because this check and the later branches call equals on
        // it.
        if (type.equals("chat")) {
            File imageFile;
            // Chat images need a deleteTime extra. "0" means the file is in the public
            // ZenvoLin/image folder, and any other value means it is in app-private storage.
            if (getIntent().getStringExtra("deleteTime").equals("0")) {
                imageFile = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin" + File.separator + "image" + File.separator + imageUrl);
            } else {
                imageFile = new File(getFilesDir(), imageUrl);
            }
            // A missing file shows a toast and leaves the image view empty without closing the
            // screen.
            if (imageFile.exists()) {
                System.out.println("Path:-" + imageFile.getPath());
                System.out.println("Absolute Path:-" + imageFile.getAbsolutePath());
                ImageLoaderUtils.loadRectImage("file://"+imageFile.getPath(),imageView);
            } else {
                Toast.makeText(this, "File does not exist !", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Known image extensions, or an empty URL, go to an image loader chosen by type.
            // Profile and group types use the same loaders in both branches, so the extension only
            // matters for other types. For example, with type "category", "a.png" loads as a
            // category image, "a.mp3" opens an audio app and "a.mp4" opens VideoPlayActivity.
            if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png") || imageUrl.endsWith(".gif") || imageUrl.endsWith(".jpeg") || imageUrl.isEmpty()) {
                if (type.equals("profilePic")) {
                    ImageLoaderUtils.loadProfileImage(imageUrl, imageView);
                } else if (type.equals("GROUP_IMAGE")) {
                    ImageLoaderUtils.loadGroupImage(imageUrl, imageView);
                } else {
                    ImageLoaderUtils.loadCategoryImage(imageUrl, imageView);
                }
            } else {
                if (type.equals("profilePic")) {
                    ImageLoaderUtils.loadProfileImage(imageUrl, imageView);
                } else if (type.equals("GROUP_IMAGE")) {
                    ImageLoaderUtils.loadGroupImage(imageUrl, imageView);
                } else if (imageUrl.endsWith(".mp3")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // imageUrl is a server URL here, not a local file path.
                    Uri uri = Uri.parse(imageUrl);
                    i.setDataAndType(uri, "audio/*");
                    startActivity(i);
                } else {
                    try {
                        // Playback moves to VideoPlayActivity with the URL and title; this screen
                        // finishes whether the launch succeeds or throws.
                        Intent intentOpenVideo = new Intent(ImageViewActivity.this, VideoPlayActivity.class);
                        intentOpenVideo.putExtra("Video_Url", imageUrl);
                        intentOpenVideo.putExtra("Title", title);
                        startActivity(intentOpenVideo);
                        Utils.hideSoftKeyboard(this);
                        finish();
                    } catch (Exception e) {
                        Utils.hideSoftKeyboard(this);
                        finish();
                    }
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Hides the keyboard before finishing, as the video path does.
                Utils.hideSoftKeyboard(this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData() {
        // The toolbar title comes from the title field that initialiseListener reads from the
        // intent.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mTitle.setText(title);
    }
}
