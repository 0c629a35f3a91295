/*
 * Bottom-sheet dialog that shows one side's PK contribution ranking, chosen by memberId. Calling
 * show() requests the data through PkController.pkContribution and registers three observeForever
 * observers, and dismiss() removes them again. Room info sets anchorInfoMemberId; when it equals
 * memberId the dialog uses the blue styling for the room's own anchor, otherwise the red styling.
 * Each contribution list is copied and passed to initData, which shows the top entry in the header
 * views and gives the rest to PkContributionAdapter. Clicking a user, or the gift button on the
 * empty own side, opens another dialog and closes this one.
 */
package com.rendalia.tianmi.main.live.pk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.databinding.PkContributionDialogBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment
import java.math.BigDecimal

/**
 * PK贡献榜Dialog
 */
class PkContributionDialog(context: Context, val memberId: Int) :
    AppCompatDialog(context, 0 ) {

    private val binding = PkContributionDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays 0 until infoObserver receives room info, so data that arrives earlier is drawn with
     * the red side's styling unless memberId is also 0.
     */
    private var anchorInfoMemberId = 0
    private val pkContributionAdapter: PkContributionAdapter by lazy {
        PkContributionAdapter()
    }

    init {
        // Sets up a transparent, full-width, bottom-aligned window with no dim and the
        // AnimationBottom animations.
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initClick()
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationBottom)
            setDimAmount(0f)
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context,RecyclerView.VERTICAL,false)
        binding.recyclerView.adapter = pkContributionAdapter
    }

    /**
     * Any non-null emission on pkStartOrEnd closes the dialog while it is showing.
     */
    private val pkStartIMObserver = Observer<Any?> {
        if (it != null) {
            if (isShowing) {
                dismiss()
            }
        }
    }



    /**
     * Only restyles the backgrounds through liveEmptyUI; it does not redraw contribution data that
     * is already shown.
     */
    private val infoObserver = Observer<LiveRoomInfo?> {
        if (it != null) {
            anchorInfoMemberId = it.anchorInfo.id
            liveEmptyUI(anchorInfoMemberId)
        }
    }

    private val roomContributionUserBeanLiveDataObserver = Observer<List<RoomContributionUserBean>?> {
       if (it != null) {
           // Copies the list because initData removes its first element, so the list held by the
           // LiveData is left unchanged.
           val contributors = ArrayList<RoomContributionUserBean>()
               contributors.addAll(it)
               initData(contributors)
       }
    }

    fun initData(dataList: MutableList<RoomContributionUserBean>?) {
        // For a null or empty list the empty branch fills the header with a placeholder "1 / 虚位以待"
        // entry. It turns off the head click and picks which empty hint to show by side.
        binding.contributionValue.visibility = if (dataList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.mvpIcon.visibility = if (dataList.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (dataList.isNullOrEmpty()) {
            if (anchorInfoMemberId == memberId) {
                // 蓝色点击进来是空数据
                binding.pkBgImage.setImageResource(R.mipmap.blue_pk_contribution_empty_icon)
                binding.userHead.setImageResource(R.mipmap.blue_pk_contribution_sofa)
            } else {
                // 红色点击进来是空数据
                binding.pkBgImage.setImageResource(R.mipmap.red_pk_contribution_empty_icon)
                binding.userHead.setImageResource(R.mipmap.red_pk_contribution_sofa)
            }
            binding.rankNumber.text = "1"
            binding.nickName.text = "虚位以待"
            binding.userOther.text = ""
            binding.userHead.isEnabled = false
            binding.emptyText.visibility = if (anchorInfoMemberId == memberId) View.VISIBLE else View.GONE
            // The gift button shows only on the own anchor's side and only for viewers who are not
            // the anchor.
            binding.emptyButton.visibility = if (anchorInfoMemberId == memberId && !LiveController.isAnchor()) View.VISIBLE else View.GONE
            binding.otherEmptyText.visibility = if (anchorInfoMemberId == memberId) View.GONE else View.VISIBLE
            binding.otherEmptyText.text = "对方暂无人上榜"
        } else {
            binding.userHead.isEnabled = true
            if (anchorInfoMemberId == memberId) {
                // 蓝色点击进来是有数据
                binding.pkBgImage.setImageResource(R.mipmap.blue_pk_contribution_icon)
            } else {
                // 红色点击进来是有数据
                binding.pkBgImage.setImageResource(R.mipmap.red_pk_contribution_icon)
            }

            // 第一名单独展示，其余交给列表
            val bean = dataList.removeAt(0)
            // Taking element 0 leaves dataList holding ranks 2 and lower, and these go to the
            // adapter.
            binding.rankNumber.text = "1"

            binding.userHead.run {
                load(
                    bean.profilePicture,
                    transform = ViewUtil.transformCropCircle
                )
            }

            // Example: a 1080px screen at 3x density gives 1080 - 810 = 270px for the nickname,
            // which NickNameUtil.calc fits using the text view's paint.
            val maxWidth = Util.getScreenWidth() - Util.dpToPx(270)
            binding.nickName.text = NickNameUtil.calc(maxWidth,bean.nickName,binding.nickName.paint)
            VipUtil.setVipPrivilegeNameColor(bean.vipFlag,binding.nickName)
            val text = Spanny().append(" ")
            // gender 2 shows a streamer level span built from memberLevel, and every other gender
            // shows a member level span built from financeLevel.
            if (bean.gender == 2) {
                // 主播等级
                text.append("memberLevel", VerticalImageSpan(binding.userOther.context, UserInfoSpanUtil.provideStreamerLevelSpan(bean.memberLevel)))
            } else {
                // 财富等级
                text.append("financeLevel", VerticalImageSpan(binding.userOther.context, UserInfoSpanUtil.provideMemberLevelSpan(bean.financeLevel)))
            }
            binding.userOther.text = text
            binding.contributionValue.text = calcInfoDisplay(bean.giveAmount)

            // The click handler captures this call's bean. isSelf is true when the clicked side is
            // the room's own anchor, not when the clicked user is the viewer.
            binding.userHead.setOnClickCallback {
                var isSelf = false
                if (anchorInfoMemberId == memberId) {
                    isSelf = true
                }
                LiveRoomUserCardDialog(context, bean.memberId,LiveController.roomInfo.value?.roomId ?: "", isSelf).show()
                dismiss()
            }

            // After the removal, an empty dataList means there is exactly one contributor, so the
            // own side shows its empty hint and the gift button below the single header entry.
            binding.emptyText.visibility = if (anchorInfoMemberId == memberId && dataList.isEmpty()) View.VISIBLE else View.GONE
            binding.emptyButton.visibility = if (anchorInfoMemberId == memberId && dataList.isEmpty() && !LiveController.isAnchor()) View.VISIBLE else View.GONE
            binding.otherEmptyText.text = "对方暂有一人上榜"
            // On the other side the "一人上榜" text appears only when the top entry is the sole
            // contributor.
            binding.otherEmptyText.visibility = if (anchorInfoMemberId == memberId || dataList.isNotEmpty()) View.GONE else View.VISIBLE

            pkContributionAdapter.set(dataList)
        }
    }

    private fun initClick() {
        binding.emptyButton.setOnClickCallback {
            // Opens the gift dialog for the current room's anchor id, which is null if room info
            // has not loaded, and then closes this dialog.
            GiftDialogFragment.newInstance(3,LiveController.roomInfo.value?.anchorInfo?.id).show(it.getFragmentActivity()?.supportFragmentManager)
            dismiss()
        }

        // Only "PK_HEAD_CLICK" is handled, and its payload is cast to RoomContributionUserBean, so
        // any other payload type throws ClassCastException.
        pkContributionAdapter.setListener {action,payload ->
            when(action) {
                "PK_HEAD_CLICK" -> {
                    val bean = payload as RoomContributionUserBean
                    var isSelf = false
                    if (anchorInfoMemberId == memberId) {
                        isSelf = true
                    }
                    val roomInfo = LiveController.roomInfo
                    LiveRoomUserCardDialog(context, bean.memberId, roomInfo.value?.roomId ?: "", isSelf).show()
                    dismiss()
                }
            }
        }
    }

    override fun show() {
        Util.tryCatchInvoke { super.show() }
        // The request goes out before the observers are registered. observeForever delivers a
        // LiveData's current value immediately if one is set, so cached room info and
        // contributions render at once.
        PkController.pkContribution(memberId)
        PkController.pkStartOrEnd.observeForever(pkStartIMObserver)
        PkController.roomContributionUserBeanLiveData.observeForever(roomContributionUserBeanLiveDataObserver)
        LiveController.roomInfo.observeForever(infoObserver)
    }

    // 根据不同样式进行文本展示
    private fun liveEmptyUI(anchorInfoMemberId: Int) {
        if (anchorInfoMemberId == memberId) {
            // 蓝色涂层背景
            binding.topView.background = Util.getDrawable(R.drawable.pk_blue_contribution_background)
            // 蓝色文字底图
            binding.textImage.setImageResource(R.mipmap.blue_pk_contribution_text_icon)
            // 白色流星点击进入背景图
            binding.pkBgImage.setImageResource(R.mipmap.blue_pk_contribution_empty_icon)
            // 蓝色默认head图
            binding.userHead.setImageResource(R.mipmap.blue_pk_contribution_sofa)
            // 蓝色充值按钮
            binding.emptyButton.background = Util.getDrawable(R.drawable.pk_blue_contribution_button)
        } else {
            // 红色涂色背景
            binding.topView.background = Util.getDrawable(R.drawable.pk_red_contribution_background)
            // 黄色文字底图
            binding.textImage.setImageResource(R.mipmap.red_pk_contribution_text_icon)
            // 白色流星点击进入背景图
            binding.pkBgImage.setImageResource(R.mipmap.red_pk_contribution_empty_icon)
            // 橙色默认head图
            binding.userHead.setImageResource(R.mipmap.red_pk_contribution_sofa)
            // 橙色充值按钮
            binding.emptyButton.background = Util.getDrawable(R.drawable.pk_red_contribution_button)
        }
    }

    override fun dismiss() {
        // The observer is still attached, so setting the value to an empty list delivers it
        // synchronously and draws the empty state. The next dialog then starts from an empty list
        // rather than this side's old data, and this must run on the main thread.
        PkController.roomContributionUserBeanLiveData.value = emptyList()
        PkController.roomContributionUserBeanLiveData.removeObserver(roomContributionUserBeanLiveDataObserver)
        PkController.pkStartOrEnd.removeObserver(pkStartIMObserver)
        LiveController.roomInfo.removeObserver(infoObserver)

        Util.tryCatchInvoke {
            // dismiss can be reached from the observers and from several clicks, so the real
            // dismissal runs only while the dialog is showing; removing the observers a second
            // time has no effect.
            if (isShowing)
                super.dismiss()
        }
    }

    /**
     * Examples: -5 or 0 gives "0贡献", 9999 gives "9999贡献", 12345 gives 1.2345, which is cut to
     * "1.2万贡献", and 1234567 gives 123 by integer division, so "123万贡献".
     */
    private fun calcInfoDisplay(data: Int): String {
        if (data <= 0) {
            return "0贡献"
        }
        if (data < 10000) {
            return "${data}贡献"
        }
        if (data < 1000000) { // 1w <= data < 100w
            // Dividing by 10000 always ends exactly in BigDecimal, so divide without a scale does
            // not throw here.
            val tenThousand = BigDecimal(data).divide(BigDecimal(10000))
            // ROUND_DOWN drops digits rather than rounding, so 19999 gives "1.9万贡献", and an exact
            // 10000 prints as "1.0万贡献" through the Float.
            return "${tenThousand.setScale(1, BigDecimal.ROUND_DOWN).toFloat()}万贡献"
        }
        // 100w <= data
        return "${data / 10000}万贡献"
    }
}
