/*
 * Shows a VAT invoice request form for one order. initViews reads the order type index, the order
 * id and an optional JSON credentials string from the fragment arguments, and fills the read-only
 * company fields from that string when its audit status is 2. The confirm button runs commit,
 * which checks that the recipient name, phone and address are all non-empty, copies them into
 * fields and only then calls commitVATInvoicing. That call sends the order and recipient data
 * through UserService. On success it opens MyInvoiceActivity with the order type index and sets a
 * stored flag named back_to_user_fragment.
 */
package com.zenbeno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.MyInvoiceActivity;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

/**
 * 增值税发票详情Fragment
 */
public class VATInvoiceDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These six views are only filled from the credentials model; the request never sends their
     * values.
     */
    @BindView(R.id.companyNameEt)
    TextView companyName; //公司名称
    @BindView(R.id.taxpayerIDEt)
    TextView taxpayerID; //纳税人识别码
    @BindView(R.id.registeredAddressEt)
    TextView registeredAddress; //注册地址
    @BindView(R.id.registeredPhoneEt)
    TextView registeredPhone; // 注册电话
    @BindView(R.id.depositaryBankEt)
    TextView depositaryBank; //开户银行
    @BindView(R.id.bankAccountsEt)
    TextView bankAccounts; //银行账号

    /**
     * Recipient inputs; commit reads each one and requires it to be non-empty.
     */
    @BindView(R.id.customName)
    EditText customNameEt;
    @BindView(R.id.phone)
    EditText phoneEt;
    @BindView(R.id.address)
    EditText addressEt;
    @BindView(R.id.confirm)
    TextView confirmBtn;

    /**
     * Both are read from the arguments in initViews and passed unchanged to the invoicing call; a
     * missing key gives 0.
     */
    private int orderTypeIndex;
    private int orderId;
    /**
     * Set only once all three inputs pass validation in commit, then read by commitVATInvoicing.
     */
    private String customerName = null;
    private String mobile = null;
    private String address = null;

    @Override
    public int getContentView() {
        return R.layout.fragment_value_add_tax_invoice_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        orderTypeIndex = getArguments().getInt("order_type_index");
        orderId = getArguments().getInt("order_id");
        // A blank or missing JSON string skips the prefill, and the company fields keep what the
        // layout gives them.
        if (!StringUtils.isBlank(getArguments().getString("invoice_credential_model"))) {
            InvoiceCredentialsModel invoiceCredentialsModel =
                    JSONUtils.stringToObject(getArguments().getString("invoice_credential_model"),
                            InvoiceCredentialsModel.class);
            // With any other status the parsed model is ignored and the company fields stay
            // unfilled.
            if (invoiceCredentialsModel.getInvoiceQualificationAuditStatus() == 2) {
                companyName.setText(invoiceCredentialsModel.getCompany());
                taxpayerID.setText(invoiceCredentialsModel.getIdentifier());
                registeredAddress.setText(invoiceCredentialsModel.getRegisteredAddress());
                depositaryBank.setText(invoiceCredentialsModel.getBank());
                bankAccounts.setText(invoiceCredentialsModel.getBankAccount());
                registeredPhone.setText(invoiceCredentialsModel.getRegisteredMobile());
            }
        }
        // Only the confirm view gets this listener, so onClick does not need to check which view
        // was clicked.
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        commit();
    }

    private void commit() {
        // The checks run in order and stop at the first empty field with one toast. A value made
        // only of spaces has a non-zero length and passes.
        if (customNameEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写收件人");
        } else if (phoneEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写联系电话");
        } else if (addressEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写详细地址");
        } else {
            customerName = customNameEt.getText().toString();
            mobile = phoneEt.getText().toString();
            address = addressEt.getText().toString();
            commitVATInvoicing();
        }
    }

    private void commitVATInvoicing() {
        // Only onSuccess is overridden here, so this fragment takes no action of its own on
        // failure or error.
        UserService.getInstance().VATInvoicing(orderTypeIndex, orderId, customerName, mobile, address, new HycApiCallBack<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> t) {
                // The invoice is asked for; a screen that was left meanwhile opens nothing.
                if (!isAdded()) {
                    return;
                }
                Intent intent = new Intent(VATInvoiceDetailFragment.this.getActivity(), MyInvoiceActivity.class);
                // If MyInvoiceActivity is already in the task, CLEAR_TOP finishes the activities
                // above it instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes on the order type index that came in the arguments.
                intent.putExtra("order_type_index", orderTypeIndex);

                //标记需要返回到个人中心界面
                PreferenceUtils.setBooleanValue("back_to_user_fragment", true);
                startActivity(intent);
            }
        });
    }


}
