/*
 * Shows three guide images one after another in a single ImageView, choosing full-screen variants
 * by screen proportions. Each tap moves to the next image, and a tap on the last opens
 * MainActivity and finishes.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.tools.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseActivity;

public class GuideImgActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.img)
    ImageView imageView;
    private List<Integer> imgList=new ArrayList<>();
    /**
     * Index of the image shown; starts at 0 and only grows in onClick.
     */
    private int i=0;

    @Override
    public int getContentView() {
        return R.layout.activity_guide_img;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Picks the full-screen image set when the height divided by the width, as computed by
        // this expression, exceeds 1; otherwise the regular set.
        if (DeviceUtils.getScreenHeight(this)/DeviceUtils.getScreenWidth(this)>1) {
            imgList.add(R.mipmap.service_guide_full_screen);
            imgList.add(R.mipmap.maintain_guide_full_screen);
            imgList.add(R.mipmap.index_guide_full_screen);
        }else {
            imgList.add(R.mipmap.service_guide);
            imgList.add(R.mipmap.maintain_guide);
            imgList.add(R.mipmap.index_guide);
        }
        imageView.setImageResource(imgList.get(i));
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                // With three images, taps one and two advance to indexes 1 and 2, and the third
                // tap leaves for MainActivity.
                if (i<imgList.size()-1){
                    imageView.setImageResource(imgList.get(++i));
                }else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
        }
    }
}
