/*
 * Binds one live room card in a two-column list and opens that room when the card is tapped. bind
 * stores the room and fills cover, name, level, age, online count and pkStatusIcon; the click
 * handler reads the stored room, so bind must run before a tap. Image size and corner transform
 * are computed once per holder, on first bind.
 */
package com.rendalia.tianmi.main.home.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.databinding.ItemHomeLiveRoomBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HomeLiveRoomViewHolder(
    parent: ViewGroup,
    private val binding: ItemHomeLiveRoomBinding = ItemHomeLiveRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickCallback {
            val activity = it.getActivity()!!
            // Joins by memberId of the last bound room.
            LiveController.joinLive(activity, roomDetail?.memberId!!)
        }
    }

    private var roomDetail: LiveRoomDetail? = null
    private val rounded7 by lazy { makeRounded7() }
    /**
     * With a 1080px screen and 90px for 30dp, each image is (1080 - 90) / 2 = 495px wide.
     */
    private val imageWidth: Int by lazy { makeImageWidth() }
    /**
     * Keeps a 170:211 width-to-height ratio; a 495px width gives 614px.
     */
    private val imageHeight: Int by lazy { (imageWidth / 170f * 211).toInt() }

    fun bind(data: LiveRoomDetail) {
        roomDetail = data
        binding.cover.loadThumbnails(data.profilePicture,imageWidth,imageHeight,
            placeHolder = R.drawable.shape_f3f3f3_7, transformation = rounded7, format = "jpg")
        binding.nickname.text = data.nickName
        // The placeholder text is shown as an image span for the streamer level, with a null level
        // taken as 0.
        binding.level.text = Spanny().append("memberLevel",VerticalImageSpan(binding.level.context,
            UserInfoSpanUtil.provideStreamerLevelSpan(data.memberLevel?:0)))
        binding.age.text = "${data.age}岁"
        // A null peopleNumber shows as 0.
        binding.onlineCount.text = (data.peopleNumber?:0).toString()

        // pkStatusIcon shows only for status 2.
        binding.pkStatusIcon.visibility = if(data.status == 2) View.VISIBLE else View.GONE

    }

    /**
     * Rounds all corners by 7dp, with a margin of 0.
     */
    private fun makeRounded7() = jp.wasabeef.glide.transformations.RoundedCornersTransformation(com.rendalia.tianmi.tools.Util.dpToPx(7), 0)

    /**
     * Two rooms per row with 10dp around and between them.
     */
    private fun makeImageWidth(): Int = (com.rendalia.tianmi.tools.Util.getScreenWidth() - com.rendalia.tianmi.tools.Util.dpToPx(30)) / 2
}
