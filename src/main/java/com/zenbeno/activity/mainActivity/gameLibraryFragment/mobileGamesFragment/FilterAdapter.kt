/*
 * Shows one level of the mobile games filter as chips. A tap writes the chip's type id into the
 * view model's typeId or subTypeId, chosen by [group]. The selected look comes from
 * viewModel.isSelected at bind time.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.util.DisplayUtils

/**
 * The type chips of one filter level ([group] 0: first-level types, 1: styles); each item is the
 * raw [id, name] pair, "all" (id 0) first. A tap selects the type for that level.
 */
class FilterAdapter(private val viewModel: MobileGamesViewModel, private val group: Int) :
    ListAdapter<List<Any>, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<List<Any>>() {
        /**
         * Chips are matched by their id, which is the first element.
         */
        override fun areItemsTheSame(oldItem: List<Any>, newItem: List<Any>) = oldItem[0] == newItem[0]
        override fun areContentsTheSame(oldItem: List<Any>, newItem: List<Any>) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_chip, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The id can arrive as any kind of Number, so it is cast and truncated to Int; a
        // non-numeric first element throws.
        val id = (item[0] as Number).toInt()
        val chip = holder.itemView as TextView
        chip.text = item[1].toString()
        val selected = viewModel.isSelected(group, id)
        chip.setBackgroundResource(if (selected) R.drawable.portal_filter_selected_bg else R.drawable.portal_filter_unselected_bg)
        chip.setTextColor(DisplayUtils.getColor(if (selected) R.color.text_dark else R.color.gray_disabled))
        chip.setOnClickListener {
            // This only sets the value. Nothing here notifies the adapter, so the chip colours
            // change only when the list is rebound.
            if (group == 0) viewModel.typeId.value = id else viewModel.subTypeId.value = id
        }
    }
}
