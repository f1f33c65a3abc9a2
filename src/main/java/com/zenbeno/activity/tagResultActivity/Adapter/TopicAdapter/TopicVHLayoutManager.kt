/*
 * A vertical linear layout manager whose list never scrolls vertically by itself.
 */
package com.zenbeno.activity.tagResultActivity.Adapter.TopicAdapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class TopicVHLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
