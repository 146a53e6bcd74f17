/*
 * Supplies static data-binding adapters that layouts name through attributes to set images,
 * heights, compound drawables and a description label. The description adapter sets the full text
 * first, then waits for one layout pass so the real line count is known before deciding whether to
 * shorten it. Truncated text is rebuilt by spanText, which the description adapter calls to colour
 * the label and the trailing marker.
 */
package com.zenvolin.ninjaservice.util;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.zenvolin.R;
import com.zenvolin.util.CharsPerLineUtils;
import com.squareup.picasso.Picasso;

public class BindAdapter {
    @BindingAdapter({"imageResource"})
    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    @BindingAdapter({"layout_height"})
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The float is cast by truncation, so a height of 48.7 becomes 48.
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    @BindingAdapter({"drawableLeft"})
    public static void setDrawableLeft(TextView textView, int leftDrawable){
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,0,0,0);
        // Padding of 10 is in pixels, not density-independent units.
        textView.setCompoundDrawablePadding(10);
    }

  @BindingAdapter("bind:imageFlag")
  public static void loadImage(ImageView view, String imageFlag) {
    // Switching on a null String throws NullPointerException, so imageFlag must be non-null; any
    // unmatched value falls back to the add_wallet image.
    switch (imageFlag) {
      case "add":
        view.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.add_wallet));
        break;
      case "recieve":
        view.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.received));
        break;
      case "deduction":
        view.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.deduction));
        break;
      default:
        view.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.add_wallet));
        break;
    }
  }

  @BindingAdapter("imageUrl")
    public static void loadImageUrl(ImageView imageView, String url) {
        // A null or empty url returns without calling Picasso, so the view keeps whatever image it
        // already had and shows no placeholder.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).placeholder(R.drawable.category_placeholder).into(imageView);
        }
    }

  @BindingAdapter("serviceDescription")
  public static void setMessageInText(final TextView textView, final String message){
    textView.setText(Html.fromHtml("<font color=  #000000>Description- </font>" + message));
    // Line count is only valid after layout, so the check runs in a global layout listener that
    // removes itself on its first call and therefore runs once.
    textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (textView.getLineCount() > 2) {
          int maxCharsPerLine = CharsPerLineUtils.getMaxCharsPerLine(textView);
          // Keeps about two lines of text minus 30 characters for the label and marker; with 40
          // chars per line the cut is min(length, 50), and with 10 chars per line it becomes
          // max(0, -10) = 0, an empty body.
          int cutLength = Math.max(0, Math.min(message.length(), maxCharsPerLine*2 - 30));
          spanText(textView, "Description- ", message.substring(0, cutLength), "...more");
        }
      }
    });

    // Makes any links in the HTML text respond to taps.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }


  /**
   * Joins three pieces into one HTML string, showing the first in black, the second in default
   * text colour and the third in blue.
   */
  public static void spanText(TextView textView, String message1, String message2, String message3) {
    String colorInHex1 = "#000000";
    String colorInHex2 = "#0760d5";
    textView.setText(Html.fromHtml("<font color= " + colorInHex1 + ">" + message1 + "</font>" + message2 + "<font color= " + colorInHex2 + ">" + message3 + "</font>"));
  }
}
