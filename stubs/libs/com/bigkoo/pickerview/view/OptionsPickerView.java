// A small stand-in replacement for Android-PickerView 4.x (com.bigkoo.pickerview), written from the app's calls:
// show() opens a plain Dialog with up to three linked NumberPicker columns, a title, "取消" and "确定";
// "确定" reports the chosen indexes to OnOptionsSelectListener. Items show getPickerViewText() if they have it,
// else toString().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void show() {
        Context c = options.context;
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(c);
        cancel.setText("取消");
        TextView title = new TextView(c);
        title.setGravity(Gravity.CENTER);
        title.setText(options.textContentTitle);
        Button submit = new Button(c);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(c);
        line.setBackgroundColor(options.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(c);
        wheel1 = wheel(c, wheels, true);
        wheel2 = wheel(c, wheels, items2 != null);
        wheel3 = wheel(c, wheels, items3 != null);
        root.addView(wheels);
        fill(wheel1, items1, options.option1);
        fill(wheel2, column2(), options.option2);
        fill(wheel3, column3(), options.option3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, column2(), wheel2.getValue());
                fill(wheel3, column3(), wheel3.getValue());
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel3, column3(), wheel3.getValue());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.optionsSelectListener != null) {
                    options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                            items2 == null ? 0 : wheel2.getValue(), items3 == null ? 0 : wheel3.getValue(), v);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker wheel(Context c, LinearLayout parent, boolean visible) {
        NumberPicker p = new NumberPicker(c);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has setTextColor and setTextSize only from API 29, so on older Android this
        // stub ignores the configured colour and size, while the library applies them on every
        // version. The size is passed in pixels, so 18 sp at a scaledDensity of 3 becomes 54 px.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextColor(options.textColorCenter);
            p.setTextSize(options.textSizeContent * c.getResources().getDisplayMetrics().scaledDensity);
        }
        p.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private List<T> column2() {
        int i = wheel1.getValue();
        return items2 == null || i >= items2.size() ? null : items2.get(i);
    }

    private List<T> column3() {
        int i = wheel1.getValue(), j = wheel2.getValue();
        if (items3 == null || i >= items3.size() || items3.get(i) == null || j >= items3.get(i).size()) {
            return null;
        }
        return items3.get(i).get(j);
    }

    private static void fill(NumberPicker p, List<?> items, int select) {
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, n)];
        names[0] = "";
        for (int i = 0; i < n; i++) {
            names[i] = text(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setWrapSelectorWheel(false);
        p.setValue(Math.max(0, Math.min(select, names.length - 1)));
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
