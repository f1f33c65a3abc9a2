/*
 * Lets the user pick a service store from a list that the base class refreshes and pages through
 * loadData. Stores come either from a list passed in the launching Intent ("fromQrCoupon"), paged
 * locally ten at a time, or from GarageServiceCenterService, queried by city and search text. When
 * the saved coordinates are both non-zero, each batch is sorted by straight-line distance from
 * them. A tap either returns the chosen store as JSON to the caller or opens StoreDetailActivity,
 * whose result is relayed back.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.SelectStoreAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.MaintainStoreListModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.GarageServiceCenterService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

public class SelectStoreActivity extends BaseRefreshLoadActivity<StoreModel> implements View.OnClickListener, TextWatcher {


    @BindView(R.id.seek)
    EditText seekEt;
    @BindView(R.id.cancel)
    ImageView cancelIv;
    @BindView(R.id.left_back)
    ImageView leftBackIv;
    /**
     * Zero means no saved position; distance sorting is skipped while either coordinate is still
     * zero.
     */
    private double lat = 0;
    private double lon = 0;
    private String city = "济南";
    /**
     * Full sorted list for the "fromQrCoupon" path, from which mItems is filled in slices of ten;
     * the server path only clears it.
     */
    private List<StoreModel> distanceStoreList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_select_store;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Coordinates and city come from preferences written elsewhere; missing or blank values
        // keep the defaults above.
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
            lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
            lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
        }
        cancelIv.setOnClickListener(this);
        seekEt.addTextChangedListener(this);
        leftBackIv.setOnClickListener(this);
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city"))) {
            // Every 市 character is stripped before the name is sent as the query city.
            city = PreferenceUtils.getStringValue("current_city").replaceAll("市", "");
        }
        autoRefresh();
    }


    @Override
    public String getTitleText() {
        return "";
    }

    SelectStoreAdapter adapter;

    @Override
    public BaseQuickAdapter<StoreModel, BaseViewHolder> getAdapter() {
        adapter = new SelectStoreAdapter(R.layout.item_select_store, mItems);
        return adapter;
    }


    /**
     * Page 1 empties the shown list and reloads from its source. Later pages of the Intent list
     * are cut locally: with 23 stores, page 2 adds items 10 to 19, page 3 adds 20 to 22, and page
     * 4 finds (4-1)*10 = 30 not below 23 and reports no more data. An empty Intent list reports
     * nothing for later pages.
     */
    @Override
    public void loadData(final int page) {
        String name = seekEt.getText().toString();
        if (page == 1) {
            mItems.clear();
            adapter.notifyDataSetChanged();
        }
        if (page == 1) {
            if (getIntent().getBooleanExtra("fromQrCoupon", false)) {
                getQrCouponStoreList();
            } else {
                getList(name, 1);
            }
        } else {
            if (getIntent().getBooleanExtra("fromQrCoupon", false)) {
                if (distanceStoreList.size() != 0) {
                    if ((page - 1) * 10 < distanceStoreList.size()) {
                        if (page * 10 <= distanceStoreList.size()) {
                            mItems.addAll(distanceStoreList.subList((page - 1) * 10, page * 10));
                        } else {
                            mItems.addAll(distanceStoreList.subList((page - 1) * 10, distanceStoreList.size()));
                        }
                        refreshLoadComplete(true);
                    } else {
                        refreshLoadComplete(false);
                    }
                }
            } else {
                getList(name, page);
            }
        }
    }

    /**
     * Asks for one page of ten stores. On success, page 1 replaces the list; otherwise the batch
     * is appended. Each batch is sorted on its own, so distance order holds only within a page.
     * Failure or error ends the refresh with false.
     */
    private void getList(String name, final Integer page) {
        GarageServiceCenterService.getInstance().getMaintainStoreList(city, name, page, 10, new HycApiCallBack<MaintainStoreListModel>() {
            @Override
            public void onSuccess(ApiResult<MaintainStoreListModel> t) {
                if (page == 1) {
                    mItems.clear();
                    distanceStoreList.clear();
                }
                if (lat != 0 && lon != 0) {
                    distanceSort(t.getData().getList());  // 距离排序
                }
                mItems.addAll(t.getData().getList());
                refreshLoadComplete(SelectStoreActivity.this.isSuccess(t.getData().getList()));

            }

            @Override
            public void onFailure(ApiResult<MaintainStoreListModel> t) {
                refreshLoadComplete(false);
            }

            @Override
            public void onError(Throwable e) {
                refreshLoadComplete(false);
            }
        });
    }

    private void getQrCouponStoreList() {
        distanceStoreList.clear();
        // The extra is cast unchecked to a list of StoreModel.
        distanceStoreList.addAll((List<StoreModel>) getIntent().getSerializableExtra("storeList"));
        if (lat != 0 && lon != 0) {
            distanceSort(distanceStoreList);  // 距离排序
        }
        // Only the first ten stores are shown now; loadData adds the rest page by page.
        if (distanceStoreList.size() > 10) {
            mItems.addAll(distanceStoreList.subList(0, 10));
        } else {
            mItems.addAll(distanceStoreList.subList(0, distanceStoreList.size()));
        }
        refreshComplete();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // On this path mItems is a prefix of distanceStoreList in the same order, so the position
        // indexes both lists alike.
        if (getIntent().getBooleanExtra("fromQrCoupon", false)) {
            Intent intent = new Intent();
            intent.putExtra("select_store_model", JSONUtils.toJSONString(distanceStoreList.get(position)));
            setResult(Constant.SelectStoreResult, intent);
            finish();
        } else {
            Intent intent = new Intent(this, StoreDetailActivity.class);
            intent.putExtra("store_shop_id", mItems.get(position).getKeyId());
            intent.putExtra("store_shop_distance", mItems.get(position).getStoreDis());
            // The detail screen receives the store key and its computed distance.
            startActivityForResult(intent, Constant.ShopDetailRequest);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Clearing the text fires afterTextChanged with empty text, which hides this
                // button; the list is then reloaded.
                seekEt.setText("");
                autoRefresh();
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each non-empty edit requests page 1 from the server with the new text, on either path;
     * clearing the text alone does not reload.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (seekEt.getText().toString().length() > 0) {
            cancelIv.setVisibility(View.VISIBLE);
            getList(seekEt.getText().toString(), 1);
        } else {
            cancelIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A non-null result for request code 1021 is passed straight back to this screen's
            // caller as SelectStoreResult, and the screen closes.
            case 1021:
                if (data != null) {
                    setResult(Constant.SelectStoreResult, data);
                    finish();
                }
                break;
        }
    }

    //根据距离由小到大排序
    private void distanceSort(List<StoreModel> list) {
        if (list.size() != 0) {
            for (StoreModel model : list) {
                try {
                    LatLng latLng1 = new LatLng(lat, lon);
                    LatLng latLng2 = new LatLng(Double.valueOf(model.getMarsLat()), Double.valueOf(model.getMarsLon()));
                    // AMapUtils gives the straight-line distance between the saved position and
                    // the store's coordinates.
                    float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                    model.setStoreDis(distance);
                } catch (NumberFormatException ex) {
                }
            }
        }
        Collections.sort(list, new Comparator<StoreModel>() {

            @Override
            public int compare(StoreModel o1, StoreModel o2) {
                // The difference is cast to int, so gaps under one unit compare equal; for 120.4
                // and 120.9 the result is 0, and the stable Collections.sort keeps their input
                // order.
                double i = o1.getStoreDis() - o2.getStoreDis();
                if (i == 0) {
                    return (int) (o1.getStoreDis() - o2.getStoreDis());
                }
                return (int) i;
            }
        });
    }

}
