/*
 * Takes payment for an order, a freight charge or a promotion package through either WeChat Pay or
 * Alipay. initViews reads the order id and price from the launching intent and wires clicks; the
 * two channel rows set weixinPay and the confirm button dispatches on it. Each channel asks the
 * server for payment parameters, choosing the endpoint by intent flags, then hands them to that
 * payment app. Alipay results come back from a background thread to mHandler, which asks the
 * server for the trade's status, while the WeChat path can only end in onResume when a stored
 * success flag is present. Both endings set Constant.RechargeResponse with an order id and finish.
 */
package com.zenbeno.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.PayCenterService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener itself so one onClick serves both channel rows and the confirm
 * button.
 */
public class MaintainRechargeActivity extends BaseHeaderActivity implements View.OnClickListener{
  @BindView(R.id.weixin_icon)
  ImageView weixinIcon;
  @BindView(R.id.weixin)
  TextView weixinTv;
  @BindView(R.id.weixin_select)
  ImageView weixinSelect;
  @BindView(R.id.weixin_layout)
  LinearLayout weixinLayout;
  @BindView(R.id.alipay_icon)
  ImageView alipayIcon;
  @BindView(R.id.alipay)
  TextView alipayTv;
  @BindView(R.id.alipay_select)
  ImageView alipaySelect;
  @BindView(R.id.alipay_layout)
  LinearLayout alipayLayout;
  @BindView(R.id.sure_btn)
  Button sureBtn;
  @BindView(R.id.pay_type)
  TextView payType;

  /**
   * False by default, so the confirm button goes to Alipay unless the WeChat row was tapped.
   */
  private boolean weixinPay = false;
  private double price;
  private long orderId;
  /**
   * Must equal the case value handled in mHandler; a message with any other what is ignored.
   */
  private int SDK_PAY_FLAG = 1;

  @Override
  public int getContentView() {
    return R.layout.activity_maintain_recharge;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // Becomes -1 when the intent has no order_id; that value is still sent to the order and
    // freight endpoints and returned by onResume.
    orderId = Long.valueOf(getIntent().getLongExtra("order_id",-1));
    // A missing Price falls back to 1000000, which then appears on the button.
    price = getIntent().getDoubleExtra("Price",1000000);
    // Concatenating a Double prints Java's decimal form: a price of 88.5 shows 88.5, and a whole
    // price of 100 shows 100.0.
    sureBtn.setText("确认支付（￥" + Double.valueOf(price) + "）");

    weixinLayout.setOnClickListener(this);
    alipayLayout.setOnClickListener(this);
    sureBtn.setOnClickListener(this);
  }

  @Override
  public String getTitleText() {
    return "支付";
  }

  @Override
  public void onClick(View v) {
    // Only the three views registered in initViews reach here, so any other id falls through
    // untouched.
    switch (v.getId()){
      case R.id.sure_btn:
        if(weixinPay){
          weixinPay();
        }else{
          tradeAppPay();
        }
        break;
      case R.id.alipay_layout:
        // Selecting a channel swaps the two check images and sets the flag; nothing is sent to the
        // server until the confirm button is pressed.
        alipaySelect.setImageResource(R.mipmap.paint_coupon_select);
        weixinSelect.setImageResource(R.mipmap.maintain_coupon_no_select_circle);
        weixinPay = false;
        break;
      case R.id.weixin_layout:
        alipaySelect.setImageResource(R.mipmap.maintain_coupon_no_select_circle);
        weixinSelect.setImageResource(R.mipmap.paint_coupon_select);
        weixinPay = true;
        break;
    }
  }

