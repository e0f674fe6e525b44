/*
 * A one-line ticker built on TextSwitcher. makeView supplies the two TextViews the switcher
 * alternates between, and each setText shows the other one. Until next() is called there are no
 * animations, so texts replace each other in place. next() installs a 400 ms upward slide once,
 * and every later text change animates.
 */
package com.alretro.factoryhouse.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line ticker: setText shows a text, and after next() each setText slides the new line in
 * from below while the old one leaves upwards.
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory has to be set before any text; setFactory calls makeView right away to
        // create both children.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        // Each child fills the switcher, so a slide moves one whole row height.
        tv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Long texts stay on one line and are cut with an ellipsis at the end.
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    /** Makes the following setText scroll up instead of switching in place. */
    public void next() {
        // Installs the pair only once; later calls change nothing.
        if (getInAnimation() == null) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
        }
    }

    private Animation slide(float fromY, float toY) {
        // Values are fractions of the view's own height: the in animation goes from 1 to 0 and
        // enters from one height below, the out animation goes from 0 to -1 and leaves one height
        // upward. X stays at 0.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(400);
        return a;
    }
}
