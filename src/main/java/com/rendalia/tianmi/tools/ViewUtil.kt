/*
 * Collects view helpers that Kotlin code calls as extensions and Java code calls through the
 * JvmName-renamed wrappers at the end, which only forward to the extensions. Shared state lives in
 * the companion: a LiveData holding the top system inset, which is seeded from the cached status
 * bar height and then changed only by new positive values. The companion also holds a lazily made
 * CircleCrop and a scratch map that the fragment lookup reuses. Lifecycle lookups climb from a
 * view's context to its Activity, then from the view up its parents to the nearest fragment root.
 * A view can instead get its own owner, kept in a tag, that follows window attach and detach.
 * Image loading sends thumbnail and plain URL calls into one Glide path that handles empty URLs
 * and finishing activities.
 */
package com.rendalia.tianmi.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities

/**
 * Everything sits in the companion object, so Kotlin callers use the members without an instance.
 */
class ViewUtil {
    companion object {
        /**
         * 初始化系统窗口插图
         */
        fun initializedSystemWindowInsets() {
            // Only seeds a value when nothing has been set yet, so a real inset already pushed
            // through updateSystemWindowInsetsTop is not overwritten. If the status bar lookup
            // failed, the seed is 0.
            if (systemWindowInsetsTop.value == null) {
                systemWindowInsetsTop.value = ViewUtil.getStatusBarHeight()
            }
        }

        /**
         * 更新系统窗口插图,只保留有效值
         */
        fun updateSystemWindowInsetsTop(top: Int) {
            // Zero or negative insets are dropped, so the last positive value stays in place.
            if (top <= 0) {
                return
            }
            // A value is written only when it differs from the current one, which keeps observers
            // from being notified again with the same number. For example, with a current value of
            // 72, passing 72 does nothing, passing 96 notifies, and passing 0 is ignored. Setting
            // a MutableLiveData value this way must happen on the main thread.
            if (systemWindowInsetsTop.value == null) {
                systemWindowInsetsTop.value = top
            } else if (systemWindowInsetsTop.value != top) {
                systemWindowInsetsTop.value = top
            }
        }

        /**
         * Stays empty until initializedSystemWindowInsets or updateSystemWindowInsetsTop runs.
         */
        val systemWindowInsetsTop = MutableLiveData<Int>()

        /**
         * One CircleCrop instance, created on first access and shared by every caller.
         */
        val transformCropCircle: CircleCrop by lazy {
            CircleCrop()
        }

        fun View.getActivity(): Activity? {
            // Unwraps the view's context to an Activity. When the context holds none, it falls
            // back to Activities.get().top.
            return getActivity(context) ?: Activities.get().top
        }

        fun View.getFragmentActivity(): FragmentActivity? {
            return getActivity() as? FragmentActivity
        }

        /**
         * Returns the owner of the innermost fragment whose root view contains this view, or the
         * activity itself when no fragment matches. Returns null when the activity is not a
         * FragmentActivity.
         */
        fun View.getLifecycleOwner(): LifecycleOwner? {
            val activity = getActivity()
            (activity as? FragmentActivity)?.let {
                // viewLifecycleOwner is used rather than the fragment, so observers end with the
                // fragment's view instead of the fragment instance.
                return findSupportFragment(this, it)?.viewLifecycleOwner ?: it
            }
            return null
        }

        /**
         * Scratch map from fragment root views to their fragments. Only findSupportFragment fills
         * and clears it, and it is empty between calls.
         */
        private val tempViewToSupportFragment = ArrayMap<View?, Fragment?>()

        @SuppressLint("RestrictedApi")
        private fun findSupportFragment(target: View, activity: FragmentActivity): Fragment? {
            // The map is cleared before filling so no entries from an earlier lookup can match.
            tempViewToSupportFragment.clear()
            findAllSupportFragmentsWithViews(
                activity.supportFragmentManager.fragments,
                tempViewToSupportFragment
            )
            // The walk stops at the activity's content root. If the target is that root, the loop
            // never runs and the result is null.
            val fragmentRoot = activity.findViewById<View>(android.R.id.content);
            var currentView: View = target
            var fragment: Fragment? = null
            // Walk up the parents until a fragment's root view or the content root is reached
            while (currentView != fragmentRoot) {
                // The map is keyed by each fragment's root view, so a match means currentView is
                // the top view of that fragment.
                fragment = tempViewToSupportFragment[currentView]
                // The walk also stops when a parent is not a View, such as a view root at the top
                // of the hierarchy, and returns null.
                if (fragment != null || currentView.parent !is View) {
                    break
                }
                currentView = currentView.parent as View
            }
            // The map is cleared again so it keeps no references to views or fragments after the
            // call.
            tempViewToSupportFragment.clear()
            return fragment
        }

        /**
         * Recurses through child fragment managers depth first, so nested fragments are mapped
         * along with top-level ones. Inner fragments' views lie inside their parents' views, which
         * is why the upward walk meets the innermost fragment first.
         */
        private fun findAllSupportFragmentsWithViews(
            topLevelFragments: Collection<Fragment?>?, result: MutableMap<View?, Fragment?>
        ) {
            // A fragment without a view cannot contain the target, so it and its children are
            // skipped.
            if (topLevelFragments == null) return
            for (fragment in topLevelFragments) {
                if (fragment?.view == null) {
                    continue
                }
                result[fragment.view] = fragment
                findAllSupportFragmentsWithViews(
                    fragment.childFragmentManager.fragments, result
                )
            }
        }

        /**
         * Follows ContextWrapper.baseContext links until an Activity is found. Returns null for a
         * null context or for a context that is neither an Activity nor a wrapper.
         */
        fun getActivity(context: Context?): Activity? {
            if (context == null) return null
            return if (context is Activity) {
                context
            } else if (context is ContextWrapper) {
                // Recursion ends at the first Activity, at a null base context, or at a context
                // that is not a wrapper.
                getActivity(context.baseContext)
            } else {
                null
            }
        }

        /**
         * 生命周期与view关联
         */
        fun View.getViewLifecycleOwner(): LifecycleOwner {
            // Reuses the owner stored in the view tag. Only a newly created owner gets the
            // listener and tag set up in apply, because apply binds to the object expression and
            // not to the elvis result.
            return getTag(R.id.view_lifecycle_owner) as? LifecycleOwner ?: object : LifecycleOwner {
                private val registry = LifecycleRegistry(this)
                override fun getLifecycle(): LifecycleRegistry {
                    return registry
                }
            }.apply {
                setTag(R.id.view_lifecycle_owner, this)
                val lifecycle = lifecycle
                // The listener drives the registry from window attach and detach, so the owner's
                // state matches whether the view is on screen.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        Util.log("View.lifecycleOwner onViewAttachedToWindow $v")
                        // The state moves to CREATED first so that the ON_START and ON_RESUME
                        // events that follow carry the registry up to RESUMED.
                        lifecycle.currentState = Lifecycle.State.CREATED
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        Util.log("View.lifecycleOwner onViewDetachedFromWindow $v")
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        // After ON_STOP leaves the registry at CREATED, moving to DESTROYED makes
                        // LiveData remove every observer tied to this owner.
                        lifecycle.currentState = Lifecycle.State.DESTROYED
                        // Clearing the tag and removing the listener means a later call creates a
                        // fresh owner, since a destroyed registry cannot be started again.
                        setTag(R.id.view_lifecycle_owner, null)
                        removeOnAttachStateChangeListener(this)
                    }
                })
                // A view that is already attached gets no attach callback, so it is moved to
                // RESUMED here. A view that is not attached stays INITIALIZED until it is
                // attached.
                if (isAttachedToWindow) {
                    lifecycle.currentState = Lifecycle.State.CREATED
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
        }

