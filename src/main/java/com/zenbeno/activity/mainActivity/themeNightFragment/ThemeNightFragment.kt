/*
 * Shows themes and ads from ThemeNightViewModel in a two-column grid, with a scroll listener that
 * gets this fragment and a 25dp offset. Observers copy the view model's ad and theme lists into
 * the adapter and refresh it. A page value clears the list and paging state, then starts loading.
 */
package com.zenbeno.activity.mainActivity.themeNightFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbeno.base.BaseBindingFragment
import com.zenbeno.databinding.ThemeNightBinding
import com.zenbeno.util.DisplayUtils

class ThemeNightFragment : BaseBindingFragment<ThemeNightBinding>(ThemeNightBinding::inflate) {

    val viewModel by viewModels<ThemeNightViewModel>()

    private val adapter by lazy { ThemeNightAdapter(viewModel) }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.imageView.setOnClickListener { binding.recyclerView.scrollToPosition(0) }

        binding.recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(binding.recyclerView)
        binding.recyclerView.layoutManager = layoutManager

        // 25dp is converted to pixels for the screen density and passed to the scroll listener.
        val itemTop = DisplayUtils.dpToPx(25F)

        binding.recyclerView.addOnScrollListener(
            EndlessScrollListener(
                this,
                itemTop
            )
        )

        binding.recyclerView.setItemViewCacheSize(20)

        // A page change resets the paging state and reloads the themes
        viewModel.pageLiveData.observe(viewLifecycleOwner) {
            // LiveData delivers its current value when the view starts, so this reset and load
            // also run each time the view is created.
            viewModel.themesLiveData.value = emptyList()
            viewModel.isLastPage = false
            viewModel.offset = 0

            viewModel.loadNextPage()
        }

        viewModel.adsLiveData.observe(viewLifecycleOwner) {
            // A null list is passed on as an empty list.
            adapter.ads = it ?: emptyList()
            adapter.refresh()
        }

        viewModel.themesLiveData.observe(viewLifecycleOwner) {
            adapter.themes = it ?: emptyList()
            adapter.refresh()
        }
    }
}
