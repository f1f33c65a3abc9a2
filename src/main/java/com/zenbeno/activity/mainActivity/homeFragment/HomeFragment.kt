/*
 * Shows the home screen as a two-column grid. Each time the view is created, it fetches the home
 * page data and stores it in HomeViewModel's LiveData, and the observer turns that data into an
 * ordered list of adapter items. Banners and FixedSection are always added, and each other section
 * appears only when its data is present and, for lists, non-empty. The request's disposable is
 * handed to the view model so that it is cleared together with it.
 */
package com.zenbeno.activity.mainActivity.homeFragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbeno.activity.mainActivity.homeFragment.adapters.HomeAdapter
import com.zenbeno.api.HomeApi
import com.zenbeno.base.BaseBindingFragment
import com.zenbeno.databinding.FragmentHomeBinding
import com.zenbeno.util.DisplayUtils

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    private val viewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }
    private val adapter: HomeAdapter by lazy {
        HomeAdapter()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.actionIcon.setOnClickListener(GamesClickListener(binding, 1))
        val recyclerView = binding.recyclerView
        with(recyclerView) {
            setItemViewCacheSize(20)
            this.adapter = this@HomeFragment.adapter
            addOnScrollListener(HomeScrollListener(DisplayUtils.dp(25f), this@HomeFragment))
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = HomeSpanSizeLookup()
            }
        }
        // This runs on every onViewCreated, so coming back to the fragment fetches the data again.
        val disposable = HomeApi.getHomePageData().subscribe({
            viewModel.homePageData.setValue(it)
        }, {
            Log.e("DEBUG_HOME", "get home page data error ${it.message}")
        })
        viewModel.compositeDisposable.add(disposable)
        // Observing on viewLifecycleOwner stops updates once the view is destroyed, while the view
        // model's LiveData keeps the last data for the next view.
        viewModel.homePageData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                val items = ArrayList<HomeAdapter.Item>()
                // Banners is added even when no banner data exists, using an empty list.
                items.add(HomeAdapter.Item.Banners(data.banner?.takeIf { it.isNotEmpty() } ?: emptyList()))
                items.add(HomeAdapter.Item.FixedSection)
                data.mobrecmds?.takeIf { it.isNotEmpty() }?.let {
                    items.add(HomeAdapter.Item.Recommends(it))
                }
                data.rank?.let {
                    items.add(HomeAdapter.Item.Rank(it))
                }
                data.latestapp?.takeIf { it.isNotEmpty() }?.let {
                    items.add(HomeAdapter.Item.LatestApps(it))
                }
                data.donate?.takeIf { it.isNotEmpty() }?.let {
                    // Only one donate entry is shown, picked at random each time data is observed.
                    items.add(HomeAdapter.Item.Donate(it.random()))
                }
                data.article?.mob?.takeIf { it.isNotEmpty() }?.let {
                    items.add(HomeAdapter.Item.Articles(it))
                }
                data.labels?.takeIf { it.isNotEmpty() }?.let {
                    items.add(HomeAdapter.Item.Labels(it))
                }
                // Only the first hot type becomes an item.
                data.hotypes?.firstOrNull()?.let {
                    items.add(HomeAdapter.Item.HotType(it))
                }
                data.post?.takeIf { it.isNotEmpty() }?.let {
                    items.add(HomeAdapter.Item.Posts(it))
                }
                adapter.submitList(items)
            }
        }
    }

}
