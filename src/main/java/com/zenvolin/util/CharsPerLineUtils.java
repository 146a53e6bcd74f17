package com.zenvolin.util;

import android.text.Layout;
import android.widget.TextView;

/**
 * Measures how much text a laid-out TextView fits on one line.
 */
public class CharsPerLineUtils {

    /**
     * The most characters on any line of the current layout. Before layout, the characters of the
     * text that fit the view's inner width.
     */
    public static int getMaxCharsPerLine(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            int max = 0;
            for (int line = 0; line < layout.getLineCount(); line++) {
                max = Math.max(max, layout.getLineEnd(line) - layout.getLineStart(line));
            }
            return max;
        }
        CharSequence text = textView.getText();
        int width = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
        if (text.length() == 0 || width <= 0) {
            return 0;
        }
        return textView.getPaint().breakText(text, 0, text.length(), true, width, null);
    }
}
