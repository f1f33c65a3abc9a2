/*
 * Suggests places as the user types, using AMap input tips limited to the city saved as
 * current_city, and returns the choice to the caller. Each text change or Delete key sends an
 * asynchronous tip query, and onGetInputtips refills the list shown by the adapter. A tip with
 * coordinates returns lat and lon under SelectStoreResult. A tip without coordinates returns its
 * name as keyword under MessageRequest, as do the search button and the Enter key with the typed
 * text.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zenbeno.R;
import com.zenbeno.adapter.LocationAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.tools.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class SearchLocationActivity extends BaseHeaderActivity implements TextWatcher, Inputtips.InputtipsListener, View.OnClickListener {
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search)
    TextView search;
    private Inputtips inputTips;
    private List<Tip> resultList = new ArrayList<>();
    private LocationAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_search_location;
    }

    @Override
    public String getTitleText() {
        return "搜索";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        city.setText(PreferenceUtils.getStringValue("current_city"));
        // Created with an empty query so the listener can be attached up front; real queries are
        // set on each change.
        inputTips = new Inputtips(this, new InputtipsQuery("", ""));
        inputTips.setInputtipsListener(this);
        keyword.requestFocus();
        keyword.addTextChangedListener(this);
        search.setOnClickListener(this);
        adapter = new LocationAdapter(SearchLocationActivity.this, resultList) {
            @Override
            public void getLocation(Tip tip) {
                // Tips without a point are returned by name only, in the same way as a typed
                // keyword.
                if (tip.getPoint() == null) {
                    Intent intent = new Intent();
                    intent.putExtra("keyword", tip.getName());
                    setResult(Constant.MessageRequest.intValue(), intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("lat", tip.getPoint().getLatitude());
                    intent.putExtra("lon", tip.getPoint().getLongitude());
                    setResult(Constant.SelectStoreResult.intValue(), intent);
                    finish();
                }
            }
        };
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The city is read from preferences again on each change.
        inputTips.setQuery(new InputtipsQuery(keyword.getText().toString(), PreferenceUtils.getStringValue("current_city")));
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Null or empty results hide the list but leave the old items in resultList; non-empty
        // results refill it in place, because that same list object was passed to the adapter.
        if (list != null && list.size() > 0) {
            resultList.clear();
            resultList.addAll(list);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                Intent intent = new Intent();
                intent.putExtra("keyword", keyword.getText().toString());
                setResult(Constant.MessageRequest.intValue(), intent);
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches on key code only, not on press or release, and always passes the event on to
        // super afterwards.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                Intent intent = new Intent();
                intent.putExtra("keyword", keyword.getText().toString());
                setResult(Constant.MessageRequest.intValue(), intent);
                finish();
                break;
            // Delete re-queries with the field's current text.
            case KeyEvent.KEYCODE_DEL:
                inputTips.setQuery(new InputtipsQuery(keyword.getText().toString(), PreferenceUtils.getStringValue("current_city")));
                inputTips.requestInputtipsAsyn();
                break;
        }
        return super.dispatchKeyEvent(event);
    }
}
