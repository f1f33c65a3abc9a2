/*
 * Collects the details for an electronic invoice for one order and submits them. initViews reads
 * the order type and id from the arguments, shows the taxpayer number field only for an
 * institution title, and preselects that type. The confirm button calls commit, which validates
 * the form and copies it into fields. commitElectronic then sends those fields and, on success,
 * opens the invoice list for the same order type.
 */
package com.zenbeno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.MyInvoiceActivity;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.AllCapTransformationMethod;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

/**
 * 电子发票详情fragment
 */
public class ElecInvoiceDetailFragment extends BaseFragment {

    @BindView(R.id.invoice_title)
    EditText invoiceTitleEt;
    @BindView(R.id.invoice_title_type)
    RadioGroup invoiceTitleTypeRg;
    @BindView(R.id.taxpayer_identification_number)
    EditText taxpayerIdentificationNumberEt;
    @BindView(R.id.phone)
    EditText phoneEt;
    @BindView(R.id.email_address)
    EditText emailEt;
    @BindView(R.id.confirm)
    TextView confirmBtn;

    /**
     * 1 for an institution title and 0 for a personal one; it is set in commit just before
     * sending.
     */
    private int invoiceHeadTypeIndex;
    private String invoiceHead = null;
    /**
     * Starts null and is only assigned on the institution branch of commit.
     */
    private String identifier = null;
    private String email = null;
    private String phone = null;
    /**
     * Read once from the arguments in initViews; a missing key gives 0 from getInt.
     */
    private int orderTypeIndex;
    private int orderId;

    @Override
    public int getContentView() {
        return R.layout.fragment_electronic_invoice_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        orderTypeIndex = getArguments().getInt("order_type_index");
        orderId = getArguments().getInt("order_id");
        confirmBtn.setOnClickListener(noDoubleClickListener);
        taxpayerIdentificationNumberEt.setTransformationMethod(new AllCapTransformationMethod(true));
        invoiceTitleTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.personal:
                        // Hiding the field also matches commit, which only requires a taxpayer
                        // number for an institution.
                        taxpayerIdentificationNumberEt.setVisibility(View.GONE);
                        break;
                    case R.id.institution:
                        taxpayerIdentificationNumberEt.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Preselects institution. Because the listener is registered first, this check already
        // runs it and shows the taxpayer field.
        invoiceTitleTypeRg.check(R.id.institution);
    }

    /**
     * Confirm clicks reach commit only through this listener's onNoDoubleClick.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            commit();
        }
    };

    /**
     * The checks run in this order and only the first failure shows a toast: with an empty title
     * and an empty phone, just the title message appears. A field counts as filled when its text
     * length is above 0.
     */
    private void commit() {
        if (invoiceTitleTypeRg.getCheckedRadioButtonId() != R.id.personal
                && invoiceTitleTypeRg.getCheckedRadioButtonId() != R.id.institution) {
            PromptUtils.showShortToast("请选择抬头类型");
        } else if (invoiceTitleEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写发票抬头");
        } else if (invoiceTitleTypeRg.getCheckedRadioButtonId() == R.id.institution
                && taxpayerIdentificationNumberEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写纳税人识别码");
        } else if (phoneEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写联系电话");
        } else if (emailEt.getText().toString().length() == 0) {
            PromptUtils.showShortToast("请填写电子邮件");
        } else {
            if (invoiceTitleTypeRg.getCheckedRadioButtonId() == R.id.institution) {
                invoiceHeadTypeIndex = 1;
                // The AllCapTransformationMethod only changes how the text is displayed, so the stored
                // text is upper-cased here before sending.
                identifier = taxpayerIdentificationNumberEt.getText().toString().toUpperCase();
            } else {
                invoiceHeadTypeIndex = 0;
            }
            // Values are copied into fields so commitElectronic can send them.
            invoiceHead = invoiceTitleEt.getText().toString();
            email = emailEt.getText().toString();
            phone = phoneEt.getText().toString();
            commitElectronic();
        }
    }

    /**
     * 申请电子发票
     */
    private void commitElectronic() {
        // orderTypeIndex and orderId come from the arguments; the title type, title, identifier,
        // email and phone come from commit.
        UserService.getInstance().electronicInvoicing(orderTypeIndex, orderId, invoiceHeadTypeIndex, invoiceHead,
                identifier, email, phone, new HycApiCallBack<Object>() {
                    @Override
                    public void onSuccess(ApiResult<Object> data) {
                        // The invoice is asked for; a screen that was left meanwhile opens nothing.
                        if (!isAdded()) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(),
                                MyInvoiceActivity.class);
                        // CLEAR_TOP closes the activities above an existing MyInvoiceActivity in
                        // the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("order_type_index", orderTypeIndex);
                        // The preference flag is written before the activity is launched.
                        PreferenceUtils.setBooleanValue("back_to_user_fragment", true);
                        startActivity(intent);
                    }
                });
    }

}
