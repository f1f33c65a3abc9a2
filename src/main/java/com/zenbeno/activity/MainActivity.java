/*
 * Hosts a three-tab home screen in which a bottom navigation bar switches among a service
 * fragment, a repair fragment and a user fragment held in fragmentList. The fragments and other
 * screens reach this activity through the listener callbacks it implements. Tab changes flow from
 * onTabSelected into showFragment, and the chosen tab's name feeds the analytics page tracking
 * done in onResume and onPause. A one-shot AMap location client pushes the city and coordinates
 * into the first fragment and into preferences. At startup a version check opens either a
 * forced-update dialog, which then listens for download broadcasts, or an optional dialog whose
 * opt-out is stored per version code.
 */
package com.zenbeno.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zenbeno.R;
import com.zenbeno.database.VersionCheckDao;
import com.zenbeno.fragment.AutoServiceFragment;
import com.zenbeno.fragment.MaintainFragment;
import com.zenbeno.fragment.UserFragment;
import com.zenbeno.listener.AutoServiceListener;
import com.zenbeno.listener.IndexListener;
import com.zenbeno.listener.MaintainChangeFragmentListener;
import com.zenbeno.model.CheckVersionModel;
import com.zenbeno.model.VersionCheck;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.SystemCenterService;
import com.zenbeno.tools.ToolUtils;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.arvin.afbaselibrary.uis.activities.BaseActivity;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, MaintainChangeFragmentListener, UserFragment.UserFragmentListener, IndexListener, AutoServiceListener {
    private BottomNavigationBar bottomNavigationBar;
    /**
     * Fixed order that every cast in this class relies on: index 0 is AutoServiceFragment, 1 is
     * MaintainFragment and 2 is UserFragment, matching the tab positions.
     */
    private List<Fragment> fragmentList;
    /**
     * Coordinates stay empty strings until a location fix succeeds, so getLocationInfo can return
     * empty values before then.
     */
    private String lat = "";
    private String lon = "";
    private String locationAddress = "";
    private Fragment currentFragment = null;
    /**
     * Name of the selected tab, used both as the analytics page name and as the tab-click event
     * property; it starts as the first tab's name.
     */
    private String fragmentName = "养车服务";
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * URL from the last successful version check, reused by the install button in the
     * download-completed dialog.
     */
    private String updateUrl;
    /**
     * Forced-update dialogs kept as fields so the broadcast receiver can dismiss whichever one is
     * currently showing when the next download stage arrives.
     */
    private AlertDialog downloadDialog, startDownloadDialog, downloadCompletedDialog;


    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String appkey = "YOUR_MTA_APP_KEY";
        try {
            // A failed analytics start is only logged, so the screen still builds without
            // statistics.
            StatService.startStatService(this, appkey, "3.3.0");
            Log.e("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            Log.e("MTA", "MTA初始化失败" + e);
        }

        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBackgroundResource(R.color.white);
        bottomNavigationBar.setInActiveColor(R.color.gray_b0b0b0);
        bottomNavigationBar.setActiveColor(R.color.red_e0161b);
        // The item order here must match the order in fragmentList, because onTabSelected indexes
        // that list by tab position.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.service, "养车服务"))
                .addItem(new BottomNavigationItem(R.mipmap.maintain, "刮蹭维修"))
                .addItem(new BottomNavigationItem(R.mipmap.user, "个人中心"))
                .setFirstSelectedPosition(0)
                .initialise();
        // The fragments must exist before the listener is attached, because selectTab(0) below
        // calls onTabSelected right away, and that method does nothing while the list is empty.
        initFragment();

        bottomNavigationBar.setTabSelectedListener(MainActivity.this);
        // This selection goes through the listener, which is what first adds fragment 0 to the
        // frame layout.
        bottomNavigationBar.selectTab(0);
        //检查更新
        checkLatestVersion();
    }

    private void initFragment() {
        // Builds the list only once, so a repeated call keeps the same fragment instances that
        // other methods cast and call into.
        if (fragmentList == null || fragmentList.size() == 0) {
            fragmentList = new ArrayList<>();
            ToolUtils.dropRestoredFragments(this);
            fragmentList.add(new AutoServiceFragment());
            fragmentList.add(new MaintainFragment());
            fragmentList.add(new UserFragment());
        }
    }

    /**
     * Hides the visible fragment and shows the requested one, adding it to R.id.frame_layout the
     * first time. All three fragments stay attached, so their views survive tab switches. A null
     * fragment, or the one already shown, is ignored.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null && fragment != currentFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;

            // A fragment is added only on its first display; after that it is just shown again, so
            // it is never added twice.
            if (!fragment.isAdded()) {
                transaction.add(R.id.frame_layout, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Begins the analytics page under the current tab name; onPause ends the same name.
        StatService.trackBeginPage(this, fragmentName);
        // A preference flag left by another screen requests opening an order's detail page the
        // next time this screen resumes.
        if (PreferenceUtils.getBOOLValue("start_to_service_detail_activity")) {
            Intent intent = new Intent(this, ServiceOrderDetailActivity.class);
            intent.putExtra("service_order_id", PreferenceUtils.getLongValue("service_order_id"));
            intent.putExtra("from_main_activity", true);
            startActivity(intent);
            // Both keys are removed so the detail page opens only once instead of on every resume.
            PreferenceUtils.removeByKey("service_order_id");
            PreferenceUtils.removeByKey("start_to_service_detail_activity");
            bottomNavigationBar.selectTab(2);
        }
        // The extra is removed from the held intent before acting on it, so a later resume does
        // not open the account screen again.
        if (getIntent().getBooleanExtra("user_account_maintain", false)) {
            getIntent().removeExtra("user_account_maintain");
            Intent intent = new Intent(this, UserDetailsAccountActivity.class);
            intent.putExtra("user_detail_account_fragment", 1);
            startActivity(intent);
        }
        // The flag is consumed first, then the first fragment is refreshed and the first tab is
        // selected before the notice dialog appears.
        if (PreferenceUtils.getBOOLValue("log_out")) {
            PreferenceUtils.removeByKey("log_out");

            AutoServiceFragment autoServiceFragment = (AutoServiceFragment) fragmentList.get(0);
            autoServiceFragment.refreshView();
            bottomNavigationBar.selectTab(0);
            new AlertDialog.Builder(this)
                    .setTitle("退出登录")
                    .setMessage("您的账号在其他设备登录，请确定是否是您本人登录")
                    .show();
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Ignores selections made before initFragment has filled the list, and any position past
        // its end.
        if (fragmentList != null && fragmentList.size() != 0) {
            if (position < fragmentList.size()) {
                fragmentName = "养车服务";
                switch (position) {
                    case 0:
                        fragmentName = "养车服务";
                        break;
                    case 1:
                        fragmentName = "刮蹭维修";
                        break;
                    case 2:
                        fragmentName = "个人中心";
                        break;
                }
                // Each tab change is reported as a custom analytics event with the tab name as its
                // property.
                Properties prop = new Properties();
                prop.setProperty("tabName", fragmentName);
                StatService.trackCustomKVEvent(this, "tab页面点击", prop);
                showFragment(fragmentList.get(position));
            }
        }

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void changeMaintainFragment() {
        // Relies on index 1 holding MaintainFragment; the call is forwarded to that fragment's own
        // showFragment.
        MaintainFragment maintainFragment = (MaintainFragment) fragmentList.get(1);
        maintainFragment.showFragment();
    }

    @Override
    public Map<String, String> getLocationInfo() {
        // A new map is built on each call, with keys lat, lon and locationAddress holding the
        // latest fix values.
        Map<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("locationAddress", locationAddress);
        return map;
    }

    @Override
    public void logOut() {
        // Shares the post-logout steps of onResume without the dialog: it refreshes the service
        // fragment and returns to the first tab.
        AutoServiceFragment autoServiceFragment = (AutoServiceFragment) fragmentList.get(0);
        autoServiceFragment.refreshView();
        bottomNavigationBar.selectTab(0);
    }

    @Override
    public void toUserFragment() {
        bottomNavigationBar.selectTab(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client before the receiver, so location callbacks stop once the
        // screen is gone.
        this.deactivate();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // the receiver is only registered once a forced update download was started
        }
    }

    private void initLocation() {
        // Each part is created lazily and reused, so repeated startLocation calls share one client
        // until deactivate clears them.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }

        if (mLocationListener == null) {
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (null != amapLocation) {
                        int errorCode = amapLocation.getErrorCode();
                        // A non-zero error code means no fix. The first fragment shows the
                        // failure, and the stored coordinates are removed so that other readers do
                        // not get a stale position.
                        if (errorCode != 0) {
                            AutoServiceFragment autoServiceFragment = (AutoServiceFragment) fragmentList.get(0);
                            autoServiceFragment.setLocation("定位失败");
                            PromptUtils.showLongToast("定位失败，当前默认城市是济南");
                            PreferenceUtils.removeByKey("current_city_lat");
                            PreferenceUtils.removeByKey("current_city_lon");

                        } else {
                            // A successful fix updates both the fields read by getLocationInfo and
                            // the preference copies.
                            lat = String.valueOf(amapLocation.getLatitude());
                            lon = String.valueOf(amapLocation.getLongitude());
                            PreferenceUtils.setStringValue("current_city_lat", lat);
                            PreferenceUtils.setStringValue("current_city_lon", lon);

                            locationAddress = amapLocation.getAddress();
                            AutoServiceFragment autoServiceFragment = (AutoServiceFragment) fragmentList.get(0);
                            // Removes every 市 character from the city name before display, so a
                            // name ending in 市 is shown without that suffix.
                            autoServiceFragment.setLocation(amapLocation.getCity().replaceAll("市", ""));
                            autoServiceFragment.setLonAndLat(lon, lat);
                            // Stops the client after the first good fix; together with
                            // once-location mode below, this gives a single reading per
                            // startLocation call.
                            mLocationClient.stopLocation();
                        }
                    }
                }
            };
        }

        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            // High-accuracy mode with setOnceLocation(true) asks for a single result instead of
            // continuous updates.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mLocationOption.setOnceLocation(true);
        }
        // The listener and options are attached on every call, which also covers the case where
        // deactivate cleared and rebuilt them.
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void startLocation() {
        // initLocation must run first, because mLocationClient is null until it creates one.
        initLocation();
        mLocationClient.startLocation();
    }

    public void checkLatestVersion() {
        // Sends the installed version code; the reply's versionCode of 0 is treated below as no
        // update available.
        final int currentCode = DeviceUtils.getVersionCode(this);
        SystemCenterService.getInstance().checkPresentVersion(currentCode, new HycApiCallBack<CheckVersionModel>() {
            @Override
            public void onSuccess(final ApiResult<CheckVersionModel> t) {

                if (t.getData().getVersionCode() != 0) {
                    updateUrl = t.getData().getUpdateUrl();
                    // A forced update gets a non-cancelable dialog. Its button listeners are
                    // replaced after show(), so tapping a button no longer dismisses the dialog,
                    // and the user can only download or quit.
                    if (t.getData().isForceUpdate()) {
                        downloadDialog = new AlertDialog.Builder(MainActivity.this)
                                .setTitle(t.getData().getTitle())
                                .setMessage(t.getData().getContent())
                                .setPositiveButton("立即更新", null)
                                .setNegativeButton("取消", null)
                                .setCancelable(false)
                                .show();
                        // Starts the download service with the update URL and then registers the
                        // receiver for the download action, so the receiver's stage messages drive
                        // the dialogs that follow.
                        downloadDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                Intent intent = new Intent(MainActivity.this, UpdateAPKService.class);
                                intent.putExtra("link_str", t.getData().getUpdateUrl());
                                startService(intent);
                                registerReceiver(receiver, new IntentFilter("download"));
                            }
                        });
                        // Cancelling a forced update closes this activity instead of letting the
                        // app continue.
                        downloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });

                    } else {
                        // Optional updates are tracked per version code in a local table. The
                        // first time a version is seen it is stored with dont_prompt 0 and the
                        // dialog is shown. For a version already stored, the dialog is shown
                        // unless the dao reports it as suppressed.
                        final VersionCheckDao versionCheckDao = new VersionCheckDao(MainActivity.this);
                        if (!versionCheckDao.isExistVersionCheck(t.getData().getVersionCode())) {
                            VersionCheck versionCheck = new VersionCheck();
                            versionCheck.setVersion_code(t.getData().getVersionCode());
                            versionCheck.setDont_prompt(0);
                            versionCheckDao.insert(versionCheck);
                            showUpdateDialog(t.getData().getTitle(), t.getData().getContent(), versionCheckDao, t.getData().getVersionCode(), t.getData().getUpdateUrl());

                        } else if (!versionCheckDao.isNotShowDialog(t.getData().getVersionCode())) {
                            showUpdateDialog(t.getData().getTitle(), t.getData().getContent(), versionCheckDao, t.getData().getVersionCode(), t.getData().getUpdateUrl());
                        }
                    }
                }
            }
        });
    }


    /**
     * Builds the dismissible update dialog: the update button starts the download service without
     * registering the receiver, the later button just closes the dialog, and the neutral button
     * stores the opt-out.
     */
    private void showUpdateDialog(String title, String message, final VersionCheckDao versionCheckDao, final int version_code, final String updateUrl) {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(MainActivity.this, UpdateAPKService.class);
                        intent.putExtra("link_str", updateUrl);
                        startService(intent);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                })
                // "Don't remind" is kept per version code, so a newer version prompts again.
                .setNeutralButton("不再提醒", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sets the opt-out flag to 1 for this version code only; the check in
                        // checkLatestVersion then stops showing the dialog for it.
                        versionCheckDao.updateVersionCheck(version_code, 1);
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the getIntent() reads below and in a later onResume see its
        // extras instead of the launch intent's.
        setIntent(intent);
        // The flags below are checked in turn and are not exclusive, so the last matching one
        // decides the tab. For example, to_maintain_fragment together with an index of 3 ends on
        // tab 2.
        if (intent.getBooleanExtra("start_to_service_detail_activity", false)) {
            Intent i = new Intent(this, ServiceOrderDetailActivity.class);
            i.putExtra("service_order_id", intent.getLongExtra("service_order_id", 0));
            i.putExtra("from_main_activity", true);
            startActivity(i);
            bottomNavigationBar.selectTab(2);
        }
        if (getIntent().getBooleanExtra("to_maintain_fragment", false)) {
            bottomNavigationBar.selectTab(1);
        }
        if (getIntent().getBooleanExtra("back_to_user_fragment", false)) {
            bottomNavigationBar.selectTab(2);
        }
        // The index extra is one-based and 0 means absent. For example, a value of 2 selects tab
        // 1, the repair tab.
        if (getIntent().getIntExtra("show_main_activity_fragment_index", 0) != 0) {
            bottomNavigationBar.selectTab(getIntent().getIntExtra("show_main_activity_fragment_index", 0) - 1);
        }

    }

    /**
     * Stops and destroys the client and clears all three location objects, so a later
     * startLocation builds them all again through initLocation.
     */
    public void deactivate() {
        mLocationListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        mLocationOption = null;
    }

    /**
     * Writes nothing and does not call super, so this activity saves no instance state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    //定义接收广播方法
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            // The download service reports progress through a string extra: startDownload shows a
            // non-cancelable progress dialog, and downloadCompleted shows the install prompt. Each
            // stage dismisses the dialogs from earlier stages.
            switch (msg) {
                case "startDownload":
                    startDownloadDialog = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("版本更新")
                            .setMessage("正在下载……")
                            .setCancelable(false)
                            .show();
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    if (downloadCompletedDialog != null) {
                        downloadCompletedDialog.dismiss();
                    }
                    break;
                case "downloadCompleted":
                    downloadCompletedDialog = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("版本更新")
                            .setMessage("下载完成")
                            .setPositiveButton("立即安装", null)
                            .setNegativeButton("取消", null)
                            .setCancelable(false)
                            .show();
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    if (startDownloadDialog != null) {
                        startDownloadDialog.dismiss();
                    }
                    // The install button calls the same service with the stored updateUrl and the
                    // install flag set, rather than starting a new download.
                    downloadCompletedDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MainActivity.this, UpdateAPKService.class);
                            intent.putExtra("link_str", updateUrl);
                            intent.putExtra("install", true);
                            startService(intent);
                        }
                    });
                    // Declining to install ends the activity, just as cancelling the forced update
                    // does.
                    downloadCompletedDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume began, using the current tab name.
        StatService.trackEndPage(this, fragmentName);
    }

    /**
     * Time of the last back press that showed the exit hint; it is 0 at first, so the first press
     * always shows the hint.
     */
    long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Exiting needs two presses within 3000 ms. A press at t=5000 shows the hint; a second
        // press at t=7000 exits, but one at t=8500 shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            PromptUtils.showLongToast("再按一次返回键退出嗨养车");
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            finish();
            // After finishing, the process is ended outright rather than left running in the
            // background.
            System.exit(0);

        }
    }


}
