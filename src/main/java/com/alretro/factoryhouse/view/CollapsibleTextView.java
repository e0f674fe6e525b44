/*
 * Vertical layout holding a content TextView and a toggle TextView built in code. setText lifts
 * the line limit and flags a check; the next measure pass counts wrapped lines and, above four,
 * caps the text at four lines and shows the toggle. Tapping the toggle flips between full and
 * capped text and swaps its label.
 */
package com.alretro.factoryhouse.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text block that shows at most {@link #COLLAPSED_LINES} lines; longer texts get a 展开/收起
 * toggle below them.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;
    private final TextView content;
    private final TextView toggle;
    private boolean expanded;
    private boolean checkLines;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setLineSpacing(0, 1.2f);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggle.setTextColor(Color.parseColor("#3F8CFF"));
        toggle.setGravity(Gravity.END);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(this);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        expanded = false;
        checkLines = true;
        // The limit is lifted first, otherwise an earlier cap would hold getLineCount at four and
        // a long text would never get its toggle.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        toggle.setText("展开");
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The line count only means something once the content has a width, so the check waits for
        // such a pass; the flag makes it run once per setText.
        if (checkLines && content.getMeasuredWidth() > 0) {
            checkLines = false;
            boolean tooLong = content.getLineCount() > COLLAPSED_LINES;
            content.setMaxLines(tooLong ? COLLAPSED_LINES : Integer.MAX_VALUE);
            toggle.setVisibility(tooLong ? VISIBLE : GONE);
            // Measures again so the capped height and the toggle's new visibility count in this
            // same pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
