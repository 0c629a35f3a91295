/*
 * Shows one page of a user's profile media. A photo is loaded into an image view; for any non-zero
 * info type, a muted, looping video view is inserted into the root instead. All pages share the
 * activity-scoped UserInfoViewModel. Its selectedPosition tells each page to play or stop, and its
 * stopPlayVideo flag records a pause so that later selection changes leave playback alone. The
 * play button toggles pause and resume and keeps that flag in step, and an activity ON_PAUSE
 * observer reuses the button's click to pause.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfoPhoto
import com.rendalia.tianmi.databinding.UserInfoItemFragmentBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.videoview.IMediaPlayer
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView

class UserInfoItemFragment : PureBaseFragment() {

    private var innerBinding: UserInfoItemFragmentBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because innerBinding is cleared
     * in onDestroyView.
     */
    private val binding: UserInfoItemFragmentBinding
        get() = innerBinding!!

    /**
     * Throws on first use if the arguments or the extra are absent, so the fragment must be built
     * through newInstance.
     */
    private val userInfoPhoto by lazy { arguments?.getSerializable(EXTRA_DATA) as UserInfoPhoto }
    /**
     * Falls back to -1 when there are no arguments.
     */
    private val position by lazy { arguments?.getInt(POSITION) ?: -1 }

    private val userInfoViewModel by activityViewModels<UserInfoViewModel>()

    private var videoView: TianmiVideoView? = null

    private var pauseObserver: LifecycleObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        innerBinding = innerBinding
            ?: UserInfoItemFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the video view from the old root before the binding is dropped.
        videoView?.let {
            binding.root.removeView(it)
        }

        pauseObserver?.let {
            activity?.lifecycle?.removeObserver(it)
        }
        pauseObserver = null

        innerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClick()

        // 非图片类型时创建视频播放控件
        if (userInfoPhoto.infoType != 0) {
            videoView = TianmiVideoView(view.context, null, 0)
            videoView?.let {
                it.setAutoRelease(true)
                it.setMute(true)
                it.setLooping(true)
                it.enableBackgroundPlay(true)
                it.addOnPlayStatusChangedListener(object : TianmiVideoView.OnPlayStatusChangedListener {
                    override fun onStatus(status: IMediaPlayer.PlayStatus) {
                        when (status) {
                            IMediaPlayer.PlayStatus.ON_RESUME,
                            IMediaPlayer.PlayStatus.ON_RENDERING_START -> binding.itemPlay.setImageResource(R.mipmap.user_info_suspend_icon)
                            else -> binding.itemPlay.setImageResource(R.mipmap.user_info_play_icon)
                        }
                    }
                })

                // Index 1 places the video after the root's first child in drawing order, so later
                // children are drawn over it.
                binding.root.addView(it, 1, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            }
        }

        // 当前选中页播放视频，其它页停止
        userInfoViewModel.selectedPosition.observe(viewLifecycleOwner) { selectPosition ->
            if (userInfoPhoto.infoType == 0 || userInfoViewModel.stopPlayVideo.value == true) {
                return@observe
            }

            // Example: a page at position 2 plays infoUrl when 2 is selected, then stops and shows
            // the play icon when 3 is selected. Photo pages and a set stopPlayVideo flag return
            // early above.
            if (position == selectPosition) {
                // The non-null assertion relies on infoType being non-zero here, which is when the
                // video view was created.
                videoView!!.play(userInfoPhoto.infoUrl)
                binding.itemPlay.setImageResource(R.mipmap.user_info_suspend_icon)
            } else {
                binding.itemPlay.setImageResource(R.mipmap.user_info_play_icon)
                videoView!!.stop()
            }
        }

        // Runs after the video view exists, so preloadThumb has a target.
        initData()

        // 页面暂停时暂停播放
        pauseObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // While playing, the click pauses playback and sets stopPlayVideo to true.
                // Otherwise the flag is set directly, so a selection change after returning does
                // not start playback.
                if (videoView != null && videoView!!.isPlaying()) {
                    binding.itemPlay.performClick()
                } else {
                    userInfoViewModel.stopPlayVideo.value = true
                }
            }

        }.also { activity?.lifecycle?.addObserver(it) }
    }

    private fun initData() {
        // 设置是否显示播放按钮
        binding.itemPlay.isVisible = userInfoPhoto.infoType == 1

        // 设置封面
        when (userInfoPhoto.infoType) {
            // Type 1 shows a preloaded thumbnail and hides the image. Other non-zero types match
            // neither branch, and their play button is hidden.
            1 -> {
                videoView?.preloadThumb(userInfoPhoto.infoUrl)

                binding.itemImage.isVisible = false
            }
            0 -> {
                binding.itemImage.load(userInfoPhoto.infoUrl)

                binding.itemImage.isVisible = true
            }
        }

        // 宽高适配
        if (userInfoPhoto.height != 0 && userInfoPhoto.width != 0) {
            // Posting waits for layout, so the container's height and width are measured.
            binding.itemLayout.post {
                val photoHeight = userInfoPhoto.height.toFloat()
                val photoWidth = userInfoPhoto.width.toFloat()
                val imageHeight = binding.itemLayout.height.toFloat()
                val imageWidth = binding.itemLayout.width.toFloat()

                // Scales the image to cover the container. A 1000x500 photo (ratio 2) in a 400x800
                // box (ratio 0.5) gets height 800 and width 1000*800/500 = 1600. A 500x1000 photo
                // in an 800x400 box gets width 800 and height 1600.
                if (photoWidth / photoHeight > imageWidth / imageHeight) {
                    binding.itemImage.layoutParams.height = imageHeight.toInt()
                    binding.itemImage.layoutParams.width = (photoWidth * imageHeight / photoHeight).toInt()
                } else {
                    binding.itemImage.layoutParams.width = imageWidth.toInt()
                    binding.itemImage.layoutParams.height = (photoHeight * imageWidth / photoWidth).toInt()
                }
            }
        }

    }

    private fun initClick() {
        // The button is visible only for type 1, where videoView was created.
        binding.itemPlay.setOnClickCallback {
            // 点击播放或暂停
            if (videoView!!.isPlaying()) {
                videoView!!.pause()
                userInfoViewModel.stopPlayVideo.value = true
                binding.itemPlay.setImageResource(R.mipmap.user_info_play_icon)
            } else {
                binding.itemPlay.setImageResource(R.mipmap.user_info_suspend_icon)
                videoView!!.resume()
                userInfoViewModel.stopPlayVideo.value = false
            }
        }
    }

    companion object {
        private const val EXTRA_DATA = "DATA"
        private const val POSITION = "position"
        /**
         * Stores the photo as Serializable and the page position, which are later matched against
         * selectedPosition.
         */
        fun newInstance(userInfo: UserInfoPhoto, position: Int): UserInfoItemFragment {
            return UserInfoItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_DATA, userInfo)
                    putInt(POSITION, position)
                }
            }
        }
    }
}
