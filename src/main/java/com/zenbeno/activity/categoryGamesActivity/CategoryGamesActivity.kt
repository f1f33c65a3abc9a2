/*
 * Shows the games of the category named by the "categoryName" intent extra. onCreate installs the
 * floating ball, titles the page, wires the action and back buttons, and gives the recycler view
 * an adapter, a vertical layout and a scroll listener that gets this activity and a 25dp margin.
 * It then asks the view model for the first page from START_OFFSET and observes its item list,
 * handing each new list to the adapter.
 */
package com.zenbeno.activity.categoryGamesActivity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.base.BaseActivity
import com.zenbeno.customView.FloatBall
import com.zenbeno.databinding.CategoryGamesBinding
import com.zenbeno.util.dp

class CategoryGamesActivity : BaseActivity<CategoryGamesBinding>(CategoryGamesBinding::inflate) {

    companion object {
        // 起始偏移量
        const val START_OFFSET = 0
    }

    private val categoryName by lazy {
        intent.getStringExtra("categoryName")
    }
    val viewModel by lazy { ViewModelProvider(this).get(CategoryGamesViewModel::class.java) }
    private val adapter by lazy { GamesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.let { binding ->
            FloatBall.FloatBallInstaller.install(this@CategoryGamesActivity)

            binding.titleView.text = categoryName

            binding.actionButton.setOnClickListener(ClickListener(this, 0))

            binding.backButton.setOnClickListener(BackClickListener(binding, 1))

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)

            val marginVertical = 25f.dp
            binding.recyclerView.addOnScrollListener(GamesScrollListener(this, marginVertical))

            binding.recyclerView.setItemViewCacheSize(20)

            // A missing extra is sent as an empty name rather than null.
            viewModel.loadCategoryGames(START_OFFSET, categoryName ?: "")

            // The observer is added after the load starts; LiveData still delivers the latest
            // value to it once the activity is active.
            viewModel.items.observe(this@CategoryGamesActivity) {
                adapter.submitList(it)
            }
        }
    }
}
