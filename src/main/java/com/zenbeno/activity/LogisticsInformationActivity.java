/*
 * Loads an order's shipment tracking by its order id and shows the product name, courier, tracking
 * number and a list of tracking events. The request starts in initViews. Its success handler fills
 * the header views and copies the events into the activity's list, or shows a tips view when there
 * are none. It then builds a new adapter over that list.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.adapter.LogisticsInformationAdapter;
import com.zenbeno.model.ExpressData;
import com.zenbeno.model.LogisticsInformationModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class LogisticsInformationActivity extends BaseHeaderActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tips)
    TextView tips;

    private LogisticsInformationAdapter logisticsInformationAdapter;
    /**
     * The adapter always wraps this one list, which is cleared and refilled rather than replaced.
     */
    private List<ExpressData>expressDataList = new ArrayList<>();
    @BindView(R.id.name)
    TextView name;//物品名称
    @BindView(R.id.company)
    TextView company;//物流公司
    @BindView(R.id.number)
    TextView number;//物流号

    @Override
    public int getContentView() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // A missing order_id extra sends -1 to the service.
        CustomerCenterService.getInstance().getExpressOrder(getIntent().getLongExtra("order_id", -1), new HycApiCallBack<LogisticsInformationModel>() {
            @Override
            public void onSuccess(ApiResult<LogisticsInformationModel> t) {
                name.setText(t.getData().getProductName());
                // Seven known courier codes map to display names. An unrecognised code leaves cn
                // empty, so the company view is set to blank text.
                if (!StringUtils.isBlank(t.getData().getExpressCompany())) {
                    String cn = "";
                    if (t.getData().getExpressCompany().equals("shentong")){
                        cn = "申通";
                    }else if (t.getData().getExpressCompany().equals("yuantong")){
                        cn = "圆通";
                    }else if (t.getData().getExpressCompany().equals("zhongtong")){
                        cn = "中通";
                    }else if (t.getData().getExpressCompany().equals("yunda")){
                        cn = "韵达";
                    }else if (t.getData().getExpressCompany().equals("tiantian")){
                        cn = "天天";
                    }else if (t.getData().getExpressCompany().equals("shunfeng")){
                        cn = "顺丰";
                    }else if (t.getData().getExpressCompany().equals("huitongkuaidi")){
                        cn = "百世汇通";
                    }
                    company.setText(cn);
                }
                if (!StringUtils.isBlank(t.getData().getExpressCompany())) {
                    number.setText(t.getData().getExpressNo());
                }
                // A null or empty event list shows the tips view and leaves the list untouched.
                // Otherwise the list takes the response's events, so five events yield five rows.
                if (t.getData().getExpressDataList() == null || t.getData().getExpressDataList().size() <= 0){
                    tips.setVisibility(View.VISIBLE);
                }else {
                    expressDataList.clear();
                    expressDataList.addAll(t.getData().getExpressDataList());
                }
                // A fresh adapter is attached on each success, even when the list is empty, in
                // which case no rows appear under the tips text.
                logisticsInformationAdapter = new LogisticsInformationAdapter(LogisticsInformationActivity.this,expressDataList);
                recyclerView.setAdapter(logisticsInformationAdapter);
                logisticsInformationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getTitleText() {
        return "物流信息";
    }
}
