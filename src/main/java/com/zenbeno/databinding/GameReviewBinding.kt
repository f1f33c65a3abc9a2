/*
 * Binds the game review block: avatar, name, review text and a RecyclerView for the star rating.
 * Each is found once by id under the root produced by inflate or passed to bind.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_game_review: the editor's review of a game: avatar, name, star rating and the review.
 */
class GameReviewBinding(
    private val rootView: ConstraintLayout,
    val ivAvatar: ImageView,
    val tvName: TextView,
    val rvRating: RecyclerView,
    val tvReview: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameReviewBinding = inflate(inflater, null, false)

        /**
         * When attachToParent is true, the inflater returns parent, so the review root is read
         * back as parent's last child; parent!! throws on null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameReviewBinding =
            bind(inflater.inflate(R.layout.portal_game_review, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * rv_rating must be a RecyclerView and the root a ConstraintLayout, or building the
         * binding fails.
         */
        @JvmStatic
        fun bind(view: View): GameReviewBinding =
            GameReviewBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.iv_avatar),
                view.findViewById(R.id.tv_name),
                view.findViewById(R.id.rv_rating),
                view.findViewById(R.id.tv_review)
            )
    }
}
