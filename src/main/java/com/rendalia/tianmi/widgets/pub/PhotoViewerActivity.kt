/*
 * Shows a swipeable full-screen list of photos that opens through a shared-element transition, and
 * when it closes it returns the last viewed position to the caller with result code -2. The
 * companion's to functions pack the photos into the intent. onCreate reads them, builds a pager of
 * recycled PhotoItemView pages, and holds the enter transition until the pager's first pre-draw or
 * the second thumbnail load for the current photo. Each page shows a thumbnail, then the full
 * image, or keeps the full image behind an unlock button until a purchase succeeds. A photo with a
 * showTime gets a countdown on the selected page, and when it ends the viewer closes the same way
 * the back button does.
 */
package com.rendalia.tianmi.widgets.pub

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.app.ActivityOptionsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.dp
import com.rendalia.tianmi.databinding.ActivityPhotoViewerBinding
import com.rendalia.tianmi.databinding.LayoutPhotoViewerItemBinding
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.ArticlePurchaseUtil

import java.io.Serializable

class PhotoViewerActivity : PureBaseActivity() {

    companion object {
        /**
         * Uses transitionView's transitionName for both the scene transition and the
         * "transitionName" extra, so the pager in the new activity can take the same name and
         * match it as the shared element. The photos are copied into an ArrayList because putExtra
         * needs a Serializable list.
         */
        fun to(
            activity: PureBaseActivity,
            transitionView: View,
            photos: List<Photo>,
            position: Int,
            refer: String,
            reenterCallback: (PureBaseActivity, resultCode: Int, data: Intent?, isReenter: Boolean) -> Unit = { _,_,_,_->}
        ) {
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    transitionView,
                    transitionView.transitionName
                )
            activity.sceneTransitionAnimationStartActivity(
                Intent(activity, PhotoViewerActivity::class.java)
                    .putExtra("photos", ArrayList(photos))
                    .putExtra("position", position)
                    .putExtra("refer", refer)
                    .putExtra("transitionName", transitionView.transitionName),
                compat,
                reenterCallback
            )
        }