  /**
   * The promotion flag is tested first, so it wins over payFreight when an intent carries both;
   * with neither set, the order itself is paid.
   */
  private void weixinPay(){
    //微信支付
    if(getIntent().getBooleanExtra("from_preferential_package_detail",false)){
      //微信-活动优惠包-确认支付
      PayCenterService.getInstance()
              .WxBuyPromotion(getIntent().getLongExtra("preferential_package_detail_id",0),PreferenceUtils.getLongValue("customerId"),getIntent().getLongExtra("carId",0), new HycApiCallBack<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> t) {
                  // Runs only on server success; the WeChat app must be installed, otherwise a
                  // toast is shown and nothing is stored or sent.
                  IWXAPI api = WXAPIFactory.createWXAPI(MaintainRechargeActivity.this, "YOUR_WEIXIN_APP_ID", false);
                  api.registerApp("YOUR_WEIXIN_APP_ID");
                  if(api.isWXAppInstalled()){
                    try {
                      // The response data is re-serialized and parsed as JSON; a missing key among
                      // the seven read below throws JSONException, which is printed and leaves the
                      // request unsent after out_trade_no has already been saved.
                      JSONObject json = new JSONObject(JSONUtils.toJSONString(t.getData()));
                      // The response's message field is stored as out_trade_no before the WeChat
                      // app is opened.
                      PreferenceUtils.setStringValue("out_trade_no",t.getMsg());
                      // Only the promotion purchase also stores this flag; the freight and order
                      // paths below leave it untouched.
                      PreferenceUtils.setBooleanValue("from_preferential_package_detail",true);
                      PayReq req = new PayReq();
                      req.partnerId = json.getString("partnerid");
                      req.prepayId = json.getString("prepayid");
                      req.nonceStr = json.getString("noncestr");
                      req.timeStamp = json.getString("timestamp");
                      req.packageValue = json.getString("package");
                      req.sign = json.getString("paySign");
                      req.appId = json.getString("appid");
                      // extData is a fixed string, the same on all three WeChat paths.
                      req.extData = "app data";
                      api.sendReq(req);
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }else {
                    PromptUtils.showShortToast("亲，您还没有安装微信");
                  }
                }
              });
    }else {
      // Freight payment sends service_coupon_id (0 when absent) and coupon_car_model (null when
      // absent) along with the order id.
      if (getIntent().getBooleanExtra("payFreight", false)) {
        //微信-支付运费
        PayCenterService.getInstance()
                .WxPayFreight(getIntent().getLongExtra("service_coupon_id", 0), orderId, getIntent().getStringExtra("coupon_car_model"), new HycApiCallBack<Object>() {
                          @Override
                          public void onSuccess(ApiResult<Object> t) {
                            IWXAPI api = WXAPIFactory.createWXAPI(MaintainRechargeActivity.this, "YOUR_WEIXIN_APP_ID", false);
                            api.registerApp("YOUR_WEIXIN_APP_ID");
                            if (api.isWXAppInstalled()) {
                              try {
                                JSONObject json = new JSONObject(JSONUtils.toJSONString(t.getData()));
                                PreferenceUtils.setStringValue("out_trade_no", t.getMsg());
                                PayReq req = new PayReq();
                                req.partnerId = json.getString("partnerid");
                                req.prepayId = json.getString("prepayid");
                                req.nonceStr = json.getString("noncestr");
                                req.timeStamp = json.getString("timestamp");
                                req.packageValue = json.getString("package");
                                req.sign = json.getString("paySign");
                                req.appId = json.getString("appid");
                                req.extData = "app data";
                                api.sendReq(req);
                              } catch (JSONException e) {
                                e.printStackTrace();
                              }
                            } else {
                              PromptUtils.showShortToast("亲，您还没有安装微信");
                            }
                          }
                        }
                );
      } else {
        //微信-订单支付
        PayCenterService.getInstance()
                .WxPayOrder(orderId, getIntent().getLongExtra("carId", 0), new HycApiCallBack<Object>() {
                  @Override
                  public void onSuccess(ApiResult<Object> t) {
                    IWXAPI api = WXAPIFactory.createWXAPI(MaintainRechargeActivity.this, "YOUR_WEIXIN_APP_ID", false);
                    api.registerApp("YOUR_WEIXIN_APP_ID");
                    if (api.isWXAppInstalled()) {
                      try {
                        JSONObject json = new JSONObject(JSONUtils.toJSONString(t.getData()));
                        PreferenceUtils.setStringValue("out_trade_no", t.getMsg());
                        PayReq req = new PayReq();
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("paySign");
                        req.appId = json.getString("appid");
                        req.extData = "app data";
                        api.sendReq(req);
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    } else {
                      PromptUtils.showShortToast("亲，您还没有安装微信");
                    }
                  }
                });
      }
    }
  }

