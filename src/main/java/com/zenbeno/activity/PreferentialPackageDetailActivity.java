/*
 * Shows one promotion package, fetched by id for the current city, with its price, buyer count,
 * pictures and the stores that serve it, and leads the user into buying it. The detail callback
 * fills the views, records whether a car must be chosen and picks the store to show, ranking
 * stores by straight-line distance when a saved position exists. Buying is a loop through other
 * screens: login, car selection and recharge each return through onActivityResult, which stores
 * what came back and calls bugPreferentialPackage again until the recharge screen is reached.
 */
package com.zenbeno.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.PreferentialPackageDetailModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.ChannelCenterService;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.SystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * Also the click listener for the shop row, phone and map icons, but only once the detail reply
 * has shops.
 */
public class PreferentialPackageDetailActivity extends BaseHeaderActivity implements View.OnClickListener {
  @BindView(R.id.view_shop)
  LinearLayout viewShopList;
  @BindView(R.id.image)
  ImageView imageView;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.price)
  TextView priceTv;
  @BindView(R.id.original_price)
  TextView originalPrice;
  @BindView(R.id.buy_number)
  TextView number;
  @BindView(R.id.instruction)
  ImageView instructionImage;
  @BindView(R.id.shop_name)
  TextView shopName;
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.distance)
  TextView distance;
  @BindView(R.id.sure_btn)
  Button sureBtn;
  @BindView(R.id.shop_layout)
  RelativeLayout shopLayout;
  @BindView(R.id.phone)
  ImageView phone;
  @BindView(R.id.location)
  ImageView guide;
  /**
   * Store whose name, hours, address and distance are on screen; the phone and map actions use it.
   */
  private StoreModel storeModel;
  /**
   * Shop list handed to the store picker, filled before any distance sort, so it keeps the order
   * it had then.
   */
  private List<StoreModel> storeModelList;
  private float paidMoney = 0f;
  /**
   * Account balance written by getInfo.
   */
  private double money = 0;
  private boolean limitCar;
  /**
   * False until the detail reply arrives; gates buying because limitCar and the price text are
   * unset before then.
   */
  private boolean detailLoaded;
  /**
   * Zero means no car has been chosen yet.
   */
  private long carId;
  private long id;
  private double lat = 0; //当前纬度
  private double lon = 0; //当前经度

  @Override
  public int getContentView() {
    return R.layout.activity_preferential_package_detail;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // Saved coordinates are strings; a blank value leaves 0, and a 0 in either one later skips the
    // distance sort.
    if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
      lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
    }
    if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
      lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
    }
    id = this.getIntent().getLongExtra("preferential_package_detail_id", 0);
    // promotionId replaces the long extra only when both it and name are present; it is parsed as
    // an int, so text outside int range or non-numeric throws NumberFormatException.
    if (!StringUtils.isBlank(this.getIntent().getStringExtra("promotionId")) && !StringUtils.isBlank(this.getIntent().getStringExtra("name"))){
      id = Integer.valueOf(this.getIntent().getStringExtra("promotionId")).intValue();
    }

    getDetail();
    // The balance is only requested for a signed-in user, judged by a non-blank token.
    if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token")))
      getInfo();

    sureBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bugPreferentialPackage();
      }
    });
  }

  @Override
  public String getTitleText() {
    return this.getIntent().getStringExtra("coupon_name");
  }

  private void getDetail() {
    // Only onSuccess is handled, so a failed request leaves detailLoaded false and the buy button
    // does nothing.
    ChannelCenterService.getInstance().getPromotionDetail(id, PreferenceUtils.getStringValue("current_city"), new HycApiCallBack<PreferentialPackageDetailModel>() {
      @Override
      public void onSuccess(ApiResult<PreferentialPackageDetailModel> t) {
        limitCar = t.getData().isLimitCar();
        GlideImageLoader.displayImageByString(PreferentialPackageDetailActivity.this, t.getData().getService().getGfSmallPicture(), imageView);
        name.setText(t.getData().getService().getName());
        priceTv.setText(String.valueOf(t.getData().getService().getPrice()));
        // Set after the price text is written, since buying parses that text back into a number.
        detailLoaded = true;
        originalPrice.setText(String.valueOf(t.getData().getService().getOriginalPrice()) + "元");
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        number.setText(t.getData().getService().getHasBuyNum() + "人已抢购");
        GlideImageLoader.displayImageByString(PreferentialPackageDetailActivity.this, t.getData().getService().getDetailPicture(), instructionImage);

        // Shop click listeners are attached only here, so with no shops those taps do nothing and
        // storeModel is never read while null.
        if (t.getData().getShopList() != null && t.getData().getShopList().size() > 0) {
          phone.setOnClickListener(PreferentialPackageDetailActivity.this);
          guide.setOnClickListener(PreferentialPackageDetailActivity.this);
          viewShopList.setOnClickListener(PreferentialPackageDetailActivity.this);

          storeModelList = new ArrayList<>();
          storeModelList.clear();
          storeModelList.addAll(t.getData().getShopList());
          if (!(lat == 0 || lon == 0)) {
            distanceSort(t.getData().getShopList());
          }
          // The first shop becomes the default store shown until the user picks another.
          storeModel = t.getData().getShopList().get(0);
          shopName.setText(storeModel.getGarageName());
          time.setText(storeModel.getShopHours());
          address.setText(storeModel.getAddress());
          // Distance is in meters, truncated to whole meters and then divided as an int, e.g.
          // 2537.8 gives 2537 / 1000 = 2, shown as "2km"; anything under 1000 shows "0km".
          distance.setText(String.valueOf((int) storeModel.getStoreDis() / 1000) + "km");
          shopLayout.setVisibility(View.VISIBLE);
        } else {
          shopLayout.setVisibility(View.GONE);
        }
      }
    });
  }

  private void getInfo() {
    CustomerCenterService.getInstance().getCustomerInfo(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<CustomerInfoModel>() {
      @Override
      public void onSuccess(ApiResult<CustomerInfoModel> t) {
        money = t.getData().getBalance();
      }
    });
  }


  private void bugPreferentialPackage() {
    if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
      // Price and car limit are only known once the detail request has answered.
      if (!detailLoaded) {
        return;
      }
      // A car-limited package with no car chosen asks for a car first; the car screen's result
      // sets carId and calls this method again.
      if (limitCar && carId == 0) {
        new AlertDialog.Builder(this)
            .setMessage("该套餐中含有限定车辆服务，请先选择车辆")
            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(PreferentialPackageDetailActivity.this, MyCarActivity.class);
                intent.putExtra("from_preferential_package_detail", true);
                startActivityForResult(intent, Constant.CarSelectRequest);
              }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).show();
      } else {
        Intent intent = new Intent(PreferentialPackageDetailActivity.this, MaintainRechargeActivity.class);
        intent.putExtra("from_preferential_package_detail", true);
        intent.putExtra("preferential_package_detail_id", id);
        intent.putExtra("carId", carId);
        // Reads back the text written from the service price, so it sends the same value without
        // keeping a separate field.
        intent.putExtra("Price", Double.valueOf(priceTv.getText().toString()));
        startActivityForResult(intent, Constant.RechargeRequest);
      }
    } else {
      // Not signed in: after login returns, onActivityResult retries the purchase if a token now
      // exists.
      startActivityForResult(new Intent(PreferentialPackageDetailActivity.this, LoginActivity.class), Constant.LoginRequest);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // request codes as returned by the car selection, login, recharge and store selection screens
    switch (requestCode) {
      case 1004:
        if (data != null) {
          // A result without the extra leaves carId 0, so a car-limited package prompts for a car
          // again.
          carId = data.getLongExtra("carId", 0);
          bugPreferentialPackage();
        }
        break;
      case 1017:
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
          bugPreferentialPackage();
        }
        break;
      case 1001:
        if (data != null) {
          // Any non-null result from the recharge screen counts as done: the coupon list opens and
          // this screen closes.
          Intent intent = new Intent(PreferentialPackageDetailActivity.this, UserCouponActivity.class);
          intent.putExtra("back_to_user_fragment", true);
          startActivity(intent);
          finish();
        }
        break;
      case 1002:
        if (data != null) {
          // The chosen store comes back as a JSON string and is decoded, then shown with the same
          // km formatting as the default store.
          storeModel = JSONUtils.stringToObject(data.getStringExtra("select_store_model"), StoreModel.class);
          shopName.setText(storeModel.getGarageName());
          time.setText(storeModel.getShopHours());
          address.setText(storeModel.getAddress());
          distance.setText(String.valueOf((int) storeModel.getStoreDis() / 1000) + "km");
        }
        break;
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.view_shop:
        Intent intent = new Intent(this, SelectStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromQrCoupon", true);
        // The list is an ArrayList, which is Serializable, so the cast holds.
        bundle.putSerializable("storeList", (Serializable) storeModelList);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.SelectStoreRequest);
        break;
      case R.id.phone:
        // Calls the mobile number of the store currently shown, default or picked.
        SystemUtil.call(this, storeModel.getGarageMobile());
        break;
      case R.id.location:
        Intent amap = new Intent(this, AmapActivity.class);
        // Map coordinates are passed as the store's getMarsLat and getMarsLon values unchanged.
        amap.putExtra("lat", storeModel.getMarsLat());
        amap.putExtra("lon", storeModel.getMarsLon());
        startActivity(amap);
        break;
    }
  }

  /**
   * Overwrites each store's distance with the straight-line meters from the saved position,
   * calculated by AMapUtils, then sorts the list in place, nearest first. Store coordinates are
   * parsed with Double.valueOf, so a null or non-numeric value throws.
   */
  private void distanceSort(List<StoreModel> list) {
    if (list.size() != 0) {
      for (StoreModel storeModel : list) {
        LatLng latLng1 = new LatLng(lat, lon);
        LatLng latLng2 = new LatLng(Double.valueOf(storeModel.getMarsLat()), Double.valueOf(storeModel.getMarsLon()));
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
        storeModel.setStoreDis(distance);
      }
    }
    Collections.sort(list, new Comparator<StoreModel>() {
      @Override
      public int compare(StoreModel storeModel, StoreModel t1) {
        // A negative difference puts the first store earlier, e.g. 1200.0 - 3400.0 = -2200.0 puts
        // the 1200 m store ahead.
        double i = storeModel.getStoreDis() - t1.getStoreDis();

        return i == 0 ? (int) (storeModel.getStoreDis() - t1.getStoreDis()) : (int) i;
      }
    });
  }
}
