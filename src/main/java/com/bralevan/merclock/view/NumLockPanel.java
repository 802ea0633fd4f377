/*
 * Builds the keypad in code: a row of four dot drawables, then four weighted rows of three keys
 * each. Every key tap goes through onKey, which edits the typed digits, and refresh recolours the
 * dots from the digit count and the error flag. Callers check the finished code in the listener,
 * then call resetResult or showErrorStatus, since the panel ignores further digits once four are
 * typed.
 */
package com.bralevan.merclock.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for a 4-digit code: a row of four dots above keys 1-9, "删除" (delete) and 0.
 * The listener gets the code when the fourth digit is typed.
 */
public class NumLockPanel extends LinearLayout {

    public interface InputListener {
        void inputFinish(String result);
    }

    private static final int LENGTH = 4;
    private static final int NORMAL = 0xFFCCCCCC;
    private static final int FILLED = 0xFF1E68FF;
    private static final int ERROR = 0xFFFF3B30;
    private static final int KEY_TEXT = 0xFF333333;
    private static final int KEY_BG = 0xFFF5F5F5;
    private static final String DELETE = "删除";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", DELETE, "0", ""};

    /**
     * One drawable per dot, kept so refresh can recolour them without touching the views.
     */
    private final GradientDrawable[] dots = new GradientDrawable[LENGTH];
    private final StringBuilder input = new StringBuilder();
    /**
     * Set by showErrorStatus and cleared by the next digit or by resetResult; while set, all four
     * dots show the error colour.
     */
    private boolean error;
    private InputListener listener;

    public NumLockPanel(Context context) {
        this(context, null);
    }

    public NumLockPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setGravity(Gravity.CENTER);
        dotRow.setPadding(0, dp(16), 0, dp(16));
        addView(dotRow);
        for (int i = 0; i < LENGTH; i++) {
            dots[i] = new GradientDrawable();
            dots[i].setShape(GradientDrawable.OVAL);
            View dot = new View(context);
            dot.setBackground(dots[i]);
            LayoutParams lp = new LayoutParams(dp(14), dp(14));
            lp.setMargins(dp(10), 0, dp(10), 0);
            dotRow.addView(dot, lp);
        }
        LinearLayout row = null;
        // i % 3 == 0 starts a new row at keys 0, 3, 6 and 9, giving four rows; height 0 with
        // weight 1 splits the panel's height evenly among them.
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            // Width 0 with weight 1 makes the three keys of a row equally wide.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(dp(4), dp(4), dp(4), dp(4));
            if (KEYS[i].isEmpty()) {
                // The empty last key becomes a blank spacer so 0 stays in the middle column.
                row.addView(new View(context), lp);
                continue;
            }
            final TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setTextSize(DELETE.equals(KEYS[i]) ? 18 : 24);
            key.setTextColor(KEY_TEXT);
            key.setBackgroundColor(KEY_BG);
            key.setGravity(Gravity.CENTER);
            key.setMinHeight(dp(56));
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the key's label, so onKey tells digits from delete by their text.
                    onKey(key.getText().toString());
                }
            });
            row.addView(key, lp);
        }
        // Paints the four empty dots before any input.
        refresh();
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    /** Clears the input and the dots. */
    public void resetResult() {
        input.setLength(0);
        error = false;
        refresh();
    }

    /** Clears the input and shows the dots in the error colour until the next digit. */
    public void showErrorStatus() {
        input.setLength(0);
        error = true;
        refresh();
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (input.length() > 0) {
                // Delete leaves the error flag as it is; after showErrorStatus the input is
                // already empty, so delete does nothing then.
                input.setLength(input.length() - 1);
                refresh();
            }
            return;
        }
        // Once four digits are in, more digits are dropped until the input is cleared.
        if (input.length() >= LENGTH) {
            return;
        }
        error = false;
        input.append(key);
        refresh();
        // Fires each time the length reaches four: typing 1234, deleting, then typing 5 gives the
        // listener "1234" and then "1235".
        if (input.length() == LENGTH && listener != null) {
            listener.inputFinish(input.toString());
        }
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // With no error and input "12", dots 0 and 1 get FILLED and dots 2 and 3 get NORMAL.
            int color = error ? ERROR : i < input.length() ? FILLED : NORMAL;
            // NORMAL dots get fill 0, fully transparent, so only their ring shows; the other
            // states are filled solid.
            dots[i].setColor(color == NORMAL ? 0 : color);
            dots[i].setStroke(dp(2), color);
        }
    }

    private int dp(float v) {
        // Converts dp to pixels, e.g. 14 at density 2.0 gives 28.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
