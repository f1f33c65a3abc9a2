/*
 * Builds the game details page as one RecyclerView of sections. Each Item kind maps to a view type
 * and a layout, and three kinds also get a dedicated holder class that onBindViewHolder casts to.
 * Simple sections bind inline. The info section turns the raw tag groups into chips through
 * tagEntries and ChipAdapter, and the editors section fills an ImageTextAdapter. openEditor and
 * openGame are the navigation used by these rows and by the smaller adapters below, and
 * RatingBarAdapter turns a score into five stars.
 */
package com.zenbeno.activity.gameDetailsActivity.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import browser.BrowserLauncher
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenbeno.R
import com.zenbeno.activity.categoryGamesActivity.CategoryGamesActivity
import com.zenbeno.activity.editorActivity.EditorActivity
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.activity.mainActivity.homeFragment.adapters.Entry
import com.zenbeno.activity.mainActivity.homeFragment.adapters.ImageTextAdapter
import com.zenbeno.activity.tagResultActivity.TagResultActivity
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.dialog.GameUnSupportPlatformDialog
import com.zenbeno.model.GameDetailsData
import com.zenbeno.util.DisplayUtils
import com.zenbeno.util.fromHtml
import com.zenbeno.util.loadImage

/** Opens an editor's page (EditorActivity reads the "editorName" extra). */
fun openEditor(context: Context, editorName: String) {
    context.startActivity(Intent(context, EditorActivity::class.java).putExtra("editorName", editorName))
}

/** Opens a game's details page. */
fun openGame(context: Context, gameName: String) = GameDetailsActivity.Launcher.start2(context, gameName, false)

/**
 * The sections of the game details page, in the order GameDetailsActivity builds them: header with
 * the download, info with the tags, the editor's review, a sponsor, other games, hot downloads
 * and other editors.
 */
class GameDetailsAdapter(private val fragmentManager: FragmentManager) :
    ListAdapter<GameDetailsAdapter.Item, BaseViewHolder>(object : DiffUtil.ItemCallback<Item>() {
        // Each section kind counts as one item whatever its data, so a refreshed section is
        // rebound in place instead of being removed and reinserted. The Item subclasses are data
        // classes, so the contents check compares their fields.
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.javaClass == newItem.javaClass
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }) {

    sealed class Item {
        data class AppHeader(val app: GameDetailsData.App) : Item()
        data class AppInfo(val app: GameDetailsData.App) : Item()
        data class PosterItem(val poster: GameDetailsData.Poster) : Item()
        data class DonateItem(val donate: GameDetailsData.Donate) : Item()
        data class OtherAppItem(val apps: List<GameDetailsData.Otherapp>) : Item()
        data class HotDownloadItem(val games: List<GameDetailsData.Hotdownload>) : Item()
        data class CommentItem(val posters: List<GameDetailsData.CmtsPoster>) : Item()
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.AppHeader -> 0
        is Item.AppInfo -> 1
        is Item.PosterItem -> 2
        is Item.DonateItem -> 3
        is Item.OtherAppItem -> 4
        is Item.HotDownloadItem -> 5
        is Item.CommentItem -> 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        fun view(layout: Int) = inflater.inflate(layout, parent, false)
        // Types 2, 4 and 5 must map to GameReviewVH, OtherGamesVH and PopularGamesVH, because
        // onBindViewHolder casts to those classes. Type 6 and any unknown type get a plain holder
        // on the introductions layout.
        return when (viewType) {
            0 -> BaseViewHolder(view(R.layout.portal_game_details_header))
            1 -> BaseViewHolder(view(R.layout.portal_game_details_info))
            2 -> GameReviewVH(view(R.layout.portal_game_review))
            3 -> BaseViewHolder(view(R.layout.portal_item_image))
            4 -> OtherGamesVH(view(R.layout.portal_game_introductions))
            5 -> PopularGamesVH(view(R.layout.portal_game_introductions))
            else -> BaseViewHolder(view(R.layout.portal_game_introductions))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        val context = view.context
        when (val item = getItem(position)) {
            is Item.AppHeader -> {
                val app = item.app
                view.findViewById<ImageView>(R.id.iv_icon).loadImage(app.icon, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_name).text = app.name
                view.findViewById<TextView>(R.id.tv_desc).text = "${app.slogen}\n★ ${app.avg}"
                // The Android address opens in the browser; a game without one shows the
                // not-supported dialog, whose button goes to the iOS address.
                view.findViewById<View>(R.id.tv_download).setOnClickListener {
                    // A null adr and an empty code both count as having no Android build.
                    val android = app.path.adr?.code
                    if (!android.isNullOrEmpty()) {
                        BrowserLauncher.open(context, android)
                    } else {
                        GameUnSupportPlatformDialog(context) {
                            BrowserLauncher.launchIntentUri(context, app.path.ios?.code)
                        }.show()
                    }
                }
            }
            is Item.AppInfo -> {
                val app = item.app
                view.findViewById<TextView>(R.id.tv_info).text =
                    listOf(app.lan, app.size, app.lastime).filter { it.isNotEmpty() }.joinToString("  ·  ")
                view.findViewById<TextView>(R.id.tv_content).text = app.content.fromHtml()
                view.findViewById<RecyclerView>(R.id.rv_tags).apply {
                    // A new layout manager and ChipAdapter are set on every bind, so a recycled
                    // row never keeps an earlier game's tags.
                    layoutManager = FlexboxLayoutManager(context)
                    adapter = ChipAdapter().apply { submitList(tagEntries(context, app.tag)) }
                }
            }
            is Item.PosterItem -> (holder as GameReviewVH).bind(item.poster)
            is Item.DonateItem -> {
                view.findViewById<ImageView>(R.id.iv_image).loadImage(item.donate.image, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_title).text = item.donate.title
                view.setOnClickListener {
                    // The app link is used unless it is null or empty, in which case the url is
                    // used.
                    BrowserLauncher.launchIntentUri(context, item.donate.app?.ifEmpty { null } ?: item.donate.url)
                }
            }
            is Item.OtherAppItem -> (holder as OtherGamesVH).bind(item.apps)
            is Item.HotDownloadItem -> (holder as PopularGamesVH).bind(item.games)
            is Item.CommentItem -> {
                view.findViewById<TextView>(R.id.tv_header_title).text = "更多小编"
                view.findViewById<RecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = ImageTextAdapter().apply {
                        // Each editor row shows the introduction and the game count and opens that
                        // editor's page.
                        submitList(item.posters.map { p ->
                            Entry(p.icon, p.name, "${p.introduce}  ·  ${p.games} 款游戏") { openEditor(it.context, p.name) }
                        })
                    }
                }
            }
        }
    }

    /**
     * The game's labels as chips: an [id, name] pair is the game's category (opens its games);
     * groups of names are tags (open the tag's page); the platforms (the first of several groups)
     * are shown as they are and the groups of ids not at all.
     */
    private fun tagEntries(context: Context, tags: List<List<String>>): List<Entry> = tags.flatMapIndexed { index, group ->
        when {
            // The cases are checked in order. A pair made of a numeric id and a non-numeric name
            // is a category: ["12", "Puzzle"] gives a chip "Puzzle" that opens
            // CategoryGamesActivity.
            group.size == 2 && group[0].toIntOrNull() != null && group[1].toIntOrNull() == null -> listOf(Entry(null, group[1]) {
                context.startActivity(Intent(context, CategoryGamesActivity::class.java).putExtra("categoryName", group[1]))
            })
            // Groups made only of numbers are dropped. An empty group also lands here, because all
            // is true on an empty list.
            group.all { it.toIntOrNull() != null } -> emptyList()
            // The first group is shown as plain chips without an action only when there are
            // several groups; a lone group falls through to tags.
            index == 0 && tags.size > 1 -> group.map { Entry(null, it) }
            else -> group.map { tag -> Entry(null, "#$tag") { TagResultActivity.Navigator.start(context, tag) } }
        }
    }
}

