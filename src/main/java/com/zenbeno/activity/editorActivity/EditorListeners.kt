/*
 * Drives the editor page's game list. EditorAppAdapter binds each game into the shared game row
 * and opens it by name. EditorScrollListener asks the activity's view model for the next page when
 * a downward scroll reaches the bottom, and ToolbarClickListener scrolls back to the first row.
 * The scroll listener reads the editor name from the activity's intent and falls back to an empty
 * string.
 */
package com.zenbeno.activity.editorActivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.databinding.ActivityEditorBinding
import com.zenbeno.model.EditorPageData
import com.zenbeno.util.loadImage

/** The editor's games: icon, name, slogan and score; a tap opens the game. */
class EditorAppAdapter(val editorName: String) :
    ListAdapter<EditorPageData.App, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<EditorPageData.App>() {
        /**
         * Rows are matched by game name, so two games with the same name are treated as one item
         * when diffing.
         */
        override fun areItemsTheSame(oldItem: EditorPageData.App, newItem: EditorPageData.App) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: EditorPageData.App, newItem: EditorPageData.App) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_game, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = getItem(position)
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.iv_icon).loadImage(app.icon, R.drawable.portal_placeholder)
        view.findViewById<TextView>(R.id.tv_name).text = app.name
        view.findViewById<TextView>(R.id.tv_desc).text = "★ ${app.fraction}  ${app.slogen}"
        view.setOnClickListener { GameDetailsActivity.Launcher.start2(view.context, app.name, false) }
    }
}

/** Loads the editor's next page once the list can scroll no further down. */
class EditorScrollListener(private val activity: EditorActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(1) is false once nothing lies below. Requiring dy > 0 keeps upward
        // scrolls and layout callbacks with dy 0 from loading.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            activity.viewModel.loadEditorPageData(activity.intent.getStringExtra("editorName").orEmpty())
        }
    }
}

/** The tool bar's more button: back to the top of the list. */
class ToolbarClickListener(private val binding: ActivityEditorBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Smooth scrolling animates through the rows in between rather than jumping.
        binding.rvApps.smoothScrollToPosition(0)
    }
}
