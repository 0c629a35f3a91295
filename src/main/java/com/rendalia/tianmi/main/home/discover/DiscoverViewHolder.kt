/*
 * Renders one item of a paged discover list: avatar, video thumbnail, nickname, online badge and
 * follow button, with clicks for profile, video call, chat-up and follow. Click handlers are set
 * once in init and read the currently bound item from itemView.tag, so they keep working after the
 * holder is rebound. Playback goes through one player kept in the companion: playVideo releases
 * any existing player, creates a new one inside this holder's layout and records its URL. bind
 * uses that URL to show the resume overlay when a recycled holder displays the playing video, and
 * releaseVideoView detaches and frees the player.
 */
package com.rendalia.tianmi.main.home.discover

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.VideoExploreInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ItemDiscoverBinding
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1Helper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.fragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.WebVideoThumbLoader
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView

class DiscoverViewHolder(parent: ViewGroup,
                         val binding: ItemDiscoverBinding = ItemDiscoverBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : PagedListViewHolder(binding.root) {
    /**
     * Last thumbnail decoded for the bound video; playVideo passes it to the player together with
     * the URL.
     */
    private var bitmap: Bitmap? = null

    /**
     * Set in bind alongside itemView.tag; playVideo reads its URL, while the click handlers read
     * the tag instead.
     */
    var item: VideoExploreInfo? = null

    init {
        binding.avatar.setOnClickCallback {
            val params = HashMap<String, String>()
            params["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("discoverAvatar", params)

            // Analytics has already been sent; if the tag holds no VideoExploreInfo, for example
            // before the first bind, the click stops here.
            val item = itemView.tag as? VideoExploreInfo ?: return@setOnClickCallback

            UserInfoNewActivity.start(it.context, item.memberId)
        }
        binding.call.setOnClickCallback {
            val params = HashMap<String, String>()
            params["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("discover1v1", params)

            val item = itemView.tag as? VideoExploreInfo ?: return@setOnClickCallback

            // report type 2: video call
            getApi2().videoExploreReport(item.videoId ?: 0L, 2, object : ApiRespListener<Any>() {
            })

            // The dialog is hosted by the activity that owns the clicked view.
            val activity = it.fragmentActivity

            val info = UserInfo.parseByVideoExploreInfo(item)
            // Falls back to 0 free minutes while the shared free-video information has not been
            // loaded yet.
            val minute = HomeController.memberFreeVideoInformation.value?.freeMin
                ?: 0
            T1v1Helper.showVVCallDialog(activity, info, minute)
        }
        binding.chatup.setOnClickCallback {
            val params = HashMap<String, String>()
            params["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("discoverChatUp", params)

            val item = itemView.tag as? VideoExploreInfo ?: return@setOnClickCallback

            // report type 1: chat up
            getApi2().videoExploreReport(item.videoId ?: 0L, 1, object : ApiRespListener<Any>() {
            })

            boyChatUp(item)
        }
        binding.follow.setOnClickCallback {
            val params = HashMap<String, String>()
            params["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("discoverFollow", params)

            val item = itemView.tag as? VideoExploreInfo ?: return@setOnClickCallback

            // report type 3: follow
            getApi2().videoExploreReport(item.videoId ?: 0L, 3, object : ApiRespListener<Any>() {
            })

            // The follow action is delegated through the callback key "funcFollow"; the button
            // hides only on a later bind once isFollowMember is 1.
            callback("funcFollow", item)
        }
    }

    override fun bind(data: Any?) {
        // Throws ClassCastException if the adapter passes anything other than a VideoExploreInfo.
        data as VideoExploreInfo
        item = data

        // The untagged slot feeds the click handlers; the keyed slots let code holding only the
        // view find the video id and this holder.
        itemView.setTag(data)
        itemView.setTag(R.id.discover_video_id, data.videoId)
        itemView.setTag(R.id.discover_item_holder, this)

        // A recycled holder showing the video that is playing shows the resume overlay unless the
        // player runs; with no player, isPlaying() is null, so the overlay shows.
        if (playingUrl == data.videoUrl) {
            binding.itemPlayToResume.isVisible = videoView?.isPlaying() != true
        } else {
            binding.itemPlayToResume.visibility = View.GONE
        }

        binding.avatar.loadThumbnails(data.profilePicture, Util.dpToPx(46), transformation = ViewUtil.transformCropCircle)
        val videoUrl = data.videoUrl
        // A null URL is requested as an empty string, and the check inside compares it with the
        // original value.
        WebVideoThumbLoader.load2(videoUrl ?: "") { url, bitmap ->
            // the holder may have been rebound to another video meanwhile
            if (url != videoUrl) return@load2
            // Kept so a later playVideo can give the player this image.
            this.bitmap = bitmap;
            binding.bg.setImageBitmap(bitmap);
        }

        binding.nickname.text = data.nickName

        // Any non-zero status counts as online.
        binding.online.isVisible = data.onlineStatus != 0

        // Only exactly 1 hides the button; 0 or null keep it visible.
        binding.follow.isVisible = data.isFollowMember != 1
    }

    fun playVideo() {
        // Plays an empty URL if nothing has been bound yet.
        val videoUrl = item?.videoUrl ?: ""

        // Replaces the player, which may still be attached to another holder's layout.
        val videoView = provideVideoView()
        binding.videoLayout.addView(videoView)

        // Cleared first so the time view drops the previous player before taking the new one.
        binding.timeView.player = null
        binding.timeView.setPlayer(videoView.mediaPlayer.player())

        binding.itemPlayToResume.visibility = View.GONE

        Util.log("Discover 播放Video [${binding.videoLayout.width}] ${videoView} ${videoUrl}")

        videoView.play(videoUrl, bitmap)
        // Recorded so bind can recognise this video when the holder is recycled.
        DiscoverViewHolder.Companion.playingUrl = videoUrl;

        // Overrides the unmuted default from provideVideoView while a one-to-one call is busy.
        videoView.setMute(T1v1Controller.isBusy())

        // Tapping the video toggles the shared player between paused and playing.
        binding.itemVideo.setOnClickCallback {
            if (DiscoverViewHolder.videoView?.isPlaying() == true) {
                pauseVideo()
            } else if (DiscoverViewHolder.videoView?.isPlaying() != true) {
                resumeVideo()
            }
        }
    }

    fun resumeVideo() {
        Util.tryCatchInvoke {
            Util.log("Discover 恢复Video ${videoView}")

            // Acts on the shared player; the overlay is hidden on this holder even when no player
            // exists.
            videoView?.resume()

            binding.itemPlayToResume.visibility = View.GONE
        }
    }

    fun pauseVideo() {
        Util.tryCatchInvoke {
            Util.log("Discover 暂停Video ${videoView} ${videoView?.parent}")

            videoView?.pause()

            // The overlay marks the paused state, and bind reproduces it on a later rebind.
            binding.itemPlayToResume.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: the old player is released and detached before the reference is cleared,
     * otherwise it would keep running unreachable.
     */
    private fun provideVideoView(): TianmiVideoView {
        videoView?.release()
        if (videoView != null) {
            Util.log("Discover 释放Video ${videoView} [${videoView?.parent}]")
        }
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        videoView = null

        // Built on the application context, so the player does not reference an Activity.
        val videoView = TianmiVideoView(Util.appContext, null, 0)
        videoView.setAutoRelease(true);
        videoView.setMute(false)
        // Looping keeps the video repeating until it is paused or released.
        videoView.setLooping(true)
        videoView.enableBackgroundPlay(false)
        // Published in the companion so pause, resume, bind and releaseVideoView reach it from any
        // holder.
        DiscoverViewHolder.Companion.videoView = videoView

        Util.log("Discover 创建Video ${videoView}")
        return videoView
    }

    private fun boyChatUp(data: VideoExploreInfo?) {
        requestChatUp(data, itemView.context, itemView.getApi2(), data?.memberId)
    }

    companion object {
        var videoView: TianmiVideoView? = null
        private var playingUrl: String? = null

        /**
         * Detaches, hides and releases the shared player; if its tag holds an ImageView, that
         * image is made fully visible again.
         */
        fun releaseVideoView() {
            (videoView?.parent as ViewGroup?)?.removeView(videoView)

            videoView?.setVisibility(View.INVISIBLE)
            videoView?.release()
            (videoView?.tag as? ImageView)?.also { img ->
                img.visibility = View.VISIBLE
                img.alpha = 1f
            }
            // Cleared so the next playVideo creates a fresh player.
            videoView = null
        }

        /**
         * Returns silently when the context or member id is missing, before any dialog is shown.
         */
        private fun requestChatUp(data: VideoExploreInfo?, context: Context?, api: ApiService2, memberId: Int?) {
            context ?: return
            memberId ?: return

            // The dialog is dismissed on both success and failure.
            val loadingDialog = LoadingDialog.Builder(context).create()
            loadingDialog.show()

            api.chatUp(memberId, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    loadingDialog.dismiss()
                    DataRangerHelper.analytics("chatup")
                    LocalBroadcastManager.getInstance(Util.appContext)
                        .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId))
                    Util.showToast("搭讪成功")
                    ConversationActivity.startPrivateChat(context, data?.memberId, data?.nickName)
                }

                override fun onFailure(e: Throwable) {
                    loadingDialog.dismiss()
                    // Calls the base listener after dismissing the dialog, keeping its default
                    // failure handling.
                    super.onFailure(e)
                }
            })
        }
    }

    /**
     * Lets the paged adapter create holders; each one inflates its own binding.
     */
    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup): DiscoverViewHolder {
            return DiscoverViewHolder(parent)
        }
    }
}
