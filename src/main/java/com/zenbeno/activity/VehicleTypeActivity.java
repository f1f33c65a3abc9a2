/*
 * Lists car models for the series named in the launching intent, grouped by the first letter of
 * each model's spell, with a letter side bar for jumping to a group. initViews fills the brand,
 * manufacturer and series labels from the intent, installs the adapter over carModelList and
 * starts the request. On success, setListData groups the models, the adapter is refreshed and
 * getLetterList feeds the side bar. Choosing a model opens CarDetailActivity for a result, while
 * the labels and onActivityResult close this screen and pass a "finish_brand_activity" marker back
 * to the caller.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.adapter.VehicleTypeAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CarModel;
import com.zenbeno.model.CarModelList;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.SideBar;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class VehicleTypeActivity extends BaseHeaderActivity implements SideBar.OnChooseLetterChangedListener {

    @BindView(R.id.list_view)
    ListView carBrandListView;
    @BindView(R.id.loading)
    ProgressBar progressBar;
    @BindView(R.id.linear_layout)
    RelativeLayout linearLayout;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.brand)
    TextView brandTv;
    @BindView(R.id.manufacture)
    TextView manufactureTv;
    @BindView(R.id.series)
    TextView seriesTv;
    @BindView(R.id.car_model_layout)
    LinearLayout carModelLayout;

    /**
     * The adapter holds this same list instance, so it is refilled in place rather than replaced.
     */
    private List<CarModelList> carModelList;
    private VehicleTypeAdapter adapter;
    /**
     * Side bar entries: index 0 is "#" and index i+1 is the letter of group i, which
     * onChooseLetter relies on.
     */
    private List<String> letters = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_vehicle_type;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String brandName = getIntent().getStringExtra("car_brand_name");

        // A blank brand hides the label row; the labels are still set below.
        if (StringUtils.isBlank(brandName)) {
            carModelLayout.setVisibility(View.GONE);
        }

        brandTv.setText(brandName);

        String manufactureName = getIntent().getStringExtra("manufacturer_name");
        manufactureTv.setText(manufactureName);

        String seriesName = getIntent().getStringExtra("series_name");
        seriesTv.setText(seriesName);

        // 初始化字母列表，内含默认的“#”
        letters = new ArrayList<>();
        letters.add("#");

        // 初始化车型数据
        carModelList = new ArrayList<>();
        // Passes the brand, manufacturer and series ids and names from this intent, plus the
        // chosen model's id and name, on to CarDetailActivity, whose result comes back through
        // onActivityResult.
        adapter = new VehicleTypeAdapter(VehicleTypeActivity.this, carModelList) {
            @Override
            public void selectDetail(String modelsId, String name) {
                Intent intent = new Intent(VehicleTypeActivity.this, CarDetailActivity.class);
                intent.putExtra("car_brand_id", getIntent().getStringExtra("car_brand_id"));
                intent.putExtra("manufacturer_id", getIntent().getStringExtra("manufacturer_id"));
                intent.putExtra("series_id", getIntent().getStringExtra("series_id"));
                intent.putExtra("models_id", modelsId);
                intent.putExtra("car_brand_name", brandName);
                intent.putExtra("manufacturer_name", manufactureName);
                intent.putExtra("series_name", seriesName);
                intent.putExtra("models_name", name);
                startActivityForResult(intent, Constant.CarSelectRequest);
            }
        };
        carBrandListView.setAdapter(adapter);
        // 获取车型列表
        getModelList();
        // 监听当前选中的字母
        sideBar.setOnChooseLetterChangedListener(this);

        // Tapping the brand label returns the marker "manufacture" with CarSelectResult, tapping
        // the manufacturer returns "series", and tapping the series only finishes without setting
        // a result here.
        brandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("finish_brand_activity", "manufacture");
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });

        manufactureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("finish_brand_activity", "series");
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });

        seriesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public String getTitleText() {
        return "车型";
    }

    // 获取Model列表
    private void getModelList() {
        String seriesId = getIntent().getStringExtra("series_id");
        // On success, the loading bar gives way to the list and the models are regrouped into
        // carModelList in place.
        SystemCenterService.getInstance().getModelList(seriesId, new HycApiCallBack<List<CarModel>>() {
            @Override
            public void onSuccess(ApiResult<List<CarModel>> result) {
                // 隐藏ProgressBar，显示ListView
                progressBar.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                // 清空列表
                carModelList.clear();
                // 向列表中添加数据
                carModelList.addAll(setListData(result.getData()));
                // 通知适配器更新
                adapter.notifyDataSetChanged();
                // 更新边栏
                sideBar.setLetters(getLetterList(carModelList));
            }
        });
    }

    /*处理数据，分装到实体类中*/
    private List<CarModelList> setListData(List<CarModel> carBrandList) {
        // Groups consecutive models that share the uppercase first character of getSpell, so the
        // input must already be ordered by spell; a letter that reappears later starts a second
        // group. Every spell must be non-empty, or charAt(0) throws. Null or empty input gives an
        // empty list.
        List<CarModelList> list = new ArrayList<>();
        if (carBrandList != null && carBrandList.size() != 0) {
            List<CarModel> carBrands = new ArrayList<>();
            char letter = Character.toUpperCase(carBrandList.get(0).getSpell().charAt(0));
            for (int i = 0; i < carBrandList.size(); i++) {
                if (letter == Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0))) {
                    carBrands.add(carBrandList.get(i));
                    // The final group is only stored here, when the last model matches the current
                    // letter, which the i-- step below ensures.
                    if (i == carBrandList.size() - 1) {
                        list.add(new CarModelList(String.valueOf(letter), carBrands));
                    }
                } else {
                    // On a letter change, the finished group is stored, a new one is started, and
                    // i-- makes the loop re-read this model under the new letter. Example: spells
                    // "audi", "Alfa", "bmw" put i=0 and i=1 into A. At i=2, group A(2) is stored
                    // and i drops to 1. Then i=2 matches B and, being last, stores B(1).
                    list.add(new CarModelList(String.valueOf(letter), carBrands));
                    carBrands = new ArrayList<>();
                    letter = Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0));
                    i--;
                }
            }
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1004 with data, a "vehicle" marker just closes this screen; any other marker
        // is passed back to the caller with CarSelectResult before closing. Null data or other
        // request codes do nothing.
        switch (requestCode) {
            case 1004:
                if (data != null) {
                    if ("vehicle".equals(data.getStringExtra("finish_brand_activity"))) {
                        finish();
                    } else {
                        setResult(Constant.CarSelectResult, data);
                        finish();
                    }
                }
                break;
        }
    }

    /*跳转到所选字母对应的分组*/
    @Override
    public void onChooseLetter(int position) {
        // 该字母首次出现的位置
        if (position == 0) {
            // Index 0 is the "#" entry, which goes to the top of the list.
            carBrandListView.setSelection(0);
        } else {
            // Entry p maps to row p - 1 only if that group exists and its letter equals the chosen
            // entry; otherwise the list goes to the top. Example: with letters "#", "A", "B" and
            // groups A and B, choosing 2 checks group 1, finds "B", and selects row 1.
            if (position - 1 < carModelList.size() && letters.get(position)
                    .equals(carModelList.get(position - 1).getLetter())) {
                carBrandListView.setSelection(position - 1);
            } else {
                carBrandListView.setSelection(0);
            }
        }
    }

    /*获取字母列表*/
    private List<String> getLetterList(List<CarModelList> list) {
        // Appends each group's letter after the entries already in letters and returns that same
        // list, so the side bar receives the field itself.
        if (list != null && list.size() != 0) {
            for (CarModelList model : list) {
                letters.add(model.getLetter());
            }
        }
        return letters;
    }

}
