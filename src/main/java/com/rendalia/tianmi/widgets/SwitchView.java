/*
 * Custom-drawn toggle whose look follows one number, fraction: onDraw blends the track colour and
 * places the knob from it. opened is the logical state and changes only through setOpened
 * (instant) or toggleSwitch (animated). When a listener is set, the click handler never changes
 * the state itself and leaves the decision to the listener. Both setters cancel any running
 * animator first, so two animations never write fraction at once.
 */
package com.rendalia.tianmi.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob. A tap asks the listener (toggleToOn or
 * toggleToOff), which decides and calls toggleSwitch; without a listener the tap switches at once.
 * Kept in Java so that isOpened/setOpened and the listener's parameters read naturally from Kotlin.
 */
public class SwitchView extends View {

    /**
     * Called on tap with the state the view is leaving. The state stays as it is unless the
     * listener calls toggleSwitch or setOpened.
     */
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private static final int COLOR_ON = 0xFFFF5475;
    private static final int COLOR_OFF = 0xFFE3E3E3;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened = false;
    /**
     * 0 is fully off, 1 fully on; animated between the two.
     */
    private float fraction = 0f;
    private ValueAnimator animator;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Sets the state at once, without animation and without asking the listener.
     */
    public void setOpened(boolean opened) {
        if (animator != null) animator.cancel();
        this.opened = opened;
        fraction = opened ? 1f : 0f;
        invalidate();
    }

    /**
     * Moves the knob to the given state with a short animation.
     */
    public void toggleSwitch(boolean open) {
        if (animator != null) animator.cancel();
        opened = open;
        // Starting from the current fraction lets a reversal midway run from where the knob is.
        // opened is set at once, so isOpened reports the target while the knob is still moving.
        animator = ValueAnimator.ofFloat(fraction, open ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44 x 26 dp scaled by density, e.g. 132 x 78 px at density 3.
        // resolveSize lets an exact or smaller size from the parent win.
        setMeasuredDimension(
                resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height as corner radius gives round ends. The knob travels from radius to width
        // - radius, e.g. from 39 to 93 px on a 132 x 78 track without padding.
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, fraction));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is 8% of the height smaller than the track's end, leaving a ring of track
        // colour around it.
        float inset = height * 0.08f;
        float knobRadius = radius - inset;
        float cx = track.left + radius + (width - 2 * radius) * fraction;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(cx, track.centerY(), knobRadius, paint);
    }

    private static int blend(int from, int to, float f) {
        // Each channel is interpolated on its own. For example, red at f = 0.5 between COLOR_OFF
        // and COLOR_ON is (227 + 255) / 2 = 241.
        int a = (int) (((from >>> 24) & 0xFF) * (1 - f) + ((to >>> 24) & 0xFF) * f);
        int r = (int) (((from >> 16) & 0xFF) * (1 - f) + ((to >> 16) & 0xFF) * f);
        int g = (int) (((from >> 8) & 0xFF) * (1 - f) + ((to >> 8) & 0xFF) * f);
        int b = (int) ((from & 0xFF) * (1 - f) + (to & 0xFF) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
