/*
 * Binds the mobile games screen to its view model: it builds the filter rows and game list, then
 * reloads games whenever a filter LiveData changes. The limit, typeId, subTypeId and sort
 * observers all call reset() and then getGameData(0). The limit and sort observers also restyle
 * their filter chips. The two companion LiveData values let outside code ask this screen to pick a
 * category or a limit. scrollToFilterItem resolves a category id against the primary and then the
 * secondary types, sets the matching view-model id and scrolls that filter row.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import com.zenbeno.R
import android.os.Bundle
import android.view.View

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenbeno.base.BaseBindingFragment


import com.zenbeno.databinding.FragmentMobileGamesBinding




import com.zenbeno.util.DisplayUtils

class MobileGamesFragment : BaseBindingFragment<FragmentMobileGamesBinding>(FragmentMobileGamesBinding::inflate) {

    /**
     * Lazily created and scoped to this fragment, so all three adapters built below share this one
     * instance.
     */
    val viewModel: MobileGamesViewModel by lazy { ViewModelProvider(this)[MobileGamesViewModel::class.java] }
    private val gameAdapter by lazy { GameAdapter(viewModel) }
    /**
     * The same adapter class is built twice, with 0 and 1: categoryAdapter feeds rvGameCategory
     * and styleAdapter feeds rvGameStyle.
     */
    private val categoryAdapter by lazy { FilterAdapter(viewModel, 0) }
    private val styleAdapter by lazy { FilterAdapter(viewModel, 1) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click
        binding.layoutFilter.run {
            // 全部平台
            OneShotPreDrawListener.add(tvAllPlatform, PlatformClickListener(tvAllPlatform, this))
            // 点击限免
            val tvList = listOf(tvAllPlatform, tvWeekFree, tvMonthFree)
            // Every limit chip's listener gets the full chip list plus its own index.
            tvList.forEachIndexed { index, tv ->
                tv.setOnClickListener(FilterClickListener(tvList, index, this@MobileGamesFragment))
            }
            // 点击排序
            val tvSortList = listOf(clReleaseDate, clLaunchDate)
            val textSorts = listOf(tvReleaseDate, tvLaunchDate)
            // Clicks land on the container layouts, but each listener is given the text views,
            // matched by index.
            tvSortList.forEachIndexed { index, tvSort ->
                tvSort.setOnClickListener(SortClickListener(textSorts, index, this@MobileGamesFragment))
            }
            rvGameCategory.apply {
                adapter = categoryAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            rvGameStyle.apply {
                adapter = styleAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
        }

        binding.ivExpand.setOnClickListener(ExpandClickListener(4, this, binding))

        // Adapter
        binding.rvGame.apply {
            adapter = gameAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The 25f threshold is converted from dp to pixels before the listener gets it.
            addOnScrollListener(GameScrollListener(this@MobileGamesFragment, DisplayUtils.dp2px(25f)))
        }

        // Data
        viewModel.getPageData()

        // Observer
        viewModel.pageData.observe(viewLifecycleOwner) { data ->
            val gameCategoryData = data.types[1].toMutableList().apply { add(0, listOf(0.0, "全部类型")) }
            // An entry with id 0.0 is put at position 0 of both lists, shifting every real type
            // down one adapter position.
            val gameStyleData = data.types[2].toMutableList().apply { add(0, listOf(0.0, "全部风格")) }
            categoryAdapter.submitList(gameCategoryData)
            styleAdapter.submitList(gameStyleData)
        }

        // 点击分类缓存
        viewModel.primaryTypes.observe(viewLifecycleOwner) { _ ->
            val typeId = selectedTypeId.value ?: 0
            // Re-running the pending selectedTypeId when the types change lets a request made
            // before the types loaded take effect once they arrive.
            scrollToFilterItem(this, typeId)
        }
        viewModel.secondaryTypes.observe(viewLifecycleOwner) { _ ->
            val typeId = selectedTypeId.value ?: 0
            scrollToFilterItem(this, typeId)
        }
        // selectedTypeId lives in the companion object, so a value set while no view exists is
        // delivered when this observer attaches.
        selectedTypeId.observe(viewLifecycleOwner) { typeId ->
            scrollToFilterItem(this, typeId ?: 0)
        }
        selectedStyleId.observe(viewLifecycleOwner) { styleId ->
            styleId?.let {
                // Scrolls to the top, then sets limit and clears the category, style and sort
                // filters; each assignment fires its own observer below, and each of those
                // reloads.
                binding.rvGame.scrollToPosition(0)
                binding.appBarLayout.setExpanded(true)
                viewModel.limit.value = styleId
                viewModel.typeId.value = 0
                viewModel.subTypeId.value = 0
                viewModel.sort.value = 1
            }
        }

        // 限免状态筛选
        viewModel.limit.observe(viewLifecycleOwner) { _ ->
            viewModel.run { reset();getGameData(0) }
            // Styles the three limit chips against the current limit value.
            val textViews = binding.layoutFilter.run { listOf(tvAllPlatform, tvWeekFree, tvMonthFree) }
            textViews.forEachIndexed { index, textView ->
                // 全部平台对应 9999
                val limitValue = if (index == 0) 9999 else index
                val color = if (viewModel.limit.value == limitValue) {
                    textView.setBackgroundResource(R.drawable.portal_filter_selected_bg)
                    R.color.text_dark
                } else {
                    textView.setBackgroundResource(R.drawable.portal_filter_unselected_bg)
                    R.color.gray_disabled
                }
                textView.setTextColor(DisplayUtils.getColor(color))
            }
        }
        // 1级分类筛选
        viewModel.typeId.observe(viewLifecycleOwner) { _ ->
            categoryAdapter.notifyDataSetChanged()
            // The full rebind lets category items redraw against the new typeId before the reload.
            viewModel.run { reset();getGameData(0) }
        }
        // 2级分类筛选
        viewModel.subTypeId.observe(viewLifecycleOwner) { _ ->
            styleAdapter.notifyDataSetChanged()
            viewModel.run { reset();getGameData(0) }
        }
        // 排序
        viewModel.sort.observe(viewLifecycleOwner) { _ ->
            viewModel.run { reset();getGameData(0) }
            binding.layoutFilter.run {
                val sortLayouts = listOf(clReleaseDate, clLaunchDate)
                val sortTexts = listOf(tvReleaseDate, tvLaunchDate)
                val sortIcons = listOf(ivReleaseDate, ivLaunchDate)
                sortLayouts.forEachIndexed { index, constraintLayout ->
                    // 排序值从 1 开始
                    val color = if (viewModel.sort.value == index + 1) {
                        constraintLayout.setBackgroundResource(R.drawable.portal_filter_selected_bg)
                        R.color.text_dark
                    } else {
                        constraintLayout.setBackgroundResource(R.drawable.portal_filter_unselected_bg)
                        R.color.gray_disabled
                    }
                    sortTexts[index].setTextColor(DisplayUtils.getColor(color))
                    sortIcons[index].setColorFilter(DisplayUtils.getColor(color))
                }
            }
        }
        // 列表数据
        viewModel.gameList.observe(viewLifecycleOwner) { gameList ->
            binding.tvGameCount.text = DisplayUtils.toHtml("共有 <b><font color='#f6a400'>${viewModel.totalCount}</font></b> 款游戏")
            // Shows totalCount as HTML, and passes an empty banner list when bannerList has no
            // value yet.
            gameAdapter.submitList(gameList, viewModel.bannerList.value ?: emptyList())
        }
    }

    /**
     * These LiveData values are shared by every instance of the fragment and outlive any single
     * view.
     */
    companion object {
        // 需要滚动定位到的分类 id
        val selectedTypeId = MutableLiveData<Int?>(null)
        // 限免筛选值, 收到后重置其余筛选条件
        val selectedStyleId = MutableLiveData<Int?>(null)

        /**
         * Primary types are checked first, so an id found in both lists is treated as a category.
         * An id found in neither, including the default 0, returns without changing anything.
         */
        private fun scrollToFilterItem(fragment: MobileGamesFragment, typeId: Int): Unit = fragment.run {
            val typeIndex: Int
            val recyclerView = when {
                viewModel.primaryTypes.value?.any { it.id == typeId } == true -> {
                    viewModel.typeId.value = typeId
                    typeIndex = viewModel.primaryTypes.value?.indexOfFirst { it.id == typeId } ?: -1
                    binding.layoutFilter.rvGameCategory
                }
                viewModel.secondaryTypes.value?.any { it.id == typeId } == true -> {
                    viewModel.subTypeId.value = typeId
                    typeIndex = viewModel.secondaryTypes.value?.indexOfFirst { it.id == typeId } ?: -1
                    binding.layoutFilter.rvGameStyle
                }
                else -> return@run
            }
            // The +1 skips the prepended entry. For example, id 7 at index 2 of primaryTypes sets
            // typeId to 7 and scrolls rvGameCategory to position 3.
            recyclerView.scrollToPosition(typeIndex + 1)
        }
    }
}
