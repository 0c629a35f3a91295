/*
 * Shows a three-column grid of device images, newest first, with a camera tile in the first cell,
 * and returns the chosen file paths through a static callback map instead of an activity result.
 * selectPhoto stores the caller's lambda under a timestamp id and passes that id in the intent.
 * The complete button, or a successful camera capture, invokes the lambda through notifyCallback,
 * and onBackPressed then removes the entry. Images are queried on an IO thread once storage
 * permission is granted and are appended on the UI thread. Because the camera tile takes adapter
 * position 0, adapter position p always maps to datas[p - 1].
 */
package com.rendalia.tianmi.widgets.pub

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityPhotoSelectBinding
import com.rendalia.tianmi.databinding.ItemTakePhotoBinding
import com.rendalia.tianmi.databinding.PhotoSelectPhotoListItemBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import java.io.File

class PhotoSelectActivity : PureBaseActivity() {
    private val binding: ActivityPhotoSelectBinding by lazy {
        ActivityPhotoSelectBinding.inflate(LayoutInflater.from(this))
    }
    private val datas = ArrayList<String>()
    val selectedDatas = ArrayList<String>()
    /**
     * A single shared LayoutParams instance is assigned to every cell root, so all cells are
     * square and a third of the screen width minus the 4dp total gap; for example, a 1080px screen
     * with dpToPx(4) = 12 gives (1080 - 12) / 3 = 356px.
     */
    private val itemParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
        width = (Util.getScreenWidth() - Util.dpToPx(2 * 2)) / 3
        height = width
    }
    /**
     * onCreate overwrites this from the intent and clamps any value below 1 up to 1.
     */
    private var maxNum = 1 // 最大允许选择数量

    companion object {
        /**
         * Entries live in the companion object and outlive the activity instance until
         * removeCallback drops them.
         */
        private val callbacks = HashMap<Long, (result: List<String>) -> Unit>()

        /**
         * @param context 用于启动该页面
         * @param maxNum 允许选择的最大数量
         * @param callback 选择结果回调
         * 本页面直接启动而不是 startActivityForResult 启动
         */
        fun selectPhoto(context: Context, maxNum: Int = 1, callback: (result: List<String>) -> Unit) {
            // The id goes into the intent as "callbackId", and every later lookup reads it back
            // with a default of -1.
            val callbackId = System.currentTimeMillis()
            callbacks[callbackId] = callback
            context.startActivity(Intent(context, PhotoSelectActivity::class.java).putExtra("maxNum", maxNum).putExtra("callbackId", callbackId))
        }

        /**
         * Does nothing and returns null when no callback is stored under the id, for example after
         * it has already been removed.
         */
        fun notifyCallback(callbackId: Long, result: List<String>) = callbacks[callbackId]?.invoke(result)

        private fun removeCallback(callbackId: Long) = callbacks.remove(callbackId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { onBackPressed() }

        binding.completeButton.setOnClickListener {
            // Hands over a copy, so later changes to selectedDatas do not reach the receiver;
            // onBackPressed then drops the callback and closes the page.
            notifyCallback(intent.getLongExtra("callbackId", -1), ArrayList(selectedDatas))
            onBackPressed()
        }
        binding.permissionDeniedButton.setOnClickListener { requestPermissionAndLoadData() }
        binding.photoList.layoutManager = GridLayoutManager(this, 3)
        binding.photoList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Each column gives up the same total of 2/3 space, so the cells stay equal in width.
            // With space = 6px: column 0 gets 0/4, column 1 gets 2/2 and column 2 gets 4/0, which
            // leaves 6px between neighbouring cells. The camera tile counts as position 0, so only
            // the first row has no top gap.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 三列之间留出间隔
                val position = parent.getChildAdapterPosition(view)
                val space = Util.dpToPx(2)
                val column = position % 3
                outRect.left = column * space / 3
                outRect.right = space - (column + 1) * space / 3
                outRect.top = if (position >= 3) space else 0
            }
        })
        binding.photoList.adapter = PhotoListAdapter()
        // The value is clamped before updateCommitButton, because the button text depends on
        // maxNum.
        maxNum = intent.getIntExtra("maxNum", maxNum)
        if (maxNum < 1) {
            maxNum = 1
        }
        updateCommitButton()

        requestPermissionAndLoadData()
    }

    /**
     * The complete button, the camera success path and the back button all end here, so any
     * callback that was not invoked by then is discarded.
     */
    override fun onBackPressed() {
        // 清除对应的回调，如果没有正常完成选择拿到结果，那么也就不应该有回调了
        removeCallback(intent.getLongExtra("callbackId", -1))
        super.onBackPressed()
    }

    /**
     * When permission is denied, permissionDeniedButton is shown, and tapping it calls this method
     * again. When permission is granted, the button is hidden and images are loaded.
     */
    private fun requestPermissionAndLoadData() {
        PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (it) {
                binding.permissionDeniedButton.visibility = View.GONE
                loadData()
            } else {
                binding.permissionDeniedButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Single-select mode shows a fixed label, while multi-select shows a count such as "2/9". The
     * button stays disabled while nothing is selected.
     */
    private fun updateCommitButton() {
        if (maxNum == 1) {
            binding.completeButton.text = "完成"
        } else {
            binding.completeButton.text = "${selectedDatas.size}/${maxNum}"
        }
        binding.completeButton.isEnabled = selectedDatas.isNotEmpty()
    }

    private fun loadData() {
        Util.runOnIOThread {
            // Only the DATA column (file paths) is read, sorted by DATE_ADDED descending so the
            // newest images come first; a null cursor leaves the grid showing only the camera
            // tile.
            val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA), "", null, MediaStore.Images.Media.DATE_ADDED + " DESC")
            if (cursor != null) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val rows = ArrayList<String>()
                while (cursor.moveToNext()) {
                    rows.add(cursor.getString(index))
                }
                cursor.close()
                runOnUiThread {
                    // Rows are read on the IO thread and added to the list on the UI thread,
                    // where the adapter is notified after all rows are in.
                    datas.addAll(rows)
                    binding.photoList.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    inner class PhotoListViewHolder(val binding: PhotoSelectPhotoListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.layoutParams = itemParams
            binding.root.setOnClickListener {
                // 触发转场
                val gifDrawable = binding.thumb.drawable as? GifDrawable
                gifDrawable?.setVisible(false, false)
                // The view's toString is unique per instance, which gives the transition a
                // distinct shared-element name.
                it.transitionName = it.toString()
                val url = datas[bindingAdapterPosition - 1]
                PhotoViewerActivity.to(this@PhotoSelectActivity, it, PhotoViewerActivity.Photo(url, url), "PhotoSelect") { _, _, _, _ ->
                    val gifDrawable = binding.thumb.drawable as? GifDrawable
                    gifDrawable?.setVisible(true, true)
                }
            }

            // Toggles the tapped image. Suppose maxNum = 3 and three images are selected: tapping
            // an unselected image shows a toast and changes nothing. Suppose maxNum = 1 and one
            // image is selected: the old path is cleared, its cell is refreshed, and the new path
            // is added.
            binding.checkBoxMask.setOnClickListener {
                val index = bindingAdapterPosition - 1
                val url = datas[index]
                if (selectedDatas.contains(url)) {
                    selectedDatas.remove(url)
                } else {
                    if (selectedDatas.size == maxNum) {
                        // 已经到达最大数量了
                        if (maxNum != 1) {
                            Util.showToast("最多只能选择${maxNum}张~")
                            return@setOnClickListener
                        } else {
                            // 模拟单选，也就是把之前的选中项置为没选中，然后增加新的项
                            if (selectedDatas.isNotEmpty()) {
                                val selectedUrl = selectedDatas[0]
                                val selectedIndex = datas.indexOf(selectedUrl)
                                selectedDatas.clear()
                                // The +1 converts a datas index back into an adapter position to
                                // account for the camera tile.
                                bindingAdapter!!.notifyItemChanged(selectedIndex + 1)
                            }
                            selectedDatas.add(url)
                        }
                    } else {
                        // 未达到最大选择数量
                        selectedDatas.add(url)
                    }
                }
                // The tapped cell is rebound so that its checkbox reflects selectedDatas again.
                bindingAdapter!!.notifyItemChanged(index + 1)
                updateCommitButton()
            }
        }
    }

    inner class TakePhotoViewHolder(binding: ItemTakePhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.layoutParams = itemParams
            binding.root.setOnClickListener { onItemClick() }
            binding.btnTakePhoto.setOnClickListener { onItemClick() }
        }

        /**
         * The three busy checks run in order, and the first one that is busy shows a toast and
         * stops. Only after that is camera permission requested, and a denial does nothing.
         */
        private fun onItemClick() {
            if (LiveController.isBusy()) {
                Util.showToast("您正在直播间，无法使用摄像头和麦克风...")
                return
            }
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return
            }
            PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.CAMERA)) {
                if (it) {
                    // A photo taken with the camera replaces the whole selection, so the user must
                    // confirm before it is discarded.
                    if (selectedDatas.isNotEmpty()) {
                        AlertDialog.Builder(this@PhotoSelectActivity).setTitle("提示")
                            .setMessage("当前已经有选择的图片，如果拍照将使用拍照的照片替换已选择的图片，确定要拍照吗？")
                            .setPositiveButton("确定") { dialog, _ -> takePhoto() }
                            .setNegativeButton("取消") { dialog, _ -> }
                            .create()
                            .show()
                    } else {
                        takePhoto()
                    }
                }
            }
        }

        /**
         * On success, the result is a one-element list holding only the captured file path,
         * whatever was selected before, and the page then closes. The upload callback is left
         * empty.
         */
        fun takePhoto() {
            AlbumUtils.init(2, this@PhotoSelectActivity, false, callback = object : AlbumUtils.OnSelectCallback {
                override fun selectSuccess(file: File) {
                    notifyCallback(intent.getLongExtra("callbackId", -1), arrayListOf(file.absolutePath))
                    onBackPressed()
                }

                override fun uploadSuccess(url: String) {
                }
            })
        }
    }

    /**
     * View type 1 is the camera tile, used only at position 0. The item count is one more than
     * datas, so the tile appears even before images load or when none are found.
     */
    private inner class PhotoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = LayoutInflater.from(this@PhotoSelectActivity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                val binding = ItemTakePhotoBinding.inflate(inflater)
                TakePhotoViewHolder(binding)
            } else {
                val binding = PhotoSelectPhotoListItemBinding.inflate(inflater)
                PhotoListViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PhotoListViewHolder) {
                val url = datas[position - 1]
                // The placeholder is shown while Glide loads the file path. The checkbox state is
                // always taken from selectedDatas, so recycled cells never keep a stale check.
                Glide.with(binding.photoList).load(url)
                        .apply(RequestOptions().placeholder(R.drawable.chat_image_message_placeholder))
                        .into(holder.binding.thumb)
                holder.binding.checkBox.isChecked = selectedDatas.contains(url)
            }
        }

        override fun getItemCount() = datas.size + 1

        override fun getItemViewType(position: Int) = if (position == 0) 1 else 0
    }
}
