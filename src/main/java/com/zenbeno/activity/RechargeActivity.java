/*
 * Lets the user choose a preset recharge package from a three-column grid or type a custom amount,
 * shows the repair credit and coupons that choice earns, and starts payment through Alipay or
 * WeChat. The package list is fetched once from initViews, and the grid click handler and the
 * amount watcher each clear the other path's field, so rechargeId holds a preset choice and
 * otherMoney a typed amount. The pay button passes both fields to the server, which returns order
 * data for the chosen SDK. An Alipay payment is confirmed through mHandler and a server query.
 * onResume also finishes with a success result when it finds a recharge_success preference flag
 * set outside this class.
 */
package com.zenbeno.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zenbeno.R;
import com.zenbeno.adapter.RechargeRecyclerAdapter;
import com.zenbeno.global.Constant;
import com.zenbeno.model.Benefit;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.model.RechargeModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseHeaderActivity implements TextWatcher {
    @BindView(R.id.recharge_money)
    EditText rechargeMoneyEt;
    @BindView(R.id.recharge_recycler_view)
    RecyclerView rechargeRecyclerView;
    @BindView(R.id.zhifubao_iv)
    ImageView payWayOne;
    @BindView(R.id.weixin_iv)
    ImageView payWayTwo;
    @BindView(R.id.pay_immediately)
    Button payImmediately;
    @BindView(R.id.recharge_policy)
    TextView rechargePolicy;
    @BindView(R.id.coupon)
    TextView couponTv;
    @BindView(R.id.repair_credit)
    TextView repairCredit;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;

    /**
     * Wraps rechargeModelList itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private RechargeRecyclerAdapter adapter;
    private List<RechargeModel> rechargeModelList;
    /**
     * True means Alipay and false means WeChat. It stays on Alipay until the WeChat icon is
     * tapped.
     */
    private boolean selectAliPay = true;
    /**
     * The message code the Alipay thread posts. It must match the case 1 branch in mHandler.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * Key of the selected preset package. It is null while a custom amount is used or nothing is
     * chosen.
     */
    private Integer rechargeId = null;
    /**
     * The typed custom amount. It is null when a preset is chosen or the field is blank or zero,
     * and pay is refused when both this and rechargeId are null.
     */
    private Integer otherMoney = null;
    /**
     * True while a grid highlight may be showing. The first non-zero edit clears all highlights
     * once and sets it false, and a grid click sets it true again, so the grid is not redrawn on
     * every keystroke.
     */
    private boolean isSelect = true;

    @Override
    public int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        rechargeModelList = new ArrayList<>();
        adapter = new RechargeRecyclerAdapter(this, rechargeModelList) {
            @Override
            protected void onItemClick(int position) {
                // Tapping the item that is already selected does nothing.
                if (!rechargeModelList.get(position).getIsSelect()) {
                    // Clearing the field fires onTextChanged at once, which nulls both ids and
                    // shows the no-offer state. The lines below then overwrite those values, so
                    // this call must come first.
                    rechargeMoneyEt.setText("");
                    //获得输入法管理类
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏输入法
                    imm.hideSoftInputFromWindow(rechargeMoneyEt.getWindowToken(), 0);

                    // Keeps the selection single: every item is cleared before the tapped one is
                    // marked.
                    for (RechargeModel rechargeModel : rechargeModelList) {
                        rechargeModel.setIsSelect(false);
                    }

                    rechargeModelList.get(position).setIsSelect(true);
                    adapter.notifyDataSetChanged();

                    otherMoney = null;
                    rechargeId = rechargeModelList.get(position).getKeyId();
                    isSelect = true;
                    // The cast drops any fractional part of the credit, so 50.9 would show as 50.
                    repairCredit.setText("额外加赠" + (int) rechargeModelList.get(position).getRepairCredit() + "元免费刮蹭维修，"
                            + "刮刮蹭蹭不用走保险，优途送你免费修");

                    // Joins one gift phrase per benefit with a full-width comma: benefits A and B
                    // give "赠送1张A，赠送1张B". An empty list leaves the text blank, and the layout is
                    // then hidden.
                    String coupon = "";
                    for (Benefit benefit : rechargeModelList.get(position).getBenefitList()) {
                        if (StringUtils.isBlank(coupon)) {
                            coupon = "赠送1张" + benefit.getName();
                        } else {
                            coupon = coupon + "，" + "赠送1张" + benefit.getName();
                        }
                    }

                    if (!StringUtils.isBlank(coupon)) {
                        couponTv.setText(coupon);
                        couponLayout.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the layout's space, so the rows below
                        // do not shift.
                        couponLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rechargeRecyclerView.setLayoutManager(gridLayoutManager);
        rechargeRecyclerView.setAdapter(adapter);
        payWayOne.setOnClickListener(noDoubleClickListener);
        payWayTwo.setOnClickListener(noDoubleClickListener);
        payImmediately.setOnClickListener(noDoubleClickListener);
        rechargePolicy.setOnClickListener(noDoubleClickListener);
        // The request is asynchronous, so the grid starts empty until the callback fills the list.
        getRechargeList();

        // The watcher is attached before the prefill, so a preset amount from the intent goes
        // through onTextChanged and is priced like a typed one.
        rechargeMoneyEt.addTextChangedListener(this);
        int rMoney = getIntent().getIntExtra("recharge_money", 0);
        if (rMoney != 0) {
            rechargeMoneyEt.setText(String.valueOf(rMoney));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing. It pairs with trackEndPage in onPause.
        StatService.trackBeginPage(this, "充值页面");
        boolean isSuccess = PreferenceUtils.getBOOLValue("recharge_success");
        if (isSuccess) {
            // The flag is removed before finishing, so it triggers only once. The result matches
            // the one the Alipay path sets.
            PreferenceUtils.removeByKey("recharge_success");
            Intent intent = new Intent();
            intent.putExtra("recharge_success", true);
            setResult(Constant.RechargeResponse, intent);
            finish();
        }
    }

    @Override
    public String getTitleText() {
        return "充值";
    }


    private void getRechargeList() {
        UserService.getInstance().getRechargeList(new HycApiCallBack<List<RechargeModel>>() {
            @Override
            public void onSuccess(ApiResult<List<RechargeModel>> t) {
                // Replaces the list contents rather than the list object, because the adapter
                // holds this same list.
                rechargeModelList.clear();
                rechargeModelList.addAll(t.getData());

                if (rechargeModelList.size() != 0) {
                    // Selects the first package by default only when the field is empty, so an
                    // amount prefilled from the intent is not replaced by a preset.
                    if (StringUtils.isBlank(rechargeMoneyEt.getText().toString())) {
                        rechargeModelList.get(0).setIsSelect(true);
                        rechargeId = rechargeModelList.get(0).getKeyId();
                        otherMoney = null;
                    }

                    repairCredit.setText("额外加赠" + (int) rechargeModelList.get(0).getRepairCredit() + "元免费刮蹭维修，"
                            + "刮刮蹭蹭不用走保险，优途送你免费修");

                    String coupon = "";
                    for (Benefit benefit : rechargeModelList.get(0).getBenefitList()) {
                        if (StringUtils.isBlank(coupon)) {
                            coupon = "赠送1张" + benefit.getName();
                        } else {
                            coupon = coupon + "，" + "赠送1张" + benefit.getName();
                        }
                    }

                    if (!StringUtils.isBlank(coupon)) {
                        couponTv.setText(coupon);
                        couponLayout.setVisibility(View.VISIBLE);
                    } else {
                        couponLayout.setVisibility(View.INVISIBLE);
                    }
                }

                // Runs even for an empty response, so the grid is redrawn from the cleared list.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * One shared listener for four views, which dispatches on the view id.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.zhifubao_iv:
                    selectAliPay = true;
                    // Swaps the two icons to mark the chosen payment method.
                    payWayOne.setImageResource(R.mipmap.select);
                    payWayTwo.setImageResource(R.drawable.balance_background);
                    break;

                case R.id.weixin_iv:
                    selectAliPay = false;
                    payWayOne.setImageResource(R.drawable.balance_background);
                    payWayTwo.setImageResource(R.mipmap.select);
                    break;

                case R.id.recharge_policy:
                    Intent intent = new Intent(RechargeActivity.this, UserPolicyActivity.class);
                    intent.putExtra("policy_title", "充值协议");
                    intent.putExtra("policy_url", "file:///android_asset/rechargePolicy.html");
                    startActivity(intent);
                    break;

                case R.id.pay_immediately:
                    // Neither a preset nor a non-zero amount is set, so nothing is sent.
                    if (rechargeId == null && otherMoney == null) {
                        PromptUtils.showShortToast("充值金额不能为0");
                        return;
                    }

                    // The label for the stats event. The event is recorded as soon as the order
                    // request starts, not when payment completes.
                    String rechargeType = "支付宝";
                    if (selectAliPay) {
                        tradeAppPay();  //支付宝支付
                    } else {
                        rechargeType = "微信";
                        weixinPay();  //微信支付
                    }

                    Properties prop = new Properties();
                    prop.setProperty("rechargeType", rechargeType);
                    StatService.trackCustomKVEvent(RechargeActivity.this, "充值页面充值", prop);
                    break;

                default:
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  // 支付宝支付返回，查询充值结果
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // Uses the trade number the pay thread added to the SDK result. The server's
                    // reply text is shown as a toast before the screen finishes with a success
                    // result.
                    UserService.getInstance().queryRechargeResult(payResult.get("outTradeNo"), new HycApiCallBack<String>() {
                        @Override
                        public void onSuccess(ApiResult<String> t) {
                            PromptUtils.showLongToast(t.getData());
                            Intent intent = new Intent();
                            intent.putExtra("recharge_success", true);
                            setResult(Constant.RechargeResponse, intent);
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void tradeAppPay() {
        // Exactly one of rechargeId and otherMoney is normally non-null, and the server uses that
        // one to build the order.
        UserService.getInstance().tradeAppPay(rechargeId, otherMoney, new HycApiCallBack<RechargeALiPayModel>() {
            @Override
            public void onSuccess(final ApiResult<RechargeALiPayModel> t) {
                // The order string that the Alipay SDK's PayTask takes.
                final String orderInfo = t.getData().getBody();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        // payV2 blocks until the Alipay flow returns, which is why it runs on a
                        // new thread instead of inside this callback.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        // Adds the server's trade number to the result map so the handler can
                        // query the recharge by it.
                        result.put("outTradeNo", t.getData().getOutTradeNo());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * 获取充值修车金
     */
    private void getOtherMoneyRepairCredit(int otherMoney) {
        // Called on each valid edit of the amount. The parameter shadows the field of the same
        // name.
        UserService.getInstance().getOtherMoneyRepairCredit(otherMoney, new HycApiCallBack<RechargeModel>() {
            @Override
            public void onSuccess(ApiResult<RechargeModel> t) {
                // A zero credit shows the no-offer text. The preset path shows the credit message
                // even when the credit is zero.
                if ((int) t.getData().getRepairCredit() != 0) {
                    repairCredit.setText("额外加赠" + (int) t.getData().getRepairCredit() + "元免费刮蹭维修，"
                            + "刮刮蹭蹭不用走保险，优途送你免费修");
                } else {
                    repairCredit.setText("暂无优惠");
                }

                String coupon = "";
                for (Benefit benefit : t.getData().getBenefitList()) {
                    if (StringUtils.isBlank(coupon)) {
                        coupon = "赠送1张" + benefit.getName();
                    } else {
                        coupon = coupon + "，" + "赠送1张" + benefit.getName();
                    }
                }

                if (!StringUtils.isBlank(coupon)) {
                    couponTv.setText(coupon);
                    couponLayout.setVisibility(View.VISIBLE);
                } else {
                    couponLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void weixinPay() {
        // The prepay data arrives untyped. It is turned back into JSON through JSONUtils and read
        // by key.
        UserService.getInstance().prePay(rechargeId, otherMoney, new HycApiCallBack<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> t) {
                // The SDK handle must be registered with the app id before sendReq.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeActivity.this, "YOUR_WECHAT_APP_ID", false);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                // If WeChat is not installed, only a toast is shown and no request is sent.
                if (msgApi.isWXAppInstalled()) {
                    try {
                        JSONObject mJSONObject = new JSONObject(JSONUtils.toJSONString(t.getData()));
                        // Stores the trade number in preferences, where it outlives this callback
                        // and this screen.
                        PreferenceUtils.setStringValue("out_trade_no", mJSONObject.getString("outtradeno"));
                        // Each field is copied from a fixed server key. A missing key throws
                        // JSONException, which is caught, and then no request is sent.
                        PayReq request = new PayReq();
                        request.appId = mJSONObject.getString("appid");
                        request.partnerId = mJSONObject.getString("partnerid");
                        request.prepayId = mJSONObject.getString("prepayid");
                        request.nonceStr = mJSONObject.getString("noncestr");
                        request.timeStamp = mJSONObject.getString("timestamp");
                        request.packageValue = mJSONObject.getString("package");
                        request.sign = mJSONObject.getString("sign");
                        request.extData = "app data";
                        // Opens WeChat. The outcome does not come back here, and onResume's flag
                        // check is the path that ends this screen afterward.
                        msgApi.sendReq(request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    PromptUtils.showShortToast("亲，您还没有安装微信");
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //用户在输入完金额后，进行查询动作
        if (StringUtils.isBlank(rechargeMoneyEt.getText().toString()) || Float.valueOf(rechargeMoneyEt.getText().toString()) == 0) {
            otherMoney = null;
            rechargeId = null;
            repairCredit.setText("暂无优惠");
            couponLayout.setVisibility(View.INVISIBLE);
        } else {
            // Typing 200 sets otherMoney to 200, clears rechargeId, and requests the credit and
            // coupons for 200.
            otherMoney = Integer.valueOf(rechargeMoneyEt.getText().toString());
            rechargeId = null;
            getOtherMoneyRepairCredit(otherMoney);
            // Only the first edit after a grid selection clears the highlights.
            if (isSelect) {
                isSelect = false;
                for (RechargeModel rechargeModel : rechargeModelList) {
                    rechargeModel.setIsSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume.
        StatService.trackEndPage(this, "充值页面");
    }
}
