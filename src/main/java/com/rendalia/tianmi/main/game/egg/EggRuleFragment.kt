/*
 * Shows a single rule image loaded from a URL passed in the fragment arguments. start() puts the
 * URL into the arguments bundle. The bundle is read lazily when the view is created, and Glide
 * loads the image into the content ImageView.
 */
package com.rendalia.tianmi.main.game.egg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.EggRuleFragmentBinding

class EggRuleFragment : PureBaseFragment() {
    private var innerBinding: EggRuleFragmentBinding? = null
    private val binding get() = innerBinding!!
    private val activityRuleUrl by lazy{
        // Falls back to an empty string when there are no arguments or the key is absent.
        arguments?.getString("activityRuleUrl")?:""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = innerBinding?: EggRuleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SIZE_ORIGINAL on both axes makes Glide decode the image at its source dimensions instead
        // of downsampling to the view size. That lets a tall rule image keep its full resolution.
        Glide.with(this).setDefaultRequestOptions(RequestOptions().override(SIZE_ORIGINAL, SIZE_ORIGINAL)).load(activityRuleUrl).into(binding.contentImage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        innerBinding = null
    }


    companion object {
        /**
         * The URL goes into arguments rather than a field, so Android restores it when it
         * recreates the fragment.
         */
        fun start(activityRuleUrl: String): EggRuleFragment {
            val eggRuleFragment = EggRuleFragment()
            eggRuleFragment.arguments = Bundle().apply {
                putString("activityRuleUrl",activityRuleUrl)
            }
            return eggRuleFragment
        }
    }
}
