/*
 * Shows one ranking tab: a vertical list of ranked entries and a header panel with the viewer's
 * own rank. set(tabId) gets a repository for the tab and starts its request. onAttachedToWindow
 * then observes the repository's list data, which goes to the adapter, and its self-rank data,
 * which fills the header. For ranks 1–3, each bind first sets a bundled medal image and then
 * replaces it with a remote image from the shared HDStyleHelper.hdStyle when one is configured.
 * Colours and backgrounds from that style are applied the same way.
 */
package com.rendalia.tianmi.main.hd.guoqing.rank

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.hd.GqRankItemInfo
import com.rendalia.tianmi.databinding.ItemGqGirlRankItemBinding
import com.rendalia.tianmi.databinding.ViewGqGirlRankItemBinding
import com.rendalia.tianmi.main.hd.guoqing.HDStyleHelper
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class HdGqGirlRankItemLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent inflates the layout's views directly into this ConstraintLayout,
     * so binding.root is not a separate child container.
     */
    private val binding = ViewGqGirlRankItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the last tab id given to set(). Outside set() it is only read for logging.
     */
    private var requestId: Int? = null
    private val adapter by lazy { ZqGirlRankItemAdapter() }

    /**
     * Stays null until set() runs, or when GqGirlRankRepository.get returns null; while it is
     * null, onAttachedToWindow registers no observers.
     */
    private var repository: GqGirlRankRepository? = null

    init {
        // With no item animator, the full refreshes from notifyDataSetChanged in the adapter
        // redraw rows without change animations.
        binding.rankList.itemAnimator = null
        binding.rankList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rankList.adapter = adapter
    }

    fun set(tabId: Int) {
        Util.log("ZqGirlRankItemLayout set $tabId")
        requestId = tabId
        // The !! cannot fail because requestId was assigned on the line above. The request starts
        // right away, but observers are only registered in onAttachedToWindow, so set() must run
        // before the view is attached for its data to reach the UI.
        repository = GqGirlRankRepository.get(requestId!!)?.also {
            it.request()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Util.log("ZqGirlRankItemLayout onAttachedToWindow $requestId")
        // Observers are registered again on every attach, for whichever repository set() stored
        // last.
        repository?.also { repository ->
            repository.dataList?.also {
                ViewUtil.observe(it, this) { dataList ->
                    adapter.set(dataList)
                }
            }
            repository.selfRankInfo?.also {
                ViewUtil.observe(it, this) {
                    // rankingPos arrives as text. For example, "2" parses to 2 and shows the
                    // second medal, "15" parses to 15 and shows as 16dp text, and text that is not
                    // a number gives null and takes the smaller-text branch.
                    val pos = it.rankingPos?.toIntOrNull()
                    when(pos) {
                        1 ->{
                            binding.posImage.setImageResource(R.mipmap.zq_girl_rank_pos1)
                            // The bundled medal is set first, so it stays visible when the style
                            // has no image or when the remote load has not finished.
                            if (!HDStyleHelper.hdStyle?.rankNum1Image.isNullOrEmpty()) {
                                ViewUtil.loadThumbnails(binding.posImage, HDStyleHelper.hdStyle?.rankNum1Image, Util.dpToPx(19), Util.dpToPx(23))
                            }
                            // The position text is cleared so that only the medal is shown for
                            // ranks 1–3. The text size is left as set by an earlier emission.
                            binding.posText.text = ""
                        }
                        2 ->{
                            binding.posImage.setImageResource(R.mipmap.zq_girl_rank_pos2)
                            if (!HDStyleHelper.hdStyle?.rankNum2Image.isNullOrEmpty()) {
                                ViewUtil.loadThumbnails(binding.posImage, HDStyleHelper.hdStyle?.rankNum2Image, Util.dpToPx(19), Util.dpToPx(23))
                            }
                            binding.posText.text = ""
                        }
                        3->{
                            binding.posImage.setImageResource(R.mipmap.zq_girl_rank_pos3)
                            if (!HDStyleHelper.hdStyle?.rankNum3Image.isNullOrEmpty()) {
                                ViewUtil.loadThumbnails(binding.posImage, HDStyleHelper.hdStyle?.rankNum3Image, Util.dpToPx(19), Util.dpToPx(23))
                            }
                            binding.posText.text = ""
                        }
                        // non-numeric position text is shown in a smaller size
                        null ->{
                            binding.posImage.setImageResource(android.R.color.transparent)
                            binding.posText.text = it.rankingPos
                            binding.posText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                        }
                        else ->{
                            binding.posImage.setImageResource(android.R.color.transparent)
                            binding.posText.text = it.rankingPos
                            binding.posText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        }
                    }
                    // Loads the viewer's avatar at 32dp, cropped to a circle.
                    ViewUtil.loadThumbnails(binding.selfAvatar, it.profilePicture, Util.dpToPx(32), transformCropCircle = ViewUtil.transformCropCircle)
                    binding.text1.text = it.nickName
                    binding.text2.text = it.pointsRemark
                    // The sub line is hidden when pointsRemark is null or empty, so an empty line
                    // takes no space.
                    binding.text2.visibility = if (it.pointsRemark.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.text3.text = it.points
                    // Style overrides are applied again after every self-rank emission.
                    updateUIbyStyle()
                }
            }
        }
    }

    /**
     * Each style field is applied only when it is non-empty, so fields that are not configured
     * keep the layout's defaults. The ?: "" fallbacks only satisfy the non-null parameter types,
     * because each value was already checked before use.
     */
    private fun updateUIbyStyle(){
        if (!HDStyleHelper.hdStyle?.rankTopTipBg.isNullOrEmpty()) {
            ViewUtil.load(binding.topTipImage, HDStyleHelper.hdStyle?.rankTopTipBg)
        }
        if (!HDStyleHelper.hdStyle?.rankTipText.isNullOrEmpty()) {
            binding.topTip.text = HDStyleHelper.hdStyle?.rankTipText
        }
        if (!HDStyleHelper.hdStyle?.rankTopTipTextColor.isNullOrEmpty()) {
            binding.topTip.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankTopTipTextColor ?: ""))
        }
        if (!HDStyleHelper.hdStyle?.rankTopSelfInfoBg9.isNullOrEmpty()) {
            // Uses the style's nine-patch image as the background of the self-info panel.
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.rankTopSelfInfoBg9 ?: "", binding.laySelf)

        }
        if (!HDStyleHelper.hdStyle?.rankTopSelfNicknameTextColor.isNullOrEmpty()) {
            binding.text1.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankTopSelfNicknameTextColor ?: ""))
        }
        if (!HDStyleHelper.hdStyle?.rankTopSelfSubTextColor.isNullOrEmpty()) {
            binding.text2.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankTopSelfSubTextColor ?: ""))
        }
        if (!HDStyleHelper.hdStyle?.rankTopSelfRightTextColor.isNullOrEmpty()) {
            binding.text3.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankTopSelfRightTextColor ?: ""))
        }
        if (!HDStyleHelper.hdStyle?.rankNumTextColor.isNullOrEmpty()) {
            binding.posText.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankNumTextColor ?: ""))
        }
    }


    /**
     * Keeps its own list, which set() replaces as a whole. It has a single row type.
     */
    class ZqGirlRankItemAdapter : BaseAdapter() {

        private val dataList = mutableListOf<GqRankItemInfo>()

        /**
         * Copies the given list, so later changes to sourceList are not seen. An empty list clears
         * all rows.
         */
        fun set(sourceList: List<GqRankItemInfo>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = GqGirlRankItemViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every holder created by this adapter is a GqGirlRankItemViewHolder, so this check
            // only guards the cast.
            if (holder is GqGirlRankItemViewHolder) {
                holder.bind(dataList[position])
            }
        }

    }

    /**
     * The default binding is inflated with attachToRoot false, because RecyclerView attaches the
     * row view itself.
     */
    class GqGirlRankItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemGqGirlRankItemBinding = ItemGqGirlRankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: GqRankItemInfo) {
            // The numeric rank decides how the position cell looks: 1 to 3 get medals, and any
            // other value, such as 4, clears the image and prints "4". The text size is not
            // changed here, unlike in the header.
            when(data.rank) {
                1 ->{
                    binding.posImage.setImageResource(R.mipmap.zq_girl_rank_pos1)
                    if (!HDStyleHelper.hdStyle?.rankNum1Image.isNullOrEmpty()) {
                        ViewUtil.loadThumbnails(binding.posImage, HDStyleHelper.hdStyle?.rankNum1Image, Util.dpToPx(19), Util.dpToPx(23))
                    }
                    // Clearing the text matters because a recycled holder may still show the
                    // number from an earlier row.
                    binding.posText.text = ""
                }
                2 ->{
                    binding.posImage.setImageResource(R.mipmap.zq_girl_rank_pos2)
                    if (!HDStyleHelper.hdStyle?.rankNum2Image.isNullOrEmpty()) {
                        ViewUtil.loadThumbnails(binding.posImage, HDStyleHelper.hdStyle?.rankNum2Image, Util.dpToPx(19), Util.dpToPx(23))
                    }
                    binding.posText.text = ""
                }
                3->{
                    binding.posImage.setImageResource(R.mipmap.zq_girl_rank_pos3)
                    if (!HDStyleHelper.hdStyle?.rankNum3Image.isNullOrEmpty()) {
                        ViewUtil.loadThumbnails(binding.posImage, HDStyleHelper.hdStyle?.rankNum3Image, Util.dpToPx(19), Util.dpToPx(23))
                    }
                    binding.posText.text = ""
                }
                else ->{
                    // Setting a transparent image removes a medal left over from a recycled holder
                    // that previously showed ranks 1 to 3.
                    binding.posImage.setImageResource(android.R.color.transparent)
                    binding.posText.text = data.rank.toString()
                }
            }

            ViewUtil.loadThumbnails(binding.avatar, data.profilePicture, Util.dpToPx(32), transformCropCircle = ViewUtil.transformCropCircle)
            // The avatar view is hidden when there is no picture URL. The load call above still
            // runs in that case.
            binding.avatar.visibility = if (data.profilePicture.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.text1.text = data.nickName
            binding.text2.text = data.pointsRemark
            binding.text2.visibility = if (data.pointsRemark.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The right column shows awardContent here, while the header shows points.
            binding.text3.text = data.awardContent
            // Style overrides are applied again on every bind, so recycled rows pick up the
            // current style.
            updateUIbyStyle()
        }

        private fun updateUIbyStyle(){
            // Uses the style's nine-patch image as the background of the whole row.
            if (!HDStyleHelper.hdStyle?.rankItemInfoBg9.isNullOrEmpty()) {
                NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.rankItemInfoBg9 ?: "", binding.root)
            }
            if (!HDStyleHelper.hdStyle?.rankItemNicknameTextColor.isNullOrEmpty()) {
                binding.text1.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankItemNicknameTextColor ?: ""))
            }
            if (!HDStyleHelper.hdStyle?.rankItemSubTextColor.isNullOrEmpty()) {
                binding.text2.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankItemSubTextColor ?: ""))
            }
            if (!HDStyleHelper.hdStyle?.rankItemRightTextColor.isNullOrEmpty()) {
                binding.text3.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankItemRightTextColor ?: ""))
            }
            // rankNumTextColor is the same style field the header uses for its position text.
            if (!HDStyleHelper.hdStyle?.rankNumTextColor.isNullOrEmpty()) {
                binding.posText.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.rankNumTextColor ?: ""))
            }
        }
    }
}
