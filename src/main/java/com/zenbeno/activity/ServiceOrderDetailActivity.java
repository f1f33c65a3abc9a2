/*
 * Shows one customer service order, loaded by id, and lets the customer cancel it, complain about
 * it, rate it, call the shop or support, and open the shop on a map. Every load goes through the
 * pull-to-refresh. autoRefresh triggers onRefresh, which calls getDetail, and its success handler
 * picks the visible sections from the complaint status first and the order status second. It then
 * fills lat, lon and phoneNum, which later map and call clicks read. Complaint and rating requests
 * refresh again on success, and a "service_order_status" broadcast either refreshes this screen or
 * opens another. The receiver is registered in initViews and unregistered in onDestroy, while
 * onResume and onDestroy keep the static topScreen and a stored last order id in step.
 */
package com.zenbeno.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.model.CustomerPhoneModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.SystemUtil;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.view.ComplaintPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class ServiceOrderDetailActivity extends BaseSwipeBackActivity implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.complaint)
    TextView complaintTv;
    @BindView(R.id.tell_phone)
    ImageView tellPhone;
    @BindView(R.id.complaint_status_layout)
    LinearLayout complaintStatusLayout;//投诉状态
    @BindView(R.id.complaint_reason)
    TextView complaintReason;//投诉原因
    @BindView(R.id.complaint_status_icon)
    ImageView complaintStatusIcon;//投诉状态
    @BindView(R.id.order_status_icon)
    ImageView orderStatusIcon;//订单状态
    @BindView(R.id.text_view)
    TextView orderStatusText;//订单状态
    @BindView(R.id.order_no)
    TextView orderNo;//订单编号
    @BindView(R.id.service_name)
    TextView serviceName;//服务
    @BindView(R.id.shop_name)
    TextView shopName;//商户名称
    @BindView(R.id.address)
    TextView addressTv;//商家地址
    @BindView(R.id.address_map)
    ImageView addressMap;//地图
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.phone)
    TextView mobile;//商家电话
    @BindView(R.id.time)
    TextView time;//预约时间
    @BindView(R.id.price)
    TextView priceTv;//价格
    @BindView(R.id.cancel)
    LinearLayout cancelIv;//取消订单
    @BindView(R.id.complaint_result_layout)
    LinearLayout complaintResultLayout;//投诉结果
    @BindView(R.id.money)
    TextView refundAmount;//退款金额
    @BindView(R.id.evaluate_layout)
    LinearLayout evaluateLayout;//评价布局
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.comment)
    EditText commentTv;//评论
    @BindView(R.id.sure)
    Button sureBtn;


    /**
     * Built once by getInputFilter and attached to the comment box only when an order shows as
     * "completed".
     */
    private InputFilter inputFilter;
    /**
     * Stays 0 when the intent has no "service_order_id"; sent to the detail, complaint and
     * evaluate requests and compared with broadcast ids.
     */
    private long orderId;
    /**
     * Start empty and hold the shop coordinates from the latest successful detail; the map click
     * listener is attached only after they are filled.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Same garageMobile value that is shown in the mobile view; the phone row gets its click
     * listener only once this is set.
     */
    private String phoneNum;
    /**
     * Created on the first complaint tap and reused for later taps.
     */
    private ComplaintPopupWindow popupWindow;
    // The detail screen most recently resumed; only it opens screens for other orders.
    private static ServiceOrderDetailActivity topScreen;

    @Override
    public int getContentView() {
        return R.layout.activity_service_order_detail;
    }

    /**
     * Shared by every clickable view here and dispatched by view id; an id with no case does
     * nothing.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    onBack();
                    break;
                case R.id.sure:
                    comment();
                    break;
                case R.id.cancel:
                    cancel();
                    break;
                case R.id.tell_phone:
                    tellMobile();
                    break;
                case R.id.complaint:
                    complaint();
                    break;
                case R.id.address_map:
                    // Coordinates are passed on as the strings read from the garage info map, not
                    // parsed to numbers.
                    Intent intent = new Intent(ServiceOrderDetailActivity.this, AmapActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    startActivity(intent);
                    break;
                case R.id.phone_layout:
                    SystemUtil.call(ServiceOrderDetailActivity.this, phoneNum);
                    break;
            }

        }
    };

    /**
     * Reads the order id, registers the receiver, and wires the views that are clickable from the
     * start; the map and phone rows are wired later in getDetail. autoRefresh starts the first
     * load through onRefresh.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getIntent().hasExtra("service_order_id"))
            orderId = getIntent().getLongExtra("service_order_id", 0);
        // Must stay paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("service_order_status"));
        smartRefreshLayout.setOnRefreshListener(this);
        backIv.setOnClickListener(noDoubleClickListener);
        complaintTv.setOnClickListener(noDoubleClickListener);
        tellPhone.setOnClickListener(noDoubleClickListener);
        cancelIv.setOnClickListener(noDoubleClickListener);
        sureBtn.setOnClickListener(noDoubleClickListener);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Only success is handled in this callback; the refresh spinner then stops here, or at the
     * 10000 ms limit set in onRefresh.
     */
    private void getDetail() {
        OrderCenterService.getInstance().getCustomerOrderDetail(orderId, new HycApiCallBack<OrderModel>() {
            @Override
            public void onSuccess(ApiResult<OrderModel> t) {
                // Every branch below overwrites this title except an unlisted complaint status,
                // which keeps the order name.
                title.setText(t.getData().getOrder().getOrderName());
                // Complaint status takes precedence: the order status is consulted only when there
                // is no complaint or it is solved.
                switch (t.getData().getOrder().getComplaintStatus()) {
                    case "noComplaint":
                    case "solveComplaint":
                        title.setText(t.getData().getOrder().getCurrentState());
                        complaintStatusLayout.setVisibility(View.GONE);
                        complaintResultLayout.setVisibility(View.GONE);
                        complaintTv.setVisibility(View.VISIBLE);
                        tellPhone.setVisibility(View.GONE);
                        // Chooses the status icon and text, the cancel button and the rating
                        // section; an unlisted order status leaves those views as they were.
                        switch (t.getData().getOrder().getOrderStatus()) {
                            case "waitingEnterShop":
                                orderStatusIcon.setImageResource(R.mipmap.service_order_insure);
                                orderStatusText.setText(R.string.appointment_success);
                                cancelIv.setVisibility(View.VISIBLE);
                                evaluateLayout.setVisibility(View.GONE);
                                break;
                            case "underConstruction":
                                orderStatusIcon.setImageResource(R.mipmap.service_is_going_on);
                                orderStatusText.setText(R.string.service_is_on);
                                cancelIv.setVisibility(View.GONE);
                                evaluateLayout.setVisibility(View.GONE);
                                break;
                            case "completed":
                                orderStatusIcon.setImageResource(R.mipmap.service_evaluation);
                                orderStatusText.setText(R.string.service_evaluation);
                                cancelIv.setVisibility(View.GONE);
                                evaluateLayout.setVisibility(View.VISIBLE);
                                // Only here is the rating editable, the emoji filter set and the
                                // submit button shown.
                                ratingBar.setIsIndicator(false);
                                getInputFilter();
                                commentTv.setFilters(new InputFilter[]{inputFilter});
                                sureBtn.setVisibility(View.VISIBLE);
                                break;
                            case "evaluated":
                                orderStatusIcon.setImageResource(R.mipmap.service_order_over);
                                cancelIv.setVisibility(View.GONE);
                                evaluateLayout.setVisibility(View.VISIBLE);
                                ratingBar.setIsIndicator(true);
                                // The star count arrives as a string in the first comment map and
                                // is parsed, so "4" shows 4 stars; the comment list must hold at
                                // least one entry.
                                ratingBar.setRating(Integer.valueOf((String) ((Map) t.getData().getCommentList().get(0)).get("star")));
                                commentTv.setEnabled(false);
                                commentTv.setText((CharSequence) ((Map) t.getData().getCommentList().get(0)).get("content"));
                                sureBtn.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    // Both statuses share one display, showing the text of the first complaint
                    // record, hiding the complaint button and showing the support phone icon.
                    case "inComplaint":
                    case "inCancelOrder":
                        complaintStatusLayout.setVisibility(View.VISIBLE);
                        complaintReason.setText((CharSequence) ((Map) t.getData().getOrderComplaintRecordList().get(0)).get("complaintContent"));
                        complaintStatusIcon.setImageResource(R.mipmap.service_complaint_img);
                        complaintResultLayout.setVisibility(View.GONE);
                        title.setText("投诉处理中");
                        complaintTv.setVisibility(View.GONE);
                        tellPhone.setVisibility(View.VISIBLE);
                        orderStatusIcon.setImageResource(R.mipmap.service_order_complaint);
                        orderStatusText.setText(R.string.complaint_in_solving);
                        cancelIv.setVisibility(View.GONE);
                        evaluateLayout.setVisibility(View.GONE);
                        break;
                    case "cancelOrder":
                        complaintStatusLayout.setVisibility(View.VISIBLE);
                        complaintStatusIcon.setImageResource(R.mipmap.service_refund_complaint);
                        complaintResultLayout.setVisibility(View.VISIBLE);
                        // What the order was paid with, from the balance and online, is refunded.
                        refundAmount.setText("￥" + ToolUtils.subZeroAndDot(String.valueOf(
                                t.getData().getOrder().getBalancePayment() + t.getData().getOrder().getOnlinePayment())));
                        title.setText("退款");
                        complaintTv.setVisibility(View.GONE);
                        tellPhone.setVisibility(View.VISIBLE);
                        orderStatusIcon.setImageResource(R.mipmap.service_order_refund);
                        orderStatusText.setText("退款完成");
                        cancelIv.setVisibility(View.GONE);
                        evaluateLayout.setVisibility(View.GONE);
                        break;
                }
                // These fields are filled the same way for every status. Each garage info key read
                // here must be present, since its value is converted with toString.
                orderNo.setText(t.getData().getOrder().getOrderNo());
                serviceName.setText(t.getData().getOrder().getOrderName());
                shopName.setText(t.getData().getOrder().getGarageName());
                addressTv.setText(t.getData().getGarageInfoMap().get("address").toString());
                mobile.setText(t.getData().getGarageInfoMap().get("garageMobile").toString());
                time.setText(t.getData().getOrder().getReservationTime());
                // The amount is shown as String.valueOf gives it, without the currency sign or
                // ToolUtils trimming used for the refund.
                priceTv.setText(String.valueOf(t.getData().getOrder().getOrderAmountPrice()));
                lat = t.getData().getGarageInfoMap().get("marsLat").toString();
                lon = t.getData().getGarageInfoMap().get("marsLon").toString();
                // Attached only now, because the map and call actions need the lat, lon and
                // phoneNum set just above.
                addressMap.setOnClickListener(noDoubleClickListener);
                phoneNum = t.getData().getGarageInfoMap().get("garageMobile").toString();
                phoneLayout.setOnClickListener(noDoubleClickListener);
                // Ends the spinner as soon as data arrives, before the 10-second cap.
                smartRefreshLayout.finishRefresh();

            }
        });
    }


    /**
     * The popup is anchored on the complaint view. Its complaint callback submits the entered text
     * for this orderId and refreshes on success, so the screen redraws from the complaint status
     * the server then returns.
     */
    private void complaint() {
        if (popupWindow == null) {
            popupWindow = new ComplaintPopupWindow(ServiceOrderDetailActivity.this, findViewById(R.id.complaint)) {
                @Override
                public void complaint(String content) {

                    OrderCenterService.getInstance().submitComplaint(ServiceOrderDetailActivity.this.orderId, content, new HycApiCallBack<Object>() {
                        @Override
                        public void onSuccess(ApiResult<Object> t) {
                            smartRefreshLayout.autoRefresh();
                        }
                    });
                }
            };
        }
        popupWindow.showInCenter();
    }

    /**
     * Asks for the support complaint number on each tap, not cached, and dials it once the reply
     * arrives.
     */
    private void tellMobile() {
        CustomerCenterService.getInstance().getCustomerServicePhoneNotLogin(new HycApiCallBack<CustomerPhoneModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerPhoneModel> t) {
                SystemUtil.call(ServiceOrderDetailActivity.this, t.getData().getServiceComplaintPhone());
            }
        });
    }

    /**
     * Cancels only after the dialog is confirmed. On success, a screen opened from the main
     * activity starts the order records list; otherwise 1 is stored under
     * "service_order_fragment". This screen finishes either way.
     */
    private void cancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("您确定取消订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The id is read from the intent again with default 0, the same value
                        // initViews put in orderId.
                        OrderCenterService.getInstance().cancelOrder(getIntent().getLongExtra("service_order_id", 0), new HycApiCallBack<Object>() {
                            @Override
                            public void onSuccess(ApiResult<Object> t) {
                                if (getIntent().getBooleanExtra("from_main_activity", false)) {
                                    dialog.dismiss();
                                    startActivity(new Intent(ServiceOrderDetailActivity.this, OrderRecordActivity.class));
                                } else
                                    PreferenceUtils.setIntValue("service_order_fragment", 1);
                                finish();
                            }
                        });
                    }
                }).setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Empty text shows a toast and sends nothing. Otherwise the rating and text are sent, and
     * success refreshes into the "evaluated" display.
     */
    private void comment() {
        if (commentTv.getText().toString().length() != 0) {
            // The cast truncates the rating bar value, so 3.5 stars is sent as 3.
            OrderCenterService.getInstance().evaluated(orderId, (int) ratingBar.getRating(), commentTv.getText().toString(), new HycApiCallBack<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> t) {
                    smartRefreshLayout.autoRefresh();
                }
            });
        } else {
            PromptUtils.showShortToast("请填写评价");
        }
    }

    /**
     * Only builds the filter; the caller attaches it with setFilters.
     */
    private void getInputFilter() {
        if (inputFilter == null) {
            inputFilter = new InputFilter() {
                Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                    Matcher emojiMatcher = emoji.matcher(charSequence);
                    if (emojiMatcher.find()) {
                        PromptUtils.showShortToast("不支持输入表情");
                        return "";
                    }
                    return null;
                }
            };
        }
    }

    /**
     * A broadcast for this order refreshes the screen in place. A broadcast for any other order
     * opens one new detail screen, from the detail screen most recently resumed.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id reads as 0, which matches an orderId that was never set.
            if (intent.getLongExtra("service_order_id", 0) == orderId) {
                smartRefreshLayout.autoRefresh();
            } else if (topScreen == ServiceOrderDetailActivity.this) {
                Intent i = new Intent(ServiceOrderDetailActivity.this, ServiceOrderDetailActivity.class);
                i.putExtra("service_order_id", intent.getLongExtra("service_order_id", 0));
                startActivity(i);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this as the screen that handles broadcasts for other orders; cleared in onDestroy.
        topScreen = this;
        // Removed again in onDestroy.
        PreferenceUtils.setLongValue("lastServiceOrderId", orderId);
    }

    @Override
    public void onBack() {
        // When opened from the main activity, the order records list is started before this screen
        // finishes.
        if (getIntent().getBooleanExtra("from_main_activity", false)) {
            startActivity(new Intent(this, OrderRecordActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then onBack may start the order records list and
        // calls finish.
        super.onBackPressed();
        onBack();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both the pull gesture and autoRefresh land here. finishRefresh(10000) schedules the
        // spinner to stop after 10000 ms even if no success arrives.
        getDetail();
        smartRefreshLayout.finishRefresh(10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceUtils.removeByKey("lastServiceOrderId");
        // Cleared only if it still points here, so a newer screen's mark is kept.
        if (topScreen == this)
            topScreen = null;
        unregisterReceiver(broadcastReceiver);
    }
}
