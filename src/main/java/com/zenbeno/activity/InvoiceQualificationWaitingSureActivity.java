/*
 * Shows a waiting screen and decides where back navigation lands. The back icon and the system
 * back key both run onBack, which reads two boolean intent extras, may reopen an earlier screen
 * and then finishes this one.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class InvoiceQualificationWaitingSureActivity extends BaseSwipeBackActivity implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView backIv;
    @Override
    public int getContentView() {
        return R.layout.activity_invoice_qualification_waiting_sure;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBack();
    }

    @Override
    public void onBack(){
        // The invoice-detail extra is checked first, so if both extras are true the detail screen
        // wins. With neither set, the activity only finishes.
        if (getIntent().getBooleanExtra("from_invoice_detail_activity",false)){
            Intent intent = new Intent(this, InvoiceDetailActivity.class);
            // If the target is already in the task, CLEAR_TOP removes the screens above it rather
            // than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (getIntent().getBooleanExtra("back_to_my_invoice_activity",false)) {
            Intent intent = new Intent(this, MyInvoiceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }
}
