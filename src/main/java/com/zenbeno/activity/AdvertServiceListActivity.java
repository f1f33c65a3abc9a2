/*
 * Shows the stores tied to one advert as a refreshable list and opens a store's detail screen on
 * tap. initViews reads the advert id, level id, car model text and the caller's coordinates from
 * the intent, hands the coordinates to the adapter, then starts a refresh. Each load calls the
 * advert store endpoint for the city saved in preferences and replaces the list. A tap computes
 * the distance to the chosen store and forwards it, with the car and level data, to
 * AutoServiceDetailActivity.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.AdvertServiceRecyclerAdapter;
import com.zenbeno.model.AdvertService;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;
import com.zenbeno.tools.PreferenceUtils;

import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

/**
 * 广告门店列表
 */
public class AdvertServiceListActivity extends BaseRefreshLoadActivity<AdvertService> {
    /**
     * Caller's position; 0.0 in either value is treated as unknown when a store is tapped.
     */
    private double lat = 0.0, lon = 0.0;
    private AdvertServiceRecyclerAdapter adapter;
    private int id = 0;
    private String carDetailStr = "";
    private String levelId = null;


    @Override
    public int getContentView() {
        return R.layout.activity_advert_service_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        carDetailStr = getIntent().getStringExtra("recommend_service_car_model");
        levelId = getIntent().getStringExtra("levelId");
        id = getIntent().getIntExtra("advert_service_list_id", 0);
        lon = getIntent().getDoubleExtra("lon", 0.0);
        lat = getIntent().getDoubleExtra("lat", 0.0);
        // adapter must already have been assigned by getAdapter at this point, or these calls
        // throw NullPointerException.
        adapter.setLat(lat);
        adapter.setLon(lon);
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("advert_service_list_name");
    }

    @Override
    public BaseQuickAdapter<AdvertService, BaseViewHolder> getAdapter() {
        adapter=new AdvertServiceRecyclerAdapter(R.layout.item_service_store_list, mItems);
        return adapter;
    }

    @Override
    public void loadData(int page) {
        // The page argument is not used, so every load asks for the whole list, and a success
        // replaces mItems instead of appending to it.
        getAdvertServiceList(id, PreferenceUtils.getStringValue("current_city"), levelId);
    }

    private void getAdvertServiceList(int advertId, String cityStr, String levelId) {
        AutoService.getInstance().getAdvertServiceList(advertId, cityStr, levelId, new HycApiCallBack<List<AdvertService>>() {
            @Override
            public void onSuccess(ApiResult<List<AdvertService>> result) {
                mItems.clear();
                mItems.addAll(result.getData());
                refreshLoadComplete(false);
            }

            // Failure and error only end the refresh state, so the previously shown items stay in
            // place.
            @Override
            public void onFailure(ApiResult<List<AdvertService>> result) {
                refreshLoadComplete(false);
            }

            @Override
            public void onError(Throwable throwable) {
                refreshLoadComplete(false);
            }
        });

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        double distance = 0.0;
        // If either caller coordinate is 0.0 the distance stays 0.0; otherwise it is the
        // straight-line distance in metres between caller and store.
        if (lat == 0.0 || lon == 0.0) {

        } else {
            LatLng originLatLng = new LatLng(lat, lon);
            LatLng endtLatLng = new LatLng(Double.valueOf(mItems.get(position).getLat()), Double.valueOf(mItems.get(position).getLon()));
            distance = AMapUtils.calculateLineDistance(originLatLng, endtLatLng);
        }
        Intent intent = new Intent(AdvertServiceListActivity.this, AutoServiceDetailActivity.class);
        intent.putExtra("levelId",levelId);
        // The store id travels under this key, and AutoServiceDetailActivity reads it as the
        // service id whose details it loads.
        intent.putExtra("auto_service_select_service_position", mItems.get(position).getId());
        intent.putExtra("auto_service_select_service_type", mItems.get(position).getServiceType());
        intent.putExtra("distance", distance);
        intent.putExtra("is_recommend_service",true);
        intent.putExtra("recommend_service_car_model",carDetailStr);
        intent.putExtra("recommend_service_name",mItems.get(position).getCustomName());
        intent.putExtra("is_advert_service",true);
        startActivity(intent);
    }
}
