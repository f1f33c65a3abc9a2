/*
 * Shows the adult game list in a RecyclerView fed by AdultContentViewModel. When the view is
 * created it starts both the ad request and the first page load, then merges the two LiveData
 * streams. Whichever one emits calls setData with its own new list, the other stream's last value
 * (or an empty list if it has not arrived yet) and the current total.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.adultContentFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.base.BaseBindingFragment
import com.zenbeno.databinding.FragmentAdultContentBinding
import com.zenbeno.util.DisplayUtils

class AdultContentFragment : BaseBindingFragment<FragmentAdultContentBinding>(FragmentAdultContentBinding::inflate) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<AdultContentViewModel>()
    private val adapter by lazy { AdultContentAdapter() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            backButton.setOnClickListener (ToolbarClickListener(binding, 3))
            // 设置main view
            recyclerView.run {
                adapter = this@AdultContentFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
                addOnScrollListener(
                    AdultContentScrollListener(this@AdultContentFragment, DisplayUtils.dp2px(25f))
                )
            }
            // The requests start before the observers attach. LiveData still delivers the latest
            // value when an observer attaches, so an early response is not lost.
            viewModel.run {
                // 获取广告数据
                this.getAdData()
                // 获取成人游戏数据
                this.loadAdultData()
                // 观察成人游戏数据
                this.adultData.observe(viewLifecycleOwner) {
                    // 更新列表的数据
                    adapter.setData(it, viewModel.adData.value ?: emptyList(), viewModel.total)
                }
                // 观察广告数据
                this.adData.observe(viewLifecycleOwner) {
                    // 更新列表的数据
                    adapter.setData(viewModel.adultData.value ?: emptyList(), it, viewModel.total)
                }
            }
        }
    }
}