/** Labels as chips (portal_item_chip): the entry's title; a chip without an action is plain. */
open class ChipAdapter : ListAdapter<Entry, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Entry>() {
    /**
     * Chips are matched by title, so duplicate titles in one list are treated as one item when
     * diffing.
     */
    override fun areItemsTheSame(oldItem: Entry, newItem: Entry) = oldItem.title == newItem.title
    override fun areContentsTheSame(oldItem: Entry, newItem: Entry) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_chip, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = getItem(position)
        val chip = holder.itemView as TextView
        chip.text = entry.title
        chip.setBackgroundResource(R.drawable.portal_filter_unselected_bg)
        // Clickable chips use the accent colour, and plain ones use the secondary text colour.
        chip.setTextColor(DisplayUtils.getColor(if (entry.onClick != null) R.color.portal_accent else R.color.portal_text_secondary))
        chip.setOnClickListener(entry.onClick)
        // This must come after setOnClickListener, which makes a view clickable when given a
        // listener but leaves it clickable when given null. Without it, a recycled chip would keep
        // responding to touches.
        chip.isClickable = entry.onClick != null
    }
}

/** The stars of a score out of 10, five stars. */
class RatingBarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The number of filled stars, from 0 to 5; it stays 0 until setScore is called.
     */
    private var filled = 0

    fun setScore(score: Double) {
        // The score out of 10 is halved, rounded half up, then clamped. A score of 7.3 gives 3.65
        // and 4 stars, 9.0 gives 4.5 and 5 stars, and negative or above-10 scores clamp to 0 or 5.
        filled = Math.round(score / 2).toInt().coerceIn(0, 5)
        // The whole set is redrawn because any number of stars may change.
        notifyDataSetChanged()
    }

    /**
     * There are always five stars, filled or not.
     */
    override fun getItemCount() = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_star, parent, false)) {}

    /**
     * The first [filled] positions show a filled star, and the rest show an empty one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = if (position < filled) "★" else "☆"
    }
}

/** The hot downloads: game rows, each opening its game. */
class PopularGamesAdapter : ImageTextAdapter() {
    /**
     * Each game becomes a row with its slogan as the subtitle and opens its details by name.
     */
    fun submitGames(games: List<GameDetailsData.Hotdownload>) = submitList(games.map { g ->
        Entry(g.icon, g.name, g.slogen) { openGame(it.context, g.name) }
    })
}

/** The other games: icons with names, each opening its game. */
class OtherGamesAdapter : ImageTextAdapter(R.layout.portal_item_image) {
    /**
     * Rows use the image layout and carry no subtitle, only the icon and the name.
     */
    fun submitGames(games: List<GameDetailsData.Otherapp>) = submitList(games.map { g ->
        Entry(g.icon, g.name) { openGame(it.context, g.name) }
    })
}
