/*
 * Shows a bottom sheet for choosing camera or album, then picks an image or video through a
 * SelectImgFragment added to the activity and can upload the picked file. init adds the fragment;
 * when it completes, the fragment is removed, OnSelectCallback.selectSuccess gets the file, and
 * types 1 and 2 go to photoUpload while type 3 goes to videoUpload after duration and size checks.
 * Both upload paths stop calling back once the activity is destroyed, and they report only the
 * final upload status. AlbumSheetDialog.Builder collects rows and creates a full-width dialog
 * pinned to the bottom, adding a cancel row when none is present.
 */
package com.rendalia.tianmi.main.personal.others

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VideoUtil
import com.rendalia.tianmi.triple.room.TpCenter
import java.io.File
import kotlin.jvm.internal.Ref

object AlbumUtils {

    /**
     * Every method has an empty default body, so callers override only the events they need; the
     * callback may be null wherever it is passed.
     */
    interface OnSelectCallback {
        fun selectSuccess(file: File) {}
        fun uploadSuccess(url: String) {}
        fun uploadFailure() {}
    }

    /**
     * Picks one image (2 camera, 1 album) and hands over the uploaded url as a one-item list;
     * nothing is called back when the upload fails.
     */
    fun init(
        type: Int,
        context: FragmentActivity,
        isNeedUpload: Boolean = true,
        callback: (urls: List<String>) -> Unit
    ) {
        // Crop size, circular preview and from keep their defaults here. Only uploadSuccess is
        // overridden, so the lambda runs at most once per upload.
        init(type, context, isNeedUpload, callback = object : OnSelectCallback {
            override fun uploadSuccess(url: String) {
                callback(listOf(url))
            }
        })
    }

    /**
     * Types 1 and 2 are uploaded as photos and type 3 as video. Any other type, isNeedUpload false
     * or a file that no longer exists only delivers selectSuccess.
     */
    fun init(
        type: Int,
        context: FragmentActivity,
        isNeedUpload: Boolean = true,
        cropWidth: Int = 0,
        cropHeight: Int = 0,
        cropPreviewCircle: Boolean = true,
        from: Int = 0,
        callback: OnSelectCallback?
    ) {
        val fm = context.supportFragmentManager
        val fragment =
            SelectImgFragment.newInstance(type, cropWidth, cropHeight, cropPreviewCircle, from)
        // The upload branch below sits outside the runOnUIThread block, so it does not wait for
        // the fragment removal or for selectSuccess.
        fragment.addOnCompleted {
            Util.runOnUIThread {
                // The fragment is taken out again before the callback, so each init call leaves no
                // picker behind once a file is chosen.
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
                callback?.selectSuccess(it)
            }
            if (isNeedUpload && it.exists()) {
                when (type) {
                    1, 2 -> {
                        photoUpload(context, it.absolutePath, callback)
                    }
                    3 -> {
                        val vTime = VideoUtil.getDuration(it)
                        // The config value times 1024 is compared with the file length in bytes.
                        // For example, 51200 gives a limit of 52,428,800 bytes, and the toast then
                        // shows 51200 / 1024 = 50.
                        val limitSize = AppConfigs.get().ufileVideoUploadSizeLimit * 1024
                        // A video whose duration is below 3000 gets a toast and is not uploaded.
                        // No failure callback is made.
                        if (vTime < 3000) {
                            Util.showToast(Util.getString(R.string.txt_support_video_max_ten))
                        } else if (it.length() > limitSize) {
                            Util.showToast(
                                String.format(
                                    Util.getString(R.string.support_files_up_xxx),
                                    (AppConfigs.get().ufileVideoUploadSizeLimit / 1024).toString()
                                )
                            )
                        } else {
                            videoUpload(context, it.absolutePath, callback)
                        }
                    }
                }
            }
        }
        // The fragment is added by tag with no container view. commitAllowingStateLoss does not
        // throw if the activity has already saved its state.
        fm.beginTransaction().add(fragment, "ChooseImgFragment").commitAllowingStateLoss()
    }

