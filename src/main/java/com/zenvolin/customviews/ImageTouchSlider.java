/*
 * A two-button slide control: it inflates a layout holding an accept image and a reject image,
 * each inside its own row, and starts the frame animations behind two further images. One-shot
 * layout listeners record row widths and positions after the first layout, and onTouch reads them
 * as bounds. While a finger moves, the touched image follows it by changing its margin. On release
 * the control either reports true or false to the registered listener or moves the image back to
 * its padded start. Until the first layout pass has run, the measured fields are still zero.
 */
package com.zenvolin.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvolin.R;

/**
 * A custom WhatsApp Image touch slider view
 */

public class ImageTouchSlider extends RelativeLayout implements View.OnTouchListener {
    /**
     * Context given to the constructor; createView uses it to get the inflater and window
     * services.
     */
    private Context mContext;
    private ImageView rejectImage;
    public int background;
    private ImageView mImage;
    private RelativeLayout rejectCallRelative;
    private ImageView image;
    private RelativeLayout acceptCallRelative;
    /**
     * Screen density read from this view's resources; onTouch multiplies mPaddingInDp by it for
     * the accept-drag bounds.
     */
    private float mDensity;
    /**
     * Smallest raw x an accept drag may reach; onTouch recomputes it on every event.
     */
    int leftFlag = 0;
    /**
     * Smallest raw x a reject drag may reach, offset by the reject row's x position.
     */
    int leftRejectFlag;
    private ImageView imageCalling;
    private ImageView imageCallEnding;
    int acceptLayoutWidth;
    /**
     * After layout this holds the accept row width plus the reject row width, not the reject row
     * alone.
     */
    int rejectCallWidth;
    /**
     * Raw x of the first touch-down on the reject image; zero means not yet captured.
     */
    int rejectImageXPos = 0;
    int rejectLayoutX;
    int acceptImageXpos;

    /**
     * Every constructor stores the context before createView, because createView needs it to reach
     * system services.
     */
    public ImageTouchSlider(Context context) {
        super(context);
        this.mContext = context;
        createView();
    }

    public ImageTouchSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        createView();
    }

    public ImageTouchSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        createView();
    }

    private OnImageSliderChangedListener mOnImageSliderChangedListener;
    /**
     * Padding in dp that bounds the drag and is the margin an image returns to when a drag is
     * released too early.
     */
    private int mPaddingInDp = 10;

    /**
     * Inflates and attaches the layout, starts both animations, attaches this class as touch
     * listener to both images, and queues one-shot listeners that measure the rows after layout.
     */
    public void createView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.image_touch_slider_whatsapp, this, true);
        acceptCallRelative = findViewById(R.id.accept_call_relative);

        imageCalling = rootView.findViewById(R.id.image_anim_calling);
        // The cast assumes the image's background is an AnimationDrawable; any other background
        // type throws ClassCastException.
        AnimationDrawable callingAnimation = (AnimationDrawable) imageCalling.getBackground();

        callingAnimation.start();

        imageCallEnding = rootView.findViewById(R.id.image_anim_endding);
        AnimationDrawable endCallAnimation = (AnimationDrawable) imageCallEnding.getBackground();
        endCallAnimation.start();

        mImage = findViewById(R.id.accept_call);
        rejectCallRelative = findViewById(R.id.reject_call_relative);
        rejectImage = findViewById(R.id.reject_call);
        rejectImage.setOnTouchListener(this);
        mImage.setOnTouchListener(this);

        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        mDensity = getResources().getDisplayMetrics().density;

        acceptCallRelative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the width is captured only once, on the first
                // layout pass.
                acceptCallRelative.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                acceptLayoutWidth = acceptCallRelative.getMeasuredWidth();
            }
        });

        mImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                acceptImageXpos = (int) mImage.getX();
            }
        });

        rejectCallRelative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rejectCallRelative.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rejectCallWidth = rejectCallRelative.getMeasuredWidth();
                // The sum uses whatever acceptLayoutWidth holds at that moment; if the accept row
                // has not been measured yet, the value is just the reject row's width.
                rejectCallWidth = acceptLayoutWidth + rejectCallWidth;
                rejectLayoutX = (int) rejectCallRelative.getX();
            }
        });

    }

    /**
     * Both images share this handler, which tells them apart by view id. Coordinates are raw
     * screen x values, compared against widths measured inside the layout.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
                .getLayoutParams();
        int parentWidth = v.getWidth();

        // Raw x is used, not the view-relative x, because the view moves as its margin changes.
        float x = event.getRawX();
        // Example: a view 100 px wide at density 2 gives 50 + 20 = 70.
        leftFlag = parentWidth / 2 + dpToPx(mPaddingInDp);
        leftRejectFlag = rejectLayoutX + parentWidth / 2 + dpToPx(mPaddingInDp);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only the first reject touch is captured; later downs keep the original x because
                // the field is no longer zero.
                if (v.getId() == R.id.reject_call && rejectImageXPos == 0) {
                    rejectImageXPos = (int) event.getRawX();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (v.getId() == R.id.accept_call) {
                    // Example: acceptLayoutWidth 600, width 100, density 2 gives the range 70 < x
                    // < 530; at x = 300 the left margin becomes 250, which centres the image under
                    // the finger.
                    if (x < acceptLayoutWidth - parentWidth / 2 - mPaddingInDp * mDensity && x > mPaddingInDp * mDensity && x > leftFlag) {
                        params.leftMargin = (int) x - parentWidth / 2;
                        mImage.setLayoutParams(params);
                    }
                } else if (v.getId() == R.id.reject_call) {
                    if (x > leftRejectFlag && x < rejectCallWidth - parentWidth / 2) {
                        // The right margin grows as the finger moves left of the captured start.
                        // With a start of 1100, x = 900 and 20 px padding, the margin is 220.
                        params.rightMargin = (int) (rejectImageXPos - x + dpToPx(mPaddingInDp));
                        rejectImage.setLayoutParams(params);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.accept_call) {
                    // Accept fires once release is past three quarters of the row. For a 600 px
                    // row that is x > 450.
                    if (x > (acceptLayoutWidth * 3) / 4) {
                        mOnImageSliderChangedListener.onChanged(true);
                    } else {
                        params.leftMargin = dpToPx(mPaddingInDp);
                        mImage.setLayoutParams(params);
                    }
                } else if (v.getId() == R.id.reject_call) {
                    // With accept and reject rows of 600 px each, rejectCallWidth is 1200, so
                    // release must be at x < 1200 − 450 = 750.
                    if (x < rejectCallWidth - (acceptLayoutWidth * 3) / 4) {
                        mOnImageSliderChangedListener.onChanged(false);
                    } else {
                        params.rightMargin = dpToPx(mPaddingInDp);
                        rejectImage.setLayoutParams(params);
                    }
                }
                break;

            default:
                break;
        }
        // Returning true consumes the down event as well, so the move and up events keep arriving
        // here.
        return true;
    }

    public void setOnImageSliderChangedListener(OnImageSliderChangedListener listener) {
        mOnImageSliderChangedListener = listener;
    }

    /**
     * Called on release past the threshold, with true for the accept image and false for the
     * reject image.
     */
    public interface OnImageSliderChangedListener {
        void onChanged(boolean isAccept);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 1.5 gives
     * 15.5, which becomes 15. It uses the system density rather than mDensity.
     */
    public int dpToPx(int dp) {
        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return px;
    }

}
