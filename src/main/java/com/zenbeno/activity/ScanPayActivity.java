/*
 * Lets the user pay a shop from their account balance, by Alipay or by WeChat, and shows the
 * repair subsidy the amount earns. initViews reads the shop and city from the launching intent.
 * Typing an amount or choosing a method runs setRepairCreditMoney, which keeps payMoney in step
 * with the text field and asks the server for the subsidy. The pay button routes on payType, and
 * every success path sets a result carrying scan_pay_success and finishes. In maintain mode the
 * amount is fixed, balance payment is hidden, and orders are placed by maintainId instead of by
 * amount.
 */
package com.zenbeno.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.CashierInputFilter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPayActivity extends BaseHeaderActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.price)
    EditText priceTv;
    @BindView(R.id.repair_credit)
    TextView repairCredit;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.zhifubao_iv)
    ImageView aLiPayIv;
    @BindView(R.id.weixin_iv)
    ImageView weiXinIv;
    @BindView(R.id.balance)
    TextView balanceTv;
    @BindView(R.id.balance_iv)
    ImageView balanceIv;
    @BindView(R.id.balance_layout)
    LinearLayout balanceLayout;
    @BindView(R.id.weixin_quota)
    TextView weixinQuota;
    @BindView(R.id.aliyun_quota)
    TextView aliyunQuota;
    /**
     * Amount to pay, kept equal to the parsed price text by setRepairCreditMoney; 0 means no
     * amount was entered, and the pay button then refuses to proceed.
     */
    private float payMoney = 0.00f;
    private int shopId = 0;
    private String cityName = "";
    /**
     * Account balance from the last getUserInfo reply; it is compared against payMoney before a
     * balance payment and stays 0 until that reply arrives.
     */
    private double money = 0;
    private int payType = 0; // 0 余额 1 支付宝 2 微信
    /**
     * Message what-code for Alipay results; its value 1 is the case mHandler handles.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * Assigned from the launching intent in getRightText, not in initViews; true means paying a
     * maintenance order with a fixed amount.
     */
    private boolean fromMaintain = false;
    private int maintainId = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_scan_pay;
    }

    @Override
    public String getTitleText() {
        return "确认支付";
    }

    @Override
    public String getRightText() {
        // This is the only place fromMaintain is assigned, so initViews and the payment routing
        // depend on this having run first; in maintain mode the empty label hides the recharge
        // entry.
        fromMaintain = getIntent().getBooleanExtra("scan_pay_from_maintain", false);
        return fromMaintain ? "" : "充值";
    }

    @Override
    public void onRightTextViewClick(View view) {
        if (!fromMaintain) {
            startActivityForResult(new Intent(this, RechargeActivity.class), Constant.RechargeRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes with a success result when the scan_pay_success preference flag is set; the
        // flag is removed first so that a later resume does not act on it again.
        if (PreferenceUtils.getBOOLValue("scan_pay_success")) {
            PreferenceUtils.removeByKey("scan_pay_success");
            Intent intent = new Intent();
            intent.putExtra("scan_pay_success", true);
            setResult(Constant.ScanPayResponse.intValue(), intent);
            finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Integer.valueOf throws NumberFormatException if the shop id extra is missing or not
        // numeric.
        shopId = Integer.valueOf(getIntent().getStringExtra("scan_pay_shop_id"));
        // Removes every 市 character from the city name before it is sent to the server; the city
        // extra must be present.
        cityName = getIntent().getStringExtra("city").replaceAll("市", "");
        shopName.setText(getIntent().getStringExtra("scan_shop_name"));
        shopAddress.setText(getIntent().getStringExtra("scan_shop_address"));
        // The same donation quota text is shown under both Alipay and WeChat; the quota defaults
        // to 0.
        int quota = getIntent().getIntExtra("scan_shop_donation_quota", 0);
        aliyunQuota.setText("支付每满100元，加赠" + quota + "元刮蹭维修补贴");
        weixinQuota.setText("支付每满100元，加赠" + quota + "元刮蹭维修补贴");
        aLiPayIv.setOnClickListener(this);
        weiXinIv.setOnClickListener(this);
        balanceIv.setOnClickListener(this);
        payBtn.setOnClickListener(noDoubleClickListener);
        priceTv.addTextChangedListener(this);
        InputFilter[] filters = {new CashierInputFilter()};
        priceTv.setFilters(filters);
        // Maintain mode hides balance payment, preselects Alipay and locks the amount.
        if (fromMaintain) {
            balanceLayout.setVisibility(View.GONE);
            payType = 1;
            aLiPayIv.setImageResource(R.mipmap.select);
            payMoney = getIntent().getFloatExtra("scan_pay_money", 0);
            maintainId = getIntent().getIntExtra("maintain_id", 0);
            // setText fires onTextChanged, so setRepairCreditMoney reparses this text into
            // payMoney; for example 25.5f becomes "25.5" and parses back to 25.5.
            priceTv.setText(String.valueOf(payMoney));
            // TYPE_NULL stops the soft keyboard from editing the fixed amount.
            priceTv.setInputType(InputType.TYPE_NULL);
            getRepairCreditByScan(payMoney, cityName);
        }
        // The balance is fetched in both modes but only matters when payType is 0.
        getUserInfo();
    }

    private void getRepairCreditByScan(float money, String cityName) {
        UserService.getInstance().getRepairCreditByScan(money, cityName, new HycApiCallBack<String>() {
            @Override
            public void onSuccess(ApiResult<String> t) {
                // The server's string is inserted into the label as is.
                repairCredit.setText("赠送维修补贴" + t.getData() + "元");
            }
        });
    }

    private void getUserInfo() {
        UserService.getInstance().getInfo(new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(final ApiResult<CustomerInfoModel> t) {
                // The balance is shown and also cached in money for the sufficiency check made on
                // pay.
                balanceTv.setText("可用余额" + t.getData().getBalance());
                money = t.getData().getBalance();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 reloads the balance; resultCode and data are ignored, so the
        // reload happens however that screen ended.
        switch (requestCode) {
            case 1001:
                getUserInfo();
                break;
        }
    }

    /**
     * Asks the server for an Alipay order, keyed by maintainId in maintain mode and by the amount
     * otherwise, then launches the Alipay SDK with the returned order body.
     */
    private void tradeAppPayByScan(float money, int shopId, final String cityName) {
        HycApiCallBack<RechargeALiPayModel> callBack = new HycApiCallBack<RechargeALiPayModel>() {
            @Override
            public void onSuccess(final ApiResult<RechargeALiPayModel> t) {
                final String orderInfo = t.getData().getBody();
                // payV2 blocks until the user leaves the Alipay UI, so it runs on a new thread;
                // outTradeNo is added to the result map so that mHandler can query the trade by
                // it.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ScanPayActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        result.put("outTradeNo", t.getData().getOutTradeNo());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // Sending through mHandler brings the result back to the main thread,
                        // where the server query and finish take place.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        };
        if (fromMaintain) {
            UserService.getInstance().tradeAppPayMaintainByScan(maintainId, shopId, cityName, callBack);
        } else {
            UserService.getInstance().tradeAppPayByScan(money, shopId, cityName, callBack);
        }
    }


    /**
     * Whatever status the SDK put in the map, this asks the server for the trade outcome by
     * outTradeNo; on a successful reply it shows the server's message and finishes with the
     * success result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    UserService.getInstance().queryScanPayResult(map.get("outTradeNo"), new HycApiCallBack<String>() {
                        @Override
                        public void onSuccess(ApiResult<String> t) {
                            PromptUtils.showLongToast(t.getData());
                            Intent intent = new Intent();
                            intent.putExtra("scan_pay_success", true);
                            setResult(Constant.ScanPayResponse.intValue(), intent);
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Requests WeChat prepay parameters from the server, keyed by maintainId in maintain mode, and
     * sends a PayReq built from them to the WeChat app.
     */
    private void weiXinPay(float money, int shopId, String cityName) {
        HycApiCallBack<Object> callBack = new HycApiCallBack<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> t) {
                IWXAPI api = WXAPIFactory.createWXAPI(ScanPayActivity.this, "YOUR_WECHAT_APP_ID", false);
                api.registerApp("YOUR_WECHAT_APP_ID");
                // If WeChat is not installed, no request is sent and only a toast is shown.
                if (api.isWXAppInstalled()) {
                    try {
                        // The data is serialised to a JSON string and reparsed so the prepay
                        // fields can be read by key; a missing key throws JSONException, which is
                        // only printed, and no request is sent.
                        JSONObject json = new JSONObject(JSONUtils.toJSONString(t.getData()));
                        // Both values are stored before sendReq; this activity never reads them
                        // back itself.
                        PreferenceUtils.setStringValue("out_trade_no", json.getString("outtradeno"));
                        PreferenceUtils.setBooleanValue("scan_pay_wei_xin", true);
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        req.extData = "app data";
                        api.sendReq(req);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    PromptUtils.showShortToast("亲，您还没有安装微信");
                }
            }
        };
        if (fromMaintain) {
            UserService.getInstance().preScanPayMaintain(maintainId, shopId, cityName, callBack);
        } else {
            UserService.getInstance().preScanPay(money, shopId, cityName, callBack);
        }
    }

    /**
     * Pays the shop from the account balance; on success it shows the server message and finishes
     * with the same result as the other payment paths.
     */
    private void scanPayByCustomerMoney(float money, int shopId, String cityName) {
        UserService.getInstance().scanPayByCustomerMoney(money, shopId, cityName, new HycApiCallBack<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> t) {
                PromptUtils.showLongToast(t.getMsg());
                Intent intent = new Intent();
                intent.putExtra("scan_pay_success", true);
                setResult(Constant.ScanPayResponse.intValue(), intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifubao_iv:
                payType = 1;
                aLiPayIv.setImageResource(R.mipmap.select);
                weiXinIv.setImageResource(R.drawable.balance_background);
                balanceIv.setImageResource(R.drawable.balance_background);
                setRepairCreditMoney();
                break;
            case R.id.weixin_iv:
                payType = 2;
                aLiPayIv.setImageResource(R.drawable.balance_background);
                weiXinIv.setImageResource(R.mipmap.select);
                balanceIv.setImageResource(R.drawable.balance_background);
                setRepairCreditMoney();
                break;
            case R.id.balance_iv:
                payType = 0;
                aLiPayIv.setImageResource(R.drawable.balance_background);
                weiXinIv.setImageResource(R.drawable.balance_background);
                balanceIv.setImageResource(R.mipmap.select);
                setRepairCreditMoney();
                break;
        }
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.pay_btn:
                    // payMoney is 0 when the field is blank or parses to zero.
                    if (payMoney == 0) {
                        PromptUtils.showShortToast("请输入支付金额");
                        return;
                    }
                    switch (payType) {
                        case 0:
                            // The balance check is done here in the client: for example, a balance
                            // of 50.0 pays an amount of 49.9, while 50.1 shows the
                            // insufficient-balance toast.
                            if (money >= payMoney) {
                                scanPayByCustomerMoney(payMoney, shopId, cityName);
                            } else {
                                PromptUtils.showShortToast("您的余额不足，请先充值或选择其他支付方式。");
                            }
                            break;
                        case 1:
                            tradeAppPayByScan(payMoney, shopId, cityName);
                            break;
                        case 2:
                            weiXinPay(payMoney, shopId, cityName);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, keeping payMoney in step with the field and refreshing the subsidy.
        setRepairCreditMoney();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Blank or zero text such as "0.00" gives payMoney 0 and no subsidy; balance payment also
     * shows none; otherwise each call sends its own subsidy request for the parsed amount.
     */
    private void setRepairCreditMoney() {
        if (StringUtils.isBlank(priceTv.getText().toString()) || Float.valueOf(priceTv.getText().toString()) == 0) {
            payMoney = 0;
            repairCredit.setText("暂无维修补贴");
        } else {
            payMoney = Float.valueOf(priceTv.getText().toString());
            if (payType == 0) {
                repairCredit.setText("暂无维修补贴");
            } else {
                getRepairCreditByScan(payMoney, cityName);
            }
        }
    }
}
