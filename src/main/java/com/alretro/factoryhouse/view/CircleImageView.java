/*
 * Draws the image normally into an offscreen layer, then clears every pixel outside the largest
 * circle that fits the view, so only a round crop shows; the scale type defaults to centre-crop.
 */
package com.alretro.factoryhouse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView drawn inside a circle (the corners outside the inscribed circle are cleared). */
public class CircleImageView extends ImageView {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an android:scaleType set in the layout XML keeps CENTER_CROP from being applied.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        // The separate layer lets CLEAR erase only the image's own pixels; drawn straight to the
        // canvas it would also erase what lies behind the view.
        int save = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        path.reset();
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Inverse fill turns the path into everything outside the circle, which is what the clear
        // paint erases.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, clearPaint);
        canvas.restoreToCount(save);
    }
}
