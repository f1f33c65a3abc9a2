/*
 * Displays one image full screen from a local path passed in the intent, and closes when the back
 * icon is tapped.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class LargeImageActivity extends BaseSwipeBackActivity {


    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.large_img)
    ImageView largeImg;

    @Override
    public int getContentView() {
        return R.layout.activity_large_image;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("large_image_local_path");
        // A missing or blank path skips loading entirely, leaving the image view empty rather than
        // handing nothing to the loader.
        if (!StringUtils.isBlank(path)){
            GlideImageLoader.displayImageByString(this,path,largeImg);
        }
        // The back icon just finishes this screen, returning to whichever screen sits below it.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
