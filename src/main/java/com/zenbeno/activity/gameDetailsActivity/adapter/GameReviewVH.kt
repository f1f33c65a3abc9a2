/*
 * Binds one review entry in the game details list. It shows the poster's avatar, name and review
 * text, and draws the poster's average score as a horizontal row through a nested rating adapter.
 */
package com.zenbeno.activity.gameDetailsActivity.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.R
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.GameReviewBinding
import com.zenbeno.model.GameDetailsData
import com.zenbeno.util.loadImage

class GameReviewVH(itemView: View) :BaseViewHolder(itemView){
    private val binding = GameReviewBinding.bind(itemView)
    /**
     * Created once per holder and kept across binds. Each bind passes the new poster's average to
     * it through setScore.
     */
    val ratingBarAdapter:RatingBarAdapter by lazy {
        RatingBarAdapter()
    }

    /** The editor's review; a tap opens the editor's page. */
    fun bind(poster: GameDetailsData.Poster) {
        binding.ivAvatar.loadImage(poster.icon, R.drawable.portal_placeholder)
        binding.tvName.text = poster.name
        // A null review shows as empty text instead of failing.
        binding.tvReview.text = poster.content.orEmpty()
        binding.rvRating.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRating.adapter = ratingBarAdapter
        ratingBarAdapter.setScore(poster.avg)
        itemView.setOnClickListener { openEditor(itemView.context, poster.name) }
    }
}
