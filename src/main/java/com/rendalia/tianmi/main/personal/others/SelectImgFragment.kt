/*
 * Opens the system picker or the camera once, the first time the fragment starts. It turns the
 * result into a File, hands it to every listener and then removes itself. The launched flag and
 * camera path are kept in saved state, so a fragment recreated while the picker is open does not
 * launch again and can still find the photo. Listeners live only in memory and are cleared after
 * one delivery, so they must be added again after a recreation.
 */
package com.rendalia.tianmi.main.personal.others

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.tools.Util
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * A fragment without a view that picks one picture (type 1 album, 2 camera) or one video (type 3)
 * and hands the file to the listeners of [addOnCompleted]. Pictures are cut to the aspect of
 * cropWidth x cropHeight (centered) and scaled down to that size when a size is given.
 */
class SelectImgFragment : Fragment() {

    companion object {
        fun newInstance(type: Int, cropWidth: Int, cropHeight: Int, cropPreviewCircle: Boolean, from: Int): SelectImgFragment {
            return SelectImgFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("cropWidth", cropWidth)
                    putInt("cropHeight", cropHeight)
                    putBoolean("cropPreviewCircle", cropPreviewCircle)
                    putInt("from", from)
                }
            }
        }
    }

    /**
     * With no arguments at all, the type is 1 and the crop size is 0, which means no crop.
     */
    private val type by lazy { arguments?.getInt("type") ?: 1 }
    private val cropWidth by lazy { arguments?.getInt("cropWidth") ?: 0 }
    private val cropHeight by lazy { arguments?.getInt("cropHeight") ?: 0 }

    private val listeners = mutableListOf<(File) -> Unit>()
    /**
     * Set before launching, because onStart runs again when the picker returns and must not open
     * it twice.
     */
    private var launched = false
    private var cameraFile: File? = null

    fun addOnCompleted(listener: (File) -> Unit) {
        listeners.add(listener)
    }

    /**
     * Registered as fields at construction, since result launchers must be registered before the
     * fragment is created.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onPicked(uri, true) }
    private val pickVideo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> onPicked(uri, false) }
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        val file = cameraFile
        // A false result or a missing file, for example after the user cancels, removes the
        // fragment without calling any listener.
        if (ok && file != null && file.exists()) {
            deliver(processImage(file))
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored so a fragment recreated during the picker waits for its result instead of
        // opening the picker again.
        launched = savedInstanceState?.getBoolean("launched") ?: false
        cameraFile = savedInstanceState?.getString("cameraFile")?.let { File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("launched", launched)
        cameraFile?.let { outState.putString("cameraFile", it.absolutePath) }
    }

    override fun onStart() {
        super.onStart()
        if (launched) return
        launched = true
        try {
            when (type) {
                2 -> {
                    // The photo goes to cacheDir/camera under a millisecond-time name. It is
                    // shared through the Constants.FILE_PROVIDER authority, whose paths must
                    // include this folder for getUriForFile to succeed.
                    val dir = File(requireContext().cacheDir, "camera").apply { mkdirs() }
                    val file = File(dir, "${System.currentTimeMillis()}.jpg")
                    cameraFile = file
                    takePicture.launch(FileProvider.getUriForFile(requireContext(), Constants.FILE_PROVIDER, file))
                }
                3 -> pickVideo.launch("video/*")
                else -> pickImage.launch("image/*")
            }
        } catch (e: Exception) {
            // A launch failure, such as no app to handle the request, shows a toast and removes
            // the fragment.
            e.printStackTrace()
            Util.showToast("无法打开相册")
            finish()
        }
    }

    private fun onPicked(uri: Uri?, image: Boolean) {
        val context = context
        // A null uri means the picker was cancelled. A detached fragment has no context to read
        // the file with.
        if (uri == null || context == null) {
            finish()
            return
        }
        // May give the media store path or a copy in the cache.
        val path = UriUtils.getRealPathFromUri(context, uri)
        if (path == null) {
            Util.showToast("读取文件失败")
            finish()
            return
        }
        val file = File(path)
        // Videos are passed on unchanged; only pictures go through processImage.
        deliver(if (image) processImage(file) else file)
    }

    /**
     * Cuts and scales the picture when a crop size was asked for; the original is kept when the
     * picture cannot be decoded.
     */
    private fun processImage(file: File): File {
        // Without a crop size, the picked file itself is returned.
        if (cropWidth <= 0 || cropHeight <= 0) return file
        return try {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return file
            val targetRatio = cropWidth.toFloat() / cropHeight
            var w = bitmap.width
            // Example: a 4000x3000 picture with a 1080x1920 crop has ratio 0.5625. h = 4000 /
            // 0.5625 = 7111, which is more than 3000, so h becomes 3000 and w becomes 1687.
            var h = (w / targetRatio).toInt()
            if (h > bitmap.height) {
                h = bitmap.height
                w = (h * targetRatio).toInt()
            }
            // Centers the cut; in the example, x = (4000 − 1687) / 2 = 1156 and y = 0.
            val x = (bitmap.width - w) / 2
            val y = (bitmap.height - h) / 2
            // Always lies inside the bitmap, because w and h never exceed its sides.
            val cut = Bitmap.createBitmap(bitmap, x, y, w, h)
            // Scales by width and never enlarges. In the example, scale is 1080 / 1687 ≈ 0.64,
            // giving about 1080x1920.
            val scale = min(1f, cropWidth.toFloat() / w)
            val out = if (scale < 1f) Bitmap.createScaledBitmap(cut, (w * scale).toInt(), (h * scale).toInt(), true) else cut
            val dir = File(requireContext().cacheDir, "crop").apply { mkdirs() }
            val result = File(dir, "${System.currentTimeMillis()}.jpg")
            // JPEG at quality 90; use closes the stream even if compress throws.
            FileOutputStream(result).use { out.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            result
        } catch (e: Exception) {
            // On any exception, the original file is returned.
            e.printStackTrace()
            file
        }
    }

    private fun deliver(file: File) {
        // Iterates a copy so that a listener adding another listener does not break the loop.
        listeners.toList().forEach { it(file) }
        listeners.clear()
        finish()
    }

    private fun finish() {
        // After removal, isAdded is false, so a second call does nothing.
        if (isAdded) {
            // Allows state loss because results can arrive after the host has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