        /**
         * Single-photo form: wraps the photo in a one-element list and opens it at position 0.
         */
        fun to(
            activity: PureBaseActivity,
            transitionView: View,
            photo: Photo,
            refer: String,
            reenterCallback: (PureBaseActivity, resultCode: Int, data: Intent?, isReenter: Boolean) -> Unit = { _,_,_,_->}
        ) {
            to(activity, transitionView, arrayListOf(photo), 0, refer, reenterCallback)
        }
    }

    /**
     * Serializable so a list of these can travel in the intent. As a data class it compares by
     * value, and onThumbLoaded, the load callbacks and startPendingCountDown rely on that.
     */
    data class Photo(
        val thumbUrl: String,
        val url: String,
        val imageId: Int = 0,
        val lockThumb: Boolean = false,
        val showTime: Int = 0
    ) : Serializable

    private val binding by lazy { ActivityPhotoViewerBinding.inflate(LayoutInflater.from(this)) }
    private val photos by lazy {
        // A missing or wrong-typed extra gives an empty list, and onCreate then closes the
        // activity right away.
        intent.getSerializableExtra("photos") as? ArrayList<Photo> ?: arrayListOf()
    }
    private val refer by lazy { intent.getStringExtra("refer") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter transition waits for content. It is started later by
        // scheduleStartPostponedTransition or onThumbLoaded.
        postponeEnterTransition()
        // FLAG_SECURE blocks screenshots and display on non-secure screens while the viewer is
        // open.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(binding.root, FrameLayout.LayoutParams(-1, -1))

        // The transition must be released before finishing when there is nothing to show.
        // Otherwise the postponed transition would stay pending.
        if (photos.isEmpty()) {
            startPostponedEnterTransition()
            setResult(-2, Intent().putExtra("position", 0))
            finishAfterTransition()
            return
        }

        addIndicators()
        // Keeps up to three pages on each side attached. For those pages, onPageSelected can reach
        // PhotoItemView instances that already hold loaded images.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size
            override fun isViewFromObject(view: View, any: Any) = view === any

            private val recycledItems = arrayListOf<PhotoItemView>()
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Pages come back from destroyItem and are reused. setData fully resets their
                // state before new content arrives.
                val item = recycledItems.removeFirstOrNull() ?: PhotoItemView(container.context)
                container.addView(
                    item,
                    ViewPager.LayoutParams().apply {
                        width = -1
                        height = -1
                    }
                )
                item.setData(photos[position])
                return item
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                val item = obj as PhotoItemView
                container.removeView(item)
                recycledItems.add(item)
            }

            // POSITION_NONE means that any data-set change destroys and recreates every page
            // instead of keeping existing ones.
            override fun getItemPosition(`object`: Any) = POSITION_NONE
        }

        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {

            // Starts at 0 to match addIndicators, which checks dot 0. Moving to a start position
            // such as 3 unchecks dot 0 and checks dot 3.
            private var prevPosition = 0
            override fun onPageSelected(position: Int) {
                binding.photoViewIndicator.getChildAt(prevPosition)
                    .setBackgroundResource(R.drawable.icon_dot_unchecked)
                binding.photoViewIndicator.getChildAt(position)
                    .setBackgroundResource(R.drawable.icon_dot_checked)
                prevPosition = position
                // Offers the pending countdown to every attached page. Only the page whose data
                // equals the newly selected photo starts it.
                for (i in 0 until binding.viewPager.childCount) {
                    (binding.viewPager.getChildAt(i) as? PhotoItemView)
                        ?.startPendingCountDown(photos[position])
                }
            }
        })

        // Clamps the requested position into range. For example, with 5 photos, 7 becomes 4 and -1
        // becomes 0.
        binding.viewPager.currentItem = intent.getIntExtra("position", 0).run {
            if (this >= 0) {
                if (this >= photos.size) photos.size - 1
                else this
            } else {
                0
            }
        }


        binding.viewPager.transitionName = intent.getStringExtra("transitionName")
        scheduleStartPostponedTransition(binding.viewPager)
    }

    private fun scheduleStartPostponedTransition(sharedElement: View) {
        // The listener removes itself on the first pre-draw, so the postponed transition is
        // started only once from here, once the pager has been laid out.
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    sharedElement.getViewTreeObserver().removeOnPreDrawListener(this)
                    startPostponedEnterTransition()
                    return true
                }
            }
        )
    }

    override fun onBackPressed() {
        // Announces the end of viewing through a local broadcast before the result is set.
        LocalBroadcastManager.getInstance(Util.appContext)
            .sendBroadcast(Intent("com.rendalia.tianmi.transitionEnd"))

        // The result, the hiding of the counters and the actual back navigation run in a later
        // main-thread message, not inside this call. The "position" extra tells the caller which
        // photo was last shown.
        Handler(Looper.getMainLooper()).post {
            setResult(
                -2,
                Intent().putExtra("position", binding.viewPager.currentItem)
            )

            for (i in 0 until binding.viewPager.childCount) {
                (binding.viewPager.getChildAt(i) as? PhotoItemView)?.onActivityFinishing()
            }
            super.onBackPressed()
        }
    }

    private fun addIndicators() {
        // With a single photo no dots are added, so photoViewIndicator stays empty.
        if (photos.size > 1) {
            for (i in photos.indices) {
                val v = View(this)
                if (i == 0) {
                    v.setBackgroundResource(R.drawable.icon_dot_checked)
                } else {
                    v.setBackgroundResource(R.drawable.icon_dot_unchecked)
                }
                // Each dot is 4dp square. Every dot after the first gets a 4dp left margin as the
                // gap.
                binding.photoViewIndicator.addView(
                    v,
                    LinearLayout.LayoutParams(
                        OSSImageUtil.dp2px(
                            4
                        ), OSSImageUtil.dp2px(4)
                    ).apply {
                        if (i != 0) {
                            leftMargin = OSSImageUtil.dp2px(4)
                        }
                    })
            }
        }
    }

    /**
     * Counts thumbnail loads whose photo equals the currently selected one. Only the count
     * reaching exactly 2 starts the postponed transition, so later loads have no effect.
     */
    private var prepareFlag = 0
    internal fun onThumbLoaded(photo: Photo) {
        if (photo == photos[binding.viewPager.currentItem]) {
            prepareFlag++
            if (prepareFlag == 2) {
                startPostponedEnterTransition()
            }
        }
    }

    /**
     * Inner class, so it can call the activity's onBackPressed and onThumbLoaded and read photos.
     * Its own binding hides the activity's binding, which is why that one is reached through
     * this@PhotoViewerActivity.
     */
    inner class PhotoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {

        val binding =
            LayoutPhotoViewerItemBinding.inflate(LayoutInflater.from(context), this)
        private var data: Photo? = null
        private var countDownAnim: ValueAnimator? = null
        /**
         * Holds a showTime whose full image finished loading while this page was not selected.
         * startPendingCountDown uses it once.
         */
        private var pendingShowTime = 0

        init {
            binding.photoView.setOnClickListener {
                onBackPressed()
            }
            // Consumes long presses so they trigger nothing else.
            binding.photoView.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            binding.mask.setOnClickListener {
                onBackPressed()
            }
            binding.unLockButton.setOnClickListener {
                // On success the page unlocks through buySuccess. A failed purchase leaves it
                // locked.
                ArticlePurchaseUtil.buy(context, 1, 0, data!!.imageId) {
                    if (it) {
                        buySuccess()
                    }
                }
            }
            binding.progress.run {
                // Pushes the progress view below the status bar with an extra 16dp.
                layoutParams =
                    (layoutParams as LayoutParams).apply { topMargin = ViewUtil.statusBarHeight + 16.dp }
            }
        }

        fun setData(photo: Photo) {
            data = photo
            // Listeners are removed before cancel because cancel also fires the end callbacks.
            // Without this, doOnEnd would close the viewer when a recycled page is reset.
            countDownAnim?.removeAllListeners()
            countDownAnim?.cancel()
            countDownAnim = null
            pendingShowTime = 0
            binding.progress.visibility = View.GONE
            binding.countDown.visibility = View.GONE
            binding.photoView.setImageBitmap(null)
            binding.mask.setImageBitmap(null)
            binding.photoView.visibility = View.INVISIBLE
            // The thumbnail goes into mask and reports to onThumbLoaded. The full image goes into
            // photoView, which stays INVISIBLE until its own load callback.
            LoadImage.with(this)
                .from(photo.thumbUrl)
                .responseListener {
                    onThumbLoaded(photo)
                }
                .to(this.binding.mask)
            this.binding.mask.visibility = View.VISIBLE
            binding.unLockButton.visibility =
                if (photo.lockThumb) View.VISIBLE else View.GONE
            LoadImage.with(this)
                .from(photo.url)
                .responseListener {
                    // A locked photo never reveals its full image here. Only buySuccess shows it.
                    if(!photo.lockThumb) {
                        this.binding.photoView.visibility = View.VISIBLE
                        this.binding.mask.visibility = View.GONE
                        if (photo.showTime > 0) {
                            // The countdown runs right away only if this page is the selected one.
                            // Otherwise it is stored until onPageSelected calls
                            // startPendingCountDown.
                            if (photos[this@PhotoViewerActivity.binding.viewPager.currentItem] == photo) {
                                countDown(photo.showTime)
                            } else {
                                pendingShowTime = photo.showTime
                            }
                        }
                    }
                }
                .to(this.binding.photoView)
            if (photo.lockThumb) {
                // A locked photo also makes a purchase call with a first argument of 0 as soon as
                // it is bound. On success it unlocks the same way the button does.
                ArticlePurchaseUtil.buy(context, 0, 0, photo.imageId) {
                    if (it) {
                        buySuccess()
                    }
                }
            }
        }

        internal fun startPendingCountDown(photo: Photo) {
            // Clears the stored time before counting, so selecting the page again does not restart
            // the countdown.
            if (data == photo && pendingShowTime > 0) {
                val time = pendingShowTime
                pendingShowTime = 0
                countDown(time)
            }
        }

        internal fun buySuccess() {
            binding.unLockButton.visibility = View.GONE
            this.binding.photoView.visibility = View.VISIBLE
            this.binding.mask.visibility = View.GONE
            // Reads as (showTime or 0) > 0, so a missing photo or a showTime of 0 shows the image
            // with no countdown.
            if (data?.showTime ?: 0 > 0) {
                countDown(data!!.showTime)
            }
        }

        internal fun countDown(time: Int) {
            binding.progress.visibility = View.VISIBLE
            binding.countDown.visibility = View.VISIBLE
            // Runs both values linearly over time seconds. For example, with time = 5 the duration
            // is 5000 ms, and halfway through progress is 0.5 and the counter shows 2, because the
            // int value is truncated from 2.5.
            val valueAnim = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("progress", 1f, 0f),
                PropertyValuesHolder.ofInt("countDown", time, 0)
            )
            valueAnim.duration = time * 1000L
            valueAnim.interpolator = LinearInterpolator()
            valueAnim.addUpdateListener {
                val progress: Float = it.getAnimatedValue("progress") as Float
                val countDown: Int = it.getAnimatedValue("countDown") as Int
                binding.progress.setProgress(progress)
                binding.countDown.text = countDown.toString()
            }
            valueAnim.doOnEnd {
                // Closes the viewer at the end of the count unless the activity is already
                // finishing or destroyed.
                if (!isFinishing && !isDestroyed) {
                    onBackPressed()
                }
            }
            countDownAnim = valueAnim
            valueAnim.start()
        }

        /**
         * Called from the posted part of onBackPressed so the progress and counter are hidden
         * before going back.
         */
        fun onActivityFinishing() {
            binding.progress.visibility = View.GONE
            binding.countDown.visibility = View.GONE
        }
    }
}
