/*
 * Shows one page of a paged list of BeautyGirlInfo items, with the page index passed through the
 * fragment arguments. Every page shares the activity-scoped view model, so all pages observe the
 * same list and the same current position. The data observer binds this page's item, and the
 * position observer animates the view to mode 2 when this page is current and back to mode 1
 * otherwise.
 */
package com.rendalia.tianmi.main.home.beautygirl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.BeautyGirlInfo
import com.rendalia.tianmi.databinding.FragmentBeautyGirlBinding

class BeautyGirlItemFragment : PureBaseFragment() {

    /**
     * Read lazily from the bundle set by newInstance; a fragment created without that bundle
     * throws here.
     */
    private val position: Int by lazy { arguments!!.getInt("position")!! }
    private val viewModel: BeautyGirlViewModel by activityViewModels()

    private var innerBinding: FragmentBeautyGirlBinding? = null
    /**
     * Valid only from onCreateView onward.
     */
    private val binding: FragmentBeautyGirlBinding
        get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuse the existing binding when the view is recreated
        innerBinding = innerBinding ?: FragmentBeautyGirlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in mode 1 without animation before either observer delivers a value.
        binding.itemView.setToMode1()
        viewModel.currentPosition.observe(viewLifecycleOwner) {
            updateFocus(it==position)
        }
        viewModel.dataList.observe(viewLifecycleOwner) {
            // Page positions wrap around the list
            val data = if (it.isEmpty()){
                // An empty list binds null, which also avoids a modulo by zero.
                null
            } else {
                // For example, with 3 items, page 4 shows index 1.
                it[position%it.size]
            }
            updateData(data)
        }
    }

    private fun updateData(data: BeautyGirlInfo?) {
        binding.itemView.bind(data)
    }

    private fun updateFocus(value: Boolean) {
        if (value) {
            binding.itemView.animToMode2()
        }else{
            binding.itemView.animToMode1()
        }
    }

    companion object {
        /**
         * Keeping position in arguments lets it survive fragment recreation by the system.
         */
        fun newInstance(position: Int): BeautyGirlItemFragment {
            return BeautyGirlItemFragment().also {
                it.arguments = Bundle().also {
                    it.putInt("position", position)
                }
            }
        }
    }

}
