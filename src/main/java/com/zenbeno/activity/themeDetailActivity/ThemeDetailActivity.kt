/*
 * Shows a theme's detail in one RecyclerView: a header, the theme's games, then at most one donate
 * item. onCreate sizes the toolbar and list padding, starts the HomeApi request whose result is
 * posted into the ViewModel's detailData, and observes detailData to rebuild the adapter's list.
 * The subscription is kept in the ViewModel's disposables.
 */
package com.zenbeno.activity.themeDetailActivity

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.zenbeno.api.HomeApi
import com.zenbeno.base.BaseActivity
import com.zenbeno.customView.FloatBall
import com.zenbeno.databinding.ActivityGameThemeDetailBinding
import com.zenbeno.util.dp

class ThemeDetailActivity : BaseActivity<ActivityGameThemeDetailBinding>(ActivityGameThemeDetailBinding::inflate) {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Null when the intent lacks the extra; the request then sends an empty name through
     * orEmpty().
     */
    private val themeName by lazy { intent.getStringExtra("themeName") }
    private val adapter by lazy { ThemeDetailAdapter() }
    private val viewModel by lazy { ViewModelProvider(this)[ThemeDetailViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding.vToolBar.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Toolbar height is set from the status bar height before any content is laid out.
                height = BarUtils.getStatusBarHeight()
            }
        }
        binding.rvContent.apply {
            // 底部留出导航栏高度
            val systemResources = Resources.getSystem()
            // getIdentifier returns 0 when no such dimen exists; the bottom padding is then only
            // 56dp in pixels, otherwise 56dp plus the bar height in pixels.
            val identifier = systemResources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navigationBarHeight = if (identifier != 0) systemResources.getDimensionPixelSize(identifier) else 0
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                56f.dp + navigationBarHeight
            )
        }

        FloatBall.FloatBallInstaller.install(this)

        binding.ivBack.setOnClickListener(GamesClickListener(this, 4))
        binding.ivShare.setOnClickListener(ThemeDetailClickListener(binding, 4))

        binding.rvContent.apply {
            adapter = this@ThemeDetailActivity.adapter
            layoutManager = LinearLayoutManager(this@ThemeDetailActivity)
            addOnScrollListener(ThemeScrollListener(25f.dp, this@ThemeDetailActivity))
        }

        // postValue may be called from any thread, so it works wherever subscribe delivers; errors
        // are only logged and nothing is submitted.
        viewModel.disposables.add(HomeApi.getThemeDetail(themeName.orEmpty())
            .subscribe(
                { detail -> viewModel.detailData.postValue(detail) },
                { error ->
                    Log.e(viewModel.TAG, "getGameThemeDetailData error: $error")
                }
            ))

        // When detailData or its article is null, nothing is submitted and the current list stays.
        viewModel.detailData.observe(this) { detailData ->
            detailData?.let { data ->
                data.article?.let { article ->
                    val randomDonate = data.donate?.randomOrNull()
                    val newItems = buildList<ThemeDetailAdapter.Item> {
                        // 添加头部
                        add(ThemeDetailAdapter.Item.Header(article))
                        // 添加游戏列表
                        addAll(article.data.map {
                            ThemeDetailAdapter.Item.Game(it)
                        })
                        // 末尾添加随机选取的打赏组件
                        randomDonate?.let {
                            add(ThemeDetailAdapter.Item.Donate(it))
                        }
                    }
                    adapter.submitList(newItems)
                }
            }
        }
    }
}
