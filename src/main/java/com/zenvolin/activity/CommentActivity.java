/*
 * Loads, shows and posts comments for the post whose id comes in the "news_id" extra, and hands
 * the comment count back to the caller when the screen closes. The list is paged by a timestamp
 * cursor: the first load and each scroll-to-end ask for "old" comments older than lastTimeStamp
 * and append them, while a successful post asks for "new" comments after the first entry's
 * createdOn and puts them at the front. Fetches and posts both update numberOfComment, which
 * onBackPressed returns along with the position taken from "posi".
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.CommentRecyclerAdapter;
import com.zenvolin.model.CommentModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CommentOnNewsApiCall;
import com.zenvolin.network.apicall.GetCommentOfNewsApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.EndlessRecyclerOnScrollListener;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * CommentActivity to hold and show comments posted by all user on specific post.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView commentRecyclerView;
    /**
     * Shared by the adapter and both fetch paths; index 0 holds the entry used as the cursor for
     * "new" fetches and is drawn at the bottom because the layout is reversed.
     */
    private ArrayList<CommentModel> commentList;
    private CommentRecyclerAdapter adapter;
    private Toolbar mToolbar;
    private ImageView sendCommentImage, searchImage;
    private TextView toolbarTitle;
    private EditText commentEdit;
    private String userId;
    private String newsId;
    /**
     * Passed back unchanged in onBackPressed so the caller can match the result to its own row; it
     * is 0 when the extra is absent.
     */
    private int commentPosition;
    /**
     * Cursor for "old" pages, set to the createdOn of the last comment in an old page. An empty
     * string asks for the first page.
     */
    private String lastTimeStamp = "";
    /**
     * Stays empty until a post or a non-empty fetch supplies a count, so the result may carry ""
     * if nothing was loaded.
     */
    private String numberOfComment = "";
    private String type;
    private EndlessRecyclerOnScrollListener endOnScrollListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        commentEdit = findViewById(R.id.comment_edit_text);
        sendCommentImage = findViewById(R.id.send_comment_image);
        commentRecyclerView = findViewById(R.id.comment_recycler_view);
    }

    @Override
    public void initialiseListener() {
        // Must be created before setData builds the adapter, which is handed this same list.
        commentList = new ArrayList<>();
        userId = SharedPreference.getStringPreference(this, "userId");
        newsId = getIntent().getStringExtra("news_id");
        type = getIntent().getStringExtra("type");
        commentPosition = getIntent().getIntExtra("posi", 0);
        setUpToolbar();
        sendCommentImage.setOnClickListener(this);
        // Scroller and movement method let a long multi-line comment scroll inside the edit box.
        commentEdit.setScroller(new Scroller(this));
        commentEdit.setVerticalScrollBarEnabled(true);
        commentEdit.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void setData() {
        // The adapter is set up before the first fetch, because the fetch callback calls
        // adapter.notifyDataSetChanged.
        setCommentAdapter();
        getCommentApiCall(newsId, "", "old");
    }

    //set a Recycler Adapter to Comments Recycler View
    private void setCommentAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With reverse layout, index 0 sits at the bottom, so prepended "new" comments show at the
        // bottom and appended "old" ones extend upward.
        linearLayoutManager.setReverseLayout(true);
        adapter = new CommentRecyclerAdapter(this, commentList,type);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        commentRecyclerView.setAdapter(adapter);
        endOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                Log.d("OnLoadMore", "" + commentList.size());
                // Reuses lastTimeStamp. After an empty page the cursor is not moved, so the next
                // scroll asks with the same timestamp.
                getCommentApiCall(newsId, lastTimeStamp, "old");
            }
        };
        commentRecyclerView.addOnScrollListener(endOnScrollListener);
    }


    //set Up Both ToolBar Title and Search
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);
        searchImage.setVisibility(View.GONE);
        toolbarTitle.setText(getString(R.string.str_comment));
        //set toolbar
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

    // on Click Listener for all UI component.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_comment_image) {
            String commentText = commentEdit.getText().toString().trim();
            // Trimming first means input made only of spaces counts as empty and gets the alert
            // instead of a request.
            if (commentText.isEmpty()) {
                DialogUtils.showAlert(CommentActivity.this, "Please enter comment !");
            } else {
                // The "new" fetch that follows posting prepends its results.
                newsCommentApiCall(newsId, commentText);
                // The box is cleared as soon as the request is sent, before its result is known,
                // so on failure the typed text is gone.
                commentEdit.setText("");
                Utils.hideSoftKeyboard(CommentActivity.this);
            }
        }
    }

    //To Post Comment to Particular Post
    private void newsCommentApiCall(final String newsId, String commentText) {
        final CommentOnNewsApiCall commentApiCall = new CommentOnNewsApiCall(this, userId, newsId, commentText, type);
        HttpRequestHandler.getInstance(this).executeRequest(commentApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                if (e == null) {
                    if (commentApiCall.getError() != null) {
                        System.out.print("error code " + commentApiCall.getError());
                        DialogUtils.showAlert(CommentActivity.this, commentApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // A refetch runs only when the post reports success. It asks for comments
                        // after the newest one held, or from scratch when the list is empty.
                        if (commentApiCall.getStatus()){
                            if (commentList.size() > 0) {
                                getCommentApiCall(newsId, commentList.get(0).getCreatedOn(), "new");
                            } else {
                                getCommentApiCall(newsId, "", "new");
                            }
                        }

                        // Taken from the post response whether or not the status was true.
                        numberOfComment = commentApiCall.getNumberOfComment();
                    }
                } else {
                    Utils.handleError(e, CommentActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }

            }
        }, false);

    }

    //To get all Comment to the Respected Post with CreatedOn Date
    private void getCommentApiCall(final String newsId, String date, final String loadType) {
        Log.d("LoadMore", "newsId- " + newsId + " timeStamp- " + date);

        // loadType "old" means older than date and "new" means newer than date. The callback uses
        // it to choose between appending and prepending.
        final GetCommentOfNewsApiCall commentApiCall = new GetCommentOfNewsApiCall(this, userId, newsId, date, loadType,type);
        HttpRequestHandler.getInstance(this).executeRequest(commentApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                if (e == null) {
                    if (commentApiCall.getError() != null) {
                        System.out.print("error code " + commentApiCall.getError());
                        DialogUtils.showAlert(CommentActivity.this, commentApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // An empty page changes neither the list, the cursor nor the count, but
                        // the adapter is still refreshed below.
                        if (commentApiCall.getValue().size() > 0) {
                            if ("old".equals(loadType)) {
                                // Example: an old page [a, b, c] makes lastTimeStamp c's
                                // createdOn, so the next scroll-to-end requests comments older
                                // than c.
                                lastTimeStamp = commentApiCall.getValue().get(commentApiCall.getValue().size() - 1).getCreatedOn();
                                commentList.addAll(commentApiCall.getValue());

                            } else {
                                // When "new" results fill an empty list, the cursor is seeded from
                                // that batch so a later scroll-to-end continues below it rather
                                // than starting over with "".
                                if (commentList.size() < 1) {
                                    lastTimeStamp = commentApiCall.getValue().get(commentApiCall.getValue().size() - 1).getCreatedOn();
                                }
                                // Example: the list [a, b, c] plus new [n] becomes [n, a, b, c],
                                // and n becomes the cursor for the next "new" fetch.
                                commentList.addAll(0, commentApiCall.getValue());

                            }
                            numberOfComment = commentApiCall.getNumberOfComment();
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Utils.handleError(e, CommentActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }

            }
        }, false);

    }

    //Return the comment position and comment count to the caller
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("posi", commentPosition);
        // Sent as a String, possibly empty, under "numberComment".
        intent.putExtra("numberComment", numberOfComment);
        setResult(RESULT_OK, intent);
        finish();
    }
}
