/*
 * Shows the user's invoice credentials and two invoice-record tabs, and opens the screens that
 * add, change or await review of those credentials. initViews sets up click handling and builds
 * the two InvoiceFragment tabs, showing one of them at once. The credentials are fetched only when
 * a fragment calls getInvoiceDetail; the success callback fills model and the status text, which
 * onClick later reads. setFragmentList and showFragment share the fragment list and
 * currentFragment, so setFragmentList must run before any tab switch. Both the back icon and the
 * system back key go through onBack.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.fragment.InvoiceFragment;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.JSONUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

import retrofit2.adapter.rxjava.HttpException;

public class MyInvoiceActivity extends BaseSwipeBackActivity implements View.OnClickListener, InvoiceFragment.InvoiceListener {

    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.no_credentials_layout)
    RelativeLayout noCredentialsLayout;
    @BindView(R.id.has_credentials_layout)
    LinearLayout hasCredentialsLayout;
    @BindView(R.id.company)
    TextView companyTv;
    @BindView(R.id.code)
    TextView codeTv;
    @BindView(R.id.change_invoice_credentials)
    Button changeInvoiceCredentials;
    @BindView(R.id.auto_service_layout)
    RelativeLayout autoServiceLayout;
    @BindView(R.id.auto_service_select)
    ImageView autoServiceSelect;
    @BindView(R.id.maintain_layout)
    RelativeLayout maintainLayout;
    @BindView(R.id.maintain_select)
    ImageView maintainSelect;
    @BindView(R.id.invoice_status)
    TextView invoiceStatus;
    @BindView(R.id.refuse_reason)
    TextView refuseReason;
    @BindView(R.id.refuse_reason_layout)
    LinearLayout refuseReasonLayout;
    /**
     * Last credentials returned by the server. It stays null until a load succeeds, and it is sent
     * as JSON when the user asks to change the credentials.
     */
    private InvoiceCredentialsModel model;
    /**
     * Holds the two tabs in index order: 0 for self-service records and 1 for maintenance records.
     * showFragment indexes into this list, so any other index throws.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The fragment now visible, which is hidden on the next switch. It is null until a tab is
     * first shown, unless a restored visible fragment is found.
     */
    private Fragment currentFragment = null;

    @Override
    public int getContentView() {
        return R.layout.activity_my_invoice;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        backIv.setOnClickListener(this);
        noCredentialsLayout.setOnClickListener(this);
        changeInvoiceCredentials.setOnClickListener(this);
        autoServiceLayout.setOnClickListener(this);
        maintainLayout.setOnClickListener(this);

        setFragmentList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBack();
                break;
            case R.id.no_credentials_layout:
                Intent intent = new Intent(this, InvoiceQualificationAddActivity.class);
                intent.putExtra("back_to_my_invoice_activity", true);
                startActivity(intent);
                break;
            case R.id.change_invoice_credentials:
                // The status is read back from the displayed text rather than a stored code. The
                // text is "待审核" (awaiting review) only after a successful load returned status 0;
                // in that case editing is blocked and the waiting screen opens instead.
                if ("待审核".equals(invoiceStatus.getText().toString())) {
                    startActivity(new Intent(this, InvoiceQualificationWaitingSureActivity.class));
                    return;
                }
                intent = new Intent(this, InvoiceQualificationAddActivity.class);
                intent.putExtra("back_to_my_invoice_activity", true);
                intent.putExtra("invoice_credential_model", JSONUtils.toJSONString(model));
                startActivity(intent);
                break;
            case R.id.auto_service_layout:
                // The other tab's indicator is reset to plain white before this one gets the
                // selected background, so only one tab is marked.
                maintainSelect.setImageResource(R.color.white);
                autoServiceSelect.setImageResource(R.drawable.my_invoice_select_bg);
                showFragment(0);
                break;
            case R.id.maintain_layout:
                autoServiceSelect.setImageResource(R.color.white);
                maintainSelect.setImageResource(R.drawable.my_invoice_select_bg);
                showFragment(1);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the credentials and chooses between the no-credentials and has-credentials layouts
     * according to the outcome.
     */
    private void invoiceQualification() {
        UserService.getInstance().invoiceQualification(new HycApiCallBack<InvoiceCredentialsModel>() {
            @Override
            public void onSuccess(ApiResult<InvoiceCredentialsModel> t) {
                // Reset first so that a rejection reason from an earlier load does not remain
                // visible after the status has changed.
                refuseReasonLayout.setVisibility(View.GONE);
                model = t.getData();
                noCredentialsLayout.setVisibility(View.GONE);
                hasCredentialsLayout.setVisibility(View.VISIBLE);
                companyTv.setText(t.getData().getCompany());
                codeTv.setText(t.getData().getIdentifier());
                // Status codes: 0 awaiting review, 1 rejected, 2 approved. Any other value leaves
                // the status text as it was.
                switch (t.getData().getInvoiceQualificationAuditStatus()) {
                    case 0:
                        invoiceStatus.setText("待审核");
                        break;
                    case 1:
                        invoiceStatus.setText("审核未通过");
                        // The reason row is shown only for a rejection that has a non-blank
                        // reason.
                        if (!StringUtils.isBlank(t.getData().getRefuseReason())) {
                            refuseReasonLayout.setVisibility(View.VISIBLE);
                            refuseReason.setText(t.getData().getRefuseReason());
                        }
                        break;
                    case 2:
                        invoiceStatus.setText("审核通过");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(ApiResult<InvoiceCredentialsModel> t) {
                // A failed API result is treated as "no credentials yet", so the add entry point
                // is shown.
                noCredentialsLayout.setVisibility(View.VISIBLE);
                hasCredentialsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // On a transport error both layouts are hidden. Only timeouts and HTTP errors
                // produce a toast; other throwables stay silent. HTTP errors with a blank message
                // get a generic "server is having trouble" text.
                noCredentialsLayout.setVisibility(View.GONE);
                hasCredentialsLayout.setVisibility(View.GONE);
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

    private void setFragmentList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks up a fragment under the same tag that showFragment uses. After the activity is
        // recreated, the restored fragment is reused instead of a duplicate being stacked on it. A
        // new fragment is created with its record type only when none exists.
        InvoiceFragment fragment = (InvoiceFragment) fragmentManager.findFragmentByTag("invoice_record_0");
        if (fragment == null) {
            fragment = new InvoiceFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("invoice_record_type", 0); //自助服务
            fragment.setArguments(bundle);
        }
        fragmentList.add(fragment);

        InvoiceFragment fragment1 = (InvoiceFragment) fragmentManager.findFragmentByTag("invoice_record_1");
        if (fragment1 == null) {
            fragment1 = new InvoiceFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("invoice_record_type", 1); // 维修保养
            fragment1.setArguments(bundle1);
        }
        fragmentList.add(fragment1);

        // Restored state may already have a tab visible. Recording it here lets showFragment hide
        // it before showing the requested tab. If both tabs are visible, the later one in the list
        // wins.
        for (Fragment f : fragmentList) {
            if (f.isAdded() && !f.isHidden()) {
                currentFragment = f;
            }
        }

        // A caller can open the maintenance tab by passing order_type_index 1. Any other value, or
        // no extra, opens the self-service tab with the layout's default marker.
        if (getIntent().getIntExtra("order_type_index", 0) == 1) {
            autoServiceSelect.setImageResource(R.color.white);
            maintainSelect.setImageResource(R.drawable.my_invoice_select_bg);
            showFragment(1);
        } else {
            showFragment(0);
        }
    }

    /**
     * Hides the current fragment and shows the one at index in a single committed transaction,
     * adding it under the tag "invoice_record_" plus index the first time. For example, switching
     * from 0 to 1 when tab 1 was never shown hides fragment 0 and adds fragment 1 as
     * "invoice_record_1".
     */
    private void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentList.get(index);
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        currentFragment = fragment;
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.frame_layout, fragment, "invoice_record_" + index).commit();
        } else {
            fragmentTransaction.show(fragment).commit();
        }
    }

    /**
     * Called by InvoiceFragment; this is the only path that triggers the credentials request.
     */
    @Override
    public void getInvoiceDetail() {
        invoiceQualification();
    }

    @Override
    public void onBack() {
        // The flag is removed once it is read. Only the first back navigation after it was set
        // returns to MainActivity with the user fragment extra; otherwise the activity just
        // finishes.
        if (PreferenceUtils.getBOOLValue("back_to_user_fragment")) {
            PreferenceUtils.removeByKey("back_to_user_fragment");
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("back_to_user_fragment", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first, then onBack, so the same preference-driven return
        // happens for the system back key.
        super.onBackPressed();
        onBack();
    }
}
