/*
 * Shows a user's top photos and videos in a pager with an indicator, building one UserPictureView
 * per page. Every video page shares one lazily created player, which bindVideo moves into the page
 * being built. Selecting page 0 resumes that player and any other page pauses it, and lifecycle
 * resume and pause do the same while attached. Detaching releases the player and clears it.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.personal.UserInfoPhoto
import com.rendalia.tianmi.databinding.LayoutUserPicturesBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.getLifecycleOwner
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView
import java.util.HashSet

class UserPicturesLayout @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var hasInit = false
    val binding: LayoutUserPicturesBinding
    private var videoView: TianmiVideoView? = null
    private val views = HashSet<UserPictureView>()

    init {
        binding = LayoutUserPicturesBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(data: UserInfo) {
        // Runs only once, so later calls are ignored even with different data, and the pager keeps
        // the first photo list.
        if (hasInit) {
            return
        }
        hasInit = true

        binding.imageViewPager.adapter = PicturesPagerAdapter(data.infoTopPhoto)
        binding.indicator.set(data.infoTopPhoto.size)
        binding.indicator.attach(binding.imageViewPager)
        binding.imageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    resumeVideo()
                } else {
                    pauseVideo()
                }
            }
        })
    }

    /**
     * Built on the application context with auto-release off, so only onDetachedFromWindow here
     * releases it.
     */
    private fun provideVideoView(): TianmiVideoView {
        var videoView = this.videoView
        if (videoView == null) {
            videoView = TianmiVideoView(Util.appContext, null, 0).apply {
                setAutoRelease(false)
                setMute(true)
                setLooping(true)
                enableBackgroundPlay(true)
            }
            this.videoView = videoView
        }
        return videoView
    }

    inner class PicturesPagerAdapter(private val dataList: List<UserInfoPhoto>) : PagerAdapter() {
        override fun getCount() = dataList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val view = UserPictureView(context)

            val item = dataList[position]
            // infoType 1 marks a video; any other value is bound as a picture.
            if (item.infoType == 1) {
                view.bindVideo(item, provideVideoView())
            } else {
                view.bindPicture(item)
            }
            container.addView(view)
            // views mirrors the pages the pager currently holds: added here and removed in
            // destroyItem.
            views += view
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            obj as UserPictureView
            container.removeView(obj)
            views.remove(obj)
        }

        /**
         * Each page's key object is the page view itself, so equality with the view is the whole
         * check.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getLifecycleOwner()?.lifecycle?.addObserver(lifeObservable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getLifecycleOwner()?.lifecycle?.removeObserver(lifeObservable)
        // The player is unparented before release and the field is nulled, so provideVideoView
        // builds a new one if pages are created again later.
        Util.tryCatchInvoke {
            videoView?.apply {
                (this.parent as? ViewGroup)?.removeView(this)
                release()
            }
            videoView = null
        }
    }

    private fun resumeVideo() {
        Util.tryCatchInvoke {
            videoView?.resume()
        }
    }

    private fun pauseVideo() {
        Util.tryCatchInvoke {
            videoView?.pause()
        }
    }

    /**
     * Added on attach and removed on detach, so lifecycle resume and pause only drive the player
     * while this layout is in a window.
     */
    private val lifeObservable = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resume() {
            resumeVideo()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pause() {
            pauseVideo()
        }
    }
}
