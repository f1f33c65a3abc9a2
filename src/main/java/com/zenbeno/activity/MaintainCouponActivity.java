/*
 * Lets the user choose paint coupons for a repair and returns the choice to the calling screen.
 * The coupon list is loaded once through MaintainService into couponsList, which the adapter
 * displays. Item taps add coupon ids to idList, up to the paint_num extra. The "no coupon" row
 * replaces the selection with the single marker 无. The confirm button returns idList as a JSON
 * string with the MaintainCouponSelectResponse result code, and it refuses to do so while nothing
 * is chosen.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbeno.R;
import com.zenbeno.adapter.MaintainCouponAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.Coupons;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.MaintainService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PromptUtils;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class MaintainCouponActivity extends BaseHeaderActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.no_use_img)
    ImageView noUseImg;
    @BindView(R.id.no_use_layout)
    RelativeLayout noUseLayout;
    @BindView(R.id.maintain_notification)
    TextView notify;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.no_use_img_select)
    ImageView noUseImgSelect;
    /**
     * This same list instance is handed to the adapter, so it is refilled in place instead of
     * being replaced.
     */
    private List<Coupons> couponsList = new ArrayList<>();
    private MaintainCouponAdapter couponAdapter;
    private boolean isNoSelect = false;
    /**
     * Either the selected coupon ids as strings, or only the marker 无 meaning no coupon is used;
     * the two are never mixed.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Upper bound on selected coupons, taken from the paint_num extra; when the extra is absent it
     * is 0, and then no coupon can be selected.
     */
    private int paintNum = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_maintain_coupon;
    }

    @Override
    public String getTitleText() {
        return "喷漆券";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        paintNum = getIntent().getIntExtra("paint_num", 0);
        getMaintainCoupon();
        noUseLayout.setOnClickListener(this);

        couponAdapter = new MaintainCouponAdapter(R.layout.item_maintain_coupon, couponsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    private void getMaintainCoupon() {
        MaintainService.getInstance().getMaintainCoupon(new HycApiCallBack<List<Coupons>>() {
            @Override
            public void onSuccess(ApiResult<List<Coupons>> t) {
                // The count shown is the number of coupons returned, whether or not any is later
                // selected.
                notify.setText("您的账户中有" + t.getData().size() + "张优惠券可以使用");
                couponsList.clear();
                couponsList.addAll(t.getData());
                couponAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Picking "no coupon" clears every coupon's selected flag, switches the adapter into
            // its not-selected display and leaves 无 as the only entry.
            case R.id.no_use_layout:
                if (!isNoSelect) {
                    for (Coupons coupons : couponsList) {
                        coupons.setSelect(false);
                    }
                    noUseImg.setImageResource(R.mipmap.maintain_coupon_no_select_img);
                    noUseImgSelect.setImageResource(R.mipmap.maintain_coupon_no_select_red_circle);
                    couponAdapter.setNotSelect(true);
                    couponAdapter.notifyDataSetChanged();
                    idList.clear();
                    idList.add("无");
                }
                break;
            case R.id.sure_btn:
                // An empty list means neither a coupon nor the "no coupon" row has been picked, so
                // the result is withheld.
                if (idList.size() == 0) {
                    PromptUtils.showShortToast("请选择使用的优惠券或者不使用优惠券");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("maintain_coupon_id_list", JSONUtils.toJSONString(idList));
                    setResult(Constant.MaintainCouponSelectResponse, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a coupon discards an earlier "no coupon" choice before the limit check.
        if (idList.contains("无")) {
            idList.remove("无");
        }
        // Taps only add to the selection and never remove from it. With paintNum 2, two distinct
        // coupons fill idList, and a third tap only shows the toast. Tapping an already chosen
        // coupon adds no duplicate id.
        if (idList.size() < paintNum) {
            if (!idList.contains(String.valueOf(couponsList.get(position).getCouponId()))) {
                idList.add(String.valueOf(couponsList.get(position).getCouponId()));
            }
            couponsList.get(position).setSelect(true);
            noUseImg.setImageResource(R.mipmap.maintain_coupon_no_select);
            noUseImgSelect.setImageResource(R.mipmap.maintain_coupon_no_select_circle);
            isNoSelect = false;
            couponAdapter.setNotSelect(false);
            couponAdapter.notifyDataSetChanged();
        } else {
            PromptUtils.showShortToast("每个钣件只需一张优惠券就够啦，不要浪费您的福利哦~");
        }

    }
}
