/*
 * Runs at launch. It first rewrites a "customerId" preference stored as a string into a long. On
 * later launches it forwards to SplashActivity and finishes. On the first launch it stores the
 * version code and a launch flag, and shows three guide images in a ViewPager. Three dot
 * indicators track the page, and the last page reveals a button that opens MainActivity.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.activities.BaseActivity;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.use_right_now)
    TextView rightNow;
    @BindView(R.id.guide_view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;

    /**
     * Drawable ids for the guide pages; stays null on the non-first-launch path, which
     * GuidePagerAdapter.getCount treats as zero pages.
     */
    private
    @DrawableRes
    int[] mGuidePicArr;

    @Override
    public int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Migrates customerId: a non-blank string value is parsed, removed, and stored again as a
        // long unless it is 0, e.g. "42" becomes 42L and "0" is simply dropped.
        try {
            if (StringUtils.isNotBlank(PreferenceUtils.getStringValue("customerId"))){
                long id = Long.valueOf(PreferenceUtils.getStringValue("customerId"));
                PreferenceUtils.removeByKey("customerId");
                if (id != 0){
                    PreferenceUtils.setLongValue("customerId", id);
                }
            }
        } catch (ClassCastException e) {
            // the id is already stored as a long
        }
        // The flag is written below on first launch, so every later start takes the Splash branch.
        boolean isNotFirstLaunch = PreferenceUtils.getBOOLValue("is_not_first_launch");
        if (isNotFirstLaunch) {
            Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The version code and flag are saved before the guide is shown, so leaving during the
            // guide still counts as a completed first launch.
            PreferenceUtils.setIntValue("version_code", DeviceUtils.getVersionCode(GuideActivity.this));
            PreferenceUtils.setBooleanValue("is_not_first_launch", true);
            // Order here is page order; the indicator switch below assumes exactly three pages.
            mGuidePicArr = new int[]{
                    R.mipmap.guide_img_one,
                    R.mipmap.guide_img_two,
                    R.mipmap.guide_img_three
            };
            viewPager.setAdapter(new GuidePagerAdapter());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Exactly one dot is orange per page, and the start button is visible only on
                    // the third page (position 2).
                    switch (position) {
                        case 0:
                            imgOne.setImageResource(R.drawable.guide_indicator_orange);
                            imgTwo.setImageResource(R.drawable.guide_indicator_gray);
                            imgThree.setImageResource(R.drawable.guide_indicator_gray);
                            rightNow.setVisibility(View.GONE);
                            break;
                        case 1:
                            imgOne.setImageResource(R.drawable.guide_indicator_gray);
                            imgTwo.setImageResource(R.drawable.guide_indicator_orange);
                            imgThree.setImageResource(R.drawable.guide_indicator_gray);
                            rightNow.setVisibility(View.GONE);
                            break;
                        case 2:
                            imgOne.setImageResource(R.drawable.guide_indicator_gray);
                            imgTwo.setImageResource(R.drawable.guide_indicator_gray);
                            imgThree.setImageResource(R.drawable.guide_indicator_orange);
                            rightNow.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            rightNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * 导航页面的Adapter
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 while the picture array is unset, so the pager shows no pages instead of
            // failing.
            return mGuidePicArr != null ? mGuidePicArr.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so identity comparison matches view to page
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new full-bleed ImageView that is added to the container and
            // returned as its key.
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            int resid = mGuidePicArr[position];
            iv.setImageResource(resid);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

}
