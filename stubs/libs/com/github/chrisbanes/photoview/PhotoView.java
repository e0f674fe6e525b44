// A small stand-in replacement for PhotoView (com.github.chrisbanes.photoview), written from the app's calls:
// an ImageView showing the whole picture centred (no zoom gestures; the app only loads images and sets a click).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
