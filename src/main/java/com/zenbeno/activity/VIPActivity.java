/*
 * Shows one of three VIPFragment pages, one per membership status, switched by three radio
 * buttons. initViews builds the fragments, wires each button's click to showFragment and shows the
 * first page. showFragment hides the page in currentFragment, adds the chosen page on first use or
 * shows it otherwise, and records it as current.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.fragment.VIPFragment;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class VIPActivity extends BaseHeaderActivity implements View.OnClickListener {

    @BindView(R.id.vip_not_activated)
    RadioButton vipNotActivated;
    @BindView(R.id.vip_activated)
    RadioButton vipActivated;
    @BindView(R.id.vip_expired)
    RadioButton vipExpired;

    /**
     * Indexes 0, 1 and 2 match the not-activated, activated and expired buttons in showFragment.
     */
    private List<VIPFragment> fragmentList = new ArrayList<>();

    /**
     * Null until initViews sets it; showFragment reads it to decide what to hide.
     */
    private Fragment currentFragment = null;

    @Override
    public int getContentView() {
        return R.layout.activity_vip;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initFragmentList();

        vipNotActivated.setOnClickListener(this);
        vipActivated.setOnClickListener(this);
        vipExpired.setOnClickListener(this);

        vipNotActivated.setChecked(true);
        // Making the first fragment current beforehand means showFragment sees no switch, hides
        // nothing, and just adds and shows it.
        currentFragment = fragmentList.get(0);
        showFragment(R.id.vip_not_activated);
    }

    @Override
    public String getTitleText() {
        return "会员特权";
    }

    /*将页面添加到List中*/
    private void initFragmentList() {
        // Each fragment gets its own Bundle with a different "vipStatus" string, the only thing
        // that tells the three instances apart.
        VIPFragment vipFragment = new VIPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vipStatus", "未激活");
        vipFragment.setArguments(bundle);
        fragmentList.add(vipFragment);

        vipFragment = new VIPFragment();
        bundle = new Bundle();
        bundle.putString("vipStatus", "已激活");
        vipFragment.setArguments(bundle);
        fragmentList.add(vipFragment);

        vipFragment = new VIPFragment();
        bundle = new Bundle();
        bundle.putString("vipStatus", "已过期");
        vipFragment.setArguments(bundle);
        fragmentList.add(vipFragment);
    }

    /*监听选择事件*/
    @Override
    public void onClick(View view) {
        // The clicked button's id selects the page.
        showFragment(view.getId());
    }

    /*展示页面*/
    private void showFragment(int id) {
        if (fragmentList != null && fragmentList.size() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // An unknown id keeps the current page.
            Fragment newFragment = currentFragment;
            switch (id) {
                case R.id.vip_not_activated:
                    newFragment = fragmentList.get(0);
                    break;
                case R.id.vip_activated:
                    newFragment = fragmentList.get(1);
                    break;
                case R.id.vip_expired:
                    newFragment = fragmentList.get(2);
                    break;
            }
            // Only a real switch hides the old page and updates currentFragment; clicking the
            // button of the visible page leaves it in place and just shows it again.
            if (null != currentFragment && newFragment != currentFragment) {
                fragmentTransaction.hide(currentFragment);
                currentFragment = newFragment;
            }
            // A fragment may only be added once, so isAdded picks between add-and-show and show
            // alone. commit throws IllegalStateException if called after the activity has saved
            // its state.
            if (!newFragment.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                fragmentTransaction
                        .add(R.id.frame_layout, newFragment)
                        .show(newFragment)
                        .commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                fragmentTransaction
                        .show(newFragment)
                        .commit();
            }

        }

    }

}
