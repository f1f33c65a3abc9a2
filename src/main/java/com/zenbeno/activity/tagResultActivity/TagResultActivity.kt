/*
 * Shows the results screen for one tag: the tag name comes from the launching intent, initView
 * builds the toolbar, a loading overlay and three lists, and initModel asks the view model for
 * that tag's data. When updateData emits, the game groups, recommended tags and apps go to their
 * adapters, scrolling is enabled and the overlay is removed. initView runs before initModel so
 * that the adapters and loadingView exist before any data arrives. Picking a tag either scrolls
 * back to the top or opens another instance of this screen through Navigator.
 */
package com.zenbeno.activity.tagResultActivity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenbeno.R
import com.zenbeno.base.BaseActivity
import com.zenbeno.customView.FloatBall
import com.zenbeno.databinding.ActivityCategoryGamesBinding
import com.zenbeno.activity.tagResultActivity.Adapter.TopicAdapter.TopicAdapter
import com.zenbeno.model.TagResultData
import com.zenbeno.util.RoundBitmapDrawable
import com.zenbeno.util.dp

/**
 * 标签结果页，展示某个标签下的游戏、相关标签与应用。
 */
class TagResultActivity :
    BaseActivity<ActivityCategoryGamesBinding>(ActivityCategoryGamesBinding::inflate),
    TagResultView {

    /**
     * A missing "tagName" extra becomes an empty string, not null, so the title and the load
     * request always get a non-null value.
     */
    private val tagName: String by lazy {
        intent.getStringExtra("tagName").orEmpty()
    }

    private val viewModel: TagResultVM by lazy {
        ViewModelProvider(this)[TagResultVM::class.java]
    }

    /**
     * The adapter receives this activity as its TagResultView, together with the current tag.
     */
    private val topicAdapter by lazy { TopicAdapter(tagName, this) }

    private val exploreTagAdapter by lazy { ExploreTagAdapter() }

    private val appAdapter by lazy { AppAdapter() }

    /**
     * Holds the overlay only until the first data arrives; it is cleared afterwards so the overlay
     * is removed just once.
     */
    private var loadingView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // 工具栏高度 = 状态栏高度 + 44dp
        binding.vToolBar.updateLayoutParams {
            // Edge-to-edge drawing puts content under the status bar, so the toolbar grows by the
            // status bar height to keep its 44dp bar visible.
            height = BarUtils.getStatusBarHeight() + 44f.dp
        }
        binding.includeTopics.root.apply {
            // The 11dp added to the toolbar height starts the topics below the toolbar instead of
            // under it.
            updatePadding(top = BarUtils.getStatusBarHeight() + 44f.dp + 11f.dp)
        }
        initView()
        initModel()
    }

    /**
     * tagName is never null, so a null selection always takes the else branch and opens a screen
     * whose title ends up empty.
     */
    override fun onTagSelected(selectedTag: String?) {
        if (selectedTag == tagName) {
            binding.scrollView.smoothScrollTo(0, 0)
        } else {
            Navigator.start(this, selectedTag)
        }
    }

    private fun initView() {
        binding.apply {
            FloatBall.FloatBallInstaller.install(this@TagResultActivity)
            tvTitle.text = tagName
            // 返回按钮
            ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // 回到顶部
            ivToTop.setOnClickListener { scrollView.smoothScrollTo(0, 0) }
            // 数据加载完成前禁止滚动
            binding.scrollView.setScrollEnabled(false)
            includeTopics.apply {
                // 加载中
                val view = LayoutInflater.from(this@TagResultActivity).inflate(
                    R.layout.item_browser_loading, null
                )
                // Inflating with a null parent leaves layoutParams unset, so params are assigned
                // here before updateLayoutParams casts them.
                view.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Constraining all four sides to clContent centres the overlay inside it.
                view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToTop = clContent.id
                    bottomToBottom = clContent.id
                    leftToLeft = clContent.id
                    rightToRight = clContent.id
                }
                loadingView = view
                clContent.addView(view)
                vHeaderBg.background = RoundBitmapDrawable(
                    Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(resources, R.drawable.img_no_icon),
                        90f.dp,
                        90f.dp,
                        true
                    )
                )
                rvTopics.apply {
                    // Each nested list turns off its own vertical scrolling so that the outer
                    // scrollView handles all scrolling.
                    layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically(): Boolean = false
                    }
                    adapter = topicAdapter
                }
                rvTags.apply {
                    layoutManager = object : FlexboxLayoutManager(context) {
                        override fun canScrollVertically(): Boolean = false
                    }
                    adapter = exploreTagAdapter
                }
            }
            includeApps.apply {
                rvApps.apply {
                    // Apps are laid out four to a row.
                    layoutManager = object : GridLayoutManager(context, 4) {
                        override fun canScrollVertically(): Boolean = false
                    }
                    adapter = appAdapter
                }
                ivMore.setOnClickListener(GamesClickListener(this@TagResultActivity))
            }
            scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        }
    }

    private fun initModel() {
        viewModel.loadTagData(tagName)
        viewModel.updateData.observe(this) {
            // Latest games come before hot games, and a null or empty group is skipped, so the
            // list has zero, one or two entries; with only hot games it holds a single group.
            topicAdapter.submitList(
                mutableListOf<List<TagResultData.Game>>().apply {
                    // 只添加非空的游戏分组
                    if (!it.latestGameList.isNullOrEmpty()) {
                        add(it.latestGameList)
                    }
                    if (!it.hotGameList.isNullOrEmpty()) {
                        add(it.hotGameList)
                    }
                }
            )
            exploreTagAdapter.submitList(it.recommendedTagList)
            appAdapter.submitList(it.appUpdateList)
            // Scrolling, which initView disabled, is turned back on once data has been shown.
            binding.scrollView.setScrollEnabled(true)
            loadingView?.let { v ->
                binding.includeTopics.clContent.removeView(v)
                loadingView = null
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    object Navigator {
        /**
         * Puts the tag under the same "tagName" key that the tagName property reads.
         */
        fun start(context: Context, tag: String?) {
            Intent(context, TagResultActivity::class.java).apply {
                putExtra("tagName", tag)
            }.also(context::startActivity)
        }
    }
}
