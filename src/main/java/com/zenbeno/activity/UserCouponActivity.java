/*
 * Coupon screen with three radio buttons in a header activity, and coupon lists shown as fragments
 * inside frame_layout. initViews wires the buttons to onClick, builds the fragment list, checks
 * the first button and shows the first fragment. showFragment unchecks all buttons, checks the one
 * for the given id, hides the previously shown fragment and then adds or shows the chosen one in a
 * single transaction. Both the system back key and the header back view go through onBack, which
 * reopens MainActivity with back_to_user_fragment set when this screen was opened with that flag
 * or with fromWebView.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zenbeno.tools.ToolUtils;
import com.zenbeno.R;
import com.zenbeno.fragment.UserCouponFragment;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class UserCouponActivity extends BaseHeaderActivity implements View.OnClickListener {
    @BindView(R.id.no_use)
    RadioButton noUseBtn;
    @BindView(R.id.has_use)
    RadioButton hasUseBtn;
    @BindView(R.id.over_time)
    RadioButton overTimeBtn;
    /**
     * Tracks the fragment currently on screen so that showFragment can hide it before showing
     * another.
     */
    private Fragment currentFragment = null;
    private List<UserCouponFragment> fragmentList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_user_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        noUseBtn.setOnClickListener(this);
        hasUseBtn.setOnClickListener(this);
        overTimeBtn.setOnClickListener(this);
        setFragments();
        noUseBtn.setChecked(true);
        showFragment(R.id.no_use);
        // Set only after the first show, because showFragment replaces currentFragment only when
        // it is already non-null; on the first call nothing is hidden.
        currentFragment = fragmentList.get(0);
    }
    @Override
    public String getTitleText() {
        return "优惠券";
    }
    @Override
    public void onBack() {
        // If either extra is true, MainActivity is started again with the flag set; otherwise the
        // screen just closes.
        if (getIntent().getBooleanExtra("back_to_user_fragment", false) || getIntent().getBooleanExtra("fromWebView", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("back_to_user_fragment", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same onBack path that the header back
        // view uses.
        super.onBackPressed();
        onBack();
    }

    @Override
    public void onBackViewClicked(View v) {
        onBack();
    }


    private void setFragments() {
        ToolUtils.dropRestoredFragments(this);
        UserCouponFragment fragment = new UserCouponFragment();
        Bundle bundle = new Bundle();
        // The fragment receives its status index through arguments, here 0 under key
        // coupon_status_index.
        bundle.putInt("coupon_status_index", 0);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
    }

    @Override
    public void onClick(View v) {
        showFragment(v.getId());
    }

    private void setDefaultRadioBtn() {
        // All three buttons are cleared so that only the one chosen in showFragment ends up
        // checked.
        noUseBtn.setChecked(false);
        hasUseBtn.setChecked(false);
        overTimeBtn.setChecked(false);
    }

    private void showFragment(int id) {
        // With no fragments built, the method returns before starting a transaction or changing
        // any button.
        if (fragmentList == null || fragmentList.size() == 0) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any id outside the three cases falls back to the first fragment, with no button left
        // checked.
        Fragment fragment = fragmentList.get(0);
        setDefaultRadioBtn();
        switch (id) {
            case R.id.no_use:
                noUseBtn.setChecked(true);
                fragment = fragmentList.get(0);
                break;
            case R.id.has_use:
                hasUseBtn.setChecked(true);
                fragment = fragmentList.get(1);
                break;
            case R.id.over_time:
                overTimeBtn.setChecked(true);
                fragment = fragmentList.get(2);
                break;
        }
        // Hides the old fragment only when switching; tapping the tab already shown just re-shows
        // the same fragment.
        if (currentFragment != null && fragment != currentFragment) {
            fragmentTransaction.hide(currentFragment);
            currentFragment = fragment;
        }
        // A fragment is added to frame_layout the first time only and is merely shown afterwards,
        // so switching tabs keeps each fragment instance.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment).commit();
        } else {
            fragmentTransaction.add(R.id.frame_layout, fragment).show(fragment).commit();
        }
    }
}
