package com.zenbeno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.tools.AMapUtil;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import java.util.Arrays;

import butterknife.BindView;

/**
 * A shop's location (extras "lat" and "lon", as text or numbers) with a button that navigates
 * there in a map app the phone has.
 */
public class AmapActivity extends BaseHeaderActivity implements View.OnClickListener {

    @BindView(R.id.guidance)
    TextView guidance;
    @BindView(R.id.location_view)
    View locationView;

    private String lat;
    private String lon;

    @Override
    public int getContentView() {
        return R.layout.activity_amap;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        lat = extras == null ? null : String.valueOf(extras.get("lat"));
        lon = extras == null ? null : String.valueOf(extras.get("lon"));
        guidance.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "位置";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.guidance) {
            AMapUtil.startNavigate(this, Arrays.asList("com.autonavi.minimap", "com.baidu.BaiduMap"),
                    lat, lon, locationView);
        }
    }
}
