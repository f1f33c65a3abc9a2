/*
 * Fills attribute_layout with one label and value row for each dictionary item of the service
 * type. The service_details_attribute argument is parsed from JSON into a map from attribute code
 * to value. getDicItems for serviceTypeCode then returns items whose text becomes the label and
 * whose code picks the value from that map. Two codes are handled specially. quantity shows the
 * refilled argument when it is not blank. baseOilType starts a second dictionary lookup that
 * replaces the stored code with its display text once that request succeeds.
 */
package com.zenbeno.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

public class AutoServiceDetailFragment extends BaseFragment {

    @BindView(R.id.attribute_layout)
    LinearLayout attributeLayout;

    @Override
    public int getContentView() {
        return R.layout.fragment_auto_service_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mMap is used only for its runtime class, HashMap, which is passed to stringToObject as
        // the target type.
        Map<String, String> mMap = new HashMap<>();
        Map<String, String> mmMap = JSONUtils.stringToObject(getArguments().getString("service_details_attribute"), mMap.getClass());
        addChildView(attributeLayout, mmMap);
    }

    /**
     * Every row is built inside the success callback, so the layout stays empty until the first
     * request returns.
     */
    private void addChildView(final ViewGroup viewGroup, final Map<String, String> mMap) {
        SystemCenterService.getInstance().getDicItems(getArguments().getString("serviceTypeCode"), new
                HycApiCallBack<List<Map<String, String>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<Map<String, String>>> listApiResult) {
                        for (final Map<String, String> map : listApiResult.getData()) {
                            // Inflated with no parent; addView later attaches the row with the
                            // layout's default parameters.
                            View view = View.inflate(viewGroup.getContext(), R.layout.item_auto_service_fragment_attribute, null);
                            TextView key = (TextView) view.findViewById(R.id.key);
                            final TextView value = (TextView) view.findViewById(R.id.value);
                            key.setText(map.get("text"));
                            // A code with no entry in the parsed map sets null, which leaves the
                            // value field empty.
                            value.setText(mMap.get(map.get("code")));
                            //已加油量要用填的值
                            if (map.get("code").equals("quantity") && StringUtils.isNotBlank(getArguments().getString
                                    ("refilled"))) {
                                value.setText(getArguments().getString("refilled"));
                            }
                            // value and map are final so the nested callback can change the text
                            // after the row has already been added.
                            if (map.get("code").equals("baseOilType")) {
                                SystemCenterService.getInstance().getDicItems(map.get("code"), new
                                        HycApiCallBack<List<Map<String, String>>>() {
                                            @Override
                                            public void onSuccess(ApiResult<List<Map<String, String>>> listApiResult) {
                                                // Compares each item's code with the stored value. A
                                                // match swaps the shown code for its text; no match
                                                // leaves the raw stored value displayed.
                                                for (Map<String, String> map1 : listApiResult.getData()) {
                                                    // If baseOilType has no value in mMap, no
                                                    // dictionary item matches.
                                                    if (map1.get("code").equals(mMap.get(map.get("code")))) {
                                                        value.setText(map1.get("text"));
                                                    }
                                                }
                                            }
                                        });
                            }
                            // Rows are added as soon as they are built, before any nested lookup
                            // returns, so they keep the dictionary's order.
                            viewGroup.addView(view);
                        }
                    }
                });
    }
}
