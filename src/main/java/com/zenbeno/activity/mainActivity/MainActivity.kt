/*
 * Hosts the main screen: a bottom tab bar with four built-in tabs and at most one sponsored tab,
 * where each built-in tab has a fragment that is shown while the others are hidden. onCreate
 * builds the TabItem list, collects the matching fragments (reusing restored ones by tag), adds
 * the tab views, and within a day of installation posts a one-off visit record. Tab choices go
 * through the companion's handleTabEvent, which either switches fragment visibility or opens the
 * sponsored link and logs analytics. Navigator2 can request a tab by index through a shared
 * LiveData that onCreate observes and clears after use. Back must be pressed twice within two
 * seconds to exit.
 */
package com.zenbeno.activity.mainActivity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import com.zenbeno.HYCApplication
import com.zenbeno.R
import com.zenbeno.activity.mainActivity.gameLibraryFragment.GameLibraryFragment
import com.zenbeno.activity.mainActivity.homeFragment.HomeFragment
import com.zenbeno.activity.mainActivity.squareFragment.SquareFragment
import com.zenbeno.activity.mainActivity.themeNightFragment.ThemeNightFragment
import com.zenbeno.base.BaseActivity
import com.zenbeno.base.BaseDialogFragment
import com.zenbeno.customView.FloatBall
import com.zenbeno.databinding.ActivityMainBinding
import com.zenbeno.databinding.DialogInitialAdBinding
import com.zenbeno.dialog.initialAdDialogFragment.InitialAdDialogFragment
import com.zenbeno.enumObject.TabName
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.MktActiveUserManager
import com.zenbeno.model.GlobalAdData
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.api.ApiClient
import analytics.EventBuilder
import browser.BrowserLauncher
import com.zenbeno.util.KeyFormatter
import com.zenbeno.util.load
import org.json.JSONObject
import zd.j_2

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    /**
     * Holds the disposables for the install-day visit request started in onCreate.
     */
    private val viewModel: MainViewModel by viewModels()

    private var ready = true
    private lateinit var floatBall: FloatBall

    /**
     * Built-in fragments in tab order; a Builtin tab's index points into this list, and
     * handleTabEvent shows only that entry.
     */
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Replaced by a fresh transaction on every built-in tab choice, because a committed
     * transaction cannot be committed again.
     */
    private lateinit var fragmentTransaction: FragmentTransaction
    private lateinit var homeFragment: HomeFragment
    private lateinit var gameLibraryFragment: GameLibraryFragment
    private lateinit var themeNightFragment: ThemeNightFragment
    private lateinit var squareFragment: SquareFragment
    /**
     * Raw ad entry chosen in onCreate; handleTabEvent reads its app and url from here, not from
     * the TabItem.Ad.
     */
    private var adTab: GlobalAdData.Tab? = null
    private lateinit var tabs: ArrayList<TabItem>

    // Add a timestamp for double-click detection
    private var lastBackPressTime: Long = 0

    object Navigator2 {
        /**
         * With both flags, an existing MainActivity is brought to the front and receives
         * onNewIntent instead of being recreated, and activities above it are finished.
         */
        fun start3(context: Context) {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // Clear the task stack up to MainActivity
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // Only create a new instance if MainActivity is not at the top
            }
            context.startActivity(intent)
        }

        /** Request selection of a tab and remember the request. */
        fun selectTab(index: Int) {
            pendingTabSelect = true
            // LiveData.value may only be set on the main thread; the observer registered in
            // onCreate then selects the tab.
            tabSelectEvent.value = index
        }

    }

    companion object {
        // Trigger event; nullable so we can reset after consume
        private val tabSelectEvent = MutableLiveData<Int?>(null)
        private var pendingTabSelect = false

        /**
         * Runs when a tab is chosen. A Builtin item shows fragments[tabItem.index] and hides every
         * other fragment in one transaction. An Ad item opens adTab's app link if it is non-empty,
         * otherwise its url, and reports the click. If adTab is null or both links are empty,
         * nothing happens.
         */
        fun handleTabEvent(mainActivity: MainActivity, tabItem: TabItem) {
            when (tabItem) {
                is TabItem.Builtin -> {
                    // Show the selected fragment and hide the others
                    mainActivity.fragmentTransaction = mainActivity.supportFragmentManager.beginTransaction()
                    for ((index, fragment) in mainActivity.fragments.withIndex()) {
                        if (tabItem.index == index) {
                            mainActivity.fragmentTransaction.show(fragment)
                        } else {
                            mainActivity.fragmentTransaction.hide(fragment)
                        }
                    }
                    mainActivity.fragmentTransaction.commit()

                }

                is TabItem.Ad -> {
                    mainActivity.adTab?.let { ad ->
                        if (!ad.app.isNullOrEmpty()) {
                            // Prefer the app link
                            BrowserLauncher.open(mainActivity, ad.app!!)
                            reportTabAdClick(ad.title ?: "", ad.app ?: "")
                        } else if (!ad.url.isNullOrEmpty()) {
                            // If there's a web link, open it
                            BrowserLauncher.open(mainActivity, ad.url!!)
                            reportTabAdClick(ad.title ?: "", ad.url ?: "")

                            // Only the web-link branch sends this extra total-click event; the
                            // app-link branch sends just the tab event.
                            EventBuilder()
                                .put("外部广告_url", "外部广告_${ad.url ?: ""}")
                                .put("外部广告总_广告名称", "外部广告_${ad.title ?: ""}")
                                .send("外部广告总点击")
                        }
                    }

                }
            }
        }

        /**
         * Sends one tab广告 event whose key comes from the ad title. Hyphens first become
         * underscores, then KeyFormatter gets a prefix and a pattern matching any character other
         * than a letter, digit, space or underscore. The value is the link that was opened.
         */
        private fun reportTabAdClick(key: String, value: String) {
            EventBuilder()
                .put(
                    key = KeyFormatter.format(
                        regexRemove = "[^\\p{L}\\p{N} _]",
                        input = key.replace("-", "_"),
                        suffix = "",
                        prefix = "tab广告_"
                    ),
                    value = value
                )
                .send("tab广告")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Record app start time
        MktActiveUserManager.startTime = System.currentTimeMillis()
        // Started on every creation, including recreation after a configuration change.
        ActiveUserTracker(context = this).start()

        val currentData = AdManager.currentData

        if (currentData?.pop != null) {
            // retryCount is kept in AdManager, not in this activity, so the cap spans every
            // MainActivity creation for as long as AdManager holds it. Counts 0, 1 and 2 show the
            // dialog and step to 1, 2 and 3; from 3 on the dialog is skipped.
            val currentCount = AdManager.retryCount

            if (currentCount < 3) {
                AdManager.retryCount = currentCount + 1

                // Display the dialog fragment
                val dialogFragment: BaseDialogFragment<DialogInitialAdBinding> = InitialAdDialogFragment()
                dialogFragment.show(supportFragmentManager, "InitialAdDialog")
            }
        }

        //-----小球移动-------------//
        floatBall = FloatBall.FloatBallInstaller.install(this)
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this))


        // Setup tabs with built-in and sponsored tabs
        tabs = arrayListOf(
            TabItem.Builtin(TabName.TAB_NAME_MAIN, R.drawable.home),
            TabItem.Builtin(TabName.TAB_NAME_GAME_LIBRARY, R.drawable.promo),
            TabItem.Builtin(TabName.TAB_NAME_THEME_NIGHT, R.drawable.theme_night),
            TabItem.Builtin(TabName.TAB_NAME_SQUARE, R.drawable.marketing)
        )

        // Add random sponsored tab if available
        val sponsoredTab = AdManager.currentData?.tab
            ?.filter { it.url != null }
            ?.randomOrNull()
        // Entries with a web url win over app-only entries: the app list is checked only when no
        // entry has a url, and one entry is picked at random on each creation. The ad tab follows
        // the four built-ins, so its position is 4.
        if (sponsoredTab != null) {
            tabs.add(TabItem.Ad(
                name = sponsoredTab.title ?: "",
                image = sponsoredTab.img ?: "",
                url = sponsoredTab.url ?: ""
            ))
            adTab = sponsoredTab
        } else {
            // Otherwise add a random app tab if available
            val appTab = AdManager.currentData?.tab?.filter { it.app != null }?.randomOrNull()
            if (appTab != null) {
                // For an app entry, the TabItem's url field carries the app link.
                tabs.add(TabItem.Ad(
                    name = appTab.title ?: "",
                    image = appTab.img ?: "",
                    url = appTab.app ?: ""
                ))
                adTab = appTab
            }
        }


        // Setup fragments
        val transaction = supportFragmentManager.beginTransaction()
        // The tags 0 to 3 looked up below are the ones given in transaction.add, so restored
        // fragments are found again instead of being duplicated. This works because the built-ins
        // always land at fragment indexes 0 to 3.
        val fragmentList = arrayListOf<Fragment>()

        // Reuse restored fragment instances, or create them
        homeFragment = supportFragmentManager.findFragmentByTag("0") as? HomeFragment
            ?: HomeFragment().apply { arguments = Bundle() }
        gameLibraryFragment = supportFragmentManager.findFragmentByTag("1") as? GameLibraryFragment
            ?: GameLibraryFragment().apply { arguments = Bundle() }
        themeNightFragment = supportFragmentManager.findFragmentByTag("2") as? ThemeNightFragment
            ?: ThemeNightFragment().apply { arguments = Bundle() }
        squareFragment = supportFragmentManager.findFragmentByTag("3") as? SquareFragment
            ?: SquareFragment().apply { arguments = Bundle() }

        // Collect fragments in tab order and remember each tab's fragment index
        for ((index, tab) in tabs.withIndex()) {
            // Matching is by the tab's name against each TabName label, so the Ad tab matches
            // none, gets no fragment, and has no index assigned here.
            when (tab.name) {
                TabName.TAB_NAME_MAIN.label -> {
                    fragmentList.add(homeFragment)
                    tabs[index].index = fragmentList.lastIndex
                }
                TabName.TAB_NAME_GAME_LIBRARY.label -> {
                    fragmentList.add(gameLibraryFragment)
                    tabs[index].index = fragmentList.lastIndex
                }
                TabName.TAB_NAME_THEME_NIGHT.label -> {
                    fragmentList.add(themeNightFragment)
                    tabs[index].index = fragmentList.lastIndex
                }
                TabName.TAB_NAME_SQUARE.label -> {
                    fragmentList.add(squareFragment)
                    tabs[index].index = fragmentList.lastIndex
                }
            }
        }

        fragments = fragmentList

        // Add all fragments to transaction
        for ((index, fragment) in fragments.withIndex()) {
            // Restored fragments are already attached to the container, and adding them a second
            // time would throw.
            if (!fragment.isAdded) {
                transaction.add(R.id.fragmentLayout, fragment, index.toString())
            }
            // Index 0 is the home fragment, so it is visible at start and the rest are hidden.
            if (index == 0) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        transaction.commit()

        // Setup tab layout with icons
        val tabLayout = binding.tabLayout
        // Each tab is built from the custom_tab layout and stores its TabItem as the tab's tag.
        for (item: TabItem in tabs) {
            val tab = tabLayout.newTab()
            val tabView = layoutInflater.inflate(R.layout.custom_tab, null)
            val text = tabView.findViewById<TextView>(R.id.tab_text)
            val imageView = tabView.findViewById<ImageView>(R.id.tab_icon)

            when (item) {
                is TabItem.Builtin -> {
                    text.text = item.name
                    imageView.setImageResource(item.iconRes)

                    tab.tag = item
                    tab.customView = tabView
                }

                is TabItem.Ad -> {
                    text.text = item.name
                    // Ad icons come from the remote image, with the launcher icon as the fallback.
                    load(img = imageView, url = item.image, default = R.mipmap.ic_launcher)

                    tab.tag = item
                    tab.customView = tabView
                }
            }
            tabLayout.addTab(tab)
        }


        // Observe tab select events to handle dynamic tab selection
        tabSelectEvent.observe(this) { index ->
            if (index != null) {
                // An index with no matching tab gives null and is ignored.
                tabLayout.getTabAt(index)?.select()
                // The event lives in the companion, and LiveData hands its current value to each
                // new observer, so clearing it keeps a later MainActivity from selecting the same
                // tab again.
                tabSelectEvent.value = null
            }
        }

        val mainViewModel = viewModel

        // Record one visit while still within a day of installation
        val startTimestamp = SystemSP.instance.mktInstallTimeStamp                 // 毫秒
        // 86,400,000 ms, which fits in an Int.
        val oneDayMs = 24 * 60 * 60 * 1000
        // Whatever the name suggests, this is true only when less than 24 hours have passed since
        // the stored install time.
        val isAfterNoon = System.currentTimeMillis() - startTimestamp < oneDayMs
        // The stored flag makes this a one-time request. It is set only after the POST emits, so a
        // call that fails runs again on the next creation within the day.
        if (isAfterNoon && !SystemSP.instance.mktIsRecordedInstallDayVisit) {
            val channelCode = SystemSP.instance.mktChannelCode2
            val userId = HYCApplication.getAndroidId()
            val now = System.currentTimeMillis()                  // 毫秒

            // 1. 组 URL
            val url = SystemSP.instance.mktHost + "v2/index_viewer/hyc/${channelCode}/${userId}"

            Log.d("DEBUG_CHANNEL", "安裝日檢視, url = $url")

            // 2. 组 JSON body
            val bodyJson = JSONObject().apply {
                put("product_key", "hyc")
                put("channel_identifier_code", channelCode)
                put("device_id", userId)
                put("platform", "Android")
                put("version", Build.VERSION.RELEASE)     // "13" 之类
                // build is a fixed 13, independent of Build.VERSION.RELEASE, and the same 13 goes
                // into the signed string.
                put("build", 13)
                put("timestamp", now)                     // 毫秒
            }

            // 3. 生成 Authorization
            //    signString = os_version + "." + build + "." + timestamp
            val signString = Build.VERSION.RELEASE + "." + 13 + "." + now
            // Example: release 13 and timestamp 1000 give the string 13.13.1000, which is then
            // Base64-encoded; trim drops the line break that Base64.DEFAULT appends.
            val encoded = Base64.encodeToString(signString.toByteArray(), Base64.DEFAULT).trim()
            val firstPart = j_2.y1(encoded)
            val secondPart = j_2.v1(encoded)
            // The header is the two j_2 results joined after the bearer prefix; both calls take
            // the same encoded string.
            val authHeader = "bearer ${firstPart}${secondPart}"

            // 4. header + 发送
            val headers = hashMapOf(
                "Accept" to "application/json",
                "Authorization" to authHeader
            )

            // 5. 呼叫 ApiClient
            val disposable = ApiClient.postJson(url = url, json = bodyJson, headers = headers)
                .subscribe {
                    SystemSP.instance.mktIsRecordedInstallDayVisit = true
                }
            // Kept in the view model's disposables instead of being dropped.
            mainViewModel.disposables.add(disposable)
        }

    }

    /**
     * Example: a first Back at 5000 ms (last press 0) shows the toast and stores 5000; a second
     * Back at 6500 is 1500 ms later, not over 2000, so the activity finishes. A gap of exactly
     * 2000 also finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the back button is pressed
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // Get the current time
            val currentTime = System.currentTimeMillis()

            // Check if the double-click interval (2 seconds) has passed
            if (currentTime - lastBackPressTime > 2000) {
                // Display a prompt to the user about pressing again to exit
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()

                // Update the last back press timestamp
                lastBackPressTime = currentTime

                // Return true to consume the event (prevents the default behavior)
                return true
            } else {
                // Finish the activity if double-click is detected within the interval
                finish()
                // After finish, the event still goes to the base class instead of being consumed
                // the way the first press is.
                return super.onKeyDown(keyCode, event)
            }
        }

        // For other key events, call the super method
        return super.onKeyDown(keyCode, event)
    }


}
