package com.zenbeno.dialog.initialAdDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.base.BaseDialogFragment
import com.zenbeno.databinding.DialogInitialAdBinding
import com.zenbeno.globalData.AdManager
import com.zenbeno.model.GlobalAdData
import browser.BrowserLauncher
import com.zenbeno.util.loadImage
import android.widget.ImageView
import android.widget.TextView

/**
 * The entry pop-up of MainActivity: the pop ads of the global ad data in their sort order; a tap
 * opens the ad (its app link before its web address), the close button dismisses.
 */
class InitialAdDialogFragment : BaseDialogFragment<DialogInitialAdBinding>(DialogInitialAdBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pops = AdManager.currentData?.pop.orEmpty().sortedBy { it.sort ?: Int.MAX_VALUE }
        binding?.run {
            tvTitle.text = "入口POP窗"
            rvAd.layoutManager = GridLayoutManager(requireContext(), 3)
            rvAd.adapter = PopAdapter(pops)
            ivClose.setOnClickListener { dismiss() }
        }
    }

    private inner class PopAdapter(private val pops: List<GlobalAdData.Pop>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.portal_item_image, parent, false)
            ) {}

        override fun getItemCount() = pops.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pop = pops[position]
            holder.itemView.findViewById<ImageView>(R.id.iv_image).loadImage(pop.img, R.drawable.portal_placeholder)
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = pop.title
            holder.itemView.setOnClickListener {
                val link = pop.app?.takeIf { it.isNotEmpty() } ?: pop.url
                if (!link.isNullOrEmpty()) BrowserLauncher.open(requireActivity(), link)
            }
        }
    }
}
