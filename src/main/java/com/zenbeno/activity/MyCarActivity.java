/*
 * Shows the signed-in customer's cars ten per page. The customer is the customerId stored in
 * preferences, and loading runs through the base class's refresh and load cycle. Setting a default
 * car on the server triggers a reload. Binding, completing, editing or adding a car opens
 * CarBindActivity for a result, and a result with data on request code 1004 reloads the list. When
 * opened with from_preferential_package_detail, tapping a car returns its keyId as the result and
 * closes the screen.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.MyCarListAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.MyCarDetailModel;
import com.zenbeno.model.MyCarModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

public class MyCarActivity extends BaseRefreshLoadActivity<MyCarDetailModel> implements View.OnClickListener{
    
    @BindView(R.id.add_car)
    Button addCar;


    @Override
    public int getContentView() {
        return R.layout.activity_my_car;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starts the first load; the add-button listener is attached right after.
        autoRefresh();
        addCar.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return "我的爱车";
    }

    @Override
    public BaseQuickAdapter<MyCarDetailModel, BaseViewHolder> getAdapter() {
      return new MyCarListAdapter(R.layout.item_my_car,mItems,this){
        @Override
        public void setDefaultCar(long carId) {
          CustomerCenterService.getInstance().setDefaultCar(carId, new HycApiCallBack<MyCarDetailModel>() {
            @Override
            public void onSuccess(ApiResult<MyCarDetailModel> t) {
              // Reloads the list after the server accepts the new default, so the change shows on
              // screen.
              autoRefresh();
            }
          });
        }

        /**
         * 绑定车型
         */
        @Override
        public void bindCarModel(long carId, String platformNumber) {
          // Binding sends the car id and plate number so CarBindActivity can tell which car it is
          // working on.
          Intent intent = new Intent(MyCarActivity.this,CarBindActivity.class);
          intent.putExtra("carId",carId);
          intent.putExtra("car_plat_number",platformNumber);
          startActivityForResult(intent, Constant.CarSelectRequest);
        }

        @Override
        public void completeNow(MyCarDetailModel myCarDetailModel) {
          Intent intent = new Intent(MyCarActivity.this, CarBindActivity.class);
          // Unlike the other adapter callbacks, this one passes the whole car model as a JSON
          // string instead of just its id.
          intent.putExtra("car_detail", JSONUtils.toJSONString(myCarDetailModel));
          startActivityForResult(intent, Constant.CarSelectRequest);
        }

        @Override
        public void editor(long carId, String platformNumber) {
          // Editing sends the same extras as binding, so CarBindActivity receives identical input
          // for both actions.
          Intent intent = new Intent(MyCarActivity.this,CarBindActivity.class);
          intent.putExtra("carId",carId);
          intent.putExtra("car_plat_number",platformNumber);
          startActivityForResult(intent, Constant.CarSelectRequest);
        }
      };
    }

    @Override
    public void loadData(int page) {
      getMyCarList(page);
    }

    private void getMyCarList(final int page) {
      // Requests the given page with a page size of 10; the second argument is sent as an empty
      // string.
      CustomerCenterService.getInstance().findAllMyCar(PreferenceUtils.getLongValue("customerId"),"",page,10, new HycApiCallBack<MyCarModel>() {
        @Override
        public void onSuccess(ApiResult<MyCarModel> t) {
          // On page 1 the old rows are cleared first, so a refresh replaces the list while later
          // pages append.
          if (page==1){
            mItems.clear();
          }
         
          mItems.addAll(t.getData().getContent());
          // The content list of the page is what gets checked for success; network failures and
          // errors instead report false.
          refreshLoadComplete(isSuccess(t.getData().getContent()));
        }

        @Override
        public void onFailure(ApiResult<MyCarModel> t) {
          refreshLoadComplete(false);
        }

        @Override
        public void onError(Throwable e) {
          refreshLoadComplete(false);
        }
      });
    }

    @Override
    public void onClick(View view) {
        // The add button opens CarBindActivity with no extras, which marks the request as a new
        // car rather than an edit.
        startActivityForResult(new Intent(MyCarActivity.this,CarBindActivity.class), Constant.CarSelectRequest);
    }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Without this extra, tapping a row does nothing; only a picker opened from a package detail
    // returns a car.
    if (getIntent().getBooleanExtra("from_preferential_package_detail",false)){
      Intent intent = new Intent();
      intent.putExtra("carId", mItems.get(position).getKeyId());
      setResult(Constant.CarSelectResult,intent);
      finish();
    }
  }
  @Override
  public boolean isShowDivider() {
    return false;
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1004:
        // Only a result carrying data triggers a reload; a cancelled child that returns null
        // leaves the list as it is.
        if (data!=null){
          autoRefresh();
        }
        break;
    }
  }
}
