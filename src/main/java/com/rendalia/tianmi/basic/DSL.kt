/*
 * Kotlin helpers for the requester library, dp conversion and image compression. initDSL must run
 * first: the dp conversions read the stored Application, and reading it unset throws. The request
 * extensions wrap a receiver and URL in a MethodInfix. Responses flow through formatTo or
 * dataFormatTo, which re-parse the raw body with one shared Gson, and then through success,
 * failure and finally, which branch on requestErrorCode.
 */
package com.rendalia.tianmi.basic

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.ParsedData
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester
import com.jiandanlangman.requester.Response
import org.json.JSONObject

/**
 * Set only by initDSL; reading it before that throws UninitializedPropertyAccessException.
 */
private lateinit var app: Application

fun initDSL(application: Application) {
    app = application
}

/**
 * Handler bound to the main thread's looper, visible across the module.
 */
internal val mainLooperHandler = Handler(Looper.getMainLooper())

/**
 * The reified T lets callers write start<Foo> { } instead of passing Foo::class.java themselves.
 */
@Suppress("FunctionName")
inline fun <reified T : ParsedData> Request.start(noinline callback: (Response<T>) -> Unit) = start(T::class.java, callback)


@Suppress("FunctionName")
fun Activity.request(url: String) = MethodInfix(this, url)

@Suppress("FunctionName")
fun ViewModel.request(url: String) = MethodInfix(this, url)

/**
 * Delegates to the host activity; activity!! throws NullPointerException while the fragment is not
 * attached.
 */
@Suppress("FunctionName")
fun Fragment.request(url: String) = activity!!.request(url)

@Suppress("FunctionName")
fun View.request(url: String) = MethodInfix(this, url)

@Suppress("FunctionName")
fun Requester.request(url: String) = MethodInfix(this, url)

/**
 * Both top-level overloads get the JVM name requestOf; their parameter types keep their signatures
 * apart.
 */
@JvmName("requestOf")
fun request(activity: Activity, url: String) = activity.request(url)

@JvmName("requestOf")
fun request(fragment: Fragment, url: String) = fragment.request(url)


private val gson = GsonBuilder().create()

/**
 * Parses the whole body into clazz. On any throw, the parsed value is built from an empty JSON
 * object, the code becomes PARSE_DATA_ERROR and the error becomes the exception. Otherwise the
 * original code and error are kept.
 */
fun <T : ParsedData> Response<*>.formatTo(clazz: Class<T>): Response<T> {
    var exception: Throwable? = null
    val parsedData = try {
        gson.fromJson(this.responseData, clazz)
    } catch (e: Throwable) {
        exception = e
        gson.fromJson("{}", clazz)
    }
    return Response(
        if (exception == null) this.requestErrorCode else ErrorCode.PARSE_DATA_ERROR,
        this.isCache,
        this.responseData,
        parsedData,
        this.requestTime,
        this.responseTime,
        this.url,
        this.headers,
        this.params,
        if (exception == null) this.error else exception
    )
}

/**
 * Parses only the "data" member into clazz and swaps it into the existing bean through
 * replaceData. On failure a null value is passed and PARSE_DATA_ERROR is set.
 */
fun <T> Response<BaseResponseBean<Any>>.dataFormatTo(clazz: Class<T>): Response<BaseResponseBean<T>> {
    var parsedData: T? = null
    var exception: Throwable? = null
    try {
        val jsonObject = JSONObject(this.responseData)
        parsedData = gson.fromJson(jsonObject.optString("data"), clazz)
    } catch (e: Throwable) {
        exception = e
    }
    return Response(
        if (exception == null) this.requestErrorCode else ErrorCode.PARSE_DATA_ERROR,
        this.isCache,
        this.responseData,
        this.parsedData.replaceData(parsedData), // 替换ParsedData
        this.requestTime,
        this.responseTime,
        this.url,
        this.headers,
        this.params,
        if (exception == null) this.error else exception // 覆盖已有的Error
    )
}


/**
 * Both success and failure return the same response, so calls chain: success { }.failure {
 * }.finally { }.
 */
inline fun <T> Response<T>.success(block: (Response<T>) -> Unit): Response<T> {
    if (requestErrorCode == ErrorCode.NO_ERROR) {
        block.invoke(this)
    }
    return this
}

inline fun <T> Response<T>.failure(block: (Response<T>) -> Unit): Response<T> {
    if (requestErrorCode != ErrorCode.NO_ERROR) {
        block.invoke(this)
    }
    return this
}

/**
 * Runs regardless of the error code and returns Unit, so it ends a chain; finally_ only delegates
 * here.
 */
inline fun <T> Response<T>.finally(block: (Response<T>) -> Unit) {
    block.invoke(this)
}

@Suppress("FunctionName")
inline fun <T> Response<T>.finally_(block: (Response<T>) -> Unit) = finally(block)

val Int.dp: Int
    get() = toFloat().dp

/**
 * The +0.5 rounds to the nearest pixel for positive input; with density 2.75, 10 gives 27.5 + 0.5
 * = 28.0, which becomes 28.
 */
val Float.dp: Int
    get() = (app.resources.displayMetrics.density * this + 0.5f).toInt()

@JvmName("dpOf")
fun Int.getDp(): Int = dp

@JvmName("dpValueOf")
fun getDp(value: Int): Int = value.dp

/**
 * Only pairs the bitmap with the format; no encoding happens here.
 */
fun Bitmap.compress(format: Bitmap.CompressFormat): Compress {
    return Compress(this, format)
}

fun Drawable.compress(format: Bitmap.CompressFormat): Compress {
    // Renders the drawable at its intrinsic size, its bounds set to the whole bitmap; a drawable
    // without one reports -1, which createBitmap rejects.
    val bitmap = Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Without bounds the drawable would render nothing, so it is stretched over the whole canvas.
    this.setBounds(0, 0, canvas.width, canvas.height)
    this.draw(canvas)
    return Compress(bitmap, format)
}
