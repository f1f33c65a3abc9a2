/*
 * Shows the get-coupon layout under a header titled with the launching intent's "link_name" extra,
 * and sets up no views of its own.
 */
package com.zenbeno.activity;

import android.os.Bundle;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class GetCouponActivity extends BaseHeaderActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_get_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("link_name");
    }
}
