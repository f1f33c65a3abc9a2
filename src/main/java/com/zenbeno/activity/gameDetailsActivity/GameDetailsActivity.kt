/*
 * Shows the details of one game named by an intent extra: the ViewModel loads data for that name,
 * and each result is turned into an ordered list of section items for the RecyclerView and also
 * fills the toolbar. Scrolling past the first item, or more than 25dp, slides the toolbar up out
 * of view, and scrolling back slides it in again; toolbarHidden keeps each change from restarting
 * its animation. On create the screen also pads its views for the system bars, logs an open event
 * and may show an ad dialog, limited by a counter on AdManager.
 */
package com.zenbeno.activity.gameDetailsActivity

import com.zenbeno.R
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenbeno.base.BaseActivity
import com.zenbeno.customView.FloatBall
import com.zenbeno.dialog.initialAdDialogFragment.InitialAdDialogFragment
import com.zenbeno.globalData.AdManager
import com.zenbeno.model.GameDetailsData
import com.zenbeno.activity.gameDetailsActivity.adapter.GameDetailsAdapter
import com.zenbeno.activity.gameDetailsActivity.adapter.GameDetailsAdapter.Item
import util.ToStringHelper
import com.zenbeno.databinding.GameDetailsBinding
import analytics.EventBuilder
import com.zenbeno.util.DisplayUtils

class GameDetailsActivity : BaseActivity<GameDetailsBinding>(GameDetailsBinding::inflate) {

    /**
     * Read lazily from the extras written by Launcher.start2; null when the extra is absent, in
     * which case an empty name is logged and requested.
     */
    private val gameName: String? by lazy { intent.getStringExtra("gameName") }

    private val fromPop: Boolean by lazy { intent.getBooleanExtra("fromPop", false) }

    /**
     * Built on first use, which is when onCreate attaches it to rvContent.
     */
    private val adapter by lazy {
        GameDetailsAdapter(this@GameDetailsActivity.supportFragmentManager)
    }

    private val viewModel: GameDetailsViewModel by viewModels()

    /**
     * Tracks the toolbar's target state, so each hide or show animation starts only when the state
     * flips rather than on every scroll event.
     */
    var toolbarHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge(
            SystemBarStyle.auto(
                DisplayUtils.getColor(R.color.hot_game_rank_bg),
                DisplayUtils.getColor(R.color.hot_game_rank_bg)
            )
        )

        // 控制 RecyclerView 的 padding
        binding.rvContent.let { recyclerView ->
            val statusBarHeight = Resources.getSystem().run {
                // Looks up the platform's navigation_bar_height dimension; when the identifier is
                // not found (0), the bottom padding is just the fixed 140dp.
                getIdentifier("navigation_bar_height", "dimen", "android")
                    .takeIf { it != 0 }
                    ?.let { getDimensionPixelSize(it) }
            } ?: 0
            // Example: a 126px bar at density 3 gives 126 + 420 = 546px of bottom padding, so the
            // last items can scroll clear of what overlaps the bottom of the screen.
            recyclerView.setPadding(0, 0, 0, statusBarHeight + DisplayUtils.dp2px(140f))
        }

        //* 适配 toolbar高度
        binding.includeToolbar.root.let { root ->
            val statusBarHeight = BarUtils.getStatusBarHeight()
            // Pushes the toolbar content below the status bar, since the layout draws edge to edge
            // behind it.
            root.setPadding(
                root.paddingLeft,
                statusBarHeight,
                root.paddingRight,
                root.paddingBottom
            )
        }

