// Stand-in for ColorSeekBar (com.github.rtugeek), which no registry serves: a rainbow bar that reports the touched colour.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] COLORS = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    private static final int MAX_POSITION = 100;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG), thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * XML attributes such as colorSeeds or maxPosition are only passed on to View, so this stub
     * always shows the fixed rainbow over 100 positions, while the library reads them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb.setColor(Color.WHITE);
        thumb.setShadowLayer(2, 0, 1, 0x66000000);
    }

    public void setOnColorChangeListener(OnColorChangeListener l) {
        listener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (24 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + getHeight() / 4f;
    }

    private float right() {
        return getWidth() - getPaddingRight() - getHeight() / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f, r = getHeight() / 8f;
        bar.setShader(new LinearGradient(left(), 0, right(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(left(), cy - r, right(), cy + r), r, r, bar);
        canvas.drawCircle(left() + (right() - left()) * position / MAX_POSITION, cy, getHeight() / 4f, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = Math.max(left(), Math.min(right(), event.getX()));
        position = right() > left() ? Math.round((x - left()) / (right() - left()) * MAX_POSITION) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        // This stub has no alpha bar, so the alpha position is always 0 and the colour is always
        // opaque, whereas the library can show an alpha bar and fold its value into the colour.
        if (listener != null) listener.onColorChangeListener(position, 0, color());
        return true;
    }

    /** The colour at the thumb, blended between the two nearest stops. */
    private int color() {
        float f = position / (float) MAX_POSITION * (COLORS.length - 1);
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(mix(Color.red(a), Color.red(b), t), mix(Color.green(a), Color.green(b), t), mix(Color.blue(a), Color.blue(b), t));
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }
}
