/*
 * Binds a car to the signed-in customer by plate number and chosen model. initViews wires one
 * click listener to the back, bind and model buttons, and may prefill and lock the plate from an
 * existing car's JSON or from a passed plate number. Choosing a model opens VehicleTypeActivity
 * for an existing car or CarBrandActivity otherwise, and onActivityResult stores the picked brand,
 * series, level and model text. bindCarModel assembles a MyCarDetailModel and saves it; on success
 * it returns the saved car's plate, id, series, model and level to the caller.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.MyCarDetailModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.AllCapTransformationMethod;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 车辆绑定
 */
public class CarBindActivity extends BaseSwipeBackActivity {

    //车牌号
    @BindView(R.id.car_number)
    EditText platNumber;

    //车型
    @BindView(R.id.car_model)
    TextView carModel;

    //添加按钮
    @BindView(R.id.bind)
    Button bindBtn;
    //标题
    @BindView(R.id.title)
    TextView title;
    //返回
    @BindView(R.id.back)
    ImageView back;

    //更换车型
    @BindView(R.id.change_car_model)
    Button changeCarModel;

    //车辆详情
    private MyCarDetailModel myCarDetail = null;
    //品牌id
    private String brandId;

    //车型id
    private String seriesId;
    //品牌图片
    private String brandImgUrl = null;
    /**
     * levelId is set only by the picker result and sent with the save, so it stays null if no
     * model was picked.
     */
    private String levelId;

    /**
     * One listener serves the back, bind, model text and change-model views, and it dispatches by
     * view id.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back://返回
                    finish();
                    break;
                case R.id.bind://绑定汽车
                    // Only an empty plate is rejected here; its format is not checked before
                    // saving.
                    if (platNumber.getText().toString().length() == 0) {
                        PromptUtils.showShortToast("请输入车牌号");
                    } else {
                        bindCarModel();
                    }
                    break;
                case R.id.car_model://车型
                case R.id.change_car_model://车型
                    // An existing car opens the model picker at its current series, while without
                    // one the brand picker comes first. Both use Constant.CarSelectRequest.
                    if (myCarDetail != null) {
                        Intent intent = new Intent(CarBindActivity.this,
                                VehicleTypeActivity.class);
                        intent.putExtra("series_id", String.valueOf(myCarDetail.getHiSeriesId()));
                        startActivityForResult(intent, Constant.CarSelectRequest);
                    } else {
                        startActivityForResult(new Intent(CarBindActivity.this, CarBrandActivity.class), Constant.CarSelectRequest);
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_car_bind;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        back.setOnClickListener(noDoubleClickListener);
        title.setText("车辆绑定");
        platNumber.setTransformationMethod(new AllCapTransformationMethod(true));
        carModel.setOnClickListener(noDoubleClickListener);//车型
        changeCarModel.setOnClickListener(noDoubleClickListener);//车型
        bindBtn.setOnClickListener(noDoubleClickListener);//添加按钮

        // car_detail holds the existing car as JSON. Its plate and model are shown and the plate
        // field is locked, so editing keeps the same plate.
        if (StringUtils.isNotBlank(getIntent().getStringExtra("car_detail"))) {
            myCarDetail = JSONUtils.stringToObject(getIntent().getStringExtra("car_detail"), MyCarDetailModel.class);
            platNumber.setText(myCarDetail.getPlatformNumber());
            carModel.setText(myCarDetail.getCarModel());
            platNumber.setSelection(platNumber.getText().toString().length());
            platNumber.setEnabled(false);
        }
        // A plate passed on its own also locks the field, and it overrides the plate from
        // car_detail when both are given.
        if (!StringUtils.isBlank(getIntent().getStringExtra("car_plat_number"))) {
            platNumber.setText(getIntent().getStringExtra("car_plat_number"));
            platNumber.setSelection(platNumber.getText().toString().length());
            platNumber.setEnabled(false);
        }
    }

    //保存
    private void bindCarModel() {
        final MyCarDetailModel myCarDetailModel = new MyCarDetailModel();
        myCarDetailModel.setCustomerId(Long.valueOf(PreferenceUtils.getLongValue("customerId")));
        // The car id from the intent is used first, but it is replaced by the existing car's key
        // id when car_detail was given.
        if (getIntent().getLongExtra("carId", 0) != 0) {
            myCarDetailModel.setCarId(getIntent().getLongExtra("carId", 0));
        }
        if (myCarDetail != null) {
            myCarDetailModel.setCarId(myCarDetail.getKeyId());
        }
        // The stored plate is upper-cased here as well, since a transformation method set on the
        // field only affects how it is displayed.
        myCarDetailModel.setPlatformNumber(platNumber.getText().toString().toUpperCase());
        if (myCarDetail != null) {
            myCarDetailModel.setBrandImageUrl(myCarDetail.getBrandImageUrl());
            myCarDetailModel.setHiCarBrandId(Long.valueOf(myCarDetail.getHiCarBrandId()));
            myCarDetailModel.setHiSeriesId(Long.valueOf(myCarDetail.getHiSeriesId()));
        } else {
            myCarDetailModel.setBrandImageUrl(brandImgUrl);
            // With no existing car, brandId and seriesId come only from the picker result; if
            // none was chosen, the user is asked to pick a model first.
            if (StringUtils.isBlank(brandId) || StringUtils.isBlank(seriesId)) {
                PromptUtils.showShortToast("请选择车型");
                return;
            }
            myCarDetailModel.setHiCarBrandId(Long.valueOf(brandId));
            myCarDetailModel.setHiSeriesId(Long.valueOf(seriesId));
        }
        // The model text is whatever the text view shows, whether it was prefilled or set by the
        // picker result.
        myCarDetailModel.setCarModel(carModel.getText().toString());
        myCarDetailModel.setLevelId(levelId);
        CustomerCenterService.getInstance().saveCar(myCarDetailModel, new HycApiCallBack<MyCarDetailModel>() {
            @Override
            public void onSuccess(ApiResult<MyCarDetailModel> result) {
                Intent intent = new Intent();
                intent.putExtra("car_plat_number", result.getData().getPlatformNumber());
                intent.putExtra("carId", result.getData().getKeyId());
                intent.putExtra("series_id", result.getData().getHiSeriesId());
                intent.putExtra("car_detail", result.getData().getCarModel());
                intent.putExtra("levelId", result.getData().getLevelId());
                // The caller receives Constant.CarSelectResult with the saved car's values as
                // returned by the server, not the ones sent.
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 1004 is handled as the car picker's return. For an existing car only the level and
            // model text change, and its brand and series are kept; a null data intent changes
            // nothing.
            case 1004:
                if (data != null) {
                    if (myCarDetail == null) {
                        brandId = data.getStringExtra("brand_id");
                        brandImgUrl = data.getStringExtra("brandImgUrl");
                        seriesId = data.getStringExtra("series_id");
                    }
                    levelId = data.getStringExtra("levelId");
                    carModel.setText(data.getStringExtra("car_detail"));
                }
            // The case above falls through to default, which only breaks.
            default:
                break;
        }
    }

}
