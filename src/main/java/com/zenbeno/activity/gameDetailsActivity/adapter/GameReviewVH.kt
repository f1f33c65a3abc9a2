package com.zenbeno.activity.gameDetailsActivity.adapter

import android.view.View
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.GameReviewBinding
import rating.RatingBarAdapter

class GameReviewVH(itemView: View) :BaseViewHolder(itemView){
    private val binding = GameReviewBinding.bind(itemView)
    val ratingBarAdapter:RatingBarAdapter by lazy {
        RatingBarAdapter()
    }
}
