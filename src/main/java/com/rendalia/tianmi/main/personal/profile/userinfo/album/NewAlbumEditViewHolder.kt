/*
 * Binds one album photo. It sizes the image cell from the screen width and the picture's aspect
 * ratio, then loads the URL with rounded corners into that size. It sets the delete, review and
 * private markers from pageStatus and the Pic's fields, and forwards taps to PicClickListener with
 * the holder's current adapter position.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.getDp
import com.rendalia.tianmi.databinding.ItemAlbumPicBinding
import com.rendalia.tianmi.main.videocover.PicClickListener
import com.rendalia.tianmi.tools.Util

class NewAlbumEditViewHolder(
    parent: ViewGroup,
    private val viewBinding: ItemAlbumPicBinding = ItemAlbumPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {



    fun bind(item: Pic, pageStatus: Int, mPicClickListener: PicClickListener?) {
        // Three columns share the screen width minus 6dp. With 1080px and 6dp at 18px, each is
        // (1080-18)/3 = 354.
        val picWidth = (Util.getScreenWidth() - 6.getDp()) / 3
        // Height follows the picture's ratio, so a 1000x1500 picture at width 354 gets
        // 1500*354/1000 = 531. Results under 100 fall back to a square cell.
        val picHeight = if (item.height * picWidth / item.width < 100) {
            picWidth
        } else {
            item.height * picWidth / item.width
        }
        viewBinding.imgvPic.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = picWidth
            height = picHeight
        }
        LoadImage.with(viewBinding.imgvPic).from(item.headImageUrl)
            .resize(Size(picWidth, picHeight))
            .placeHolder(R.drawable.chat_image_message_placeholder)
            .roundedCorners(4.getDp())
            .to(viewBinding.imgvPic)
        viewBinding.imgvDel.visibility = if (pageStatus == Constants.PAGE_STATUS_VIEW) View.GONE else View.VISIBLE
        // Only status 0 shows the review label; any other status hides it.
        viewBinding.tvReview.visibility = if (item.status == 0) View.VISIBLE else View.GONE
        viewBinding.privateFlag.visibility = if (item.type == 0) View.GONE else View.VISIBLE

        viewBinding.imgvDel.setOnClickListener {
            // absoluteAdapterPosition is read at click time, so the reported position reflects
            // earlier removals rather than the position at bind.
            mPicClickListener?.onDelClick(absoluteAdapterPosition)
        }
        viewBinding.root.setOnClickListener {
            mPicClickListener?.onPicClick(view = viewBinding.root, position = absoluteAdapterPosition, shareElementView = viewBinding.imgvPic)
        }

    }

}
