/*
 * Link span that keeps URLSpan's link colour and click handling but draws the text without an
 * underline.
 */
package com.zenvolin.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) { super(url); }

    @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
