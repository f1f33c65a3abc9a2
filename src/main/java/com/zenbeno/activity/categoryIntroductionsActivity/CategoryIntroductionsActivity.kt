/*
 * Shows the introductions of one category, opened through Launcher with the category name as an
 * extra. onCreate installs the floating ball, titles the page with the name after a "#", wires the
 * back and action buttons, and sets up the recycler view with a scroll listener given a 25dp
 * margin. It then asks the view model to load introductions and observes its item list. Each entry
 * is wrapped in an adapter item type chosen by its image count before the list is submitted.
 */
package com.zenbeno.activity.categoryIntroductionsActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.base.BaseActivity
import com.zenbeno.customView.FloatBall
import com.zenbeno.activity.categoryGamesActivity.BackClickListener
import com.zenbeno.activity.categoryGamesActivity.ClickListener
import com.zenbeno.activity.categoryIntroductionsActivity.IntroductionsAdapter.Item
import com.zenbeno.databinding.CategoryIntroductionsBinding
import com.zenbeno.util.dp

class CategoryIntroductionsActivity : BaseActivity<CategoryIntroductionsBinding>(CategoryIntroductionsBinding::inflate) {

    companion object {
        // 起始偏移量
        const val START_OFFSET = 0
    }

    /**
     * start puts the name under the same "categoryName" key that the categoryName property reads
     * back.
     */
    object Launcher {
        /**
         * 跳转到分类介绍列表页
         *
         * @param categoryName 分类名称
         */
        fun start(context: Context, categoryName: String) {
            val intent = Intent(context, CategoryIntroductionsActivity::class.java)
            intent.putExtra("categoryName", categoryName)
            context.startActivity(intent)
        }
    }

    private val categoryName by lazy {
        intent.getStringExtra("categoryName")
    }
    val viewModel by lazy { ViewModelProvider(this).get(CategoryIntroductionsViewModel::class.java) }
    private val adapter by lazy { IntroductionsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FloatBall.FloatBallInstaller.install(this@CategoryIntroductionsActivity)

        binding.let { binding ->
            binding.titleView.text = "#$categoryName"

            binding.backButton.setOnClickListener(BackClickListener(binding, 2))

            binding.actionButton.setOnClickListener(ClickListener(this, 1))

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this@CategoryIntroductionsActivity)

            val marginVertical = 25f.dp
            binding.recyclerView.addOnScrollListener(IntroScrollListener(this, marginVertical))

            // A missing extra is sent as an empty name; the view model decides the offset, so no
            // start offset is passed here.
            viewModel.loadIntroductions(categoryName ?: "")

            // Every emission maps the whole accumulated list again, so earlier pages are rewrapped
            // along with the new one.
            viewModel.items.observe(this) { list ->
                // 按图片数量选择条目布局
                val items = list.map { it.let {
                    // One image gives Single and two give Pair; zero images or three or more fall
                    // to Multi.
                    when (it.image.size) {
                        1 -> Item.Single(it)
                        2 -> Item.Pair(it)
                        else -> Item.Multi(it)
                    }
                } }
                adapter.submitList(items)
            }
        }

    }

}
