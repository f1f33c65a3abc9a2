/*
 * Shows one repair store: the store id and distance come from the launching Intent, the distance
 * is formatted on screen, and the store details are fetched through GarageServiceCenterService. On
 * success the callback fills the text views and the image banner and caches mobile, lat, lon and
 * the whole StoreModel. Four views share a single click listener: back closes the screen, the
 * phone row dials the cached mobile, the location row opens AmapActivity with the cached
 * coordinates, and the select button returns the model as JSON. Until the fetch succeeds, those
 * cached values stay empty or null.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.SystemUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class StoreDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.back)
    ImageView backImage;
    @BindView(R.id.select_btn)
    Button selectBtn;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.detail)
    TextView detailTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.distance)
    TextView distanceTv;
    @BindView(R.id.rating)
    TextView ratingTv;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;
    @BindView(R.id.status)
    ImageView statusIv;
    @BindView(R.id.four_s)
    TextView fourS;
    @BindView(R.id.commend)
    TextView commendTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;
    /**
     * Filled only by the detail callback; a tap on the phone row before then passes an empty
     * number.
     */
    private String mobile = "";
    /**
     * Coordinates are kept as strings and forwarded unchanged to AmapActivity as the lat and lon
     * extras.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Stays null until the detail arrives, so selecting before then passes null to
     * JSONUtils.toJSONString.
     */
    private StoreModel storeModel = null;

    @Override
    public int getContentView() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // All four clickable views share one listener, which dispatches on the view id.
        backImage.setOnClickListener(noDoubleClickListener);
        selectBtn.setOnClickListener(noDoubleClickListener);
        locationLayout.setOnClickListener(noDoubleClickListener);
        phoneLayout.setOnClickListener(noDoubleClickListener);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        // A missing extra yields 0, and that id is still sent to the detail request.
        long keyId = getIntent().getLongExtra("store_shop_id", 0);
        Double dis = getIntent().getDoubleExtra("store_shop_distance", 0.0);
        DecimalFormat df = new DecimalFormat("######0.00");
        // The distance is treated as metres. For example, 2500 becomes 2.50 and is shown as
        // "距离2.50千米", while 820 is shown as "距离820.00米"; the pattern always prints two decimals.
        if (dis >= 1000) {
            double d = dis / 1000;
            distanceTv.setText("距离" + String.valueOf(df.format(d) + "千米"));
        } else {
            distanceTv.setText("距离" + String.valueOf(df.format(dis) + "米"));
        }
        getAutoRepairShop(keyId);
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.phone_layout:
                    SystemUtil.call(StoreDetailActivity.this, mobile);
                    break;
                case R.id.location_layout:
                    Intent intent = new Intent(StoreDetailActivity.this, AmapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    startActivity(intent);
                    break;
                case R.id.select_btn:
                    // Reuses the intent variable declared in the location case, since switch cases
                    // share one scope.
                    intent = new Intent();
                    intent.putExtra("select_store_model", JSONUtils.toJSONString(storeModel));
                    // Returns the chosen store to whichever activity started this one for a
                    // result, under the ShopDetailResponse code.
                    setResult(Constant.ShopDetailResponse, intent);
                    finish();
                    break;
            }
        }
    };

    private void getAutoRepairShop(long keyId) {
        GarageServiceCenterService.getInstance().getGarageDetail(keyId, new HycApiCallBack<StoreModel>() {
            @Override
            public void onSuccess(ApiResult<StoreModel> t) {
                mobile = t.getData().getGarageMobile();
                lat = t.getData().getMarsLat();
                lon = t.getData().getMarsLon();
                storeModel = t.getData();
                // pictureUrl holds comma-separated image URLs, so "a.jpg,b.jpg" gives two banner
                // pages; the banner only starts when that string is non-blank.
                if (!StringUtils.isBlank(t.getData().getPictureUrl())) {
                    List<String> imgList = new ArrayList<>();
                    // Copied into an ArrayList because Arrays.asList returns a fixed-size list
                    // backed by the split array.
                    imgList.addAll(Arrays.asList(t.getData().getPictureUrl().split(",")));
                    banner.setImages(imgList);
                    banner.start();
                }
                // Only ever made visible here, so a store without the 4S flag keeps the visibility
                // set in the layout.
                if (t.getData().isCar4s()) {
                    fourS.setVisibility(View.VISIBLE);
                }
                addressTv.setText(t.getData().getAddress());
                nameTv.setText(t.getData().getGarageName());
                timeTv.setText("(营业时间：" + t.getData().getShopHours() + ")");
                if (!StringUtils.isBlank(t.getData().getDetails())) {
                    // Details are rendered as HTML; when they are blank, the whole shop section is
                    // hidden instead.
                    detailTv.setText(Html.fromHtml(t.getData().getDetails()));
                }else {
                    shopLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
