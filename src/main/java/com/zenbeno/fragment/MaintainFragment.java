/*
 * Chooses which child screen fills R.id.frame_layout: a login prompt when no session is stored,
 * otherwise the repair report screen. The choice is made in initViews and again each time the
 * fragment becomes visible, so a login or logout done elsewhere takes effect on return.
 */
package com.zenbeno.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenbeno.R;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

public class MaintainFragment extends BaseFragment {
    @Override
    public int getContentView() {
        return R.layout.fragment_maintain;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        showFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            showFragment();
        }
    }

    public void showFragment() {
        Fragment fragment = null;

        // Treated as logged out when the token preference is blank or customerId is 0; either one
        // is enough, so a stored token with customerId 0 still gets the login prompt.
        if (StringUtils.isBlank(PreferenceUtils.getStringValue("token")) || PreferenceUtils.getLongValue("customerId") == 0) {
            fragment = new MaintainNoLoginFragment();
        } else {
            fragment = new MaintainReportCaseFragment();
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes the current child and adds the newly built instance, so every call
            // starts a fresh child fragment.
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        }
    }
}
