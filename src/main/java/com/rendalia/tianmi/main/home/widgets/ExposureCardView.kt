/*
 * Shows a home-page card that flips through exposure users fetched page by page, 20 per request,
 * and re-fetches when its queue runs out. The fetch fills dataList and starts startAnimator. Each
 * flip pops the next user in showNext when it starts and posts a delayed handler message when it
 * ends. The handler then starts the next flip, so the cycle runs until the list and later pages
 * are empty or the view detaches. The card stays GONE until a fetch returns users. Detaching
 * cancels both the animator and any pending message.
 */
package com.rendalia.tianmi.main.home.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ViewExposureCardBinding
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.main.home.exposureCard.ExposureCardActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.getTransformCropCircle
import com.rendalia.tianmi.tools.ViewUtil.Companion.getViewLifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.util.ArrayList

class ExposureCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewBinding = ViewExposureCardBinding.inflate(LayoutInflater.from(context), this)

    private val viewHandlerWhat = 0x03f1
    /**
     * Any other queued message with the same what is removed first, so one tick starts exactly one
     * new flip.
     */
    val viewHandler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        startAnimator()
        true
    }
    private var animator: ValueAnimator? = null
    /**
     * User currently on the card; the avatar click reads it and does nothing while it is null.
     */
    private var homeFriendsBean: HomeFriendsBean? = null
    /**
     * Next page to request, starting at 1. It resets to 1 on a refresh event or when a later page
     * comes back empty.
     */
    private var pageNo = 1
    /**
     * Queue of users not yet shown; showNext consumes it from the front.
     */
    private var dataList = arrayListOf<HomeFriendsBean>()

    init {
        this.visibility = GONE
        viewBinding.userHeadIv.setOnClickCallback { v ->
            homeFriendsBean?.let { bean ->
                DataRangerHelper.analytics("exposureCardUserClick", hashMapOf("id" to Util.self().id.toString(), "ExposureCardClickPosition" to "ExposureCardHome"))
                reportExposureClick(bean.memberId, "ExposureHomeUserClick")
                UserInfoNewActivity.start(v.context, bean.memberId, "ExposureCardView")
            }
        }
        viewBinding.exposureButton.setOnClickCallback {
            DataRangerHelper.analytics("exposureCardMoreClick", hashMapOf("id" to Util.self().id.toString()))
            ExposureCardActivity.start(it.context)
        }
        // Null events are ignored; a non-null event restarts paging from page 1 whatever the
        // current position is.
        HomeController.refreshEvent.observe(this.getViewLifecycleOwner()) {
            it ?: return@observe
            pageNo = 1
            getApiExposureList()
        }
    }

    private fun getApiExposureList() {
        getApi2().getApiExposureList(pageNo, 20, object : ApiRespListener<List<HomeFriendsBean>>() {
            override fun onSuccess(t: List<HomeFriendsBean>) {
                if (!isAttachedToWindow) return
                // The list is replaced rather than appended; holding it as an ArrayList lets
                // showNext remove from it.
                this@ExposureCardView.dataList = t as ArrayList<HomeFriendsBean>
                if (pageNo == 1 && dataList.isEmpty()) {
                    visibility = GONE
                    return
                } else {
                    visibility = VISIBLE
                }
                // Wrap-around: if page 3 comes back empty, pageNo becomes 1 and page 1 is fetched
                // again, so the card cycles through the same users.
                if (pageNo > 1 && dataList.isEmpty()) {
                    pageNo = 1
                    getApiExposureList()
                }
                // Paging advances only on a non-empty result: page 1 with 20 users sets pageNo to
                // 2 and starts flipping.
                if (t.isNotEmpty()) {
                    pageNo += 1
                    startAnimator()
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // No flip is scheduled after a failure, so the card stays hidden until the next
                // refresh event or attach.
                visibility = GONE
            }
        })
    }

    // 上报卡片点击信息
    private fun reportExposureClick(memberId: Int, clickType: String) {
        getApi2(this).reportExposureClick(memberId, clickType, object : ApiRespListener<Any>() {})
    }

    private fun showNext() {
        // An empty queue hides the card while the next page loads; onSuccess makes it visible
        // again.
        visibility = if (dataList.isNotEmpty()) VISIBLE else GONE
        if (dataList.isEmpty()) {
            getApiExposureList()
            return
        } else {
            // Each fetched user is shown once. After the 20th flip the queue is empty, and the
            // next flip start triggers the fetch of the following page.
            homeFriendsBean = dataList.removeAt(0)
            homeFriendsBean?.also {
                viewBinding.exposureLoading.load(
                    "https://static.example/specail_recommond_rain_0201.webp",
                    R.mipmap.exposure_default_icon,
                    R.mipmap.exposure_default_icon,
                )
                viewBinding.userHeadIv.load(it.profilePicture, transform = getTransformCropCircle())
            }
        }
    }

    /**
     * Any running flip is cancelled before a new one replaces it, so one animator drives the card
     * at a time.
     */
    private fun startAnimator() {
        animator?.cancel()
        // rotationY runs from -180 to 0 over 800 ms, turning the layout from facing away back to
        // facing front.
        animator = ValueAnimator.ofFloat(-180F, 0F).apply {
            repeatMode = ValueAnimator.RESTART
            duration = 800
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                viewBinding.exposureLayout.rotationY = value
            }
            // The first listener swaps in the next user as the flip begins, so the new content is
            // what turns into view.
            var listener: Animator.AnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    showNext()
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            }
            this.addListener(listener)
            listener = object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Flips are spaced by the 800 ms animation plus AppConfigs' exposureCardShowTime.
                override fun onAnimationEnd(p0: Animator) {
                    viewHandler.sendEmptyMessageDelayed(
                        viewHandlerWhat, AppConfigs.get().exposureCardShowTime
                    )
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            }
            this.addListener(listener)
        }
        animator?.start()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a gender value of 1 fetches on attach; the refresh-event path fetches without this
        // check.
        if (Util.self().gender == 1)
            getApiExposureList()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel() also delivers onAnimationEnd, which posts a new delayed message, so
        // removeMessages must come after it to clear that message too.
        animator?.cancel()
        animator = null
        viewHandler.removeMessages(viewHandlerWhat)
    }
}
