/*
 * Draws a scrolling wheel of texts as a custom View driven by one number, offset. A
 * GestureDetector turns drags into offset changes and flings into OverScroller runs. computeScroll
 * copies the scroller's position into offset on each frame, and snap aligns offset to a whole row
 * when a gesture or scroll ends. getCurrentItem derives the selection from offset, and onDraw
 * places every row relative to it.
 */
package com.rendalia.tianmi.widgets.dialog.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: the middle row is the selection, dragged or flung and snapped to a row.
 * The list wraps round unless setNotLoop was called. The listener hears the settled item.
 * Kept in Java so that getCurrentItem and getCurrentItemValue read naturally from Kotlin.
 */
public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;
    private static final int COLOR_SELECTED = 0xFF323333;
    private static final int COLOR_NORMAL = 0xFFB0B0B0;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * Runs flings and snap animations; computeScroll turns its Y position into offset.
     */
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private LoopListener listener;
    /**
     * 40 dp in pixels; every conversion between offset and item index multiplies or divides by it.
     */
    private float rowHeight;
    /**
     * Scroll distance in pixels; the selected row is offset / rowHeight, rounded.
     */
    private float offset = 0f;
    /**
     * Last index reported to the listener, -1 before any report; snap reports only when the
     * settled index differs from it.
     */
    private int lastNotified = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(density);
        rowHeight = 40 * density;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or snap, so the finger takes the wheel where it
                // is. Returning true lets the detector see the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises offset and moves
                // the rows up.
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A looping wheel gets half the int range each way as bounds, so a fling
                // practically never meets an end; a bounded wheel stops at its first and last
                // rows.
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                // Velocity is negated because a downward fling has a positive velocityY and must
                // lower offset.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setArrayList(List<String> items) {
        // The list is copied, so later changes to the caller's list don't reach the wheel; offset
        // is then pulled into the new range.
        this.items = new ArrayList<>(items);
        offset = clamp(offset);
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
        offset = clamp(offset);
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Sets offset directly with no animation, and records the index as already reported so the
        // next snap does not announce it.
        offset = clamp(index * rowHeight);
        lastNotified = getCurrentItem();
        invalidate();
    }

    public int getCurrentItem() {
        if (items.isEmpty()) return 0;
        int index = Math.round(offset / rowHeight);
        // Wraps any row number into the list: with 12 items, an offset of -1 row gives ((-1 % 12)
        // + 12) % 12 = 11.
        return ((index % items.size()) + items.size()) % items.size();
    }

    public String getCurrentItemValue() {
        if (items.isEmpty()) return "";
        return items.get(getCurrentItem());
    }

    private float maxOffset() {
        return Math.max(0, items.size() - 1) * rowHeight;
    }

    private float clamp(float value) {
        if (loop) return value;
        // Only non-looping wheels are bounded, from 0 to the last row; in loop mode offset runs
        // freely and getCurrentItem wraps it.
        return Math.max(0f, Math.min(maxOffset(), value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always asks for five rows plus padding, so a 40 dp row gives 200 dp.
        int height = (int) (rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag that ended without a fling leaves the scroller finished, so snap runs here. After
        // a fling, computeScroll snaps once the scroller stops.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        // Keeps a parent from taking the gesture while the finger is down, and gives touches back
        // once it lifts or the gesture is cancelled.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Scrolls to the nearest row and tells the listener once it is there.
     */
    private void snap() {
        // For example, an offset of 2.4 rows rounds to row 2. A gap of more than half a pixel is
        // animated over 200 ms, and computeScroll calls snap again when that ends.
        float target = clamp(Math.round(offset / rowHeight) * rowHeight);
        if (Math.abs(target - offset) > 0.5f) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
            postInvalidateOnAnimation();
            return;
        }
        offset = target;
        invalidate();
        int current = getCurrentItem();
        if (current != lastNotified) {
            lastNotified = current;
            if (listener != null) listener.onItemSelect(current);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);
        if (items.isEmpty()) return;
        // Draws one spare row past each edge: an offset of 2.3 rows gives first -1 and last 6,
        // which covers the five visible rows while partial rows scroll in.
        int first = (int) Math.floor(offset / rowHeight) - VISIBLE_ROWS / 2 - 1;
        int last = first + VISIBLE_ROWS + 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the text so that its ascent and descent are centred on the row's y.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (loop) {
                // In loop mode, row numbers outside the list wrap to its items; otherwise they are
                // skipped.
                index = ((i % items.size()) + items.size()) % items.size();
            } else if (i < 0 || i >= items.size()) {
                continue;
            }
            // Row i sits i rows below the centre, moved up by offset, so the selected row lands on
            // centerY.
            float y = centerY + i * rowHeight - offset;
            float distance = Math.abs(y - centerY) / rowHeight;
            textPaint.setColor(distance < 0.5f ? COLOR_SELECTED : COLOR_NORMAL);
            // Fades by 30% per row from the centre, down to a floor of 30%: one row away gives 0.7
            // of 255, about 178.
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.3f)));
            canvas.drawText(items.get(index), centerX, y + baseline, textPaint);
        }
    }
}