    private fun photoUpload(
        context: FragmentActivity,
        filePath: String,
        selectPhotoBack: OnSelectCallback?
    ) {
        // A mutable boolean holder that both the observer and the upload lambda can capture. It is
        // registered before the upload starts, so a destroy that happens during the upload is
        // seen.
        val isStopped = Ref.BooleanRef()
        // 页面销毁后不再回调上传结果
        context.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    isStopped.element = true
                    context.lifecycle.removeObserver(this)
                }
            }
        })
        // When compression gives a null or empty path, only a toast is shown and neither
        // uploadSuccess nor uploadFailure is called.
        Util.compressImage(filePath) { compressPath ->
            if (compressPath.isNullOrEmpty()) {
                Util.showToast("图片压缩失败")
            } else {
                //获取上传图片本地宽度和高度
                val (width, height) = decodeImageSize(filePath)
                val files = arrayOf(filePath)
                // The upload's second and third values are ignored. After destroy, every report is
                // dropped, including the final one.
                UploadFileUtil.uploadFiles(*files) { status, _, _, urls ->
                    if (isStopped.element) return@uploadFiles
                    // Progress reports are skipped; only the end of the upload counts.
                    if (status == UploadFileUtil.UploadStatus.UPLOADING) return@uploadFiles
                    // Only the first returned url is used, matching the single path passed in.
                    // SUCCESS with an empty url list counts as failure.
                    val url = urls.firstOrNull()
                    if (status == UploadFileUtil.UploadStatus.SUCCESS && url != null) {
                        selectPhotoBack?.uploadSuccess(url)
                    } else {
                        selectPhotoBack?.uploadFailure()
                    }
                }
            }
        }
    }

    private fun videoUpload(
        context: FragmentActivity,
        filePath: String,
        selectPhotoBack: OnSelectCallback?
    ) {
        val isStopped = Ref.BooleanRef()
        // 页面销毁后不再回调上传结果
        context.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    isStopped.element = true
                    context.lifecycle.removeObserver(this)
                }
            }
        })

        // The array passed here holds the selected video path.
        val files = arrayOf(filePath)
        // Unlike photos, the video is uploaded without compression, with the same destroy guard
        // and status handling as photoUpload.
        UploadFileUtil.uploadFiles(*files) { status, _, _, urls ->
            if (isStopped.element) return@uploadFiles
            if (status == UploadFileUtil.UploadStatus.UPLOADING) return@uploadFiles
            val url = urls.firstOrNull()
            if (status == UploadFileUtil.UploadStatus.SUCCESS && url != null) {
                selectPhotoBack?.uploadSuccess(url)
            } else {
                selectPhotoBack?.uploadFailure()
            }
        }
    }

    /**
     * Returns the displayed width and height of a local image. Paths starting with "http" are not
     * read and give 0 to 0.
     */
    private fun decodeImageSize(filePath: String): Pair<Int, Int> {
        if (filePath.startsWith("http")) return 0 to 0
        val opts = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap
        // memory is allocated. A file that cannot be decoded leaves them at -1.
        BitmapFactory.decodeFile(filePath, opts)
        val needSwap = try {
            val orientation = ExifInterface(filePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            // A 90 or 270 degree EXIF rotation means the stored sides are swapped on screen. For
            // example, a 4000x3000 image tagged ROTATE_90 returns 3000 to 4000.
            orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading the EXIF data fails, the raw decoded size is returned unswapped.
            false
        }
        val width = if (needSwap) opts.outHeight else opts.outWidth
        val height = if (needSwap) opts.outWidth else opts.outHeight
        return width to height
    }


    /**
     * The callback receives the button id and the click argument: 0 for a tap, 1 for a long press,
     * which only the album row sends.
     */
    fun show(
        context: Context,
        callback: ((Int, Int) -> Unit)
    ) {
        AlbumSheetDialog.Builder(context)
            .addMenu(Util.getString(R.string.camera), listener = DialogInterface.OnClickListener { dialogInterface, i ->
                if (LiveController.isBusy()) {
                    Util.showToast("您正在直播间，无法使用摄像头和麦克风...")
                } else if (T1v1Controller.isBusy()) {
                    Util.showToast("您正在通话中...")
                } else if (TpCenter.isBusy()) {
                    Util.showToast("您正在房间内...")
                } else {
                    callback(R.id.btn_camera, i)
                }
            })
            .addMenu(Util.getString(R.string.album), listener = DialogInterface.OnClickListener { _, i -> callback(R.id.btn_album, i) })
            .create().show()
    }

    /**
     * Instances are made only through Builder.create. A null context throws at the Dialog
     * superclass call.
     */
    class AlbumSheetDialog private constructor(
            context: Context?,
            themeResId: Int
    ) : Dialog(context!!, themeResId) {

        class Params {
            var context: Context? = null
            val menuList = mutableListOf<Sheet>()
        }

        class Builder(context: Context?) {

            /**
             * Holds the context and the rows in insertion order until create turns them into
             * views.
             */
            private val p = Params()

            init {
                p.context = context
            }

            /**
             * Rows appear in the order addMenu is called. The default colour is an opaque ARGB
             * int, and a null listener makes the row only dismiss the dialog.
             */
            fun addMenu(
                text: String,
                textColor: Int = 0xFF0B0A10.toInt(),
                icon: Int? = null,
                listener: DialogInterface.OnClickListener?
            ): Builder {
                val sheet = Sheet(
                    text,
                    textColor,
                    icon,
                    listener
                )
                p.menuList.add(sheet)
                return this
            }

            fun create(): AlbumSheetDialog {
                val dialogContext = p.context
                val dialog = AlbumSheetDialog(
                        dialogContext,
                        R.style.Theme_Light_NoTitle_Dialog
                )
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val window = dialog.window
                // The window is sized full width and wrap-content height and gravity-pinned to the
                // bottom, so the sheet rises from the screen's lower edge.
                window?.let {
                    it.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
                    it.decorView.setPadding(0, 0, 0, 0)
                    val attributes = it.attributes
                    attributes.width = width
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.attributes = attributes
                    it.setGravity(Gravity.BOTTOM)
                }
                kotlin.run {
                    val text = Util.getString(R.string.cancel)
                    // A cancel row with no listener is appended only when no row already has that
                    // text, so it always ends up last unless one was added earlier.
                    if (p.menuList.none { it.funName == text }) {
                        p.menuList.add(Sheet(
                                text,
                                0xFF0B0A10.toInt(),
                                null,
                                null
                        ))
                    }
                }

                val groupLayout = LinearLayout(p.context)
                groupLayout.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                groupLayout.setOrientation(LinearLayout.VERTICAL)
                groupLayout.setBackgroundResource(R.drawable.shape_ffffff_8_top)

                val itemHeight = Util.dpToPx(55)
                val itemParams = LinearLayout.LayoutParams(width, itemHeight)
                itemParams.gravity = Gravity.CENTER
                // Integer division keeps the line thin but never zero when dpToPx returns a
                // non-negative value. For example, if dpToPx(1) is 3, then 3 / 2 + 1 = 2 px.
                val lineHeight = Util.dpToPx(1)/2 + 1
                val lineParams = LinearLayout.LayoutParams(width, lineHeight)
                lineParams.setMargins(0, 0, 0, 0)
                p.menuList.forEachIndexed { index, item ->
                    val itemLayout = FrameLayout(p.context!!)
                    itemLayout.layoutParams = itemParams
                    itemLayout.foregroundGravity = Gravity.CENTER
                    itemLayout.setBackgroundResource(R.drawable.ripple_19000000)
                    itemLayout.isClickable = true
                    itemLayout.isFocusable = true

                    val itemText = TextView(p.context!!)
                    val textParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textParams.gravity = Gravity.CENTER
                    itemText.layoutParams = textParams
                    itemText.gravity = Gravity.CENTER
                    itemText.minHeight = Util.dpToPx(55)
                    itemText.text = item.funName
                    itemText.setTextColor(item.textColor)
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    itemText.paint.isFakeBoldText = false
                    if (item.resId != null) {
                        itemText.setCompoundDrawables(Util.getDrawable(item.resId), null, null, null)
                        itemText.compoundDrawablePadding = Util.dpToPx(6)
                    }
                    itemLayout.addView(itemText)
                    // The dialog is dismissed before the listener runs, and the listener always
                    // receives 0 for a tap.
                    itemLayout.setOnClickListener {
                        dialog.dismiss()
                        item.listener?.onClick(dialog, 0)
                    }

                    //相册长按的功能
                    if(item.funName == Util.getString(R.string.album)) {
                        // Returning true consumes the long press, so the tap handler does not also
                        // fire.
                        itemLayout.setOnLongClickListener {
                            dialog.dismiss()
                            item.listener?.onClick(dialog, 1)
                            true
                        }
                    }
                    groupLayout.addView(itemLayout)

                    // Rows up to the third-to-last get a thin line, the second-to-last gets a 6 dp
                    // gap, and the last gets none. With camera, album and cancel (size 3), index 0
                    // gets a line, index 1 gets the gap before cancel, and index 2 gets nothing.
                    if (index <= p.menuList.size - 3) {
                        val line = View(p.context)
                        line.layoutParams = lineParams
                        line.setBackgroundColor(0xFFF5F5F5.toInt())
                        groupLayout.addView(line)
                    } else if (index == p.menuList.size - 2) {
                        val line = View(p.context)
                        val height = Util.dpToPx(6)
                        line.layoutParams = LinearLayout.LayoutParams(width, height)
                        line.setBackgroundColor(0xFFF5F5F5.toInt())
                        groupLayout.addView(line)
                    }
                }

                dialog.setContentView(groupLayout)
                // Tapping outside or pressing back closes the sheet without calling any listener.
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                return dialog
            }

        }

        /**
         * One row: its text is also used to find the cancel and album rows, and resId is an
         * optional left-side drawable.
         */
        class Sheet constructor(
                val funName: String,
                val textColor: Int,
                val resId: Int?,
                val listener: DialogInterface.OnClickListener?
        )

    }
}
