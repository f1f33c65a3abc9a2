/*
 * Shows the manufacturers of one car brand, grouped by the first letter of each one's spell, with
 * a side letter bar to jump between groups. The brand id and name come from the launching intent.
 * initViews builds an empty list and adapter, then starts the request. On success, setListData
 * sorts and groups the rows, the adapter is refreshed, and the side bar receives "#" plus one
 * letter per group. Picking a manufacturer opens CarSeriesActivity for a result, which is handled
 * in onActivityResult.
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
import com.zenbeno.adapter.ManufacturerAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.Manufacturer;
import com.zenbeno.model.ManufacturerListModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class ManufacturerActivity extends BaseHeaderActivity implements SideBar.OnChooseLetterChangedListener{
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
  private ManufacturerAdapter adapter;
  private List<ManufacturerListModel> manufacturerList;
  /**
   * Side bar letters. Index 0 is always "#", and index n names group n-1 of manufacturerList;
   * onChooseLetter depends on this offset.
   */
  private List<String> letters = new ArrayList<>();


  @Override
  public int getContentView() {
    return R.layout.activity_manufacturer;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // Declared final so the anonymous adapter below can pass the brand name on to the series
    // screen.
    final String brandName = getIntent().getStringExtra("car_brand_name");
    brandTv.setText(brandName);
    letters = new ArrayList<>();
    letters.add("#");
    manufacturerList = new ArrayList<>();
    adapter = new ManufacturerAdapter(this, manufacturerList) {
      @Override
      public void selectSeries(String manufacturersId, String name) {
        Intent intent = new Intent(ManufacturerActivity.this, CarSeriesActivity.class);
        // Forwards the brand id and name unchanged, together with the chosen manufacturer, so the
        // next screen has the whole selection path.
        intent.putExtra("car_brand_id", getIntent().getStringExtra("car_brand_id"));
        intent.putExtra("car_brand_name", brandName);
        intent.putExtra("manufacturer_id", manufacturersId);
        intent.putExtra("manufacturer_name", name);
        startActivityForResult(intent, Constant.CarSelectRequest);
      }
    };
    carBrandListView.setAdapter(adapter);
    // The request runs asynchronously; until it returns, the adapter shows the empty list created
    // above.
    getFactoryList();
    sideBar.setOnChooseLetterChangedListener(this);
    brandTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

  }
  
  
  @Override
  public String getTitleText() {
    return "系列";
  }

  /**
   * 获取id下品牌的厂商列表
   */
  private void getFactoryList() {
    String brandId = getIntent().getStringExtra("car_brand_id");
    SystemCenterService.getInstance().getFactoryList(brandId, new HycApiCallBack<List<Manufacturer>>() {
      @Override
      public void onSuccess(ApiResult<List<Manufacturer>> t) {
        // Hides the spinner and shows the content only once data has arrived.
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        manufacturerList.clear();
        manufacturerList.addAll(setListData(t.getData()));
        adapter.notifyDataSetChanged();
        // getLetterList appends to the existing letters field rather than rebuilding it.
        sideBar.setLetters(getLetterList(manufacturerList));

      }
    });
  }

  private List<ManufacturerListModel> setListData(List<Manufacturer> carBrandList) {
    List<ManufacturerListModel> list = new ArrayList<>();
    // Sorts by spell with a plain String.compareTo, so rows sharing a first letter end up next to
    // each other before grouping.
    Collections.sort(carBrandList, new Comparator<Manufacturer>() {
      @Override
      public int compare(Manufacturer manufacturer, Manufacturer m1) {
        String s1 = manufacturer.getSpell();
        String s2 = m1.getSpell();
        return s1.compareTo(s2);
      }
    });
    if (carBrandList != null && carBrandList.size() != 0) {
      List<Manufacturer> carBrands = new ArrayList<>();
      // Walks the sorted list, closing a group whenever the upper-cased first letter changes. For
      // example, spells aa, ab, ba give A:[aa, ab] and B:[ba].
      char letter = Character.toUpperCase(carBrandList.get(0).getSpell().charAt(0));
      for (int i = 0; i < carBrandList.size(); i++) {
        if (letter == Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0))) {
          
          carBrands.add(carBrandList.get(i));
          // The last element can never be followed by a mismatch, so the final group is closed
          // here.
          if (i == carBrandList.size() - 1) {
            list.add(new ManufacturerListModel(String.valueOf(letter), carBrands));
          }
        } else {
          list.add(new ManufacturerListModel(String.valueOf(letter), carBrands));
          carBrands = new ArrayList<>();
          letter = Character.toUpperCase(carBrandList.get(i).getSpell().charAt(0));
          // Steps back one so the element that started the new letter is seen again and added to
          // the new group.
          i--;
        }
      }
    }
    return list;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1004:
        if (data != null) {
          // A child that sets finish_brand_activity to "manufacture" closes this screen without a
          // result. Otherwise, the child's data is passed up with CarSelectResult. A null data
          // leaves this screen open.
          if ("manufacture".equals(data.getStringExtra("finish_brand_activity"))) {
            finish();
            return;
          }
          setResult(Constant.CarSelectResult, data);
          finish();
        }
        break;
    }
  }

  @Override
  public void onChooseLetter(int position) {
    // Position 0 is the "#" entry, which scrolls to the top.
    if (position == 0) {
      carBrandListView.setSelection(0);
    } else {
      // 如果拼接字母的集合中存在当前字母
      if (position - 1 < manufacturerList.size() && letters.get(position).equals(manufacturerList.get(position - 1).getLetter())) {
        // Side bar position n maps to list row n-1. With letters [#, A, B], choosing position 2
        // checks "B" against row 1 and selects it; a mismatch falls back to the top.
        carBrandListView.setSelection(position - 1);
      } else {
          carBrandListView.setSelection(0);
      }
    }
  }

  private List<String> getLetterList(List<ManufacturerListModel> list) {
    if (list != null && list.size() != 0) {
      for (ManufacturerListModel model : list) {
        letters.add(model.getLetter());
      }
    }
    return letters;
  }

}
