/*
 * Builds FaceUnity renderers that start from the beauty settings the user saved last time, and
 * reports whether the FaceUnity native library resource is ready. initialized sets up
 * PreferenceUtil and BeautyParameterModel. fuRenderer() then configures a renderer on the
 * application context and passes it to useLastBeautyParams, which copies each stored level from
 * BeautyParameterModel into it. prepared and require both forward to AsyncResHelper for the
 * SO_FACE_UNITY resource, so callers can check for the library or wait for it before building a
 * renderer.
 */
package com.rendalia.tianmi.sdk.faceunity

import android.content.Context

import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.resdownload.AsyncResHelper
import com.rendalia.tianmi.tools.resdownload.entry.ResType
import com.faceunity.FURenderer
import com.faceunity.fulivedemo.entity.BeautyParameterModel
import com.faceunity.utils.PreferenceUtil

object FaceUnityUtil {
    /**
     * Sets up the shared PreferenceUtil and BeautyParameterModel state that useLastBeautyParams
     * reads, so it has to run before fuRenderer() is called.
     */
    fun initialized(context: Context) {
        PreferenceUtil.init(context)
        BeautyParameterModel.init()
    }

    /**
     * A computed getter, so each read asks AsyncResHelper again instead of caching the first
     * answer.
     */
    val prepared get() = AsyncResHelper.isPrepared(ResType.SO_FACE_UNITY)

    /**
     * The callback receives whatever value AsyncResHelper hands back when the resource is ready.
     */
    fun require(callback: (Any) -> Unit) {
        AsyncResHelper.require(ResType.SO_FACE_UNITY) { callback(it) }
    }

    /**
     * Every call builds a new renderer that tracks up to 4 faces. The saved beauty parameters are
     * applied through also, before the renderer is returned.
     */
    fun fuRenderer(): FURenderer {
        return FURenderer.Builder(Util.appContext)
            .maxFaces(4)
            .inputTextureType(0)
            .setExternalInputType(1)
            .inputImageOrientation(0)
            .build()
            .also(::useLastBeautyParams)
    }

    /**
     * Each setter gets the value that BeautyParameterModel stores under that control's view id, so
     * the renderer opens with the levels the panel last showed.
     */
    private fun useLastBeautyParams(fuRenderer: FURenderer) {
        //磨皮
        fuRenderer.onBlurLevelSelected(BeautyParameterModel.getValue(R.id.beauty_box_blur_level))
        //美白
        fuRenderer.onColorLevelSelected(BeautyParameterModel.getValue(R.id.beauty_box_color_level))
        //红润
        fuRenderer.onRedLevelSelected(BeautyParameterModel.getValue(R.id.beauty_box_red_level))
        //去眼袋
        fuRenderer.setRemovePouchStrength((BeautyParameterModel.getValue(R.id.beauty_box_pouch)))
        //去法令纹
        fuRenderer.setRemoveNasolabialFoldsStrength(BeautyParameterModel.getValue(R.id.beauty_box_nasolabial))
        //亮眼
        fuRenderer.onEyeBrightSelected(BeautyParameterModel.getValue(R.id.beauty_box_eye_bright))
        //美牙
        fuRenderer.onToothWhitenSelected(BeautyParameterModel.getValue(R.id.beauty_box_tooth_whiten))
        //大眼
        fuRenderer.onEyeEnlargeSelected(BeautyParameterModel.getValue(R.id.beauty_box_eye_enlarge))
        //瘦脸
        fuRenderer.onCheekThinningSelected(BeautyParameterModel.getValue(R.id.beauty_box_cheek_thinning))
        //窄脸
        fuRenderer.onCheekNarrowSelected(BeautyParameterModel.getValue(R.id.beauty_box_cheek_narrow))
        //v脸
        fuRenderer.onCheekVSelected(BeautyParameterModel.getValue(R.id.beauty_box_cheek_v))
        //小脸
        fuRenderer.onCheekSmallSelected(BeautyParameterModel.getValue(R.id.beauty_box_cheek_small))
        //下巴
        fuRenderer.onIntensityChinSelected(BeautyParameterModel.getValue(R.id.beauty_box_intensity_chin))
        //额头
        fuRenderer.onIntensityForeheadSelected(BeautyParameterModel.getValue(R.id.beauty_box_intensity_forehead))
        //瘦鼻
        fuRenderer.onIntensityNoseSelected(BeautyParameterModel.getValue(R.id.beauty_box_intensity_nose))
        //嘴形
        fuRenderer.onIntensityMouthSelected(BeautyParameterModel.getValue(R.id.beauty_box_intensity_mouth))
        //开眼角
        fuRenderer.setCanthusIntensity(BeautyParameterModel.getValue(R.id.beauty_box_canthus))
        //眼距
        fuRenderer.setEyeSpaceIntensity(BeautyParameterModel.getValue(R.id.beauty_box_eye_space))
        //眼睛角度
        fuRenderer.setEyeRotateIntensity(BeautyParameterModel.getValue(R.id.beauty_box_eye_rotate))
        //长鼻
        fuRenderer.setLongNoseIntensity(BeautyParameterModel.getValue(R.id.beauty_box_long_nose))
        //人中
        fuRenderer.setPhiltrumIntensity(BeautyParameterModel.getValue(R.id.beauty_box_philtrum))
        //微笑嘴角
        fuRenderer.setSmileIntensity(BeautyParameterModel.getValue(R.id.beauty_box_smile))
        //滤镜
        val filterName = BeautyParameterModel.sFilter?.name ?: "origin"
        // The level is looked up by filter name and falls back to 0.4 when the map is null or has
        // no entry. For example, with no filter chosen, the name becomes "origin" and the 0.4
        // default applies unless "origin" has its own stored level.
        val filterLevel = BeautyParameterModel.sFilterLevel?.get(filterName) ?: 0.4f
        // The filter name is set before its level, so the level applies to the filter just
        // selected.
        fuRenderer.onFilterNameSelected(filterName)
        fuRenderer.onFilterLevelSelected(filterLevel)
    }
}
