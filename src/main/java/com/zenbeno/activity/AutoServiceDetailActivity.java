/*
 * Shows one store's detail in three tabs and lets a signed-in user go on to book it. initViews
 * reads the store id and the car, price and coupon data from the intent, then requests the store
 * details. When they arrive, goods, detail and comment fragments are built in that order into
 * fragmentList, and the goods tab is checked so the radio listener shows the first fragment. The
 * booking button checks the saved token and customer id and sends the user to login first when
 * either is missing. serviceReservation then forwards the store, car and coupon data to
 * ReservationDetailsActivity.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.fragment.AutoServiceCommentFragment;
import com.zenbeno.fragment.AutoServiceDetailFragment;
import com.zenbeno.fragment.AutoServiceGoodsFragment;
import com.zenbeno.global.Constant;
import com.zenbeno.listener.AutoServiceGoodsToCommentListener;
import com.zenbeno.model.ServiceDetailsModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 汽车服务-门店详情
 */
public class AutoServiceDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener,
        AutoServiceGoodsToCommentListener {

    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.reservation_btn)
    Button reservationBtn;

    //列表项,门店商品参数
    private long serviceId = 0;
    /**
     * Defaults to 10000000000 when the caller gives no small_maintenance_price; the value is
     * passed unchanged to the goods fragment.
     */
    private double price;
    private long hiSeriesId;
    private String levelId;
    private long carId;
    private String platformNumber;
    private String carModel;
    private long couponId;

    /**
     * Filled only by the details response, in tab order: index 0 goods, 1 detail, 2 comments. The
     * radio listener relies on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Null until the details request succeeds, and serviceReservation does nothing while it is
     * null.
     */
    private ServiceDetailsModel serviceDetailsModel;

    @Override
    public int getContentView() {
        return R.layout.activity_auto_service_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // serviceId is the store id sent by the caller, or 0 if absent; it is used for both the
        // details request and the booking.
        serviceId = getIntent().getLongExtra("auto_service_select_service_position", 0);
        hiSeriesId = getIntent().getLongExtra("series_id", 0);
        levelId = getIntent().getStringExtra("levelId");
        carId = getIntent().getLongExtra("carId", 0);
        platformNumber = getIntent().getStringExtra("car_plat_number");
        carModel = getIntent().getStringExtra("car_detail");
        price = getIntent().getDoubleExtra("small_maintenance_price", 10000000000d);
        couponId = getIntent().getLongExtra("service_coupon_id", 0);
        //门店详情
        getServiceDetails();
        //布局更改
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ignores tab changes until the details have loaded, because get(0) to get(2)
                // would throw on the empty list.
                if (fragmentList == null || fragmentList.size() == 0) {
                    return;
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment = fragmentList.get(0);
                switch (checkedId) {
                    case R.id.goods_btn:
                        fragment = fragmentList.get(0);
                        break;
                    case R.id.detail_btn:
                        fragment = fragmentList.get(1);
                        break;
                    case R.id.evaluation_btn:
                        fragment = fragmentList.get(2);
                        break;
                    // An unknown id keeps the goods fragment chosen above.
                    default:
                        break;
                }
                // commitAllowingStateLoss lets the swap go through even after the activity state
                // has been saved, instead of throwing.
                fragmentTransaction.replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
            }
        });
        //马上预约
        reservationBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //登录
                String token = PreferenceUtils.getStringValue("token");
                // Booking requires both a non-blank token and a non-zero customer id; otherwise
                // login is opened for a result and onActivityResult retries.
                if (StringUtils.isBlank(token) || Long.valueOf(PreferenceUtils.getLongValue("customerId")) == 0) {
                    Intent intent = new Intent(AutoServiceDetailActivity.this,
                            LoginActivity.class);
                    startActivityForResult(intent, Constant.LoginRequest);
                } else {
                    serviceReservation();
                }
            }
        });


        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

    //门店详情
    private void getServiceDetails() {
        GarageServiceCenterService.getInstance().serviceDetail(serviceId, new HycApiCallBack<ServiceDetailsModel>() {
            @Override
            public void onSuccess(ApiResult<ServiceDetailsModel> result) {
                serviceDetailsModel = result.getData();
                //商品
                AutoServiceGoodsFragment goodsFragment = new AutoServiceGoodsFragment();
                Bundle bundle = new Bundle();
                // Distance comes from the caller's intent, or 0.0 when absent; an example is the
                // value computed in AdvertServiceListActivity.
                bundle.putDouble("distance", getIntent().getDoubleExtra("distance", 0.0));
                bundle.putString("service_details_attribute", JSONUtils.toJSONString(serviceDetailsModel));
                bundle.putDouble("small_maintenance_price", price);
                bundle.putString("refilled", getIntent().getStringExtra("refilled"));
                goodsFragment.setArguments(bundle);
                fragmentList.add(goodsFragment);

                //详情
                AutoServiceDetailFragment detailFragment = new AutoServiceDetailFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("serviceTypeCode", result.getData().getGsGarageToService().getServiceTypeCode());
                bundle1.putString("service_details_attribute", JSONUtils.toJSONString(result.getData().getGsServiceProject()));
                bundle1.putString("refilled", getIntent().getStringExtra("refilled"));
                detailFragment.setArguments(bundle1);
                fragmentList.add(detailFragment);

                //评价
                AutoServiceCommentFragment commentFragment = new AutoServiceCommentFragment();
                Bundle bundle2 = new Bundle();
                // The comment list is cast to Serializable, so the list type returned by
                // getCommentList must implement it or the cast throws.
                bundle2.putSerializable("comment", (Serializable) result.getData().getCommentList());
                commentFragment.setArguments(bundle2);
                fragmentList.add(commentFragment);

                // Checking the goods button after all three fragments are added fires the radio
                // listener, which then shows fragment 0.
                RadioButton radioButton = (RadioButton) findViewById(R.id.goods_btn);
                radioButton.setChecked(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The result code is not checked; login state is read again from preferences, so
            // booking continues only if login actually succeeded.
            case 1017://检测登录
                String token = PreferenceUtils.getStringValue("token");
                if (!StringUtils.isBlank(token) && PreferenceUtils.getLongValue("customerId") != 0) {
                    serviceReservation();
                }
                break;
        }
    }

    //评价
    @Override
    public void goodToComment() {
        // Switching through the radio button runs the same listener, which swaps in the comment
        // fragment at index 2.
        RadioButton radioButton = (RadioButton) findViewById(R.id.evaluation_btn);
        radioButton.setChecked(true);
    }

    //马上预约跳转
    private void serviceReservation() {
        // Returns silently when the details have not loaded, since the service name and type code
        // come from that model.
        if (serviceDetailsModel == null) {
            return;
        }
        Intent intent = new Intent(AutoServiceDetailActivity.this,
                ReservationDetailsActivity.class);
        intent.putExtra("auto_service_select_service_position", serviceId);
        intent.putExtra("series_id", hiSeriesId);
        intent.putExtra("levelId", levelId);
        intent.putExtra("car_detail", carModel);
        intent.putExtra("carId", carId);
        intent.putExtra("car_plat_number", platformNumber);
        //商品名称
        intent.putExtra("service_type_name", serviceDetailsModel.getGsGarageToService().getServiceProjectName());
        //商品code
        intent.putExtra("serviceTypeCode", serviceDetailsModel.getGsGarageToService().getServiceTypeCode());
        intent.putExtra("service_coupon_id", couponId);
        intent.putExtra("refilled", getIntent().getStringExtra("refilled"));
        // verify and refilled are passed through unchanged from this activity's own intent, and
        // verify defaults to false.
        intent.putExtra("verify", getIntent().getBooleanExtra("verify", false));
        startActivity(intent);
    }
}
