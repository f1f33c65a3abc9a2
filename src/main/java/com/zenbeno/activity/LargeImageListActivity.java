/*
 * Reads a serialized list of photos from the intent and turns each entry into a URL string. It
 * pages through them with one ImageView per page, loaded by GlideImageLoader, and tapping any
 * image closes the screen.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbeno.R;
import com.zenbeno.tools.GlideImageLoader;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shop's check photos full screen, paged (extra "link_str": the photos, each a map with
 * "url"; "index": the one to open at).
 */
public class LargeImageListActivity extends BaseSwipeBackActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_large_image_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews(Bundle savedInstanceState) {
        final List<String> urls = new ArrayList<>();
        Object list = getIntent().getSerializableExtra("link_str");
        // Anything other than a List leaves urls empty, which gives a pager with no pages. A Map
        // entry uses its "url" value and any other entry its own text; a map without "url" yields
        // the text "null".
        if (list instanceof List) {
            for (Object item : (List<Object>) list) {
                urls.add(item instanceof Map ? String.valueOf(((Map<String, Object>) item).get("url")) : String.valueOf(item));
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Pages are built on demand, and the ImageView itself serves as the page key. That is
            // why isViewFromObject compares by identity and destroyItem removes the view directly.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                GlideImageLoader.displayImageByString(container.getContext(), urls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without an "index" extra the first photo opens.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
