/*
 * Draws the card for one item. bind() fills the texts and queues a rounded cover load, and the
 * card switches between an unfocused mode with its background hidden and a focused mode where the
 * background and text rows animate in. The animated flag turns both animations into no-ops when
 * the card is already in the target mode, and setToMode1() resets that flag without animating.
 * Every card observes the shared submit status, so its spinner follows any chat request.
 */
package com.rendalia.tianmi.main.vgirl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.databinding.ItemVGirlBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VirtualGirlItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = ItemVGirlBinding.inflate(LayoutInflater.from(context), this)

    private var item: VGirlInfo? = null

    private var animated = false

    init {
        // The usable area is the screen minus fixed dp margins. The background's ratio is set to
        // that area, and the leading H means its height is derived from its width.
        val originWidth = Util.screenWidth - Util.dpToPx(40 + 15 + 15)
        val originHeight = Util.screenHeight - Util.dpToPx(55 + 30 + 49 + 35)
        binding.itemBg.updateLayoutParams<LayoutParams> {
            dimensionRatio = "H,${originWidth}:${originHeight}"
        }
    }

    fun bind(data: VGirlInfo?) {
        item = data
        // A null item (from an empty list) hides the card but keeps its space, since INVISIBLE
        // views still take part in layout.
        if (data == null) {
            visibility = View.INVISIBLE
            return
        }

        visibility = View.VISIBLE

        // The click callback is replaced on each bind, so it always targets the latest item.
        ViewUtil.setOnClickCallback(binding.submit) {
            VirtualGirlController.startToChat(data)
        }

        binding.name.text = data.nickName
        binding.age.text = data.age
        binding.job.text = data.job

        val coverPictureUrl = data.coverPicture
        // The URL is stored as a tag so the posted load runs only if no later bind has changed it.
        // Posting defers the load to the UI queue, so the avatar's width and height are read
        // later.
        binding.name.tag = coverPictureUrl
        binding.avatar.post {
            if (binding.name.tag == coverPictureUrl) {
                ViewUtil.loadThumbnails(binding.avatar, data.coverPicture,
                    binding.avatar.width, binding.avatar.height,
                    transformation = RoundedCornersTransformation(Util.dpToPx(10), 0))
            }
        }

        // Texts start hidden until animToMode2 fades them in, so a freshly bound card shows no
        // text.
        arrayOf(binding.name, binding.nameTitle).forEach {
            it.alpha = 0F
        }
        arrayOf(binding.age, binding.ageTitle).forEach {
            it.alpha = 0F
        }
        arrayOf(binding.job, binding.jobTitle).forEach {
            it.alpha = 0F
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on the shared LiveData when attached, so a chat request from any card toggles
        // this card's spinner too.
        ViewUtil.observe(VirtualGirlController.submitLoading, this) {
            binding.loadingSubmit.visibility = if (it.isRefreshing) View.VISIBLE else View.GONE
        }
    }

    fun setToMode1() {
        animated = false
        binding.itemBg.visibility = View.INVISIBLE
    }

    fun animToMode2() {
        if (animated) {
            return
        }
        animated = true

        binding.itemBg.visibility = View.VISIBLE
        binding.itemBg.alpha = 0F
        binding.itemBg.scaleX = 0F
        binding.itemBg.scaleY = 0F
        // The background pops in after 150 ms, and the text rows below start at 150, 250 and 350
        // ms for a staggered reveal.
        binding.itemBg.animate()
            .setStartDelay(100 + 50)
            .setDuration(200)
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
            .start()

        arrayOf(binding.name, binding.nameTitle).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0.0F
            it.translationY = Util.dpToPx(10F).toFloat()
            it.animate()
                .setStartDelay(100 + 50)
                .alpha(1F)
                .translationY(0F)
                .start()
        }
        arrayOf(binding.age, binding.ageTitle).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0.0F
            it.translationY = Util.dpToPx(10F).toFloat()
            it.animate()
                .setStartDelay(100 + 50 + 50 + 50)
                .alpha(1F)
                .translationY(0F)
                .start()
        }
        arrayOf(binding.job, binding.jobTitle).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0.0F
            it.translationY = Util.dpToPx(10F).toFloat()
            it.animate()
                .setStartDelay(300 + 50)
                .alpha(1F)
                .translationY(0F)
                .start()
        }
    }

    fun animToMode1() {
        if (!animated) {
            return
        }
        animated = false

        binding.itemBg.visibility = View.VISIBLE
        binding.itemBg.alpha = 1F
        binding.itemBg.scaleX = 1F
        binding.itemBg.scaleY = 1F
        // The background reverses at once, while every text row fades out after 100 ms and drops
        // any leftover slide offset.
        binding.itemBg.animate()
            .setStartDelay(0)
            .alpha(0F)
            .scaleX(0F)
            .scaleY(0F)
            .start()

        arrayOf(binding.name, binding.nameTitle).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 1F
            it.animate()
                .setStartDelay(0 + 100)
                .alpha(0F)
                .translationY(0F)
                .start()
        }
        arrayOf(binding.age, binding.ageTitle).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 1F
            it.animate()
                .setStartDelay(0 + 100)
                .alpha(0F)
                .translationY(0F)
                .start()
        }
        arrayOf(binding.job, binding.jobTitle).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 1F
            it.animate()
                .setStartDelay(0 + 100)
                .alpha(0F)
                .translationY(0F)
                .start()
        }
    }
}
