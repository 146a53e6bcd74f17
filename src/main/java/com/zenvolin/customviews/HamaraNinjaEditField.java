/*
 * Compound input field built from an inflated layout: a floating label above an EditText, an
 * optional end icon and an optional bottom line. XML attributes are read into fields once in init,
 * and setUpView pushes them onto the child views. Each public setter updates its field and reruns
 * the matching setUp method, which keeps fields and views paired. An internal text watcher shows
 * the label only while the input is non-empty and forwards events to at most one external watcher.
 * A touch listener sends taps either to the end icon's listener or to focusing the input.
 */
package com.zenvolin.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvolin.R;
import com.zenvolin.util.Utils;

// Edittext with hint, styling and icon, setup like ninjaUI - showing/hiding hint
public class HamaraNinjaEditField extends LinearLayout {

    // UI INIT
    private View rootView;
    /**
     * Kept for the Utils keyboard helpers called from the touch listener.
     */
    private Context context;
    private TextView tvHint;
    private EditText etInput;
    private ImageButton ivDrawableRight;
    private View bottomLine;
    /**
     * Holds the single external watcher; the internal watcher checks it for null on every event
     * before forwarding.
     */
    private TextWatcher textWatcher;


    // UI CONSTRAINTS
    private String text;
    /**
     * Text and hint sizes are plain integers applied in SP, not dimension values; their attribute
     * defaults are 14 and 12.
     */
    private int textSize;
    private int textColor;
    private int textStyle;
    private int textPaddingStart;
    private int textPaddingEnd;
    private int textPaddingTop;
    private int textPaddingBottom;
    /**
     * Drawable resource id, 0 when no end icon was given.
     */
    private int drawableEndResource;
    private int drawablePadding;
    private int hintSize;
    private int hintColor;
    private int hintStyle;
    private int hintPaddingStart;
    private int hintPaddingEnd;
    private int hintPaddingTop;
    private int hintPaddingBottom;
    private String hint;
    /**
     * When false, the EditText gets TYPE_NULL, and taps away from the icon are left to the
     * EditText's own handling.
     */
    private boolean editable;
    private int imeOptions;
    private int inputType;
    private boolean showBottomLine;
    private View.OnClickListener onDrawableClickListener;

    public static final String TAG = "HamaraNinjaEditField";

    public HamaraNinjaEditField(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public HamaraNinjaEditField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public HamaraNinjaEditField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * The context-only path inflates the layout, finds the views and adds the watcher. It does not
     * run setUpView, so no defaults are applied and no touch listener is installed.
     */
    private void init(Context context) {
        rootView = inflate(context, R.layout.layout_hamara_ninja_edit_field, this);
        setOrientation(VERTICAL);

        tvHint = rootView.findViewById(R.id.tv_edit_text_hint);
        etInput = rootView.findViewById(R.id.et_input_field);
        bottomLine = rootView.findViewById(R.id.bottom_line);

        setUpTextWatcher();

    }

    private void init(Context context, AttributeSet attrs) {
        rootView = inflate(context, R.layout.layout_hamara_ninja_edit_field, this);
        setOrientation(VERTICAL);

        tvHint = rootView.findViewById(R.id.tv_edit_text_hint);
        etInput = rootView.findViewById(R.id.et_input_field);
        bottomLine = rootView.findViewById(R.id.bottom_line);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HamaraNinjaEditField, 0, 0);
        // Attributes are read by styleable index rather than by name, and the text is null when
        // absent.
        text = typedArray.getString(4);
        textSize = typedArray.getInt(1, 14);
        textColor = typedArray.getInt(3,
                context.getResources().getColor(R.color.colorNinjaUIText));
        textStyle = typedArray.getInt(2, Typeface.NORMAL);
        int textPadding = typedArray.getDimensionPixelSize(19, 0);
        textPaddingTop = typedArray.getDimensionPixelSize(19, textPadding);
        textPaddingBottom = typedArray.getDimensionPixelSize(19, textPadding);
        textPaddingStart = typedArray.getDimensionPixelSize(19, textPadding);
        textPaddingEnd = typedArray.getDimensionPixelSize(19, textPadding);

        // With no input type given, plain text is used.
        inputType = typedArray.getInt(7, InputType.TYPE_CLASS_TEXT);
        // Defaults when absent: IME action Done, editable, bottom line shown.
        imeOptions = typedArray.getInt(8, EditorInfo.IME_ACTION_DONE);
        editable = typedArray.getBoolean(10, true);
        showBottomLine = typedArray.getBoolean(18, true);
        drawableEndResource = typedArray.getResourceId(9, 0);
        drawablePadding = typedArray.getDimensionPixelSize(6, textPadding);

        hint = typedArray.getString(5);
        hintSize = typedArray.getInt(17, 12);
        hintColor = typedArray.getInt(11,
                context.getResources().getColor(R.color.colorAccent));
        // The label reuses the text style, since no separate attribute is read for it.
        hintStyle = textStyle;
        // Index 12 gives a shared label padding, and indices 13 to 16 override single sides and
        // fall back to it. For example, a shared 8px with only the top set to 4px gives a top of 4
        // and 8 on the other three sides.
        int hintPadding = typedArray.getDimensionPixelSize(12, 0);
        hintPaddingTop = typedArray.getDimensionPixelSize(16, hintPadding);
        hintPaddingBottom = typedArray.getDimensionPixelSize(13, hintPadding);
        hintPaddingStart = typedArray.getDimensionPixelSize(15, hintPadding);
        hintPaddingEnd = typedArray.getDimensionPixelSize(14, hintPadding);

        typedArray.recycle();

        setUpView();
    }

