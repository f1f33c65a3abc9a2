/*
 * Builds the square's rows from its header data and the posts loaded so far, and binds three row
 * kinds by hand. update flattens the inputs into rows, and getItemViewType maps each row's class
 * to the layout that onCreateViewHolder inflates. Every update replaces the whole list and redraws
 * all rows.
 */
package com.zenbeno.activity.mainActivity.squareFragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.BrowserLauncher
import android.view.View
import com.zenbeno.R
import com.zenbeno.activity.categoryIntroductionsActivity.CategoryIntroductionsActivity
import com.zenbeno.model.Base.BaseGameIntroductionData
import com.zenbeno.model.SquareData
import com.zenbeno.util.loadImage

/**
 * The square: its recommended games and sponsor banners (from the first page's header data),
 * then the posts loaded so far.
 */
class SquareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds Recommends, SquareData.Donate and BaseGameIntroductionData rows in that order; update
     * adds no other type.
     */
    private var rows: List<Any> = emptyList()

    /**
     * A null argument adds nothing. An empty recommend list adds no row, so the first row can be a
     * banner or a post.
     */
    fun update(data: SquareData?, posts: List<BaseGameIntroductionData>?) {
        val out = ArrayList<Any>()
        data?.recommend?.takeIf { it.isNotEmpty() }?.let { out.add(Recommends(it)) }
        data?.donate?.let { out.addAll(it) }
        posts?.let { out.addAll(it) }
        rows = out
        notifyDataSetChanged()
    }

    /**
     * Wraps the recommend list so it gets a row and a view type of its own.
     */
    private class Recommends(val games: List<SquareData.Recommend>)

    override fun getItemCount() = rows.size

    /**
     * The numbers 2, 1 and 0 must match the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is Recommends -> 2
        is SquareData.Donate -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> RecommendedGamesVH(inflater.inflate(R.layout.portal_theme_night_section, parent, false))
            1 -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.portal_item_image, parent, false)) {}
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.portal_item_game, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is Recommends -> (holder as RecommendedGamesVH).binding.run {
                header.tvHeaderTitle.text = "游戏推荐"
                // A new GameAdapter is set on each bind and lays the games out four to a row.
                recyclerView.layoutManager = GridLayoutManager(view.context, 4)
                recyclerView.adapter = GameAdapter().apply { submitGames(row.games) }
            }
            is SquareData.Donate -> {
                view.findViewById<ImageView>(R.id.iv_image).loadImage(row.image, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_title).text = row.title
                // The app link is used unless it is empty, and then the web url.
                view.setOnClickListener { BrowserLauncher.open(view.context, row.app.ifEmpty { row.url }) }
            }
            is BaseGameIntroductionData -> {
                view.findViewById<ImageView>(R.id.iv_icon).loadImage(row.picon, R.drawable.portal_placeholder)
                // Essence posts (essence == 1) get a marker before "poster  time".
                view.findViewById<TextView>(R.id.tv_name).text =
                    (if (row.essence == 1) "精华  " else "") + row.poster + "  " + row.time
                // Each tag is appended as "  #tag": tags a and b give content + "  #a  #b".
                view.findViewById<TextView>(R.id.tv_desc).text =
                    row.content + row.tag.joinToString("") { "  #$it" }
                // A post without tags gets a null listener; otherwise its first tag opens that
                // category.
                view.setOnClickListener(row.tag.firstOrNull()?.let { tag -> View.OnClickListener { CategoryIntroductionsActivity.Launcher.start(view.context, tag) } })
            }
        }
    }
}
