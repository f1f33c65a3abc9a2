/*
 * Collects six VAT qualification fields, prefilling them when the intent carries the model as
 * JSON. It checks that none is blank and stores them in the model. It then sends the model as JSON
 * to the image upload screen, with two navigation flags copied from its own intent. A single
 * NoDoubleClickListener handles back, confirm and the policy link, telling them apart by view id.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.tools.AllCapTransformationMethod;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * ***************************************
 * <p>
 * 填写增值税专用发票资质信息页面
 * <p>
 * ****************************************
 */
public class InvoiceQualificationAddActivity extends BaseSwipeBackActivity {

    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.code)
    EditText codeEt;
    @BindView(R.id.address)
    EditText addressEt;
    @BindView(R.id.phone)
    EditText phoneEt;
    @BindView(R.id.bank)
    EditText bankEt;
    @BindView(R.id.account)
    EditText accountEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.invoice_policy)
    TextView invoicePolicy;

    /**
     * Replaced by the parsed intent model when one is passed, so any other values that model holds
     * are carried to the next step unchanged.
     */
    private InvoiceCredentialsModel credentialsModel = new InvoiceCredentialsModel();

    @Override
    public int getContentView() {
        return R.layout.activity_invoice_qualification_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        backIv.setOnClickListener(noDoubleClickListener);
        sureBtn.setOnClickListener(noDoubleClickListener);
        invoicePolicy.setOnClickListener(noDoubleClickListener);
        // A transformation method changes only the displayed text; getText() still returns the
        // typed case, which is why nextStep uppercases the identifier itself.
        codeEt.setTransformationMethod(new AllCapTransformationMethod(true));

        String invoiceCredentialModelStr = getIntent().getStringExtra("invoice_credential_model");
        // With a missing or blank extra the model stays empty and every field starts blank.
        if (!StringUtils.isBlank(invoiceCredentialModelStr)) {
            credentialsModel = JSONUtils.stringToObject(invoiceCredentialModelStr, InvoiceCredentialsModel.class);
            companyName.setText(credentialsModel.getCompany());
            codeEt.setText(credentialsModel.getIdentifier());
            addressEt.setText(credentialsModel.getRegisteredAddress());
            bankEt.setText(credentialsModel.getBank());
            phoneEt.setText(credentialsModel.getRegisteredMobile());
            accountEt.setText(credentialsModel.getBankAccount());
        }
    }

    private void nextStep() {
        // The checks run in on-screen order and return at the first blank field, so only one toast
        // shows per tap.
        if (StringUtils.isBlank(companyName.getText().toString())) {
            PromptUtils.showShortToast("请填写公司名称");
            return;
        }

        if (StringUtils.isBlank(codeEt.getText().toString())) {
            PromptUtils.showShortToast("请填写纳税人识别码");
            return;
        }

        if (StringUtils.isBlank(addressEt.getText().toString())) {
            PromptUtils.showShortToast("请填写注册地址");
            return;
        }

        if (StringUtils.isBlank(phoneEt.getText().toString())) {
            PromptUtils.showShortToast("请填写注册电话");
            return;
        }

        if (StringUtils.isBlank(bankEt.getText().toString())) {
            PromptUtils.showShortToast("请填写开户银行");
            return;
        }

        if (StringUtils.isBlank(accountEt.getText().toString())) {
            PromptUtils.showShortToast("请填写银行账户");
            return;
        }

        credentialsModel.setCompany(companyName.getText().toString());
        // For example, an identifier typed as "91abc" is stored as "91ABC".
        credentialsModel.setIdentifier(codeEt.getText().toString().toUpperCase());
        credentialsModel.setRegisteredAddress(addressEt.getText().toString());
        credentialsModel.setRegisteredMobile(phoneEt.getText().toString());
        credentialsModel.setBank(bankEt.getText().toString());
        credentialsModel.setBankAccount(accountEt.getText().toString());

        // 下一步 上传证件图片
        Intent intent = new Intent(this, InvoiceQualificationUploadImgActivity.class);
        intent.putExtra("invoice_credential_model", JSONUtils.toJSONString(credentialsModel));
        // Both flags default to false when absent and are only passed on, so the upload screen can
        // decide where to return.
        intent.putExtra("back_to_my_invoice_activity", getIntent().getBooleanExtra("back_to_my_invoice_activity", false));
        intent.putExtra("from_invoice_detail_activity", getIntent().getBooleanExtra("from_invoice_detail_activity", false));
        // This activity is not finished, so returning from the upload screen comes back here with
        // the entries intact.
        startActivity(intent);
    }

    /**
     * Field initializers run during construction, before initViews, so this listener is already
     * set when it is attached to the three views.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.sure_btn:
                    nextStep();
                    break;
                case R.id.invoice_policy: // 查看增票政策
                    startActivity(new Intent(InvoiceQualificationAddActivity.this, InvoicePolicyActivity.class));
                    break;
            }
        }
    };

}
