package com.alretro.factoryhouse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/** Radar screen: rings and a cross-hair; start() sets a sweep turning around them, stop() halts it. */
public class RadarView extends View {
    private static final int COLOR = Color.parseColor("#3F8CFF");
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 4) % 360;
            invalidate();
            if (running) postDelayed(this, 16);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(COLOR);
    }

    public void start() {
        if (running) return;
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, Color.argb(160, 63, 140, 255)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - linePaint.getStrokeWidth();
        if (r <= 0) return;
        for (int i = 1; i <= 3; i++) canvas.drawCircle(cx, cy, r * i / 3, linePaint);
        canvas.drawLine(cx - r, cy, cx + r, cy, linePaint);
        canvas.drawLine(cx, cy - r, cx, cy + r, linePaint);
        if (running) {
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawCircle(cx, cy, r, sweepPaint);
            canvas.restore();
        }
    }
}
