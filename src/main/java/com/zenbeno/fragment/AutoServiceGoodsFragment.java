/*
 * Shows the details of one service offered by a garage. initViews parses a JSON
 * ServiceDetailsModel from the fragment arguments and fills the banner, names, rating, address,
 * badges and the first comment from it. It then asks the dictionary service for the attribute rows
 * of the service type. Price, distance, a replacement service name and a refilled quantity come
 * straight from the arguments instead. The garage phone and map coordinates are kept in fields so
 * onClick can dial or open AmapActivity. The comment button is forwarded to the host activity
 * through the listener captured in onAttach, so onAttach must have run before any click.
 */
package com.zenbeno.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.AmapActivity;
import com.zenbeno.listener.AutoServiceGoodsToCommentListener;
import com.zenbeno.model.Comment;
import com.zenbeno.model.ServiceCouponModel;
import com.zenbeno.model.ServiceDetailsModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.SystemUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

/**
 * desc: 养修商品Fragment.
 */
public class AutoServiceGoodsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Image carousel of the garage's pictures; it is only started when the garage has a non-blank
     * picture URL string.
     */
    @BindView(R.id.banner)
    Banner             banner;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.price)
    TextView           priceTv;
    @BindView(R.id.rating_bar)
    RatingBar          ratingBar;
    @BindView(R.id.shop_name)
    TextView           shopName;
    @BindView(R.id.location_layout)
    LinearLayout       locationLayout;
    @BindView(R.id.shop_address)
    TextView           shopAddress;
    @BindView(R.id.shop_distance)
    TextView           shopDistance;
    @BindView(R.id.phone_layout)
    RelativeLayout     phoneLayout;
    @BindView(R.id.pay_online_layout)
    LinearLayout       payOnlineLayout;
    /**
     * Receives one inflated key/value row per dictionary item, added asynchronously by
     * addChildView.
     */
    @BindView(R.id.attribute_layout)
    LinearLayout       attributeLayout;
    /**
     * Hidden when the model has no comments; otherwise it shows the first comment and the total
     * count.
     */
    @BindView(R.id.comment_layout)
    LinearLayout       commentLayout;
    @BindView(R.id.car_logo)
    ImageView          carLogo;
    @BindView(R.id.mobile)
    TextView           mobileTv;
    @BindView(R.id.time)
    TextView           timeTv;
    @BindView(R.id.content)
    TextView           contentTv;
    @BindView(R.id.comment_amount)
    TextView           commentAmount;
    @BindView(R.id.comment_btn)
    Button             commentBtn;
    @BindView(R.id.four_s_img)
    ImageView          fourSImg;
    @BindView(R.id.certify_img)
    ImageView          certifyImg;
    @BindView(R.id.pay_online_img)
    ImageView          payOnlineImg;
    /**
     * Changed only by getUseCoupon, which shows it when at least one coupon is usable.
     */
    @BindView(R.id.coupon_layout)
    LinearLayout       couponLayout;
    @BindView(R.id.coupon)
    TextView           couponTv;
    /**
     * Host activity cast in onAttach; it stays null when the activity does not implement the
     * listener, because the failed cast is caught and only printed.
     */
    private AutoServiceGoodsToCommentListener mCallBack;
    /**
     * Coordinates and phone start empty and are filled from the garage in initViews; onClick
     * passes them on unchanged as strings.
     */
    private String lon   = "";
    private String lat   = "";
    private String phone = "";

    /**
     * The cast happens on attach, before initViews wires the comment button that uses it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallBack = (AutoServiceGoodsToCommentListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public int getContentView() {
        return R.layout.fragment_auto_service_goods;
    }

    @Override public void initViews(Bundle savedInstanceState) {

        // Arguments are required here. The JSON string under service_details_attribute is parsed,
        // and if that yields null no view is filled and no click listener is set.
        ServiceDetailsModel serviceDetailsModel = JSONUtils.stringToObject(getArguments().getString("service_details_attribute"), ServiceDetailsModel.class);
        if (serviceDetailsModel != null) {
            // Listeners are attached only inside this branch, so the phone, map and comment
            // actions can only run after the fields below have been assigned.
            phoneLayout.setOnClickListener(this);
            locationLayout.setOnClickListener(this);
            commentBtn.setOnClickListener(this);

            if (serviceDetailsModel.isAuthentication()) {
                certifyImg.setVisibility(View.VISIBLE);
            } else {
                certifyImg.setVisibility(View.GONE);
            }

            if (serviceDetailsModel.getGsGarage().isCar4s()) {
                fourSImg.setVisibility(View.VISIBLE);
            } else {
                fourSImg.setVisibility(View.GONE);
            }

            lon = serviceDetailsModel.getGsGarage().getMarsLon();
            lat = serviceDetailsModel.getGsGarage().getMarsLat();

            phone = serviceDetailsModel.getGsGarage().getGarageMobile();
            shopName.setText(serviceDetailsModel.getShopName());

            // A non-blank recommend_service_name argument overrides the name read from the project
            // map under projectName.
            if (StringUtils.isBlank(getArguments().getString("recommend_service_name"))) {
                serviceName.setText((CharSequence) serviceDetailsModel.getGsServiceProject().get("projectName"));
            } else {
                serviceName.setText(getArguments().getString("recommend_service_name"));
            }

            // The price comes from the arguments, not the model, and is joined as a raw double, so
            // 128 shows as ￥128.0.
            priceTv.setText("￥" + getArguments().getDouble("small_maintenance_price"));
            ratingBar.setRating(Float.valueOf(serviceDetailsModel.getGsGarageToService().getStar()));
            shopAddress.setText(serviceDetailsModel.getGsGarage().getAddress());
            // The distance is in metres. 0, which is also the default when the key is missing,
            // leaves the view as laid out. From 1000 up it is divided into kilometres: 1534.567
            // becomes 1.534567, printed as 1.53千米. 850 prints as 850.00米, because the pattern
            // always gives two decimals.
            double distanceNum = getArguments().getDouble("distance", 0);
            if (distanceNum != 0) {
                DecimalFormat df = new DecimalFormat("######0.00");
                if (distanceNum >= 1000) {
                    double d = distanceNum / 1000;
                    shopDistance.setText(String.valueOf(df.format(d) + "千米"));
                } else {
                    shopDistance.setText(String.valueOf(df.format(distanceNum) + "米"));
                }
            }

            // Attribute rows load asynchronously. The project map supplies the raw values, and the
            // service type code picks which dictionary of labels to fetch.
            addChildView(attributeLayout, serviceDetailsModel.getGsServiceProject(), serviceDetailsModel.getGsGarageToService().getServiceTypeCode());

            // Null and empty lists both hide the section. Otherwise only the first comment is
            // shown, while the header count comes from the service record rather than the list
            // size.
            if (serviceDetailsModel.getCommentList() == null || serviceDetailsModel.getCommentList().size() == 0) {
                commentLayout.setVisibility(View.GONE);
            } else {

                Comment comment = serviceDetailsModel.getCommentList().get(0);
                commentAmount.setText("用户评论(" + serviceDetailsModel.getGsGarageToService().getCommentAmount() + ")");
                timeTv.setText(comment.getCreateTime());
                contentTv.setText(comment.getContent());
            }


            // The banner is configured whether or not there are pictures; it cycles every 1500 ms
            // with centred circle indicators.
            this.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            this.banner.setImageLoader(new GlideImageLoader());
            this.banner.setBannerAnimation(Transformer.Accordion);
            this.banner.setIndicatorGravity(BannerConfig.CENTER);
            this.banner.isAutoPlay(true);
            this.banner.setDelayTime(1500);

            if (!StringUtils.isBlank(serviceDetailsModel.getGsGarage().getPictureUrl())) {

                List<String> imgList = new ArrayList<>();
                // The picture field is comma-separated, so a.jpg,b.jpg yields two slides.
                imgList.addAll(Arrays.asList(serviceDetailsModel.getGsGarage().getPictureUrl().split(",")));

                this.banner.setImages(imgList);
                this.banner.start();
            }
        }
    }

    /**
     * Dispatches by view id among the three views given this listener in initViews.
     */
    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.phone_layout:
                SystemUtil.call(getActivity(), phone);
                break;
            case R.id.location_layout:

                Intent intent = new Intent(getActivity(), AmapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                startActivity(intent);
                break;
            case R.id.comment_btn:
                // Depends on the cast in onAttach having succeeded.
                mCallBack.goodToComment();
                break;
        }
    }

    /**
     * Fetches the dictionary items for serviceTypeCode and appends one row per item to parentView,
     * in the order returned. Each item supplies a text label and a code, and the code looks up the
     * raw value in map. Rows are added on every run, so calling this again duplicates them.
     */
    private void addChildView(final ViewGroup parentView, final Map<String, String> map, String serviceTypeCode) {

        SystemCenterService.getInstance().getDicItems(serviceTypeCode, new HycApiCallBack<List<Map<String, String>>>() {
            @Override public void onSuccess(ApiResult<List<Map<String, String>>> t) {

                // The reply can arrive after the fragment has left its activity; returning here
                // keeps the views and arguments from being touched then.
                if (getActivity() == null || getArguments() == null) {
                    return;
                }
                for (final Map<String, String> mMap : t.getData()) {

                    View              childView = View.inflate(getActivity(), R.layout.item_auto_service_fragment_attribute, null);
                    final TextView    key       = (TextView) childView.findViewById(R.id.key);
                    final TextView    value     = (TextView) childView.findViewById(R.id.value);

                    key.setText(mMap.get("text"));
                    // A code missing from map gives null, which the TextView shows as empty.
                    value.setText(map.get(mMap.get("code")));

                    // For the quantity row, a non-blank refilled argument replaces the project
                    // value.
                    if (mMap.get("code").equals("quantity") && StringUtils.isNotBlank(getArguments().getString("refilled"))) {
                        value.setText(getArguments().getString("refilled"));
                    }

                    // baseOilType values are codes themselves, so a second lookup keyed by
                    // baseOilType swaps in the matching text when it returns. The row itself is
                    // added straight away, still showing the raw code.
                    if (mMap.get("code").equals("baseOilType")) {

                        SystemCenterService.getInstance().getDicItems(mMap.get("code"), new HycApiCallBack<List<Map<String, String>>>() {
                            @Override public void onSuccess(ApiResult<List<Map<String, String>>> t) {

                                for (Map<String, String> map1 : t.getData()) {

                                    // Compares the project value with each item's code; if several
                                    // match, the last one's text wins.
                                    if (map.get(mMap.get("code")).equals(map1.get("code"))) {
                                        value.setText(map1.get("text"));
                                    }
                                }
                            }
                        });
                    }
                    parentView.addView(childView);
                }
            }
        });
    }

    /**
     * Asks for coupons usable for this service type, level and shop, then toggles the coupon row:
     * null data or a count of 0 hides it, and a count of 3 shows the line with 3 in it.
     */
    private void getUseCoupon(String serviceTypeName, String levelId, Integer shopId) {

        AutoService.getInstance().getServiceUsableList(serviceTypeName, levelId, shopId, new HycApiCallBack<ServiceCouponModel>() {
            @Override
            public void onSuccess(ApiResult<ServiceCouponModel> t) {
                if (t.getData() == null || t.getData().getCouponCount() == 0) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponTv.setText("您有"+t.getData().getCouponCount()+"张可用优惠券");
                }
            }
        });
    }
}
