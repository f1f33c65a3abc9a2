/*
 * Hosts a tab layout bound to a view pager whose pages and titles come from
 * GameLibraryPagerAdapter. Each tab gets a custom text view, and its color marks the selected tab.
 * Other code switches tabs by posting an index through GameLibraryNavigator into the shared
 * selectedTab LiveData. Once the fragment's view exists, it observes that value, selects the tab
 * and clears the request.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.zenbeno.R
import com.zenbeno.base.BaseBindingFragment
import com.zenbeno.databinding.FragmentGameLibraryBinding
import com.zenbeno.util.DisplayUtils

class GameLibraryFragment : BaseBindingFragment<FragmentGameLibraryBinding>(FragmentGameLibraryBinding::inflate) {

    // 导航
    object GameLibraryNavigator {
        fun selectTab(tabIndex: Int) {
            selectedTab.value = tabIndex
        }
    }

    // 需要选中的tab
    companion object {
        /**
         * Lives in the companion, so a request can be posted before the fragment's view exists;
         * LiveData keeps the value until the observer attaches. Null means no pending request.
         */
        val selectedTab = MutableLiveData<Int?>(null)
    }

    // pagerAdapter
    private val pagerAdapter by lazy { GameLibraryPagerAdapter(childFragmentManager) }

    // 更新tab颜色
    fun updateTabColors(selectedPosition: Int) {
        // Recolors every tab: the one at selectedPosition gets has_select_text and the rest get
        // white. The safe calls skip tabs that lack a custom view or a tabTexView.
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabView = binding.tabLayout.getTabAt(i)?.customView
            // 获取 TextView
            val textView = tabView?.findViewById<TextView>(R.id.tabTexView)
            // 设置文字颜色
            textView?.setTextColor(
                DisplayUtils.getColor(
                    if (i == selectedPosition) R.color.has_select_text else R.color.white
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置view pager
        binding.run {
            viewPager.adapter = pagerAdapter
            viewPager.offscreenPageLimit = 1
            // 设置和tab layout的联动
            tabLayout.setupWithViewPager(viewPager)
            // 指示器颜色
            tabLayout.setSelectedTabIndicatorColor(R.drawable.ic_tab_indicator)
            tabLayout.setSelectedTabIndicatorColor(DisplayUtils.getColor(R.color.tab_indicator_color))
            tabLayout.addOnTabSelectedListener(GameLibraryTabListener(this@GameLibraryFragment))
            // 创建tab
            for (i in 0 until pagerAdapter.count) {
                val tab = tabLayout.newTab()
                val tabView = layoutInflater.inflate(R.layout.tab_item_game_type, null)
                val tabText = tabView.findViewById<TextView>(R.id.tabTexView)
                tabText.text = pagerAdapter.getPageTitle(i)
                tab.tag = pagerAdapter.getPageTitle(i)
                tab.customView = tabView
                // setupWithViewPager has already created one tab per page, so the custom view is
                // set on the existing tab at index i. The tab from newTab only holds the view and
                // the title tag and is never added to the layout.
                tabLayout.getTabAt(i)?.customView = tab.customView
            }
            // 初始选中第一个tab的颜色
            updateTabColors(0)
            // 观察需要选中的tab
            selectedTab.observe(viewLifecycleOwner) {
                if (it != null) {
                    // 选中对应的tab
                    tabLayout.getTabAt(it)?.select()
                    // Clearing the value consumes the request, so a later observer, for example
                    // after the view is recreated, does not select the same tab again.
                    selectedTab.value = null
                }
            }
        }
    }
}
