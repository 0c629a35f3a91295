/*
 * Fills a profile card from one PrivateDetailBean: a base-info line, up to five photo slots and a
 * common-ground text, each section hidden when it has nothing to show. set stores the bean, and
 * the click handler passes that stored bean to the callback, so setCallback and set may be called
 * in either order. A tap before any set, or after set(null), does nothing.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.LayoutUserInfoCardBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Profile card of the other user at the top of a private chat: base info, up to five photos and
 * what the two users have in common. Each part hides when it has nothing to show; a tap goes to
 * the callback.
 */
class UserInfoCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate puts the layout's children straight into this view as their parent.
     */
    private val binding = LayoutUserInfoCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The five slots in a fixed order: photo i of the bean goes to slot i. Photos beyond the fifth
     * are never shown, and with three photos slots 4 and 5 are GONE.
     */
    private val pics: List<ImageView> by lazy {
        listOf(binding.pic1, binding.pic2, binding.pic3, binding.pic4, binding.pic5)
    }

    private var data: PrivateDetailBean? = null
    private var callback: ((View, PrivateDetailBean) -> Unit)? = null

    init {
        setOnClickCallback { v ->
            val d = data ?: return@setOnClickCallback
            callback?.invoke(v, d)
        }
    }

    fun setCallback(callback: (View, PrivateDetailBean) -> Unit) {
        this.callback = callback
    }

    fun set(data: PrivateDetailBean?) {
        this.data = data
        // A null bean and an empty list behave the same way. For example, ["a", "b"] gives "a |
        // b", and no entries give empty text and hide the row.
        val infos = data?.personInfos.orEmpty()
        binding.userBaseText.text = infos.joinToString(" | ")
        binding.layContent1.visibility = if (infos.isEmpty()) View.GONE else View.VISIBLE

        val images = data?.headImages.orEmpty()
        pics.forEachIndexed { index, imageView ->
            val pic = images.getOrNull(index)
            imageView.visibility = if (pic == null) View.GONE else View.VISIBLE
            if (pic != null) imageView.loadThumbnails(pic.headImageUrl, Util.dpToPx(64))
        }
        binding.layContent2.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE

        // Null and empty strings drop out. A correlation of "x" with an empty sameHobby shows just
        // "x", and if both are empty the block is hidden.
        val common = listOfNotNull(data?.correlation, data?.sameHobby).filter { it.isNotEmpty() }
        binding.tag4Text.text = common.joinToString("\n")
        binding.layContent4.visibility = if (common.isEmpty()) View.GONE else View.VISIBLE

        binding.layContent6.visibility = View.GONE
    }
}