    /**
     * Order matters: input type is applied before setUpEditable, so a non-editable field ends with
     * TYPE_NULL; text is set before the watcher is added, so the initial text does not change hint
     * visibility; on API 23+ setUpTextWatcher applies a text appearance, so size and color are set
     * again after it; setUpDrawable runs last and sets the end drawable even when the resource is 0.
     */
    private void setUpView() {
        setUpText();
        setUpTextSize();
        setUpTextStyle();
        setUpTextColor();
        setUpTextPadding();
        setUpInputType();
        setUpImeOptions();
        setUpEditable();
        setUpBottomLine();
        setUpDrawableEndResource();
        setUpDrawableClickListener();
        setUpHint();
        setUpHintStyle();
        setUpHintColor();
        setUpHintSize();
        setUpHintPadding();
        setUpTextWatcher();
        setUpTextSize();
        setUpTextColor();
        setUpTouch();
        setUpDrawable();
    }

    /**
     * On ACTION_DOWN the listener returns true whenever it handles the tap itself, so the
     * EditText's own touch handling does not see that down; every other action returns false and
     * reaches the EditText as usual. A hit on the end icon calls the listener, clears focus and
     * calls the hide-keyboard helper. Any other tap focuses the input and calls the show-keyboard
     * helper when editable, or returns false when not.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpTouch() {
        etInput.setFocusableInTouchMode(true);
        etInput.setCursorVisible(true);
        etInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    int actionX = (int) event.getX();
                    int actionY = (int) event.getY();
                    Drawable drawableRight = etInput.getCompoundDrawables()[2];
                    if (drawableRight != null) {
                        Rect bounds = drawableRight.getBounds();
                        int deltaX = 15;
                        int deltaY = 15;
                        // x is measured from the right edge of the field, y is shifted up a little
                        int x = etInput.getWidth() - (actionX + deltaX);
                        // Example: in a field 300 wide, a touch at x 270 gives 300 - 285 = 15, and
                        // a touch at x 290 gives -5, which is raised to 10. setUpDrawable uses
                        // intrinsic bounds, so the icon's bounds start at 0,0, and an x below the
                        // icon width is a hit if y also fits.
                        if (x <= 0) {
                            x += deltaX;
                        }
                        int y = actionY - deltaY;
                        if (y <= 0) {
                            y = actionY;
                        }
                        // A hit on the icon while no listener is set is treated as an ordinary tap
                        // by the else branch.
                        if (bounds.contains(x, y) && onDrawableClickListener != null) {
                            Log.e(TAG, "onTouch:bound contains = " + bounds + ":"
                                    + x + "," + y);
                            // The listener receives the root view, which is this layout, not the
                            // EditText.
                            onDrawableClickListener.onClick(rootView);
                            etInput.clearFocus();
                            Utils.hideSoftKeyboard(context);
                        } else {
                            if (editable) {
                                etInput.requestFocus();
                                etInput.setCursorVisible(true);
                                Utils.showShoftKeyBoard(context, etInput);
                            } else
                                return false;
                        }

                    } else {
                        if (editable) {
                            etInput.requestFocus();
                            etInput.setCursorVisible(true);
                            Utils.showShoftKeyBoard(context, etInput);
                        } else
                            return false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Each init path calls this exactly once, so the EditText gets one internal watcher. On API 23
     * and above it also applies the AppCompat small text appearance first.
     */
    private void setUpTextWatcher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            etInput.setTextAppearance(R.style.TextAppearance_AppCompat_Small);
        }
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null)
                    textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null)
                    textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The external watcher runs before the label visibility is updated.
                if (textWatcher != null)
                    textWatcher.afterTextChanged(s);

                // Text set before this watcher is added leaves the label as the layout defines it,
                // but later setText calls pass through the EditText and update it.
                if (s.toString().length() > 0)
                    tvHint.setVisibility(View.VISIBLE);
                else
                    tvHint.setVisibility(View.GONE);
            }
        });
    }

    private void setUpDrawable() {
        // A 0 for any side means no drawable there, so a zero end resource removes the end icon.
        etInput.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                drawableEndResource, 0);
    }

    private void setUpText() {
        etInput.setText(text);
    }

    private void setUpInputType() {
        etInput.setInputType(inputType);
    }

    private void setUpTextSize() {
        // The value is scaled as SP, so the user's font size setting affects it.
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void setUpTextColor() {
        etInput.setTextColor(textColor);
    }

    private void setUpTextStyle() {
        // A null typeface with a style makes the platform use its default family in that style.
        etInput.setTypeface(null, textStyle);
    }

    private void setUpTextPadding() {
        etInput.setPadding(textPaddingStart, textPaddingTop, textPaddingEnd, textPaddingBottom);
    }

    private void setUpDrawableEndResource() {
        // A zero id returns early, so setDrawableEndResource(0) keeps the current icon on screen.
        if (drawableEndResource == 0)
            return;
        setUpDrawable();
    }

    private void setUpEditable() {
        // Turning editing back on restores the stored input type, which TYPE_NULL replaced only on
        // the EditText and not in the field.
        if (editable) {
            setUpInputType();
        } else {
            etInput.setInputType(InputType.TYPE_NULL);
        }
    }

    private void setUpBottomLine() {
        if(showBottomLine) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }

    private void setUpDrawableClickListener() {

    }

    /**
     * One string serves both as the floating label and as the EditText hint shown while the input
     * is empty.
     */
    private void setUpHint() {
        tvHint.setText(hint);
        etInput.setHint(hint);
    }


    private void setUpHintSize() {
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintSize);
    }

    private void setUpHintColor() {
        tvHint.setTextColor(hintColor);
    }

    private void setUpHintStyle() {
        tvHint.setTypeface(null, hintStyle);
    }

    private void setUpHintPadding() {
        tvHint.setPadding(hintPaddingStart, hintPaddingTop,
                hintPaddingEnd, hintPaddingBottom);
    }

    private void setUpImeOptions() {
        etInput.setImeOptions(imeOptions);
    }

    public void setOnDrawableClickListener(View.OnClickListener clickListener) {
        onDrawableClickListener = clickListener;
        setUpDrawableClickListener();
    }

    /**
     * The text goes through the EditText, so the watchers fire and the label visibility follows
     * the new text.
     */
    public void setText(String text) {
        this.text = text;
        setUpText();
    }

    /**
     * The type is applied to the EditText even when the field is not editable, which replaces
     * TYPE_NULL there.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        setUpInputType();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        setUpTextSize();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setUpTextColor();
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        setUpTextStyle();
    }

    /**
     * The values are passed on in this order to View.setPadding, which reads them as left, top,
     * right, bottom.
     */
    public void setTextPadding(int start, int top, int end, int bottom) {
        textPaddingStart = start;
        textPaddingTop = top;
        textPaddingEnd = end;
        textPaddingBottom = bottom;
        setUpTextPadding();
    }

    public void setDrawableEndResource(int drawableEndResource) {
        this.drawableEndResource = drawableEndResource;
        setUpDrawableEndResource();
    }

    public void setHint(String hint) {
        this.hint = hint;
        setUpHint();
    }

    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
        setUpHintSize();
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
        setUpHintColor();
    }

    public void setHintStyle(int hintStyle) {
        this.hintStyle = hintStyle;
        setUpHintStyle();
    }

    public void setHintPadding(int start, int top, int end, int bottom) {
        hintPaddingStart = start;
        hintPaddingTop = top;
        hintPaddingEnd = end;
        hintPaddingBottom = bottom;
        setUpHintPadding();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        setUpEditable();
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        setUpImeOptions();
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        setUpBottomLine();
    }

    /**
     * Returns the value last taken from the attribute or from setText, not what the user has typed
     * into the EditText.
     */
    public String getText() {
        return text;
    }

    public int getInputType() {
        return inputType;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    /**
     * Returns a new array in start, top, end, bottom order; changing it does not affect the view.
     */
    public int[] getTextPadding() {
        return new int[]{textPaddingStart, textPaddingTop, textPaddingEnd, textPaddingBottom};
    }

    public int getDrawableEndResource() {
        return drawableEndResource;
    }

    public String getHint() {
        return hint;
    }

    public int getHintSize() {
        return hintSize;
    }

    public int getHintColor() {
        return hintColor;
    }

    public int getHintStyle() {
        return hintStyle;
    }

    public int[] getHintPadding() {
        return new int[]{hintPaddingStart, hintPaddingTop, hintPaddingEnd, hintPaddingBottom};
    }

    public boolean isEditable() {
        return editable;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    /**
     * Replaces any watcher set before, since only one is kept.
     */
    public void addTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
    }

    public void removeTextWatcher() {
        textWatcher = null;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }
}
