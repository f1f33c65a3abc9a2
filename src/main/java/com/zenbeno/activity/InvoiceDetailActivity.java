/*
 * Shows an order's invoice details, switching between an electronic ordinary invoice fragment and
 * a VAT special invoice fragment through a radio group. Start-up reads the order type and id from
 * the intent, then queries the user's VAT qualification. Both the success and failure callbacks
 * store a model, build the two fragments from it and show the electronic one. A network error
 * builds nothing, so later tab switches do nothing. The VAT tab opens only when the model has a
 * create time and audit status 2; otherwise the selection reverts and a dialog explains why, with
 * a link to the qualification form when none exists.
 */
package com.zenbeno.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.fragment.ElecInvoiceDetailFragment;
import com.zenbeno.fragment.VATInvoiceDetailFragment;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import retrofit2.adapter.rxjava.HttpException;

/**
 * ***************************************
 * <p>
 * 发票详情页面
 * <p>
 * ****************************************
 */

public class InvoiceDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.invoice_type)
    RadioGroup invoiceTypeRg;

    /**
     * Index 0 holds the electronic invoice fragment and index 1 the VAT one. The list stays empty
     * until the qualification query reaches onSuccess or onFailure.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The fragment now visible, hidden on the next switch; null before the first showFragment
     * call.
     */
    private Fragment currentFragment = null;
    /**
     * Replaced by the query callbacks; onSuccess may store null here, which is why
     * onCheckedChanged checks for null.
     */
    private InvoiceCredentialsModel model = new InvoiceCredentialsModel();
    private int orderTypeIndex; // 订单类型
    private int orderId; // 订单id

    @Override
    public int getContentView() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        orderTypeIndex = getIntent().getIntExtra("order_type_index", 0);
        orderId = (int) getIntent().getLongExtra("order_id", 0); // the order lists put the order's long keyId
        backIv.setOnClickListener(this);
        invoiceTypeRg.setOnCheckedChangeListener(this);
        ToolUtils.dropRestoredFragments(this);

        // The fragments are built only in the callbacks, because the VAT fragment's arguments need
        // the loaded model.
        invoiceQualification();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.electronic_commercial_invoice: // 电子普票
                showFragment(0);
                break;
            case R.id.value_added_tax_invoice: // 增值税发票
                // 判断是否已开通增值税专用发票
                if (model != null && !StringUtils.isBlank(model.getCreateTime())) {
                    // 已开通，然后判断是否已通过审核（2 为通过）
                    if (model.getInvoiceQualificationAuditStatus() == 2) {
                        showFragment(1); // 显示增值专用发票详情页面
                    } else {
                        // check() fires onCheckedChanged again with the electronic id, which calls
                        // showFragment(0), so the visible page reverts before the dialog appears.
                        invoiceTypeRg.check(R.id.electronic_commercial_invoice);
                        new AlertDialog.Builder(this).setTitle("提示").setMessage("您增票资质还未通过审核")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    // Same revert as in the unaudited branch, so the VAT page is never shown
                    // without a qualification.
                    invoiceTypeRg.check(R.id.electronic_commercial_invoice);
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("您暂未开通增票资质")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("去开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 去开通增值资质页面
                            Intent intent = new Intent(InvoiceDetailActivity.this, InvoiceQualificationAddActivity.class);
                            // The add screen copies this flag and passes it on to the image upload
                            // screen.
                            intent.putExtra("from_invoice_detail_activity", true);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
                }

                break;
        }
    }

    private void addFragmentList() {
        // The same Bundle goes to both fragments, and setArguments keeps that instance rather than
        // a copy, so the JSON string added below also appears in the electronic fragment's
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("order_type_index", orderTypeIndex);
        bundle.putInt("order_id", orderId);
        ElecInvoiceDetailFragment elecInvoiceDetailFragment = new ElecInvoiceDetailFragment();
        elecInvoiceDetailFragment.setArguments(bundle);
        fragmentList.add(elecInvoiceDetailFragment); // 电子普票详情

        VATInvoiceDetailFragment VATfragment = new VATInvoiceDetailFragment();
        // The model is serialized now, so the VAT fragment gets the qualification as it stood when
        // the query returned.
        bundle.putString("invoice_credential_model", JSONUtils.toJSONString(model));
        VATfragment.setArguments(bundle);
        fragmentList.add(VATfragment); // 增值专用发票详情
    }


    /**
     * 展示fragment
     *
     * @param position (0, 电子普票详情) (1, 增值专用发票详情)
     */
    private void showFragment(int position) {
        // fragment列表尚未建立（资质信息未加载成功）时不处理
        if (position >= fragmentList.size()) {
            // For example, after onError the list has size 0, so showFragment(0) returns here
            // without touching the fragment manager.
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment showingFragment = fragmentList.get(position);
        // 隐藏正在显示的fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // 将当前要展示的fragment指向将要显示的
        currentFragment = showingFragment;
        // The first showing adds the fragment into frame_layout; later ones only unhide the same
        // instance, which keeps its state. commit() schedules the transaction rather than running
        // it at once.
        if (!showingFragment.isAdded()) {
            transaction.add(R.id.frame_layout, showingFragment).commit();
        } else {
            transaction.show(showingFragment).commit();
        }
    }

    /**
     * 查询用户所填的商务增票资质信息
     */
    private void invoiceQualification() {
        UserService.getInstance().invoiceQualification(new HycApiCallBack<InvoiceCredentialsModel>() {
            @Override
            public void onSuccess(ApiResult<InvoiceCredentialsModel> result) {
                // getData() may yield null here.
                model = result.getData();
                addFragmentList();
                showFragment(0);
            }

            @Override
            public void onFailure(ApiResult<InvoiceCredentialsModel> result) {
                // A failed query is treated as "no qualification", so the VAT tab leads to the
                // "not opened" dialog when the new model has no create time.
                model = new InvoiceCredentialsModel();  //没有增票
                addFragmentList();
                showFragment(0);
            }

            @Override
            public void onError(Throwable e) {
                // Errors neither build the fragment list nor show a page, and exceptions other
                // than these two types produce no toast.
                if (e instanceof SocketTimeoutException) {
                    PromptUtils.showShortToast("请求超时，稍后再试");
                } else if (e instanceof HttpException) {
                    String message = ((HttpException) e).message();
                    if (StringUtils.isBlank(message)) {
                        PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                    } else {
                        PromptUtils.showShortToast(message);
                    }
                }
            }
        });
    }
}
