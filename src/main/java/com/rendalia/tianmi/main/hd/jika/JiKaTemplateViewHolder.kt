/*
 * Binds one gift cell in the grid and reports taps on its send button back to the adapter. The
 * init block wires the button once, and bind fills the cell each time it is reused: icon, name,
 * price, a capped count badge, and the send button's visibility. When style info is given, bind
 * also chooses the cell background by whether the gift's count is above zero and applies optional
 * images and colours. The click handler reads the gift that bind stored in the item view's tag.
 */
package com.rendalia.tianmi.main.hd.jika

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBean
import com.rendalia.tianmi.databinding.JikaTemplateViewHolderBinding
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class JiKaTemplateViewHolder(
    parent: ViewGroup,
    adapterCallback: ((action: String, data: Any?) -> Unit),
    private val viewBinding: JikaTemplateViewHolderBinding =
        JikaTemplateViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Eight radii, as x and y pairs for the four corners, all 30dp, which gives the count badge
     * fully rounded corners.
     */
    private val cornerRadi = floatArrayOf(Util.dpToPx(30f),Util.dpToPx(30f),Util.dpToPx(30f),Util.dpToPx(30f),Util.dpToPx(30f),Util.dpToPx(30f),Util.dpToPx(30f),Util.dpToPx(30f))

    init {
        ViewUtil.setOnClickCallback(viewBinding.sendGift) {
            // Reads the tag when the tap happens, so a recycled holder sends the gift it is
            // currently bound to, or null before any bind.
            adapterCallback("JiKaSend", itemView.tag)
        }
    }

    fun bind(data: JiKaDetailBean.JiKaGiftBean, styleInfoBean: JiKaDetailBean.StyleInfoBean?, canSendFlag: Int) {
        itemView.tag = data
        
        ViewUtil.load(viewBinding.giftIcon, data.giftImg)
        viewBinding.giftName.text = data.giftName
        // Price followed by a fixed text suffix.
        viewBinding.giftPrice.text = "${data.giftPrice}\u751c\u8c46"
        // Caps the badge text, so an amount of 150 shows "99+" and 7 shows "7"; the next line
        // hides the badge when the amount is 0 or less.
        viewBinding.giftCount.text = if (data.giftAmount > 99) "99+" else data.giftAmount.toString()
        viewBinding.giftCount.visibility = if (data.giftAmount > 0) View.VISIBLE else View.GONE
        // The button shows only when canSendFlag is exactly 1; any other value hides it.
        viewBinding.sendGift.visibility = if (canSendFlag == 1) View.VISIBLE else View.GONE

        styleInfoBean?.let { info ->
            if (data.giftAmount > 0) {
                info.itemBgSelectImage?.let { url ->
                    if (url.isNotEmpty()) {
                        NinePatchImageLoader.displayNinePatchBackground(url, viewBinding.itemBg)
                    }
                }
            } else {
                info.itemBgUnSelectImage?.let { url ->
                    if (url.isNotEmpty()) {
                        NinePatchImageLoader.displayNinePatchBackground(url, viewBinding.itemBg)
                    }
                }
            }

            info.itemSendGiftImage?.let { url ->
                if (url.isNotEmpty()) {
                    ViewUtil.load(viewBinding.sendGift, url)
                }
            }

            info.giftItemNameTextColor?.let { color ->
                if (color.isNotEmpty()) {
                    viewBinding.giftName.setTextColor(Util.getColor(color))
                }
            }

            info.giftPriceTextColor?.let { color ->
                if (color.isNotEmpty()) {
                    viewBinding.giftPrice.setTextColor(Util.getColor(color))
                }
            }

            info.giftCountTextColor?.let { color ->
                if (color.isNotEmpty()) {
                    viewBinding.giftCount.setTextColor(Util.getColor(color))
                }
            }

            info.giftCountBgColor?.let { color ->
                if (color.isNotEmpty()) {
                    // Builds a new drawable on each bind but reuses the shared radii array,
                    // setting only the fill colour.
                    viewBinding.giftCount.background = GradientDrawable().also {
                        it.cornerRadii = cornerRadi
                        it.setColor(Util.getColor(color))
                    }
                }
            }
        }
    }
}
