/*
 * Shows one pager page. Its position argument picks an item from the shared list by modulo, and
 * the shared current position decides whether the item view plays its focus-in or focus-out
 * animation. The binding is created once and kept, so a recreated view reuses the same inflated
 * layout.
 */
package com.rendalia.tianmi.main.vgirl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.databinding.FragmentVGirlBinding

class VirtualGirlItemFragment : PureBaseFragment() {

    private val position by lazy {
        arguments!!.getInt("position")
    }

    private var innerBinding: FragmentVGirlBinding? = null
    private val binding: FragmentVGirlBinding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (innerBinding == null) {
            innerBinding = FragmentVGirlBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets to the unfocused state before the observers fire, so the first currentPosition
        // value animates from a known start.
        binding.itemView.setToMode1()

        VirtualGirlController.currentPosition.observe(viewLifecycleOwner) {
            updateFocus(it != null && it == position)
        }
        VirtualGirlController.dataList.observe(viewLifecycleOwner) {
            // An empty list binds null, which hides the item view; otherwise position 7 with 3
            // items shows item 1.
            updateData(if (it.isEmpty()) null else it[position % it.size])
        }
    }

    private fun updateData(data: VGirlInfo?) {
        binding.itemView.bind(data)
    }

    private fun updateFocus(value: Boolean) {
        if (value) {
            binding.itemView.animToMode2()
        } else {
            binding.itemView.animToMode1()
        }
    }

    companion object {
        fun newInstance(position: Int) = VirtualGirlItemFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }
}
