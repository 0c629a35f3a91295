/*
 * Lets the user file a report by picking one of six reason types, writing a reason of up to 100
 * characters and attaching up to four pictures, then sends it through ReportViewModel. The refer
 * kind and referId arrive as intent extras set by start. Tapping a type sets currentTypeText, and
 * both type taps and text edits call notifyButtonStateChanged to enable or disable the confirm
 * button. Each finished upload adds a URL to currentPictures, after which updateCurrentImage
 * redraws the four slots from that list.
 */
package com.rendalia.tianmi.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityReportBinding
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import java.io.File

class ReportActivity : PureBaseActivity() {

    companion object {
        const val REFER_LIVE = 0
        const val REFER_DYNAMIC = 1
        const val REFER_PROFILE = 2
        const val REFER_CHAT = 3
        const val REFER_FAMILY = 4  //家族
        const val REFER_TP = 5
        private const val EXTRA_REFER = "refer"
        private const val EXTRA_REFER_ID = "referId"
        /**
         * If any argument is null, nothing is started, so the page never opens with made-up
         * values.
         */
        fun start(context: Context?, refer: Int?, referId: Int?) {
            if (context == null) return
            if (refer == null) return
            if (referId == null) return
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(EXTRA_REFER, refer)
            intent.putExtra(EXTRA_REFER_ID, referId)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityReportBinding by lazy { ActivityReportBinding.inflate(layoutInflater) }
    private val viewModel: ReportViewModel by viewModels()

    /**
     * Falls back to REFER_LIVE when the extra is missing.
     */
    private val refer: Int by lazy {
        intent.getIntExtra(EXTRA_REFER, REFER_LIVE)
    }

    /**
     * Falls back to 0 when the extra is missing.
     */
    private val referId: Int by lazy {
        intent.getIntExtra(EXTRA_REFER_ID, 0)
    }

    /**
     * Stays null until a type row is tapped; while it is null the confirm button stays disabled
     * and requestReport returns early.
     */
    private var currentTypeText: String? = null

    /**
     * Index i of typeTexts pairs with index i of typeViews, typeImageViews and typeTextViews, so
     * all four arrays must keep the same length of six or initialViews indexes past the end.
     */
    private val typeTexts: Array<String> by lazy { createTypeTexts() }
    private val typeViews: Array<View> by lazy {
        arrayOf(binding.type1, binding.type2, binding.type3, binding.type4, binding.type5, binding.type6)
    }
    private val typeImageViews: Array<ImageView> by lazy {
        arrayOf(binding.type1Image, binding.type2Image, binding.type3Image, binding.type4Image, binding.type5Image, binding.type6Image)
    }
    private val typeTextViews: Array<TextView> by lazy {
        arrayOf(binding.type1Text, binding.type2Text, binding.type3Text, binding.type4Text, binding.type5Text, binding.type6Text)
    }

    private val pictureViews: Array<ImageView> by lazy {
        arrayOf(binding.picture1, binding.picture2, binding.picture3, binding.picture4)
    }

    private val pictureDeleteViews: Array<ImageView> by lazy {
        arrayOf(binding.picture1Close, binding.picture2Close, binding.picture3Close, binding.picture4Close)
    }

    /**
     * Holds the uploaded picture URLs in upload order; its size decides which slot acts as the add
     * button.
     */
    private val currentPictures: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialViews()

        // Any non-null reportEvent value closes the page; the value itself is not read.
        viewModel.reportEvent.observe(this, {
            if (it != null) {
                finish()
            }
        })
    }

    private fun initialViews() {
        for ((typeIndex, typeText) in typeTexts.withIndex()) {
            ViewUtil.setOnClickCallback(typeViews[typeIndex]) {
                updateCurrentType(typeText)
            }
            // The tag holds the type label so that updateCurrentType can find the checked row by
            // comparing tags.
            typeImageViews[typeIndex].tag = typeText
            typeTextViews[typeIndex].text = typeText
        }

        // With no pictures yet, slot 0 shows the add image and slots 1 to 3 are invisible.
        updateCurrentImage()

        ViewUtil.setOnClickCallback(binding.confirm) {
            requestReport()
        }
        // The 100-character cap matches the "/100" counter written in afterTextChanged.
        binding.reason.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        binding.reason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, 37 typed characters show "37/100".
                binding.limit.text = "${s?.length ?: 0}/100"
                notifyButtonStateChanged()
            }

        })

        for ((pictureIndex, picture) in pictureViews.withIndex()) {
            ViewUtil.setOnClickCallback(picture) {
                // only the first empty slot opens the picker
                if (currentPictures.size == pictureIndex) {
                    pickPicture(picture)
                }
            }
        }

        for (delete in pictureDeleteViews) {
            ViewUtil.setOnClickCallback(delete) {
                // updateCurrentImage puts the picture URL in the delete button's tag, so the tag
                // names the entry to remove.
                updateDeleteImage(delete.tag.toString())
            }
        }

        ViewUtil.setOnClickCallback(binding.root) { ViewUtil.closeKeyBoard(this@ReportActivity)}
    }

    private fun pickPicture(imageView: ImageView) {
        AlbumUtils.show(this) { clickedId: Int, selectOption: Int ->
            val finalCameraType = when (clickedId) {
                R.id.btn_camera -> 2
                else -> 1
            }
            AlbumUtils.init(finalCameraType, this, true, 0, 0, from = selectOption, callback = object : AlbumUtils.OnSelectCallback {
                // Shows the local file at once as a preview; the URL joins currentPictures only in
                // uploadSuccess, so a slot counts as filled after the upload.
                override fun selectSuccess(file: File) {
                    // Ignores callbacks that arrive after the activity is destroyed.
                    if (isDestroyed) return
                    Glide.with(imageView).load(file).into(imageView)
                }

                override fun uploadSuccess(url: String) {
                    if (isDestroyed) return
                    Glide.with(imageView).load(url).into(imageView)
                    updateAddImage(url)
                }
            })
        }
    }

    internal fun updateAddImage(picture: String) {
        currentPictures.add(picture)
        updateCurrentImage()
    }

    internal fun updateDeleteImage(picture: String) {
        currentPictures.remove(picture)
        updateCurrentImage()
    }

    /**
     * Each slot's state comes from comparing its index with currentPictures.size. With two
     * pictures, slots 0 and 1 show thumbnails and delete buttons, slot 2 becomes the add slot and
     * slot 3 is invisible. With four pictures, no add slot remains.
     */
    private fun updateCurrentImage() {
        for ((pictureIndex, picture) in pictureViews.withIndex()) {
            if (currentPictures.size == pictureIndex) {
                // Clearing the tags drops any URL left over from a removed picture.
                picture.tag = ""
                picture.visibility = View.VISIBLE
                picture.setImageResource(R.mipmap.report_picture)
                pictureDeleteViews[pictureIndex].visibility = View.GONE
                pictureDeleteViews[pictureIndex].tag = ""
            } else if (currentPictures.size < pictureIndex) {
                picture.tag = ""
                picture.visibility = View.INVISIBLE
                pictureDeleteViews[pictureIndex].visibility = View.GONE
                pictureDeleteViews[pictureIndex].tag = ""
            } else if (currentPictures.size > pictureIndex) {
                picture.visibility = View.VISIBLE
                picture.tag = currentPictures[pictureIndex]
                // The thumbnail width is a quarter of the screen width.
                ViewUtil.loadThumbnails(picture, currentPictures[pictureIndex],Util.getScreenWidth() / 4)
                pictureDeleteViews[pictureIndex].visibility = View.VISIBLE
                pictureDeleteViews[pictureIndex].tag = currentPictures[pictureIndex]
            }
        }
    }

    private fun updateCurrentType(typeText: String) {
        this.currentTypeText = typeText
        for (imageView in typeImageViews) {
            // Only the row whose tag equals typeText gets the checked image; every other row is
            // reset to unchecked.
            imageView.setImageResource(if (imageView.tag.toString() == typeText) R.mipmap.report_checked else R.mipmap.report_uncheck)
        }
        notifyButtonStateChanged()
    }

    private fun notifyButtonStateChanged() {
        val hasType = this.currentTypeText != null
        // This reads as (length ?: 0) > 0, which is true once at least one character is entered.
        val hasText = binding.reason.text?.length ?: 0 > 0
        binding.confirm.setBackgroundResource(if (hasType && hasText) R.drawable.ripple_red_button else R.drawable.shape_login_button_disable)
        binding.confirm.isEnabled = hasType && hasText
        binding.confirm.setTextColor(if (hasType && hasText) Color.WHITE else 0xFF939393.toInt())
    }

    private fun requestReport() {
        // Returns early when no type is chosen, even though the button is disabled in that state.
        val currentTypeText = currentTypeText ?: return
        val reason = binding.reason.text.toString()
        viewModel.requestReport(this, refer, referId, currentTypeText, reason, currentPictures)
    }

    /**
     * The reasons a report can give; six, one per row of the page.
     */
    private fun createTypeTexts(): Array<String> = arrayOf("色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "违法犯罪", "其他")
}
