/*
 * Shows, under a header titled by getTitleText, the fixed statement a user confirms before
 * requesting VAT special invoices. initViews fills two bound text lines with constant paragraphs.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * ***************************************
 * <p>
 * 增票政策页面
 * <p>
 * ****************************************
 */
public class InvoicePolicyActivity extends BaseHeaderActivity {

    @BindView(R.id.line_1)
    TextView line1;
    @BindView(R.id.line_2)
    TextView line2;

    @Override
    public int getContentView() {
        return R.layout.activity_invoice_policy;
    }

    @Override
    public String getTitleText() {
        return "申请开具增值税专用发票确认书";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Each paragraph starts with two U+3000 ideographic spaces, the full-width indent used in
        // Chinese text.
        line1.setText("\u3000\u3000根据国家税法及发票管理相关规定，任何单位和个人不得要求他人为自己开具与实际经营业务情况不符的增值税专用发票【包括并不限于（1）在没有货物采购或者没有接受应税劳务的情况下要求他人为自己开具增值税专用发票；（2）虽有货物采购或者接受应税劳务但要求他人为自己开具数量或金额与实际情况不符的增值税专用发票】，否则属于“虚开增值税专用发票”。");
        line2.setText("\u3000\u3000我已充分了解上述各项相关国家税法和发票管理规定，并确认仅就我司实际购买商品或服务索取发票。如我司未按国家相关规定申请开具或使用增值税专用发票，由我司自行承担相应法律后果。");
    }
}