        // Lets the window lay out beyond the screen's decor limits, which is why the manual
        // paddings above are needed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        ToStringHelper.logEvent(
            "游戏介绍页_游戏开启_",
            gameName ?: "",
            EventBuilder(),
            "游戏介绍页_游戏总开启数",
            "游戏介绍页_游戏总开启数",
        )


        binding.run {
            //* 关闭按钮
            backButton.setOnClickListener {
                finish()
            }

            //* 设置 recyclerView
            rvContent.adapter = adapter
            rvContent.layoutManager = LinearLayoutManager(this@GameDetailsActivity)
            rvContent.setItemViewCacheSize(20)

            //* 顶部 toolbar 隐藏和展示

            val topToolbarHide = DisplayUtils.dp2px(25f)
                rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recy: RecyclerView, dx: Int, dy: Int) {
                    val first = (recy.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // The toolbar hides once the first row is scrolled off, or once the offset
                    // passes 25dp while the first row still shows; otherwise it is shown.
                    if (first > 0 || recy.computeVerticalScrollOffset() > topToolbarHide) {
                        if (!toolbarHidden) {
                            toolbarHidden = true
                            hideToolbar(this@run)
                        }
                    } else {
                        if (toolbarHidden) {
                            toolbarHidden = false
                            includeToolbar.root.animate()
                                .translationY(0f)
                                .setInterpolator(AccelerateInterpolator())
                                .setDuration(300)
                                .start()
                            // Set visible at once, because hideToolbar leaves the view INVISIBLE
                            // when its animation ends.
                            includeToolbar.root.visibility = View.VISIBLE
                        }
                    }
                }
            })

            //* 开屏广告弹窗
            var showDialog = false
            AdManager.run {
                // Screens opened with fromPop set never show the dialog; others show it only while
                // retryCount is below 3, and each showing raises the count, so it appears at most
                // three times from a count of 0.
                if (fromPop.not()) {
                    if (retryCount < 3) {
                        showDialog = true
                        retryCount += 1
                    }
                }
            }
            if (showDialog) {
                InitialAdDialogFragment().show(supportFragmentManager, "InitialAdDialog")
            }
        }

        FloatBall.FloatBallInstaller.install(this)

        //* ============================================ 初始化 ViewModel
        viewModel.getGameDetailsData(gameName.orEmpty())

        // Runs for every emission, so the item list, the title and all toolbar click listeners are
        // rebuilt or replaced each time the data changes.
        viewModel.gameDetailsData.observe(this) { gameDetailsData ->

            //* 设置 items
            val gameDetailsItems = buildItems(gameDetailsData)
            adapter.submitList(gameDetailsItems)

            val toolbar = binding.includeToolbar

            //* 设置 toolbar
            toolbar.btnCloseContainer.setOnClickListener {
                SetToolBarAction(this@GameDetailsActivity).invoke()
            }

            //* toolbar 设置 游戏名
            val utf16Size = gameDetailsData.app?.name?.length ?: DEFAULT_INT
            // Names longer than 6 UTF-16 units are cut: "ABCDEFGH" becomes "ABCDEF...". A null
            // name gives a size of 0, so the title is set to null.
            toolbar.gameTitle.text =
                if (utf16Size > 6) "${gameDetailsData.app?.name?.substring(0, 6)}..."
                else gameDetailsData.app?.name

            //* toolbar 设置头像
            toolbar.avatar.let {
                DisplayUtils.loadImage(it, gameDetailsData.app?.icon, R.drawable.ball_placeholder)
            }

            //* 点击分享
            toolbar.btnShare.setOnClickListener {
                ToastUtils.showShort("分享成功，快去分享给好友吧~")
            }
        }
    }

    // * 添加 Items 的方法
    private fun buildItems(data: GameDetailsData): ArrayList<Item> {
        // Nothing is added when app is null, so the list is then empty; the order of adds fixes
        // the on-screen order of sections.
        val items = arrayListOf<Item>()
        data.app?.let { app ->
            items.add(Item.AppHeader(app)) // 顶部 AppHeader
            items.add(Item.AppInfo(app)) // App 信息
            app.poster?.let { poster ->
                items.add(Item.PosterItem(poster)) // 游戏海报
            }
            data.donate?.randomOrNull()?.let { donate ->
                items.add(Item.DonateItem(donate)) // 随机一位赞助者
            }
            data.otherapp?.let { other ->
                items.add(Item.OtherAppItem(other.flatten())) // 打包 OtherAppItem，bean 为多个 App 数据
            }
            data.hotdownload?.takeIf { it.isNotEmpty() }?.let { hotDownload ->
                items.add(Item.HotDownloadItem(hotDownload)) // 热度下载
            }
            // Comments whose id equals the poster's id are dropped, then up to 5 are taken in
            // random order; an empty list after filtering still adds a CommentItem.
            data.cmtsposters?.takeIf { it.isNotEmpty() }?.let { comments ->
                // 评论：排除与海报相同的条目，随机取最多 5 条
                items.add(Item.CommentItem(comments.filter { it.id != app.poster?.id }.shuffled().take(5)))
            }
        }
        return items
    }

    /**
     * Slides the toolbar up by its own height over 300ms and makes it INVISIBLE when the slide
     * ends. It is public and takes the binding so the scroll listener can call it from inside
     * binding.run.
     */
    fun hideToolbar(binding: GameDetailsBinding) {
        binding.includeToolbar.root.animate()
            .translationY(-binding.includeToolbar.root.height.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300)
            .withEndAction {
                binding.includeToolbar.root.visibility = View.INVISIBLE
            }.start()
    }

    /**
     * Callers should start the screen here, because the extra keys must match the ones read by
     * gameName and fromPop.
     */
    object Launcher {
        fun start2(
            context: Context,
            gameName: String,
            fromPop: Boolean
        ) {
            val intent = Intent(context, GameDetailsActivity::class.java)
            intent.putExtra("gameName", gameName)
            intent.putExtra("fromPop", fromPop)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
