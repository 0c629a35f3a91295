/*
 * Util gathers app-wide helpers in a companion object: resources and screen size read through the
 * App instance, Gson parsing that turns bad input into null, SharedPreferences access under one
 * default file name, and dispatch onto two cached thread pools or the main-thread Handler. It also
 * holds string, number, image and lifecycle helpers. Shared state is limited to the lazily built
 * Gson, pools and Handler and to the cached screen width and height. compressImage chains three of
 * them: it runs on the IO pool, decodes and rotates the bitmap, and closes its stream through
 * closeQuietly. The last region adds plain-function forms of the extension helpers, and @JvmName
 * keeps their JVM signatures apart.
 */
package com.rendalia.tianmi.tools

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.others.UriUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Util {
    companion object {
        /**
         * Result of calcGridViewItemAttributes: itemWidth excludes padding, and each item takes
         * itemWidth plus itemPadding on both sides.
         */
        data class GridViewItemAttributes(
            val itemWidth: Int,
            val itemPadding: Int,
            val spanCount: Int
        )

        //region context
        val appContext: Context
            get() = App.instance
        //endregion

        //region resource
        //getString
        fun getString(@StringRes id: Int): String {
            return appContext.getString(id)
        }
        //get Color
        fun getColor(@ColorRes id: Int): Int {
            return ContextCompat.getColor(appContext, id)
        }
        //parse a color from a string
        fun getColor(color: String): Int {
            return OSSImageUtil.getColor(color)
        }
        //Convert dp to px
        fun dpToPx(dpValue: Float): Float {
            return OSSImageUtil.dp2px(dpValue)
        }
        //Convert dp to px
        fun dpToPx(dpValue: Int): Int {
            return OSSImageUtil.dp2px(dpValue)
        }
        //Convert dp to px
        fun dpToPx(dpValue: Int, customViewContext: Context): Int {
            return OSSImageUtil.dp2px(dpValue, customViewContext)
        }

        /**
         * The extension compiles to a static dpToPx(int), the same JVM signature as
         * dpToPx(dpValue: Int), so it needs its own JVM name.
         */
        @JvmName("intDpToPx")
        fun Int.dpToPx(): Int = dpToPx(this)
        //屏幕宽度，px
        private var sw: Int? = null
        /**
         * The first read stores widthPixels in sw and every later read returns that stored value;
         * nothing in this class clears it.
         */
        val screenWidth: Int
            get() {
                if (sw != null) {
                    return sw!!
                }
                val resources = appContext.resources
                val displayMetrics = resources.displayMetrics
                return displayMetrics.widthPixels.apply { sw = this }
            }

        //屏幕高度，px
        private var sh: Int? = null
        /**
         * Same caching as screenWidth: heightPixels is read once and kept in sh.
         */
        val screenHeight: Int
            get() {
                if (sh != null) {
                    return sh!!
                }
                val resources = appContext.resources
                val displayMetrics = resources.displayMetrics
                return displayMetrics.heightPixels.apply { sh = this }
            }

        //得到drawable的时候默认根据drawable的size设置大小而不显示，此处不设置的话将会不显示
        //需要放大缩小，传递参数scale，小于1为缩小，大于1为放大。
        fun getDrawable(@DrawableRes drawableRes: Int, scale: Float = 1f): Drawable? {
            // Bounds come from the intrinsic minimum size times scale, truncated; a 48 px drawable
            // with scale 0.5 gets bounds 0,0,24,24.
            val drawable = ContextCompat.getDrawable(appContext, drawableRes)
            drawable?.setBounds(
                0,
                0,
                (drawable.minimumWidth * scale).toInt(),
                (drawable.minimumHeight * scale).toInt()
            )
            return drawable
        }
        //endregion

        //region gson
        private val gson: Gson by lazy { Gson() }
        /**
         * Returns null for a null string and also when Gson throws on malformed JSON, so callers
         * cannot tell a missing value from a parse failure.
         */
        fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
            if (json == null) {
                return null
            }
            return try {
                gson.fromJson(json, classOfT)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        fun <T> fromJson(json: String?, typeOfT: Type): T? {
            if (json == null) {
                return null
            }
            return try {
                gson.fromJson(json, typeOfT)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        fun <T> fromJson(jsonElement: JsonElement?, typeOfT: Type): T? {
            if (jsonElement == null) {
                return null
            }
            return try {
                gson.fromJson(jsonElement, typeOfT)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        /**
         * Null becomes an empty string rather than the JSON literal null.
         */
        fun toJson(src: Any?): String {
            if (src == null) {
                return ""
            }
            return gson.toJson(src)
        }

        @JvmName("toJsonExtension")
        fun Any?.toJson(): String = toJson(this)
        //endregion

        //region sharedPreferences
        fun spWrite(key: String, value: Any, folder: String = "yolive") {
            // Every overload here opens the same named preferences file, so a key written with a
            // custom folder must be read with that same folder.
            val shr = appContext.getSharedPreferences(folder, Context.MODE_PRIVATE)
            val editor = shr.edit()
            // Only String, Int, Boolean, Long and Float are stored; any other type throws before
            // anything is written. Reading a key with a getter of another type makes
            // SharedPreferences throw ClassCastException.
            when (value) {
                is String -> {
                    editor.putString(key, value)
                }

                is Int -> {
                    editor.putInt(key, value)
                }

                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                }
                is Float -> {
                    editor.putFloat(key, value)
                }
                else -> {
                    throw IllegalArgumentException("not support values $value")
                }
            }
            // apply commits to memory at once and writes to disk in the background, so a read
            // right after this call already sees the value.
            editor.apply()
        }
        fun spReadString(key: String, folder: String = "yolive"): String? {
            val shr = appContext.getSharedPreferences(folder, Context.MODE_PRIVATE)
            return shr.getString(key, null)
        }
        fun spReadInt(key: String, defaultValue: Int = 0, folder: String = "yolive"): Int {
            val shr = appContext.getSharedPreferences(folder, Context.MODE_PRIVATE)
            return shr.getInt(key, defaultValue)
        }
        fun spReadLong(key: String, defaultValue: Long = 0, folder: String = "yolive"): Long {
            val shr = appContext.getSharedPreferences(folder, Context.MODE_PRIVATE)
            return shr.getLong(key, defaultValue)
        }
        fun spReadBoolean(key: String, defaultValue: Boolean = false, folder: String = "yolive"): Boolean {
            val shr = appContext.getSharedPreferences(folder, Context.MODE_PRIVATE)
            return shr.getBoolean(key, defaultValue)
        }
        //endregion

        //region user
        fun self(): SelfUserInfo {
            // Never returns null: with no logged-in user it hands back a fresh default
            // SelfUserInfo.
            return AppUserController.self() ?: SelfUserInfo()
        }
        //endregion

        //region thread
        fun showToast(@StringRes resId: Int) {
            ToastUtil.showToast(resId)
        }

        /**
         * A null message shows nothing and the call returns null.
         */
        fun showToast(message: String?) = message?.let { ToastUtil.showToast(it) }

        @JvmName("showToastOf")
        fun String?.showToast() = showToast(this)

        /**
         * Cached pools create a thread whenever none is idle and reuse idle ones, so queued blocks
         * start at once rather than waiting in line.
         */
        private val workThreadPool: ExecutorService by lazy { Executors.newCachedThreadPool() }
        fun runOnWorkThread(block: () -> Unit) {
            workThreadPool.execute {
                block()
            }
        }

        val ioThreadPool: ExecutorService by lazy { Executors.newCachedThreadPool() }
        fun runOnIOThread(block: () -> Unit) {
            ioThreadPool.execute {
                block()
            }
        }

        /**
         * Bound to the main Looper, so posted blocks run on the UI thread whichever thread posts
         * them.
         */
        val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
        fun runOnUIThread(block: () -> Unit) {
            // On the main thread the block runs synchronously before this call returns; from any
            // other thread it is queued and runs later.
            if (isMainThread()) {
                block()
            } else {
                mainHandler.post {
                    block()
                }
            }
        }

        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
        //endregion

        //region lifecycle
        fun Lifecycle.observeOnDestroy(block: () -> Unit) {
            addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself before running block, so block runs at most
                        // once even if the lifecycle sends later events.
                        this@observeOnDestroy.removeObserver(this)
                        block()
                    }
                }
            })
        }
        //endregion
        
        //region string
        fun String?.ellipsizeEnd(length: Int): String {
            if (this == null) {
                return ""
            }
            // Longer text is cut to length characters and ".." is added, so "abcdef" with length 4
            // gives "abcd..", six characters.
            if (this.length <= length) {
                return this
            } else {
                return "${this.substring(0, length)}.."
            }
        }
        fun listToString(list: List<String>, separator: String): String {
            val builder = StringBuilder()
            // The separator goes only between items: ["a","b","c"] with "," gives "a,b,c", and an
            // empty list gives "".
            for (i in list.indices) {
                builder.append(list[i])
                if (i != list.size - 1) {
                    builder.append(separator)
                }
            }
            return builder.toString()
        }
        //endregion

        //region stream
        fun closeQuietly(stream: Closeable?) {
            // Any exception from close is swallowed, and a null stream is skipped.
            try {
                stream?.close()
            } catch (e: Exception) {
                //ignore
            }
        }
        //endregion

        //region other

        //判空或者0
        fun Int?.isNullOrZero(): Boolean {
            return (this == null || this == 0)
        }

        fun Long?.isNullOrZero(): Boolean {
            return (this == null || this == 0L)
        }

        //计算列表项宽度和间距
        fun calcGridViewItemAttributes(gridViewContentWidth: Int, exceptItemWidth: Int, itemPadding: Int, minSpanCount: Int = 0): GridViewItemAttributes {
            // Worked example: content 1000, expected width 100, padding 10. itemSize is 120,
            // giving 8 columns that use 960. The spare 40 is split as 5 per column, so itemWidth
            // is 105 and 8 × (105 + 20) fills 1000.
            val itemSize = itemPadding * 2 + exceptItemWidth
            // At least one column, even when a single item is wider than the content.
            val spanNum = (gridViewContentWidth / itemSize).coerceAtLeast(1)
            if (spanNum < minSpanCount) {
                // Forcing minSpanCount columns shrinks items below the expected width: content
                // 300, expected 100, padding 10, minSpanCount 3 gives (300 − 60) / 3 = 80.
                val itemWidth = (gridViewContentWidth - itemPadding * minSpanCount * 2) / minSpanCount
                return GridViewItemAttributes(itemWidth, itemPadding, minSpanCount)
            }
            val diffSpace = gridViewContentWidth - itemSize * spanNum
            val itemWidth = exceptItemWidth + diffSpace / spanNum
            return GridViewItemAttributes(itemWidth, itemPadding, spanNum)
        }

        //获取图片宽度高度
        @Throws(IOException::class)
        fun getImageSize(path: String): Size {
            if (path.startsWith("http", true)) {
                val array = path.split("#")
                return Size(array[1].toInt(), array[2].toInt())
            } else {
                val options = BitmapFactory.Options()
                // Only the header is read; no pixel memory is allocated and outWidth and outHeight
                // are filled in.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                val exifInterface = ExifInterface(path)
                val rotation = exifInterface.rotationDegrees
                // A 90 or 270 degree EXIF rotation swaps the sides, so the size matches the image
                // as displayed.
                return if (rotation == 90 || rotation == 270) {
                    Size(options.outHeight, options.outWidth)
                } else {
                    Size(options.outWidth, options.outHeight)
                }
            }
        }

        //压缩图片，返回压缩后文件的路径
        fun compressImage(path: String, quality: Int = 80, callback: (String) -> Unit) {
            // The callback runs on the IO pool thread, not the UI thread, so callers that touch
            // views must switch threads themselves.
            runOnIOThread {
                var newPath: String
                val cacheDir = appContext.externalCacheDir
                var bin: FileOutputStream? = null
                try {
                    val bitmap = BitmapFactory.decodeFile(path)
                    val exifInterface = ExifInterface(path)
                    val rotation = exifInterface.rotationDegrees
                    val created = File(cacheDir, "${UUID.randomUUID()}.jpg")
                    newPath = created.absolutePath
                    val matrix = Matrix()
                    // The decoded pixels are rotated by the EXIF angle, so the new JPEG is upright
                    // without relying on orientation metadata.
                    matrix.postRotate(rotation.toFloat())
                    val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    bin = FileOutputStream(newPath)
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bin)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure, including a path that does not decode, is reported to the
                    // callback as an empty string.
                    newPath = ""
                } finally {
                    closeQuietly(bin)
                }
                callback.invoke(newPath)
            }
        }

        fun Context.findTargetActivity(): Activity? {
            var context: Context? = this
            // Walks the baseContext chain, since views often hold a wrapper around the Activity;
            // it returns null when the chain ends at a non-wrapper context.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

        //try catch + runnable 简化操作
        fun tryCatchInvoke(runnable: () -> Unit, catchRunnable: (Throwable) -> Unit) {
            try {
                runnable.invoke()
            } catch (throwable: Throwable) {
                catchRunnable.invoke(throwable)
            }
        }

        fun tryCatchInvoke(runnable: () -> Unit) {
            tryCatchInvoke(runnable) { it.printStackTrace() }
        }

        //byte数组转md5String
        fun ByteArray.md5(): String {
            val md5 = StringBuilder("")
            tryCatchInvoke({
                val digest = MessageDigest.getInstance("MD5").digest(this@md5)
                for (byte in digest) {
                    // Masking with 0xff turns negative bytes into 0 to 255, and a single hex digit
                    // gets a leading 0, so the result is always 32 uppercase hex characters when
                    // hashing succeeds.
                    val hex = Integer.toHexString(byte.toInt() and 0xff)
                    if (hex.length == 1) {
                        md5.append("0")
                    }
                    md5.append(hex)
                }
            })
            return md5.toString().uppercase()
        }

        //String转md5String
        fun CharSequence.md5(): String {
            // An empty input returns "" instead of the hash of zero bytes; other text is hashed as
            // its UTF-8 bytes.
            if (this.isEmpty()) {
                return ""
            }
            return this.toString().toByteArray().md5()
        }

        //将数字部分设置改色
        fun String.setNumColor(colorString: String): SpannableStringBuilder {
            val stringBuilder = SpannableStringBuilder(this)
            for (i in this.indices) {
                val num = this[i]
                // Only ASCII '0' to '9' are colored, each digit with its own span: "12 likes" gets
                // spans on 0..1 and 1..2. colorString is parsed only when a digit is found, so a
                // bad color throws only then.
                if (('0' <= num) and ('9' >= num)) {
                    stringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor(colorString)),
                        i,
                        i+1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return stringBuilder
        }

        //显示数字，例如点赞数
        fun Int.calcInfoDisplay(desc: String = ""): String {
            // Examples: 0 or less gives "0", 9999 gives "9999", 12345 gives "1.2万" (setScale mode
            // 1 truncates, so 99999 gives "9.9万"), and 1234567 gives "123万" by integer division.
            return when {
                this <= 0 -> {
                    "0$desc"
                }
                this < 10000 -> {
                    "$this$desc"
                }
                this < 1000000 -> {
                    "${BigDecimal(this).divide(BigDecimal(10000)).setScale(1, 1).toFloat()}万$desc"
                }
                else -> {
                    "${this/10000}万$desc"
                }
            }
        }

        //不足两位时前面补0
        fun Long.appendZero(): String {
            // Values below 10 get one leading zero: 7 gives "07", and 12 stays "12".
            return if (this < 10L) {
                "0$this"
            } else {
                this.toString()
            }
        }

        //不足两位时前面补0
        fun Int.appendZero(): String {
            return if (this > 9) {
                this.toString()
            } else {
                "0$this"
            }
        }

        //十进制转二进制
        fun getBinaryNumber(decimalNumber: Int): String {
            val builder = StringBuilder()
            var num = decimalNumber
            // Remainders are collected low bit first and then reversed: 6 gives 0,1,1, reversed to
            // "110". Zero or a negative input skips the loop and returns "".
            while (num > 0) {
                builder.append(num % 2)
                num /= 2
            }
            return builder.reverse().toString()
        }

        //语音类型时总是可以发送，否则value需包含mask的全部位
        fun canSend(value: Int, mask: Int): Boolean {
            if (AppUserController.isVoiceType()) {
                return true
            }
            // Example: value 0b0110 with mask 0b0010 passes, while mask 0b1001 fails because bit 0
            // is missing from value.
            return (value and mask) == mask
        }

        /**
         * Returns true when the string has at least one digit or at least one letter in either
         * case; it returns false only for an empty string or one made solely of other characters.
         */
        fun isLetterDigit(str: String): Boolean {
            val length = str.length
            var hasNumber = false
            var hasLetter = false
            for (index in 0 ..< length) {
                if (Character.isDigit(str[index])) {
                    hasNumber = true
                }
                if (Character.isLowerCase(str[index]) || Character.isUpperCase(str[index])) {
                    hasLetter = true
                }
            }
            if (hasNumber) {
                return true
            }
            if (hasLetter) {
                return true
            }
            return false
        }

        fun loadImageInfoV2(imageView: ImageView, info: ImageInfoV2?) {
            info?.let {
                val screenWidth = screenWidth
                // The image is scaled to the full screen width with its aspect ratio kept: a 1080
                // px screen and an 800×600 image give a requested height of 810.
                val heightCalc = screenWidth * 1.0f * it.height / it.width
                val height = heightCalc.toInt()
                val width = screenWidth
                with(ViewUtil) {
                    imageView.loadThumbnails(it.imgUrl, width, height)
                }
                imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The "H," ratio lets ConstraintLayout derive the view's height from its
                    // width, so the view keeps the image proportions.
                    dimensionRatio = "H,${it.width}:${it.height}"
                }
            }
        }

        fun Uri?.toPath(context: Context?): String? {
            if (this == null) {
                return null
            }
            if (context == null) {
                return null
            }
            // Null when either uri or context is null; otherwise the result is whatever UriUtils
            // resolves.
            return UriUtils.getRealPathFromUri(context, this)
        }

        fun twoDigitNumbers(startNum: Int, count: Int): List<String> {
            @Suppress("UNCHECKED_CAST")
            val tempArray = arrayOfNulls<String>(count) as Array<String>
            // Example: startNum 8 and count 3 give ["08","09","10"]. The list from Arrays.asList
            // is backed by the array and has a fixed size.
            for (num in startNum..<count + startNum) {
                val item = StringBuilder()
                if (num < 10) {
                    item.append("0")
                }
                item.append(num)
                tempArray[num - startNum] = item.toString()
            }
            return Arrays.asList(*tempArray)
        }

        fun <T> LiveData<T>.observe(owner: LifecycleOwner?, observer: Observer<in T>) {
            owner?.let {
                // Inside this extension the call resolves to LiveData's own member observe, since
                // members win over extensions, so nothing recurses. A null owner means no observer
                // is registered.
                observe(owner, observer)
            }
        }

        fun log(message: String, tag: String = "debug_Test") {
        }
    //endregion

        //region 供以 Util.x(...) 形式调用的写法
        @JvmName("appContextOf")
        fun getAppContext(): Context = appContext

        fun getApp(): Context = appContext

        @JvmName("screenWidthOf")
        fun getScreenWidth(): Int = screenWidth

        @JvmName("screenHeightOf")
        fun getScreenHeight(): Int = screenHeight

        @JvmName("ellipsizeEndOf")
        fun ellipsizeEnd(text: String?, length: Int): String = text.ellipsizeEnd(length)

        @JvmName("findTargetActivityOf")
        fun findTargetActivity(context: Context?): Activity? = context?.findTargetActivity()

        @JvmName("md5Of")
        fun md5(text: CharSequence): String = text.md5()

        @JvmName("setNumColorOf")
        fun setNumColor(text: String, colorString: String): SpannableStringBuilder = text.setNumColor(colorString)

        /**
         * The Float result is truncated toward zero, not rounded.
         */
        fun dpToPxInt(dpValue: Float): Int = dpToPx(dpValue).toInt()

        /**
         * The small (256 px) version of a profile picture, e.g. for a notification icon.
         */
        fun getProfilePictureThumbnail(url: String?): String? = OSSImageUtil.thumbnail(url, 256)

        @JvmName("appendZeroOf")
        fun appendZero(value: Int): String = value.appendZero()

        /**
         * Shares its JVM name with the Int version above; the differing parameter types keep the
         * two signatures apart.
         */
        @JvmName("appendZeroOf")
        fun appendZero(value: Long): String = value.appendZero()

        @JvmName("isNullOrZeroOf")
        fun isNullOrZero(value: Int?): Boolean = value.isNullOrZero()

        @JvmName("isNullOrZeroOf")
        fun isNullOrZero(value: Long?): Boolean = value.isNullOrZero()

        @JvmName("toPathOf")
        fun toPath(uri: Uri?, context: Context?): String? = uri.toPath(context)

        @JvmName("observeOf")
        fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner?, observer: Observer<in T>) = liveData.observe(owner, observer)

        /**
         * Unlike the owner-based overload, the observer is tied to a View, and how long it lives
         * is set by ViewUtil.
         */
        fun <T> observe(liveData: LiveData<T>, view: View, observer: Observer<T>) = ViewUtil.observe(liveData, view, observer)
        //endregion
    }
}
