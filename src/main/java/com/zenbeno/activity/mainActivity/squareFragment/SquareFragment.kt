/*
 * Shows the square screen as a vertical list. The fragment wires the list to an adapter and a
 * scroll listener, starts the first load, then pushes the header data and the growing game list
 * from the view model into the adapter.
 */
package com.zenbeno.activity.mainActivity.squareFragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.activity.mainActivity.squareFragment.adapter.SquareAdapter
import com.zenbeno.base.BaseBindingFragment
import com.zenbeno.databinding.FragmentSquareBinding

class SquareFragment : BaseBindingFragment<FragmentSquareBinding>(FragmentSquareBinding::inflate) {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Scoped to this fragment, so the loaded data and paging position survive configuration
     * changes but not removal of the fragment.
     */
    val viewModel by lazy { ViewModelProvider(this)[SquareViewModel::class.java] }
    private val adapter by lazy { SquareAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
                backButton.setOnClickListener (OnBackClickListener (binding, 3))

                recyclerView.adapter=adapter
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.addOnScrollListener(SquareScrollListener(this@SquareFragment))
                recyclerView.setItemViewCacheSize(20)
        }
        // Loading starts before the observers are attached. LiveData replays its latest value to a
        // new observer, so an early response is not missed.
        viewModel.loadSquareData()
        viewModel.squareData.observe(viewLifecycleOwner){
            // Header data arrives with no game list; the game list observer below supplies the
            // games.
            adapter.update(it,null)
        }
        viewModel.gameList.observe(viewLifecycleOwner){
            // The view model sets the header before the first page of games in the same callback,
            // so a header is normally present here.
            adapter.update(viewModel.squareData.value,it)
        }
    }

}
