/*
 * Shows the car series of one manufacturer, grouped by the first letter of each series' spell, and
 * passes the user's pick on to VehicleTypeActivity. initViews reads brand and manufacturer names
 * and ids from the launching intent, builds the adapter over carSeriesList and calls
 * getSeriesList. On success, setListData sorts and groups the fetched series, the adapter is
 * refreshed, and the SideBar gets "#" plus one letter per group. onChooseLetter relies on letters
 * and carSeriesList lining up by index, and onActivityResult either forwards the vehicle-type
 * result upward or just ends this screen.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.adapter.CarSeriesAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CarSeriesList;
import com.zenbeno.model.Series;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * @describe 车系
 */

public class CarSeriesActivity extends BaseHeaderActivity implements SideBar.OnChooseLetterChangedListener {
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

    private CarSeriesAdapter adapter;
    /**
     * One entry per initial letter, in sorted order; the adapter is built over this same list
     * object, so loads clear and refill it in place rather than replacing it.
     */
    private List<CarSeriesList> carSeriesList;
    /**
     * After initViews, index 0 holds "#" and each successful load appends one letter per group, so
     * index k (k ≥ 1) is the letter of group k-1, which onChooseLetter depends on.
     */
    private List<String> letters = new ArrayList<>();

    /**
     * Id of the series last chosen; it is added to the result when the vehicle-type screen comes
     * back without asking this screen to close.
     */
    private String seriesid;

    @Override
    public int getContentView() {
        return R.layout.activity_series;
    }

    @Override
    public String getTitleText() {
        return "车系";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String brandName = getIntent().getStringExtra("car_brand_name");
        brandTv.setText(brandName);
        final String manufactureName  = getIntent().getStringExtra("manufacturer_name");
        manufactureTv.setText(manufactureName);
        letters = new ArrayList<>();
        letters.add("#");
        carSeriesList = new ArrayList<>();
        // The adapter's selectVehicleType hook opens the vehicle-type screen with the brand and
        // manufacturer ids and names of this screen plus the chosen series, and expects the answer
        // in onActivityResult.
        adapter = new CarSeriesAdapter(this, carSeriesList) {

            @Override
            public void selectVehicleType(String id, String name) {
                seriesid = id;

                Intent intent = new Intent(CarSeriesActivity.this,
                        VehicleTypeActivity.class);
                intent.putExtra("car_brand_id",getIntent().getStringExtra("car_brand_id"));
                intent.putExtra("manufacturer_id", getIntent().getStringExtra("manufacturer_id"));
                intent.putExtra("series_id", id);
                intent.putExtra("car_brand_name", brandName);
                intent.putExtra("manufacturer_name", manufactureName);
                intent.putExtra("series_name", name);
                startActivityForResult(intent, Constant.CarSelectRequest);
            }
        };
        carBrandListView.setAdapter(adapter);
        getSeriesList();
        sideBar.setOnChooseLetterChangedListener(this);
        brandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭所有，回到品牌
                Intent intent = new Intent();
                // The extra value tells the caller how to handle this result; the manufacturer
                // link below instead just finishes without setting any result.
                intent.putExtra("finish_brand_activity", "manufacture");
                setResult(Constant.CarSelectResult, intent);
                finish();
            }
        });
        manufactureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getSeriesList() {
        String manufacturerId = getIntent().getStringExtra("manufacturer_id");
        SystemCenterService.getInstance().getSeriesList(manufacturerId, new HycApiCallBack<List<Series>>() {
            @Override
            public void onSuccess(ApiResult<List<Series>> result) {
                // Only success is handled: the spinner is hidden and the list shown, the data is
                // regrouped, and the adapter is notified before the side bar letters are built
                // from the same groups.
                progressBar.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                carSeriesList.clear();
                carSeriesList.addAll(setListData(result.getData()));
                adapter.notifyDataSetChanged();
                sideBar.setLetters(getLetterList(carSeriesList));
            }
        });
    }


    /**
     * 排序并按首字母分组
     */
    private List<CarSeriesList> setListData(List<Series> carBrandList) {

        // Orders series by spell, ignoring case by upper-casing both sides; each Series must have
        // a non-null spell.
        Comparator comparator = new Comparator<Series>(){
            @Override
            public int compare(Series model1, Series model2) {
                String s1=model1.getSpell().toUpperCase();
                String s2=model2.getSpell().toUpperCase();
                return s1.compareTo(s2);
            }
        };

        List<CarSeriesList> list = new ArrayList<>();

        CarSeriesList carSeriesList;

        if (carBrandList == null || carBrandList.size() == 0) {
            return list;
        }

        // Sorts the caller's list in place, so the fetched result data is reordered as well.
        Collections.sort(carBrandList, comparator );

        List<Series> carBrands = new ArrayList<>();

        // Walks the sorted list, keeping the current initial in letter and its members in
        // carBrands. Example with spells audi, Benz, bmw: i=0 joins A; at i=1 B differs, so
        // A=[audi] is closed, letter becomes B and i is stepped back so index 1 is read again and
        // joins B; i=2 joins B and, being last, closes B=[Benz, bmw]. Each spell must be non-empty
        // because charAt(0) is read.
        char letter = Character.toUpperCase(carBrandList.get(0).getSpell().charAt(0));
        for (int i = 0; i < carBrandList.size(); i++) {
            if (letter == Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0))) {
                carBrands.add(carBrandList.get(i));

                // The final group is added only here, since no later differing letter will close
                // it; a one-item list reaches this on its first pass.
                if (i == carBrandList.size() - 1) {
                    carSeriesList = new CarSeriesList(String.valueOf(letter), carBrands);
                    list.add(carSeriesList);
                }
            } else {
                carSeriesList = new CarSeriesList(String.valueOf(letter), carBrands);
                list.add(carSeriesList);
                // A new list is needed because the group just closed keeps a reference to the
                // previous one.
                carBrands = new ArrayList<>();
                //改变letter的值
                letter = Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0));
                //因为for循环中会++，所以这里--
                i--;
            }

        }

        return list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
        // Only request code 1004 is handled; results for any other request code are ignored.
        case 1004:
            //返回车型
            if (data != null) {
                String s = data.getStringExtra("finish_brand_activity");
                // If the returned screen asks for the series screen to close too, this one
                // finishes without a result; otherwise the same data, now carrying the chosen
                // series id, is passed back to the caller.
                if ("series".equals(s)) {
                    //再删掉车系
                    finish();

                } else {
                    data.putExtra("series_id", seriesid);
                    setResult(Constant.CarSelectResult, data);
                    finish();
                }
            }
            break;
        }
    }

    @Override
    public void onChooseLetter(int position) {
        // Position 0 is "#" and letter k maps to list row k-1; that row is used only when it
        // exists and its group letter matches. Example: letters [#, A, B] with groups [A, B],
        // position 2 selects row 1. Any other case, including "#", scrolls to the top.
        if (position != 0 && position - 1 < carSeriesList.size() && letters.get(position).equals(carSeriesList.get(position - 1).getLetter())) {
            carBrandListView.setSelection(position-1);
        }else {
            carBrandListView.setSelection(0);
        }
    }

    /**
     * Appends to the shared letters field and returns that same list, so it keeps the leading "#"
     * and grows on every call; a null or empty list returns it unchanged.
     */
    private List<String> getLetterList(List<CarSeriesList> list) {
        if (list != null && list.size() != 0) {
            for (CarSeriesList model : list) {
                letters.add(model.getLetter());
            }
        }
        return letters;
    }




}
