/*
 * Tracks the drag in onTouchEvent, turning each touch point into a dot number with hit and
 * appending it to pattern. onDraw then draws lines between successive numbers, a line from the
 * last dot to the finger while drawing, and the dots on top. Each new touch first clears the
 * previous pattern, and release hands the pattern to the listener. After release the pattern stays
 * shown until the caller calls restorePaw or showErrorStatus, or the next touch starts.
 */
package com.bralevan.merclock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pattern lock: a 3x3 grid of dots numbered 1-9 row by row, joined by dragging a finger.
 * On release the listener gets the joined dots' numbers in order, e.g. "1236".
 */
public class SudokuView extends View {

    public interface InputCompleteListner {
        void setInput(String s);
    }

    private static final int NORMAL = 0xFFCCCCCC;
    private static final int SELECTED = 0xFF1E68FF;
    private static final int ERROR = 0xFFFF3B30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot numbers as digit characters, each at most once, in the order joined.
     */
    private final StringBuilder pattern = new StringBuilder();
    private boolean drawing;
    private boolean error;
    private float fingerX;
    private float fingerY;
    private InputCompleteListner listener;

    public SudokuView(Context context) {
        this(context, null);
    }

    public SudokuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCompleteListner(InputCompleteListner listener) {
        this.listener = listener;
    }

    /** Clears the drawing. */
    public void restorePaw() {
        pattern.setLength(0);
        drawing = false;
        error = false;
        invalidate();
    }

    /** Shows the drawn path in the error colour until the next touch. */
    public void showErrorStatus() {
        error = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 300 dp of width, then makes the height equal to the width where the parent
        // allows, so the grid is square.
        int w = resolveSize(Math.round(300 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(w, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                restorePaw();
                drawing = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag as a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves arrive in batches; the in-between points are checked too, so a fast swipe
                // across a dot still joins it.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    hit(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                invalidate();
                // A tap that hits no dot reports nothing.
                if (pattern.length() > 0 && listener != null) {
                    listener.setInput(pattern.toString());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                restorePaw();
                return true;
            default:
                return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        hit(fingerX, fingerY);
        invalidate();
        return true;
    }

    /** Adds the dot under (x, y), if any and not joined yet. */
    private void hit(float x, float y) {
        // Cells are a third of the side and the radius a ninth, so hit areas never overlap. On a
        // 300 px view the centres sit at 50, 150 and 250 with a radius of about 33; (60, 140) is
        // about 14 px from dot 4's centre (50, 150), so "4" is added.
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        for (int i = 0; i < 9; i++) {
            String n = String.valueOf(i + 1);
            if (Math.hypot(x - cx(i), y - cy(i)) < radius && pattern.indexOf(n) < 0) {
                pattern.append(n);
            }
        }
    }

    private float cx(int i) {
        // Column is i % 3 and row is i / 3, e.g. i = 5 gives column 2, row 1.
        return (i % 3 + 0.5f) * getWidth() / 3;
    }

    private float cy(int i) {
        return (i / 3 + 0.5f) * getHeight() / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot radius is 12.5 px on a 300 px view; joined dots are drawn 1.5 times larger.
        float r = Math.min(getWidth(), getHeight()) / 24f;
        int color = error ? ERROR : SELECTED;
        paint.setColor(color);
        paint.setStrokeWidth(r / 2);
        for (int k = 1; k < pattern.length(); k++) {
            // Subtracting '1' turns the digit back into the 0-8 dot index.
            int a = pattern.charAt(k - 1) - '1';
            int b = pattern.charAt(k) - '1';
            canvas.drawLine(cx(a), cy(a), cx(b), cy(b), paint);
        }
        if (drawing && pattern.length() > 0) {
            int last = pattern.charAt(pattern.length() - 1) - '1';
            canvas.drawLine(cx(last), cy(last), fingerX, fingerY, paint);
        }
        // Dots are drawn after the lines so they cover the line ends.
        for (int i = 0; i < 9; i++) {
            boolean on = pattern.indexOf(String.valueOf(i + 1)) >= 0;
            paint.setColor(on ? color : NORMAL);
            canvas.drawCircle(cx(i), cy(i), on ? r * 1.5f : r, paint);
        }
    }
}
