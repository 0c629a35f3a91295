/*
 * Hosts an AlbumListFragment for one member and changes its toolbar for three uses: viewing
 * someone's album, managing one's own and picking photos. start and select pass their settings as
 * intent extras, which are read lazily below. select also keeps the caller's callback in a
 * companion field, and the complete button invokes it with the fragment's selection and then
 * clears it. Edit mode is a toggle. Turning it on only flips the fragment. Turning it off compares
 * the list from before editing with the current one and sends the new order and the removed ids in
 * one updateHeadImage call. After each upload or update the fragment reloads its data.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.PhotoListResponseBean.Photo
import com.rendalia.tianmi.databinding.ActivityAlbumEditBinding
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.io.File

/**
 * A user's photo album. The owner can add photos and, in edit mode, delete and reorder them; in
 * select mode (select()) approved photos are picked and handed back.
 */
class NewAlbumEditActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_MEMBER_ID = "memberId"
        private const val EXTRA_NICKNAME = "nickName"
        private const val EXTRA_SELECT_MODE = "selectMode"
        private const val EXTRA_MAX_COUNT = "maxCount"

        /** Receiver of the photos picked in the album opened by select(). */
        private var selectCallback: ((List<Photo>) -> Unit)? = null

        fun start(context: Context, memberId: Int, nickName: String?) {
            context.startActivity(
                Intent(context, NewAlbumEditActivity::class.java)
                    .putExtra(EXTRA_MEMBER_ID, memberId)
                    .putExtra(EXTRA_NICKNAME, nickName)
            )
        }

        /**
         * The callback is kept in a static field, not in the intent, so only one selection can be
         * pending. A second select replaces the first callback.
         */
        fun select(context: Context, memberId: Int, maxCount: Int, callback: (List<Photo>) -> Unit) {
            selectCallback = callback
            context.startActivity(
                Intent(context, NewAlbumEditActivity::class.java)
                    .putExtra(EXTRA_MEMBER_ID, memberId)
                    .putExtra(EXTRA_SELECT_MODE, true)
                    .putExtra(EXTRA_MAX_COUNT, maxCount)
            )
        }
    }

    private val binding by lazy { ActivityAlbumEditBinding.inflate(layoutInflater) }
    /**
     * Defaults to 0 when the extra is missing; isSelf compares this value with the signed-in
     * user's id.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }
    private val nickName by lazy { intent.getStringExtra(EXTRA_NICKNAME) }
    private val selectMode by lazy { intent.getBooleanExtra(EXTRA_SELECT_MODE, false) }
    /**
     * Defaults to 1 when the caller passed no count.
     */
    private val maxCount by lazy { intent.getIntExtra(EXTRA_MAX_COUNT, 1) }
    private val isSelf by lazy { memberId == Util.self().id }

    private var editMode = false
    /**
     * Width and height of the last file picked in addPhoto. It is set when the file is chosen and
     * read when the upload reply builds the album entry.
     */
    private var pickedSize: Pair<Int, Int>? = null

    /**
     * The fragment is looked up on every read instead of being stored, so it also finds the
     * fragment the manager restored after recreation.
     */
    private val fragment: AlbumListFragment?
        get() = supportFragmentManager.findFragmentById(binding.fragment.id) as? AlbumListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only on a fresh start. After recreation the manager has already restored the fragment,
        // and replacing it would lose its state.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, so the fragment property can find it as
            // soon as onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragment.id, AlbumListFragment().apply {
                    arguments = bundleOf(
                        "memberId" to memberId,
                        "selectMode" to selectMode,
                        "maxCount" to maxCount
                    )
                })
                .commitNow()
        }
        binding.tvTitle.text = when {
            selectMode -> "选择照片"
            isSelf -> "我的相册"
            else -> "${nickName ?: "TA"}的相册"
        }
        binding.ivBack.setOnClickCallback { finish() }
        binding.helpView.visibility = View.GONE
        binding.menuImage.visibility = View.GONE
        binding.menuText.visibility = View.GONE
        binding.menuImage2.visibility = View.GONE
        binding.menuText2.visibility = View.GONE
        binding.addPrivatePhotoButton.visibility = View.GONE

        // Editing and adding are offered only for one's own album outside select mode. Select mode
        // shows only the complete button.
        val canEdit = isSelf && !selectMode
        binding.tvEdit.visibility = if (canEdit) View.VISIBLE else View.GONE
        binding.addPhotoButton.visibility = if (canEdit) View.VISIBLE else View.GONE
        binding.completeButton.visibility = if (selectMode) View.VISIBLE else View.GONE

        binding.tvEdit.setOnClickCallback { toggleEditMode() }
        binding.addPhotoButton.setOnClickCallback { addPhoto() }
        binding.completeButton.setOnClickCallback {
            // toList takes a copy, so the callback gets a list that later changes inside the
            // fragment do not touch.
            val selected = fragment?.getSelectAlbumList().orEmpty().toList()
            if (selected.isEmpty()) {
                Util.showToast("请选择照片")
                return@setOnClickCallback
            }
            selectCallback?.invoke(selected)
            // Cleared after use so the static field no longer holds the caller's lambda and
            // whatever it captures.
            selectCallback = null
            finish()
        }
    }

    private fun toggleEditMode() {
        // Without the fragment nothing changes, not even editMode.
        val albumFragment = fragment ?: return
        if (!editMode) {
            editMode = true
            albumFragment.setEditMode(true)
            binding.tvEdit.text = "完成"
            return
        }
        editMode = false
        binding.tvEdit.text = "编辑"
        // Both lists are copied before setEditMode(false) runs, so the comparison uses the lists
        // as they stood at the end of editing.
        val before = albumFragment.getEditPrevAlbumList().toList()
        val after = albumFragment.getAlbumList().toList()
        albumFragment.setEditMode(false)
        // Sends nothing when the lists are equal and their imageIds are in the same order.
        if (before == after && before.map { it.imageId } == after.map { it.imageId }) return
        // The kept photos in their new order, and the ids of the removed ones.
        val imageUrls = after.joinToString(",") { "${it.headImageUrl}#${it.width}#${it.height}" }
        // A photo counts as removed when after has no equal item. With before A,B,C and after C,A,
        // imageUrls lists C then A as url#width#height and delImageIds is B's imageId.
        val delImageIds = before.filter { !after.contains(it) }.joinToString(",") { it.imageId.toString() }
        getApi2(this).updateHeadImage(imageUrls, delImageIds, UploadHeadImageListener {
            fragment?.requestData()
        })
    }

    private fun addPhoto() {
        // selectSuccess gets the local file and records its size. uploadSuccess gets the uploaded
        // URL and sends it together with the recorded size.
        AlbumUtils.init(1, this, callback = object : AlbumUtils.OnSelectCallback {
            override fun selectSuccess(file: File) {
                // inJustDecodeBounds fills only outWidth and outHeight without loading pixels. If
                // the file cannot be decoded, both stay -1.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, options)
                pickedSize = options.outWidth to options.outHeight
            }

            override fun uploadSuccess(url: String) {
                // Uses 400 by 400 when no size has been recorded.
                val (width, height) = pickedSize ?: (400 to 400)
                getApi2(this@NewAlbumEditActivity).uploadHeadImage("$url#$width#$height", UploadHeadImageListener {
                    fragment?.requestData()
                })
            }

            override fun uploadFailure() {
                Util.showToast("上传失败，请重试")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when the screen is really closing. On a configuration change the callback
        // stays for the recreated activity.
        if (selectMode && isFinishing) selectCallback = null
    }
}
