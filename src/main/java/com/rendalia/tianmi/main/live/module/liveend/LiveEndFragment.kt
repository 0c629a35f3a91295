/*
 * Shows the screen at the end of a live session, with the anchor's avatar, nickname and room
 * number taken from LiveController's current room. Income and duration come from a
 * RoomStopRespData stored in the "data" argument. The anchor sees the income block. Other viewers
 * see the follow button only after roomExtraInfo reports that they do not follow the anchor.
 * Following the anchor disables the button until a response arrives, then hides it on success.
 */
package com.rendalia.tianmi.main.live.module.liveend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.live.RoomExtraInfo
import com.rendalia.tianmi.bean.live.RoomStopBean
import com.rendalia.tianmi.databinding.FragmentLiveEndBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class LiveEndFragment : PureBaseFragment() {

	private var innerBinding: FragmentLiveEndBinding? = null
	/**
	 * Throws if it is read before onCreateView has set innerBinding.
	 */
	private val binding get() = innerBinding!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Reuses an existing binding when the view is recreated, so the listeners are attached
		// again to the same views.
		innerBinding = innerBinding ?: FragmentLiveEndBinding.inflate(inflater, container, false)
		binding.backToHomeButton.setOnClickListener {
			Tracker.onClick(it)
			requireActivity().supportFinishAfterTransition()
		}
		binding.followButton.setOnClickListener {
			Tracker.onClick(it)
			followAnchor()
		}
		PressEffectUtil.addPressEffect(binding.backToHomeButton, binding.followButton)
		// Lifts the root 12dp in Z so that it draws above its sibling views.
		binding.root.translationZ = Util.dpToPx(12).toFloat()
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		LiveController.roomInfo.value?.let {
			ViewUtil.loadThumbnails(binding.avatar, it.anchorInfo.cover, Util.dpToPx(89), Util.dpToPx(89), transformation = ViewUtil.transformCropCircle)
			binding.nickname.text = it.anchorInfo.nickname
			binding.roomNo.text = getString(R.string._room_no, it.roomId)
		}
		(arguments?.getSerializable("data") as? RoomStopBean.RoomStopRespData)?.let {
			binding.income.text = FormatCoinsUtil.format3Num(it.income.toInt())
			binding.liveTime.text = it.duration
		}
		if (LiveController.isAnchor()) {
			binding.followButton.visibility = View.GONE
			binding.incomeLayout.visibility = View.VISIBLE
		} else {
			// Stays hidden until the follow check succeeds, so a failed request leaves it hidden.
			binding.followButton.visibility = View.GONE
			binding.incomeLayout.visibility = View.GONE

			// 如果为未关注，显示关注按钮
			LiveController.roomInfo.value?.let { room ->
				getApi2(this).roomExtraInfo(room.roomId, object : ApiRespListener<RoomExtraInfo>() {
					override fun onSuccess(t: RoomExtraInfo) {
						// Any value other than 1 counts as not following.
						if (t.isFollowMember != 1) {
							binding.followButton.visibility = View.VISIBLE
						}
					}
				})
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		PressEffectUtil.removePressEffect(binding.backToHomeButton, binding.followButton)
	}

	private fun followAnchor() {
		// Disabled while the request is pending, which blocks repeated taps; without room info it
		// stays disabled.
		binding.followButton.isEnabled = false
		LiveController.roomInfo.value?.let { room ->
			getApi2(this).roomFollow2(room.anchorInfo.id, room.roomId, object : ApiRespListener<Any>() {
				override fun invoke(it: BaseResponseBean<Any>) {
					// Re-enables the button in this response callback, before onSuccess may hide
					// it.
					binding.followButton.isEnabled = true
				}

				override fun onSuccess(t: Any) {
					Util.showToast(R.string.followed)
					binding.followButton.visibility = View.GONE
				}
			})
		}
	}

}