  /**
   * Created during construction on the main thread, so handleMessage runs there and may touch the
   * activity; the lint check for an inner Handler is suppressed.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what){
        case 1:
          // The map is the Alipay result with outTradeNo added by the paying thread; only that
          // added key is read here, and the SDK's own status fields are not checked.
          Map<String,String> map = (Map<String,String>) msg.obj;
          CustomerCenterService.getInstance()
                  .getByOutTradeNo(map.get("outTradeNo"), new HycApiCallBack<Map<String, String>>() {
                    @Override
                    public void onSuccess(ApiResult<Map<String, String>> t) {
                      // The server, not the Alipay result, decides success: only a payStatus equal
                      // to paid finishes the screen, and any other status leaves the user on it.
                      if(t.getData().get("payStatus").equals("paid")){
                        Intent intent = new Intent();
                        intent.putExtra("recharge_success", true);
                        // The returned order id is parsed from the server's string with
                        // Long.valueOf, rather than taken from the intent's order_id.
                        intent.putExtra("order_id", Long.valueOf(t.getData().get("orderId")));
                        setResult(Constant.RechargeResponse, intent);
                        finish();
                      }
                    }
                  });
          break;
      }
    }
  };

  /**
   * Uses the same three-way choice of endpoint as weixinPay, with the promotion flag checked
   * before payFreight.
   */
  private void tradeAppPay(){
    //支付宝支付
    if(getIntent().getBooleanExtra("from_preferential_package_detail",false)){
      //支付宝-活动优惠包-购买
      PayCenterService.getInstance()
              .ALiBuyPromotion(getIntent().getLongExtra("preferential_package_detail_id",0),PreferenceUtils.getLongValue("customerId"),getIntent().getLongExtra("carId",0), new HycApiCallBack<RechargeALiPayModel>() {
                @Override
                public void onSuccess(ApiResult<RechargeALiPayModel> t) {
                  // The body is the signed order string the Alipay SDK takes as its first
                  // argument.
                  final String orderInfo = t.getData().getBody();
                  Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                      PayTask alipay = new PayTask(MaintainRechargeActivity.this);
                      // payV2 blocks until the user leaves the Alipay screen, which is why it runs
                      // on its own thread; true asks the SDK to show its loading indicator.
                      Map<String, String> result = alipay.payV2(orderInfo, true);
                      // The server response message is added as outTradeNo so the handler can look
                      // the trade up.
                      result.put("outTradeNo",t.getMsg());
                      Message msg = new Message();
                      msg.what = SDK_PAY_FLAG;
                      msg.obj = result;
                      // Posting through mHandler moves the result back to the main thread before
                      // any server call or finish.
                      mHandler.sendMessage(msg);
                    }
                  };

                  // A fresh thread is started for each server reply, and nothing keeps a reference
                  // to it.
                  Thread payThread = new Thread(payRunnable);
                  payThread.start();
                }
              });
    }else {
      if (getIntent().getBooleanExtra("payFreight", false)) {
        //支付宝-支付运费
        PayCenterService.getInstance()
                .ALiPayFreight(getIntent().getLongExtra("service_coupon_id", 0), orderId, getIntent().getStringExtra("coupon_car_model"), new HycApiCallBack<RechargeALiPayModel>() {
                          @Override
                          public void onSuccess(ApiResult<RechargeALiPayModel> t) {
                            final String orderInfo = t.getData().getBody();
                            Runnable payRunnable = new Runnable() {
                              @Override
                              public void run() {
                                PayTask alipay = new PayTask(MaintainRechargeActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                result.put("outTradeNo",t.getMsg());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                              }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                          }
                        }
                );
      } else {
        //支付宝-订单支付
        PayCenterService.getInstance()
                .ALiPayOrder(orderId, getIntent().getLongExtra("carId", 0), new HycApiCallBack<RechargeALiPayModel>() {
                  @Override
                  public void onSuccess(ApiResult<RechargeALiPayModel> t) {
                    final String orderInfo = t.getData().getBody();
                    Runnable payRunnable = new Runnable() {
                      @Override
                      public void run() {
                        PayTask alipay = new PayTask(MaintainRechargeActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        result.put("outTradeNo",t.getMsg());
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
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is read and removed at once, so the result is delivered only once even if the
    // activity resumes again before finishing.
    if(PreferenceUtils.getBOOLValue("recharge_success")){
      PreferenceUtils.removeByKey("recharge_success");
      Intent intent = new Intent();
      intent.putExtra("recharge_success", true);
      // Uses the intent's order id, unlike the Alipay path, which takes the id from the server
      // response.
      intent.putExtra("order_id", orderId);
      setResult(Constant.RechargeResponse, intent);
      finish();
    }
  }
}
