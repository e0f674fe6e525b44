/*
 * Shows one registration image as selected or unselected. initView stores the ImageView from
 * fragment_register1, onStart switches it to the selected image and onStop switches it back to the
 * unselected one. setImageView lets a caller pick either state directly.
 */
package com.alretro.factoryhouse.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alretro.factoryhouse.R;
import com.alretro.factoryhouse.base.BaseFragment;

public class RegisterFragment1 extends BaseFragment {
    private ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        imageView = view.findViewById(R.id.image);
    }

    /**
     * Requires initView to have run first, since imageView stays null until initView assigns it.
     */
    public void setImageView(boolean selected) {
        if (selected) {
            imageView.setImageResource(R.mipmap.bg_identity_f_s);
        } else {
            imageView.setImageResource(R.mipmap.bg_identity_f_u);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bg_identity_f_u));
    }

    @Override
    public void onStart() {
        super.onStart();
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bg_identity_f_s));
    }
}
