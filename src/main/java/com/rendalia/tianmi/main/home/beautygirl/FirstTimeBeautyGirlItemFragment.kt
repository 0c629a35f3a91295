/*
 * Shows one page of the first-time beauty-girl pager. Each fragment holds a fixed position and
 * reads shared state from a BeautyGirlViewModel scoped to the activity. dataList picks the item
 * the page binds, wrapping the position by the list size. currentPosition switches the item view
 * between its two animated modes, so only the page whose position matches is in mode 2.
 */
package com.rendalia.tianmi.main.home.beautygirl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.BeautyGirlInfo
import com.rendalia.tianmi.databinding.FragmentFirstTimeBeautyGirlBinding

class FirstTimeBeautyGirlItemFragment : PureBaseFragment() {

    companion object {

        /**
         * The position is stored in the arguments so it survives fragment re-creation, and the
         * lazy property reads it back.
         */
        fun newInstance(position: Int) = FirstTimeBeautyGirlItemFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }

    private var innerBinding: FragmentFirstTimeBeautyGirlBinding? = null
    private val binding
        get() = innerBinding!!

    private val position: Int by lazy {
        arguments?.getInt("position")!!
    }

    private val viewModel: BeautyGirlViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return (innerBinding ?: FragmentFirstTimeBeautyGirlBinding.inflate(
            inflater, container, false
        ).also { innerBinding = it }).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemView.setToMode1()

        viewModel.currentPosition.observe(viewLifecycleOwner) {
            updateFocus(it == position)
        }

        viewModel.dataList.observe(viewLifecycleOwner) {
            updateData(if (it.isEmpty()) {
                null
            } else {
                // The modulo lets positions go past the list size: with 3 items, position 4 shows
                // item 1. An empty list binds null instead.
                it[position % it.size]
            })
        }
    }

    private fun updateData(data: BeautyGirlInfo?) {
        binding.itemView.bind(data)
    }

    private fun updateFocus(value: Boolean) {
        if (value) {
            binding.itemView.animToMode2()
        } else {
            binding.itemView.animToMode1()
        }
    }

}
