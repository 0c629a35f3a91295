/*
 * Base fragment that reports visibility and lifecycle changes to Tracker before the framework's
 * own handling, and lets MournColorRemovalUtil process the fragment when its view is created. Each
 * override calls its hook first, then super.
 */
package com.rendalia.tianmi.basic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.applog.tracker.Tracker

@SuppressLint("Registered")
open class PureBaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MournColorRemovalUtil.onFragmentViewCreated(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Tracker.onHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        Tracker.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        Tracker.onResume(this)
        super.onResume()
    }

    /**
     * Forwards the visibility hint to Tracker before super.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Tracker.setUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
