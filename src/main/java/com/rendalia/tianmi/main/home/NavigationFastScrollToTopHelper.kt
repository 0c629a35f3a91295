/*
 * Links one bound Navigator to a listener that tracks whether a fast scroll to the top is
 * possible. Setting navigator unbinds the old one, binds the new one and reports its state. The
 * navigator calls onScrollStateIdle when scrolling stops, and only the currently bound navigator
 * triggers a new report.
 */
package com.rendalia.tianmi.main.home

class NavigationFastScrollToTopHelper {

    var navigator: Navigator? = null
        set(value) {
            // Reassigning the same navigator neither rebinds it nor notifies the listener.
            if (value == field) {
                return
            }
            field?.onUnBindHelper(this)
            field = value
            value?.onBindHelper(this)
            listener?.invoke(canFastScrollTop())
        }

    var listener: ((canFastScrollTop: Boolean) -> Unit)? = null

    fun canFastScrollTop(): Boolean {
        return navigator?.canFastScrollToTop() ?: false
    }

    fun fastScrollToTop() = navigator?.fastScrollToTop()

    fun onScrollStateIdle(navigator: Navigator) {
        if (this.navigator != navigator) {
            return
        }
        listener?.invoke(canFastScrollTop())
    }

    interface Navigator {
        fun canFastScrollToTop(): Boolean
        fun fastScrollToTop()
        fun onBindHelper(helper: NavigationFastScrollToTopHelper)
        fun onUnBindHelper(helper: NavigationFastScrollToTopHelper)
    }

}