        /**
         * 加载图片
         */
        fun ImageView.loadThumbnails(
            url: String?, width: Int, height: Int = width, quality: Int = 80, type: Int = 8,
            placeHolder: Int? = null, errorHolder: Int? = null,
            transformation: Transformation<Bitmap>? = null, format: String? = null
        ) {
            // An empty or null URL becomes an empty string, which load turns into the placeholder.
            // Otherwise the URL and sizing values go to OSSImageUtil.thumbnail. The height
            // defaults to the width.
            val imgUrl =
                if (url.isNullOrEmpty()) "" else OSSImageUtil.thumbnail(
                    url, width, height, quality, type, format
                )
            load(imgUrl, placeHolder, errorHolder, transformation)
        }

        /**
         * 加载图片
         * @url 地址
         * @placeHolder 缺省图
         * @errorHolder 缺省不存在图
         * @transformation 图片变换
         */
        fun ImageView.load(
            url: String?, placeHolder: Int? = null, errorHolder: Int? = null,
            transformation: Transformation<Bitmap>? = null
        ) {
            Util.log("image load $url")
            // The literal text "null" is handled like a missing URL.
            if (url.isNullOrEmpty() || url == "null") {// 占位图
                // Clearing the view's pending Glide request stops a late result from replacing the
                // placeholder.
                Glide.with(Util.getAppContext()).clear(this)
                setImageResource(placeHolder ?: R.color.transparent)
            } else {
                val requestOptions = RequestOptions()
                // The error image is set only together with a placeholder, and it falls back to
                // the placeholder. An errorHolder passed without a placeholderHolder is ignored.
                if (placeHolder != null) {
                    requestOptions.placeholder(placeHolder).error(errorHolder ?: placeHolder)
                }
                transformation?.let {
                    requestOptions.transform(it)
                }

                val activity = context
                if (activity is Activity) {
                    // When the activity is finishing or destroyed, nothing is requested and the
                    // current image stays.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Glide.with(this).load(url).apply(requestOptions).into(this)
                    }
                } else {
                    // A view whose context is not an Activity is loaded through the application
                    // context, so the request does not follow any screen's lifecycle.
                    Glide.with(Util.getAppContext()).load(url).apply(requestOptions).into(this)
                }

            }
        }

        /**
         * 加载图片-使用本地资源
         */
        fun ImageView.load(
            resId: Int,
            placeHolder: Int? = null,
            errorHolder: Int? = null,
            transformation: Transformation<Bitmap>? = null
        ) {
            // The placeholder and error rules are the same as in the URL overload. This path skips
            // the empty-input check and the activity-state check.
            val requestOptions = RequestOptions()
            if (placeHolder != null) {
                requestOptions.placeholder(placeHolder).error(errorHolder ?: placeHolder)
            }
            transformation?.let {
                requestOptions.transform(it)
            }

            Glide.with(this).load(resId).apply(requestOptions).into(this)
        }

        /**
         * The same loads with the transformation passed as transform or transformCropCircle.
         */
        fun ImageView.loadThumbnails(url: String?, width: Int, height: Int = width, transform: Transformation<Bitmap>?) =
            loadThumbnails(url, width, height, transformation = transform)

        /**
         * The parameter shadows the companion property of the same name. Any CircleCrop passed in
         * is the one used.
         */
        fun ImageView.loadThumbnails(url: String?, width: Int, height: Int = width, transformCropCircle: CircleCrop) =
            loadThumbnails(url, width, height, transformation = transformCropCircle)

        /**
         * Keeps the default placeholder and error handling and sets only the transformation.
         */
        fun ImageView.load(url: String?, transform: Transformation<Bitmap>?) = load(url, transformation = transform)

        /**
         * 打开键盘
         */
        fun Activity.openKeyBoard(view: View): Boolean {
            // Requests the keyboard with SHOW_IMPLICIT. Returns false when the input method
            // service is unavailable.
            return ((getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(
                    view, InputMethodManager.SHOW_IMPLICIT
                )) ?: false
        }

        /**
         * 关闭键盘
         */
        fun Activity.closeKeyBoard(): Boolean {
            // Uses the decor view's application window token, so it works whichever view has
            // focus.
            return ((getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)) ?: false
        }

        fun DialogFragment.closeKeyboard(): Boolean {
            val mImm = Util.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Returns false when the dialog, its window, or a focused view is missing, because
            // there is then no token to hide with.
            val windowToken = dialog?.window?.currentFocus?.windowToken ?: return false
            return mImm.hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * Returns false when the fragment has no view or is not attached to an activity.
         */
        fun Fragment.closeKeyBoard(): Boolean {
            return ((activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view?.applicationWindowToken ?: return false, 0)) ?: false
        }

        /**
         * 倒入视图
         */
        fun ViewGroup.inflate(resId: Int): View {
            // attachToRoot is false, so the parent supplies layout params but the returned view is
            // not yet added to it.
            return LayoutInflater.from(context).inflate(resId, this, false)
        }

        /**
         * Scrolls to the last item only when the list is idle and already shows one of the last
         * two items. This keeps up with new items without pulling away a user who scrolled up.
         */
        fun RecyclerView?.keepSmoothScrollToBottom() {
            if (this == null) {
                return
            }
            // The layout manager must be a LinearLayoutManager, otherwise this cast throws.
            val layoutManager = (layoutManager as LinearLayoutManager)
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val itemCount = adapter?.itemCount ?: -1
                // For example, with 10 items, a last visible position of 8 is greater than 7 and
                // scrolls to 9, while 7 does not scroll. A missing adapter gives -1 and an empty
                // one gives 0, and neither scrolls.
                if (itemCount > 0 && lastVisibleItemPosition > itemCount - 3) {
                    smoothScrollToPosition(itemCount - 1)
                }
            }
        }

        fun RecyclerView?.smoothScrollToBottom() {
            if (this == null) {
                return
            }
            // A scroll that is already running, whether dragged or settling, is left alone.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val itemCount = adapter?.itemCount ?: -1
                if (itemCount > 0) {
                    smoothScrollToPosition(itemCount - 1)
                }
            }
        }

        /**
         * 点击回调避免重复触发过短
         */
        fun View.setOnClickCallback(interval: Long = 700, callback: (View) -> Unit) {
            // The view is made clickable and focusable so the listener can fire on views that are
            // not clickable by default.
            if (!isClickable) {
                isClickable = true
            }
            if (!isFocusable) {
                isFocusable = true
            }
            setOnClickListener {
                // The last accepted click time is stored in a view tag. With no tag the time is 0,
                // so the first click always passes.
                val lastClickTimestamp = getTag(R.id.view_last_click_timestamp)?.toString()?.toLongOrNull() ?: 0
                val timestamp = System.currentTimeMillis()
                // For example, with interval 700, a click at time t fires, a click at t+500 is
                // dropped, and a click at t+800 fires.
                if (timestamp - lastClickTimestamp < interval) {
                    return@setOnClickListener
                }
                // Only accepted clicks update the time, so dropped clicks do not extend the
                // blocked period.
                setTag(R.id.view_last_click_timestamp, timestamp)
                callback(this)
            }
        }

        /**
         * Caches the first lookup result, including 0, for the life of the process.
         */
        private var sbHeight: Int? = null
        fun getStatusBarHeight(): Int {
            val cachedHeight = sbHeight
            if (cachedHeight != null) {
                return cachedHeight
            }
            var result: Int = 0
            // Reads the platform dimension resource named status_bar_height. When it is not found,
            // the result stays 0.
            val resourceId = Util.getAppContext().resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            if (resourceId > 0) {
                result = Util.getAppContext().resources.getDimensionPixelSize(resourceId)
            }
            sbHeight = result
            return result
        }

        /**
         * observe需要被销毁
         */
        fun <T> LiveData<T>.observe(view: View, observer: Observer<T>) {
            // The owner cached by getViewLifecycleOwner, so observers added by either path end
            // together when the view detaches.
            val owner = view.getViewLifecycleOwner()
            // The observer is removed when the view detaches, because the owner then reaches
            // DESTROYED.
            observe(owner, observer)
        }

        /**
         * @param once 一次性,到了resume就取消.
         */
        inline fun Lifecycle.observeOnResume(
            once: Boolean = true, crossinline block: () -> Unit
        ) {
            // The function is inline with a crossinline block because the block runs later inside
            // the observer object. If the lifecycle is already resumed, the registry replays
            // events up to the current state, so the block runs during addObserver.
            addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        block.invoke()
                        if (once) {
                            // With once set, only the first ON_RESUME runs the block. Otherwise it
                            // runs on every resume until destroy.
                            removeObserver(this)
                        }
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself on destroy whatever once is set to.
                        removeObserver(this)
                    }
                }
            })
        }

        /**
         * Searches descendants depth first in child order and returns the first view whose tag
         * under key equals tag. The group itself is not checked.
         */
        internal fun ViewGroup.findViewWithKeyTag(key: Int, tag: Any): View? {
            repeat(childCount) { index ->
                val view = getChildAt(index)
                // Tags are compared with equals, so equal values match even when they are
                // different objects.
                if (view.getTag(key) == tag) {
                    return view
                } else if (view is ViewGroup) {
                    // Because repeat is inline, returning here leaves the whole function as soon
                    // as a nested match is found.
                    val innerView = view.findViewWithKeyTag(key, tag)
                    if (innerView != null) {
                        return innerView;
                    }
                }
            }
            return null
        }
    
        //region 供以属性形式读取的写法
        val View.activity: Activity?
            @JvmName("activityOfView") get() = getActivity()

        /**
         * These getters would compile to the same JVM signatures as the extension functions, so
         * they are given distinct JvmNames.
         */
        val View.fragmentActivity: FragmentActivity?
            @JvmName("fragmentActivityOfView") get() = getFragmentActivity()

        val View.lifecycleOwner: LifecycleOwner?
            @JvmName("lifecycleOwnerOfView") get() = getLifecycleOwner()
        //endregion

        //region 供以 ViewUtil.x(...) 形式调用的写法
        @JvmName("systemWindowInsetsTopOf")
        fun getSystemWindowInsetsTop(): MutableLiveData<Int> = systemWindowInsetsTop

        /**
         * The property getters for systemWindowInsetsTop, transformCropCircle, and statusBarHeight
         * already use these JVM names, so the Java-facing functions are renamed.
         */
        @JvmName("transformCropCircleOf")
        fun getTransformCropCircle(): CircleCrop = transformCropCircle

        /**
         * Reads through the cache in getStatusBarHeight. It never looks up the resource a second
         * time.
         */
        @get:JvmName("statusBarHeight")
        val statusBarHeight: Int
            get() = getStatusBarHeight()

        /**
         * The remaining wrappers only forward to the extensions. They have no JvmOverloads, so
         * Java callers must pass every parameter.
         */
        @JvmName("activityOf")
        fun getActivity(view: View): Activity? = view.getActivity()

        @JvmName("fragmentActivityOf")
        fun getFragmentActivity(view: View): FragmentActivity? = view.getFragmentActivity()

        @JvmName("lifecycleOwnerOf")
        fun getLifecycleOwner(view: View): LifecycleOwner? = view.getLifecycleOwner()

        @JvmName("loadThumbnailsOf")
        fun loadThumbnails(
            imageView: ImageView, url: String?, width: Int, height: Int = width, quality: Int = 80, type: Int = 8,
            placeHolder: Int? = null, errorHolder: Int? = null,
            transformation: Transformation<Bitmap>? = null, format: String? = null
        ) = imageView.loadThumbnails(url, width, height, quality, type, placeHolder, errorHolder, transformation, format)

        /**
         * This overload is told apart from the CircleCrop one by the last parameter's type, which
         * keeps their JVM signatures distinct under the shared name.
         */
        @JvmName("loadThumbnailsOf")
        fun loadThumbnails(imageView: ImageView, url: String?, width: Int, height: Int = width, transform: Transformation<Bitmap>?) =
            imageView.loadThumbnails(url, width, height, transformation = transform)

        @JvmName("loadThumbnailsOf")
        fun loadThumbnails(imageView: ImageView, url: String?, width: Int, height: Int = width, transformCropCircle: CircleCrop) =
            imageView.loadThumbnails(url, width, height, transformation = transformCropCircle)

        @JvmName("loadOf")
        fun load(imageView: ImageView, url: String?, transform: Transformation<Bitmap>?) = imageView.load(url, transformation = transform)

        @JvmName("loadOf")
        fun load(
            imageView: ImageView, url: String?, placeHolder: Int? = null, errorHolder: Int? = null,
            transformation: Transformation<Bitmap>? = null
        ) = imageView.load(url, placeHolder, errorHolder, transformation)

        @JvmName("loadOf")
        fun load(
            imageView: ImageView, resId: Int, placeHolder: Int? = null, errorHolder: Int? = null,
            transformation: Transformation<Bitmap>? = null
        ) = imageView.load(resId, placeHolder, errorHolder, transformation)

        /**
         * A null activity returns false instead of throwing.
         */
        @JvmName("openKeyBoardOf")
        fun openKeyBoard(activity: Activity?, view: View): Boolean = activity?.openKeyBoard(view) ?: false

        @JvmName("closeKeyBoardOf")
        fun closeKeyBoard(activity: Activity): Boolean = activity.closeKeyBoard()

        @JvmName("closeKeyBoardOf")
        fun closeKeyBoard(fragment: Fragment): Boolean = fragment.closeKeyBoard()

        /**
         * Spelled with a lowercase b to match the DialogFragment extension, which looks up the
         * focused view's token rather than the window token.
         */
        @JvmName("closeKeyboardOf")
        fun closeKeyboard(dialogFragment: DialogFragment): Boolean = dialogFragment.closeKeyboard()

        @JvmName("inflateOf")
        fun inflate(parent: ViewGroup, resId: Int): View = parent.inflate(resId)

        /**
         * Installs the same time-based click filter as the extension, defaulting to 700
         * milliseconds.
         */
        @JvmName("setOnClickCallbackOf")
        fun setOnClickCallback(view: View, interval: Long = 700, callback: (View) -> Unit) = view.setOnClickCallback(interval, callback)

        /**
         * Observation ends when the view detaches from its window, not when a screen or fragment
         * lifecycle ends.
         */
        @JvmName("observeOf")
        fun <T> observe(liveData: LiveData<T>, view: View, observer: Observer<T>) = liveData.observe(view, observer)
        //endregion
    }
}
