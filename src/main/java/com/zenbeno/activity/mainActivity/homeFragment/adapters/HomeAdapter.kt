/*
 * Lays out the home tab as one row per HomeAdapter.Item section and binds each section to a nested
 * list of Entry values. getItemViewType picks one of four holder kinds. onCreateViewHolder gives
 * each holder its inner layout manager and attaches the holder's own adapter. onBindViewHolder
 * turns the section's data into titles, entries and click actions that open game details, theme
 * pages, tag or category screens, the browser or a main tab, and attach and detach events are
 * passed on to the holders.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.enumObject.TabName
import com.zenbeno.model.HomePageData
import browser.BrowserLauncher
import com.zenbeno.activity.categoryIntroductionsActivity.CategoryIntroductionsActivity
import com.zenbeno.activity.gameDetailsActivity.adapter.openGame
import com.zenbeno.activity.tagResultActivity.TagResultActivity
import com.zenbeno.activity.themeDetailActivity.openTheme

/**
 * The home tab's sections, in the order HomeFragment builds them: banners, the fixed entrances,
 * then the sections the data has.
 */
class HomeAdapter : ListAdapter<HomeAdapter.Item, BaseViewHolder>(object : DiffUtil.ItemCallback<Item>() {
    /**
     * Sections are matched by their class alone, so a fresh Recommends list counts as the same row
     * as the old one and is only rebound when the data class contents differ.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.javaClass == newItem.javaClass
    override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
}) {

    sealed class Item {
        data class Banners(val banners: List<HomePageData.Banner>) : Item()
        object FixedSection : Item()
        data class Recommends(val games: List<HomePageData.Mobrecmd>) : Item()
        data class Rank(val rank: HomePageData.Rank) : Item()
        data class LatestApps(val apps: List<HomePageData.Latestapp>) : Item()
        data class Donate(val donate: HomePageData.Donate) : Item()
        data class Articles(val articles: List<HomePageData.Mob>) : Item()
        data class Labels(val labels: List<HomePageData.Label>) : Item()
        data class HotType(val hotype: HomePageData.Hotype) : Item()
        data class Posts(val posts: List<HomePageData.Post>) : Item()
    }

    // Only Rank, HotType and Articles get their own layouts; banners, fixed entrances, recommends,
    // latest apps, donate, labels and posts all share TYPE_LIST.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.Rank -> TYPE_RANK
        is Item.HotType -> TYPE_TYPES
        is Item.Articles -> TYPE_CAROUSEL
        else -> TYPE_LIST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_RANK -> GameRankingVH(inflater.inflate(R.layout.portal_game_ranking, parent, false)).apply {
                // The ranking holder's inner list is a two-column grid.
                binding.recyclerView.layoutManager = GridLayoutManager(parent.context, 2)
                binding.recyclerView.adapter = adapter
            }
            TYPE_TYPES -> GameTypesVH(inflater.inflate(R.layout.portal_game_types, parent, false)).apply {
                binding.recyclerView.layoutManager = LinearLayoutManager(parent.context)
                binding.recyclerView.adapter = adapter
            }
            TYPE_CAROUSEL -> ThemeNightVH(inflater.inflate(R.layout.portal_theme_night_section, parent, false)).apply {
                binding.recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerView.adapter = adapter
            }
            else -> GameIntroductionsVH(inflater.inflate(R.layout.portal_game_introductions, parent, false)).apply {
                // TYPE_LIST holders get their layout manager on bind, since one holder may be
                // reused for a grid section and later for a vertical one.
                binding.recyclerView.adapter = adapter
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val context = holder.itemView.context
        // Builds a browser click only for a non-null, non-empty link; otherwise the Entry gets
        // null and ImageTextAdapter leaves the row unclickable.
        fun open(link: String?) = link?.takeIf { it.isNotEmpty() }?.let { url -> { _: android.view.View -> BrowserLauncher.open(context, url) } }
        // A game opens its details, a theme its page, a label its tag page, a post its category.
        fun game(name: String) = { _: android.view.View -> openGame(context, name) }
        when (val item = getItem(position)) {
            is Item.Rank -> (holder as GameRankingVH).bindRank(item.rank)
            is Item.HotType -> (holder as GameTypesVH).run {
                binding.header.tvHeaderTitle.text = item.hotype.title
                binding.clContent.findViewById<android.widget.TextView>(R.id.tv_more).text = item.hotype.slogen
                adapter.submitList(item.hotype.data.map { Entry(it.icon, it.name, null, game(it.name)) })
            }
            is Item.Articles -> (holder as ThemeNightVH).run {
                binding.header.tvHeaderTitle.text = TabName.TAB_NAME_THEME_NIGHT.label
                // paddingCount is the size of one copy, while submitCarousel hands the adapter the
                // entries three times: 4 articles give 12 rows with paddingCount 4.
                paddingCount = item.articles.size
                adapter.submitCarousel(item.articles.map { Entry(it.image, it.title) { _ -> openTheme(context, it.title) } })
            }
            else -> (holder as GameIntroductionsVH).run {
                // Each list section reduces to a header title (an empty one hides the header), a
                // grid-or-list flag and its entries. Banners and donate use the app link when it
                // is non-null and the url only when it is null. The fixed entrances select the
                // MainActivity tab at the TabName ordinal, so the enum order must match the tab
                // order. A post gets a click only when it has a tag, and the click opens its first
                // tag's category.
                val (title, horizontal, entries) = when (item) {
                    is Item.Banners -> Triple("", true, item.banners.map { Entry(it.image, it.title, null, open(it.app ?: it.url)) })
                    is Item.FixedSection -> Triple("", true, listOf(
                        TabName.TAB_NAME_GAME_LIBRARY, TabName.TAB_NAME_THEME_NIGHT, TabName.TAB_NAME_SQUARE
                    ).map { tab -> Entry(null, tab.label, null) { MainActivity.Navigator2.selectTab(tab.ordinal) } })
                    is Item.Recommends -> Triple("热门推荐", true, item.games.map { Entry(it.icon, it.name, null, game(it.name)) })
                    is Item.LatestApps -> Triple("最新更新", false, item.apps.map { Entry(it.icon, it.name, "${it.time}  ${it.slogen}", game(it.name)) })
                    is Item.Donate -> Triple("", false, listOf(Entry(item.donate.image, item.donate.title, null, open(item.donate.app ?: item.donate.url))))
                    is Item.Labels -> Triple("标签", true, item.labels.map { Entry(null, "#${it.content}") { _ -> TagResultActivity.Navigator.start(context, it.content) } })
                    is Item.Posts -> Triple("张贴榜", false, item.posts.map { post -> Entry(post.picon, post.poster, post.content, post.tag.firstOrNull()?.let { { _: android.view.View -> CategoryIntroductionsActivity.Launcher.start(context, it) } }) })
                    else -> Triple("", false, emptyList())
                }
                binding.header.root.visibility = if (title.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
                binding.header.tvHeaderTitle.text = title
                // true selects a two-column grid and false a vertical list: Recommends and Labels
                // become grids, while LatestApps, Donate and Posts become lists.
                binding.recyclerView.layoutManager = if (horizontal) GridLayoutManager(context, 2) else LinearLayoutManager(context)
                adapter.submitList(entries)
            }
        }
    }

    // Passes attach on to the holder so it can react while on screen; the detach override below is
    // its counterpart.
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.onViewDetached()
    }

    // These view type ids are shared by getItemViewType and onCreateViewHolder, so a new section
    // kind needs a case in both.
    companion object {
        private const val TYPE_LIST = 0
        private const val TYPE_RANK = 1
        private const val TYPE_TYPES = 2
        private const val TYPE_CAROUSEL = 3
    }
}
