/*
 * Lists the car variants of one model grouped by year and returns the one the user picks. The
 * intent extras label a row of brand, manufacturer, series and model names; tapping the first
 * three finishes with CarSelectResult and a finish_brand_activity extra whose value depends on the
 * label tapped, while tapping the model just finishes. getCarDetails loads the variants for the
 * models_id extra, and setListData sorts them by year and fills two lists shared with the adapter:
 * yearGroupList holds the group titles and carDetailsList the variants of each year. The adapter's
 * selectCar stores the pick, and the sure button returns its description, level id and key id.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.adapter.CarDetailsAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CarDetailsList;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.DateUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class CarDetailActivity extends BaseHeaderActivity {
    @BindView(R.id.brand)
    TextView brandTv;
    @BindView(R.id.manufacture)
    TextView manufactureTv;
    @BindView(R.id.series)
    TextView seriesTv;
    @BindView(R.id.vehicle)
    TextView vehicleTv;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.loading)
    ProgressBar progressBar;
    @BindView(R.id.car_model_layout)
    LinearLayout carModelLayout;
    @BindView(R.id.no_data)
    TextView noData;
    private CarDetailsAdapter adapter;
    private List<CarDetailsList> carDetailsList;
    private List<String> yearGroupList;
    /**
     * Stays null until the adapter reports a selection; the sure button checks it before returning
     * anything.
     */
    private CarDetail selectDetail = null;

    @Override
    public int getContentView() {
        return R.layout.activity_car_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String brandName = getIntent().getStringExtra("car_brand_name");
        // A blank brand name hides the whole name row, though all four texts are still set below.
        if (StringUtils.isBlank(brandName)) {
            carModelLayout.setVisibility(View.GONE);
        }
        brandTv.setText(brandName);
        String manufactureName = getIntent().getStringExtra("manufacturer_name");
        manufactureTv.setText(manufactureName);
        String seriesName = getIntent().getStringExtra("series_name");
        seriesTv.setText(seriesName);
        String modelName = getIntent().getStringExtra("models_name");
        vehicleTv.setText(modelName);
        sure.setOnClickListener(noDoubleClickListener);
        carDetailsList = new ArrayList<>();
        yearGroupList = new ArrayList<>();
        // Both lists are passed by reference, so setListData's in-place changes reach the adapter
        // once notifyDataSetChanged runs.
        adapter = new CarDetailsAdapter(this, yearGroupList, carDetailsList) {
            @Override
            public void selectCar(CarDetail carDetail) {
                selectDetail = carDetail;
            }
        };
        expandableListView.setAdapter(adapter);
        brandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("finish_brand_activity", "manufacture");
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });
        manufactureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("finish_brand_activity", "series");
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });
        seriesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("finish_brand_activity", "vehicle");
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });
        vehicleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCarDetails();
    }

    @Override
    public String getTitleText() {
        return "车辆列表";
    }

    private void getCarDetails() {
        String modelId = getIntent().getStringExtra("models_id");
        SystemCenterService.getInstance().getCarDetailList(modelId, new HycApiCallBack<List<CarDetail>>() {
            @Override
            public void onSuccess(ApiResult<List<CarDetail>> t) {
                progressBar.setVisibility(View.GONE);
                // A null or empty result shows the no-data text instead of the list; setListData
                // is only called with at least one variant.
                if (t.getData() != null && t.getData().size() != 0) {
                    carDetailsList.clear();
                    carDetailsList.addAll(setListData(t.getData()));
                    adapter.notifyDataSetChanged();
                    noData.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only the sure id is handled; any other view id falls through the switch and does nothing.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.sure:
                    if (selectDetail != null) {
                        Intent intent = new Intent();
                        // Brand, manufacturer and series are joined with single spaces, so "A",
                        // "B", "C" give "A B C".
                        intent.putExtra("car_detail", selectDetail.getBrand() + " " + selectDetail.getManufacturers() + " " + selectDetail.getSeries());
                        intent.putExtra("levelId", selectDetail.getLevelId());
                        intent.putExtra("keyword", selectDetail.getKeyId());
                        setResult(Constant.CarSelectResult, intent);
                        finish();
                    } else {
                        PromptUtils.showShortToast("您还没有选择车辆");
                    }
                    break;
            }
        }
    };

    /**
     * Sorts in place, oldest year first, by parsing each year with the "yyyy" pattern;
     * Collections.sort is stable, so variants of the same year keep their server order.
     */
    private void sortList(List<CarDetail> carDetails) {
        Collections.sort(carDetails, new Comparator<CarDetail>() {
            @Override
            public int compare(CarDetail o1, CarDetail o2) {
                Date date1 = DateUtils.convert2Date(o1.getYear(), "yyyy");
                Date date2 = DateUtils.convert2Date(o2.getYear(), "yyyy");
                return date1.compareTo(date2);
            }
        });
    }

    /**
     * Needs a non-empty list, since get(0) seeds the first year. Years are appended to
     * yearGroupList, which is not cleared here, in step with the groups. Years 2019, 2018, 2019
     * sort to 2018, 2019, 2019 and give titles [2018, 2019] with groups [[2018], [2019, 2019]]; on
     * a year change the finished group is stored and i-- revisits that item so it starts the next
     * group.
     */
    private List<CarDetailsList> setListData(List<CarDetail> carDetails) {
        sortList(carDetails);
        List<CarDetailsList> list = new ArrayList<>();
        List<CarDetail> details = new ArrayList<>();
        String year = carDetails.get(0).getYear();
        yearGroupList.add(year);
        for (int i = 0; i < carDetails.size(); i++) {
            if (year.equals(carDetails.get(i).getYear())) {
                details.add(carDetails.get(i));
                if (i == carDetails.size() - 1) {
                    list.add(new CarDetailsList(details));
                }
            } else {
                list.add(new CarDetailsList(details));
                details = new ArrayList<>();
                year = carDetails.get(i).getYear();
                yearGroupList.add(year);
                i--;
            }
        }
        return list;
    }
}
