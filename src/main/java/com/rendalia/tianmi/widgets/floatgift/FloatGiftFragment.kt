/*
 * Shows floating gift notifications in a vertical list, passing each non-null value from the
 * activity-scoped view model's floatGiftAnim to a lazily created adapter. The binding exists only
 * between onCreateView and onDestroyView. In onDestroyView the adapter is released and detached
 * before the binding is cleared.
 */
package com.rendalia.tianmi.widgets.floatgift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentFloatGiftBinding
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator

class FloatGiftFragment : PureBaseFragment() {

    companion object {
        fun newInstance(): FloatGiftFragment {
            return FloatGiftFragment()
        }
    }

    private var innerBinding: FragmentFloatGiftBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because innerBinding
     * is null there.
     */
    private val binding get() = innerBinding!!
    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else in that
     * activity that reads FloatGiftViewModel.
     */
    private val viewModel by activityViewModels<FloatGiftViewModel>()

    private val adapter by lazy { FloatGiftAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps a binding that already exists. Because onDestroyView nulls it, each new view
        // lifecycle inflates a fresh one.
        innerBinding = innerBinding ?: FragmentFloatGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            // Reverse layout puts position 0 at the bottom, so the list grows upward.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            itemAnimator = FadeInLeftAnimator()
            adapter = this@FloatGiftFragment.adapter
            isEnabled = false
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view; null emissions
        // are ignored.
        viewModel.floatGiftAnim.observe(viewLifecycleOwner) { data ->
            data?.let {
                adapter.add(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so it is released and unhooked here to stop the
        // recycler view from keeping a reference to it.
        adapter.release()
        binding.recyclerView.adapter = null
        innerBinding = null
    }
}
