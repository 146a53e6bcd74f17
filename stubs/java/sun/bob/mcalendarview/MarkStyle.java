/*
 * Stand-in for mCalendarView's MarkStyle (sun.bob:mcalendarview, not served by any registry
 * here): how a marked date is drawn. Style 1 (the library's BACKGROUND) fills a circle behind the
 * day number in the colour; any other style draws a dot of the colour under it.
 */
package sun.bob.mcalendarview;

public class MarkStyle {

    private final int style;
    private final int color;

    public MarkStyle(int style, int color) {
        this.style = style;
        this.color = color;
    }

    public int getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }
}
