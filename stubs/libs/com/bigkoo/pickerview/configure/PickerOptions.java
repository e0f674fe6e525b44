// A small stand-in replacement for Android-PickerView 4.x (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int option1, option2, option3;
    public boolean cancelable = true;
    public String textContentTitle;
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int textSizeContent = 18;
}
