/*
 * Shows the account screen: a header with the saved balance loaded from the customer-info service,
 * an animated wave background, and a frame that holds one of three record fragments chosen by a
 * radio group. initViews first adds the fragment picked by the "user_detail_account_fragment"
 * extra, then checks the matching radio button. onCheckedChanged then swaps fragments by hiding
 * the current one and adding or showing the new one. currentFragment is the state these steps
 * share. The wave animation runs between onResume and onPause through the helper created in
 * setWaveView.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.fragment.RechargeRecordFragment;
import com.zenbeno.fragment.RepairCreditLimitFragment;
import com.zenbeno.fragment.SpendingRecordFragment;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.view.WaveHelper;
import com.zenbeno.view.WaveView;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class UserDetailsAccountActivity extends BaseHeaderActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.maintain_limit)
    TextView limit;
    @BindView(R.id.saved_money)
    TextView savedMoney;
    @BindView(R.id.recharge_record)
    RadioButton rechargeRecord;
    @BindView(R.id.repair_credit_limit)
    RadioButton repairCreditLimit;
    @BindView(R.id.spending_record)
    RadioButton spendingRecord;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.maintain_layout)
    LinearLayout maintainLayout;
    @BindView(R.id.maintain_notification)
    TextView maintainNotification;
    @BindView(R.id.to_maintain)
    ImageView toMaintain;

    /**
     * The fragment now visible in the frame; onCheckedChanged hides it before showing the next
     * one, so it must be set before the first radio check.
     */
    private Fragment currentFragment;
    /**
     * Order matters: index 0 is recharge, 1 is repair credit limit and 2 is spending, matching
     * both the extra value and the radio ids in onCheckedChanged.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private WaveHelper mWaveHelper;

    @Override
    public int getContentView() {
        return R.layout.activity_user_details_account;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setFragmentList();
        radioGroup.setOnCheckedChangeListener(this);
        // Checking a button fires onCheckedChanged when the group's checked id changes. With no
        // extra, the default 2 selects spending records while setFragmentList, defaulting to 0,
        // has already added the recharge fragment, so the switch hides it and adds the third.
        // Other values leave no button checked.
        switch (getIntent().getIntExtra("user_detail_account_fragment", 2)) {
            case 0:
                rechargeRecord.setChecked(true);
                break;
            case 1:
                repairCreditLimit.setChecked(true);
                break;
            case 2:
                spendingRecord.setChecked(true);
                break;
        }
        setInfo();

        setWaveView();

        // Opens MainActivity with "to_maintain_fragment" set to true.
        toMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserDetailsAccountActivity.this, MainActivity.class);
                intent.putExtra("to_maintain_fragment", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "我的账户";
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        if (fragmentList != null && fragmentList.size() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Any id outside the three cases falls back to the first fragment.
            Fragment newFragment = fragmentList.get(0);
            switch (checkedId) {
                case R.id.recharge_record:
                    newFragment = fragmentList.get(0);
                    break;
                case R.id.repair_credit_limit:
                    newFragment = fragmentList.get(1);
                    break;
                case R.id.spending_record:
                    newFragment = fragmentList.get(2);
                    break;
            }

            // A fragment may be added only once, so the first visit adds it to frame_layout and
            // later visits only show it. commitAllowingStateLoss lets the switch commit even after
            // the state was saved, though the change is then not restored.
            if (!newFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.frame_layout, newFragment).commitAllowingStateLoss();
            } else {
                // Choosing the fragment that is already current hides and then shows the same one,
                // leaving it visible.
                fragmentTransaction.hide(currentFragment).show(newFragment).commitAllowingStateLoss();
            }
            currentFragment = newFragment;
        }
    }

    private void setFragmentList() {
        ToolUtils.dropRestoredFragments(this);
        fragmentList.add(new RechargeRecordFragment());
        fragmentList.add(new RepairCreditLimitFragment());
        fragmentList.add(new SpendingRecordFragment());
        // The extra indexes the list directly, so it must be 0 to 2; any other value makes get
        // throw IndexOutOfBoundsException.
        currentFragment = fragmentList.get(getIntent().getIntExtra("user_detail_account_fragment", 0));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_layout, currentFragment);
        fragmentTransaction.commit();
        // Runs the add at once so isAdded is already true when the first radio check reaches
        // onCheckedChanged. If the extra and the checked button name the same fragment, it is then
        // shown instead of being added a second time, which would throw.
        fragmentManager.executePendingTransactions();
    }

    private void setInfo() {
        // Reads the stored customer id and requests that customer's info. Only the success
        // callback is handled; it writes the balance into savedMoney as text through string
        // concatenation.
        long customerId = PreferenceUtils.getLongValue("customerId");
        CustomerCenterService.getInstance().getCustomerInfo(customerId, new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> result) {

                savedMoney.setText(result.getData().getBalance() + "");

            }
        });
    }

    /*设置波浪图案效果*/
    private void setWaveView() {
        waveView.setBorder(0, android.R.color.transparent);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        // The helper is created here and started in onResume, so initViews must run before the
        // first onResume.
        mWaveHelper = new WaveHelper(waveView);
        waveView.setWaveColor(
                Color.parseColor("#E52C1C"),
                Color.parseColor("#E93F30"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the wave animation while the screen is not in the foreground; onResume restarts
        // it.
        mWaveHelper.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWaveHelper.start();
    }

    private void getInfo() {
        // Requests the current user's info and passes its customer id on to getPopList.
        UserService.getInstance().getInfo(new HycApiCallBack<CustomerInfoModel>() {
            @Override
            public void onSuccess(ApiResult<CustomerInfoModel> result) {
                getPopList(result.getData().getCustomerId());
            }
        });
    }

    private void getPopList(long customerId) {

    }


    private void getRemindMaintainTaskInfo() {
        // On success, reveals the maintenance layout and shows the returned text in it.
        UserService.getInstance().getRemindMaintainTaskInfo(new HycApiCallBack<String>() {
            @Override
            public void onSuccess(ApiResult<String> result) {
                maintainLayout.setVisibility(View.VISIBLE);
                maintainNotification.setText(result.getData());
            }
        });
    }

}
