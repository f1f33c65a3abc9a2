package com.zenbeno.activity.categoryGamesActivity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.model.CategoryGamesData
import com.zenbeno.util.loadImage

/**
 * The back button of the category pages: closes the page. [index] is the case number of the
 * compiled lambda class this listener stands for (1 games, 2 introductions); both cases close.
 */
class BackClickListener(private val binding: ViewBinding, private val index: Int) : View.OnClickListener {
    /**
     * The cast assumes the binding was inflated with an Activity context. Both index values close
     * the page.
     */
    override fun onClick(v: View?) {
        (binding.root.context as Activity).finish()
    }
}

/** The action button of the category pages (0 games, 1 introductions): back to the top of the list. */
class ClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Finds the list by R.id.recyclerView in the activity's own layout, so each page using
        // this needs a list with that id.
        activity.findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
    }
}

/** Loads the category's next page once the list is within [margin] pixels of its end. */
class GamesScrollListener(private val activity: CategoryGamesActivity, private val margin: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Pixels still below the visible part. For example, range 5000, offset 3800 and extent
        // 1000 leave 200.
        val left = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent()
        // RecyclerView also calls onScrolled with dy 0 after layout; dy > 0 skips that and upward
        // scrolls. Repeated calls near the end are stopped by the view model's loading check.
        if (dy > 0 && left <= margin) {
            val viewModel = activity.viewModel
            // A missing "categoryName" extra is sent as an empty name.
            viewModel.loadCategoryGames(viewModel.offset, activity.intent.getStringExtra("categoryName") ?: "")
        }
    }
}

/** The category's games: icon, name, slogan, labels and score; a tap opens the game. */
class GamesAdapter : ListAdapter<CategoryGamesData.Data, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<CategoryGamesData.Data>() {
    /**
     * Rows are matched by id, so a changed name or score on the same id rebinds the row in place.
     */
    override fun areItemsTheSame(oldItem: CategoryGamesData.Data, newItem: CategoryGamesData.Data) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: CategoryGamesData.Data, newItem: CategoryGamesData.Data) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_game, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = getItem(position)
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.iv_icon).loadImage(game.icon, R.drawable.portal_placeholder)
        view.findViewById<TextView>(R.id.tv_name).text = game.name
        view.findViewById<TextView>(R.id.tv_desc).text =
            listOf(game.slogen, game.label.joinToString(" ") { it.lastOrNull() ?: "" }, "★ ${game.avg}").joinToString("  ")
        // Opens the game by its name, not its id.
        view.setOnClickListener { GameDetailsActivity.Launcher.start2(view.context, game.name, false) }
    }
}
