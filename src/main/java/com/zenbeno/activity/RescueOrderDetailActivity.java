/*
 * Shows one rescue order, whose id comes from the launching intent. It fetches the rescue hotline
 * from a dictionary lookup and the order detail from the order service, marks the order's position
 * on an AMap map, and shows or hides sections by order status. A pending order can be cancelled, a
 * completed order takes a star rating and comment, and an evaluated order shows its stored comment
 * read-only. Submitting a comment re-runs the detail fetch. A confirmed cancel closes the screen
 * once the server succeeds.
 */
package com.zenbeno.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zenbeno.R;
import com.zenbeno.model.OrderModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.SystemUtil;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * 发起救援详情
 */

public class RescueOrderDetailActivity extends BaseHeaderActivity implements AMap.InfoWindowAdapter, View.OnClickListener {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.plat_form_number)
    TextView platformNumber;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.evaluate_layout)
    LinearLayout evaluateLayout;
    @BindView(R.id.rescue_phone)
    TextView rescuePhone;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.cancel)
    LinearLayout cancelLayout;
    /**
     * Stays null until the dictionary lookup returns an entry coded "rescueMobile"; the click
     * handler passes it on as-is.
     */
    private String rescuePhoneNum;
    /**
     * Falls back to 0 when the intent carries no "service_order_id" extra.
     */
    private long orderId;
    private MapView mMapView;
    private AMap aMap;
    /**
     * lat and lon are parsed from the order's string fields, so a non-numeric value throws
     * NumberFormatException inside the success callback.
     */
    private double lat;
    private double lon;
    /**
     * Inflated once by getInfoWindow and reused for every marker.
     */
    private View infoWindow;
    /**
     * Built lazily by getInputFilter, and only for an order in the "completed" status.
     */
    private InputFilter inputFilter;


    @Override
    public int getContentView() {
        return R.layout.activity_rescue_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        orderId = getIntent().getLongExtra("service_order_id", 0);
        mMapView = findViewById(R.id.map);
        // The map view needs the activity lifecycle forwarded to it, starting with onCreate and
        // the saved state; the overrides below forward the rest.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // With this activity as adapter, the map asks getInfoWindow for the marker's popup view.
        aMap.setInfoWindowAdapter(this);
        rescuePhone.setOnClickListener(this);
        sure.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        // Both requests in getDetail are sent together and their callbacks may arrive in either
        // order, since each fills its own views.
        getDetail();
    }

    private void getDetail() {
        SystemCenterService.getInstance().getDicItems("contactMobile", new HycApiCallBack<List<Map<String, String>>>() {
            @Override
            public void onSuccess(ApiResult<List<Map<String, String>>> t) {
                // Each map entry needs a "code" key; the loop stops at the first "rescueMobile"
                // match.
                for (Map<String,String> mMap : t.getData()) {
                    if (mMap.get("code").equals("rescueMobile")) {
                        rescuePhoneNum = mMap.get("text");
                        rescuePhone.setText(rescuePhoneNum);
                        break;
                    }
                }
            }
        });
        OrderCenterService.getInstance().getCustomerOrderDetail(orderId, new HycApiCallBack<OrderModel>() {
            @Override
            public void onSuccess(ApiResult<OrderModel> t) {
                phone.setText(t.getData().getOrder().getMobile());
                platformNumber.setText(t.getData().getOrder().getPlatformNumber());
                address.setText(t.getData().getOrder().getLocation());
                lat = Double.valueOf(t.getData().getOrder().getLat());
                lon = Double.valueOf(t.getData().getOrder().getLon());
                LatLng latLng = new LatLng(lat, lon);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon));
                markerOptions.position(latLng);
                final Marker marker = aMap.addMarker(markerOptions);
                // Opens the popup, which the adapter fills with the shared infoWindow view.
                marker.showInfoWindow();
                getInfoWindow(marker);
                // Zoom is set first and then the camera is centred on the order, as two separate
                // moves.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                // A status other than these three cases leaves every section as the layout defines
                // it.
                switch (t.getData().getOrder().getOrderStatus()) {
                    case "waitingEnterShop":
                        status.setText("待处理");
                        cancelLayout.setVisibility(View.VISIBLE);
                        evaluateLayout.setVisibility(View.GONE);
                        break;
                    case "completed":
                        status.setText("已完成");
                        cancelLayout.setVisibility(View.GONE);
                        evaluateLayout.setVisibility(View.VISIBLE);
                        // Unlocks the rating bar for input and attaches the character filter
                        // before the comment is typed.
                        ratingBar.setIsIndicator(false);
                        getInputFilter();
                        comment.setFilters(new InputFilter[]{inputFilter});
                        sure.setVisibility(View.VISIBLE);
                        break;
                    case "evaluated":
                        status.setText("已评价");
                        cancelLayout.setVisibility(View.GONE);
                        evaluateLayout.setVisibility(View.VISIBLE);
                        ratingBar.setIsIndicator(true);
                        // Only the first entry of the comment list is shown; its "star" string
                        // becomes the bar's float rating.
                        ratingBar.setRating(Float.valueOf(t.getData().getCommentList().get(0).get("star")));
                        comment.setEnabled(false);
                        comment.setText(t.getData().getCommentList().get(0).get("content"));
                        sure.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public String getTitleText() {
        return "发起救援";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                comment();
                break;
            case R.id.cancel:
                cancel();
                break;
            case R.id.rescue_phone:
                SystemUtil.call(this, rescuePhoneNum);
                break;
        }
    }

    /**
     * Sends nothing and shows a toast when the comment is empty. The rating is cast to int, so 3.5
     * stars is sent as 3. On success the detail is fetched again, so the status and sections
     * follow what the server now reports.
     */
    private void comment() {
        if (comment.getText().toString().length() != 0) {
            OrderCenterService.getInstance().evaluated(orderId, (int) ratingBar.getRating(), comment.getText().toString(), new HycApiCallBack<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> t) {
                    getDetail();
                }
            });
        } else {
            PromptUtils.showShortToast("请填写评价");
        }
    }

    /**
     * Builds the filter only on the first call; later calls keep the same instance, which the
     * caller reads from the field.
     */
    private void getInputFilter() {
        if (inputFilter == null) {
            inputFilter = new InputFilter() {
                // Matches a high surrogate D83C or D83D paired with a low surrogate from DC00 to
                // DFFF, or a single character from U+2600 to U+27FF.
                Pattern emoji = Pattern
                        .compile(
                                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Any match rejects the whole inserted text, not just the matching characters.
                    // Pasting "ok" plus one U+2600 character inserts nothing, because an empty
                    // result replaces the source. Returning null keeps the input unchanged.
                    Matcher emojiMatcher = emoji.matcher(source);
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
     * The order is cancelled only after the user confirms in the dialog, and the screen closes
     * only when the server reports success. The negative button and back press (the dialog is
     * cancelable) just dismiss it.
     */
    private void cancel(){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您确定取消订单吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                OrderCenterService.getInstance().cancelOrder(orderId, new HycApiCallBack<Object>() {
                                    @Override
                                    public void onSuccess(ApiResult<Object> t) {
                                        finish();
                                    }
                                });
                            }
                        }).setCancelable(true).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Returns the same view for every marker. Because it is never null here, the map uses it as
     * the whole popup and does not call getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = View.inflate(this, R.layout.map_info_window2, null);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
