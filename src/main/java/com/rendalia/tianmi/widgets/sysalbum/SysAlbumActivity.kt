/*
 * Lets the user pick one image or video from the device and returns it to the caller. The intent's
 * MIME type chooses which view-model loading flag and list feed the four-column grid. Taps go
 * through handleAdapterCallback, which keeps the selection within limitCount. submit turns the
 * first selected file into a URI and sets it as the result data.
 */
package com.rendalia.tianmi.widgets.sysalbum

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.ActivitySysAlbumBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.io.File

class SysAlbumActivity : PureBaseActivity() {

    private val binding by lazy { ActivitySysAlbumBinding.inflate(layoutInflater) }
    private val viewModel: SysAlbumViewModel by viewModels { SysAlbumViewModel.Factory() }
    private val adapter by lazy { SysEntryAdapter() }
    private var limitCount = 1 //只允许选1张
    private var albumType: String? = null  //image video

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // setPadding with one value pads all four sides by half the top inset.
            binding.fitsSys.setPadding(it / 2)
        }

        if (intent.type == "video/*") {
            albumType = "video"
        } else if (intent.type == "image/*") {
            albumType = "image"
        } else {
            setResult(-101)
            finish()
            return
        }

        binding.pageBack.setOnClickCallback {
            finish()
        }

        binding.submit.setOnClickCallback {
            submit()
        }

        binding.recyclerView.itemAnimator = null
        val dp2 = Util.dpToPx(2)
        binding.recyclerView.addItemDecoration(object : GridItemDecoration(dp2, 0) {
            override fun getItemSidesIsHaveOffsets(itemPosition: Int): Array<Boolean> {
                // The column is the position modulo the grid's four spans: position 7 is column 3
                // and clears the third flag, and position 8 is column 0 and clears the first.
                val column = itemPosition % 4
                return arrayOf(
                    column != 0,
                    true,
                    column != 3,
                    true,
                )
            }
        })
        binding.recyclerView.layoutManager =
            GridLayoutManager(binding.recyclerView.context, 4)
        binding.recyclerView.adapter = adapter
        adapter.listener = this::handleAdapterCallback

        if (albumType == "image") {
            viewModel.initPictureLoading.observe(this) {
                binding.loading.isVisible = isRefreshing(it)
            }

            viewModel.pictureList.observe(this) {
                binding.empty.isVisible = it.isNullOrEmpty()
                adapter.submitList(it)
            }
        } else if (albumType == "video") {
            viewModel.initVideoLoading.observe(this) {
                binding.loading.isVisible = isRefreshing(it)
            }

            viewModel.videoList.observe(this) {
                binding.empty.isVisible = it.isNullOrEmpty()
                adapter.submitList(it)
            }
        }

        SysAlbumRepository.get().refresh()
    }

    fun handleAdapterCallback(what: String, data: Any?) {
        when (what) {
            "itemClicked", "itemCheck" -> {
                adapter.switch(data as? SysEntry)
                // When the toggle leaves more than limitCount entries selected, such as a second
                // pick while one is already chosen, the entry is passed to switch again as a copy
                // flagged selected.
                if (adapter.getSelected().size > limitCount) {
                    adapter.switch((data as? SysEntry)?.copy(selected = true))
                }
            }
        }
    }

    private fun submit() {
        val selected = adapter.getSelected()
        if (selected.isEmpty()) {
            Util.showToast("请先勾选内容")
        } else {
            // Only the first selected entry is returned.
            val file = File(selected.first().filePath)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    Util.getAppContext(),
                    Constants.FILE_PROVIDER,
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            val i = Intent()
            i.data = uri
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }
}
