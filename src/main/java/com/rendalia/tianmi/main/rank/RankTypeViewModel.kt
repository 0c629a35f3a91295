/*
 * Holds ranking state shared across the activity: the tab list from the API, the selected type and
 * its rule text, each type's selected child tab, and a background colour.
 * updateColorsByPageContent stores colours in autoColors under "typeId#childTabId" keys. The slide
 * methods blend two stored colours with ArgbEvaluator into displayingColor.
 * updateColorByTypePageSlide finds each type's key through selectedChildTabs, so a type with no
 * selected child falls back to tab -1 and usually to transparent.
 */
package com.rendalia.tianmi.main.rank

import android.animation.ArgbEvaluator
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.rank.RankTypeInfo
import com.rendalia.tianmi.tools.Util
import kotlin.math.max
import kotlin.math.min

class RankTypeViewModel : ViewModel() {

    val rankTabList = MutableLiveData<List<RankTypeInfo>>()

    // 选择排行榜类型的某个Tab后，该Tab对应的规则
    val selectedRuleString = MutableLiveData<String>()

    // 当前选中的排行榜类型id，null表示没有选中任何类型
    val selectedType: MutableLiveData<Int> = MutableLiveData()

    // 各个排行榜类型所选中的时间范围UI tab
    val selectedChildTabs: MutableLiveData<Map<Int, Int>> = MutableLiveData()

    private val argbEvaluator: ArgbEvaluator by lazy {
        ArgbEvaluator()
    }

    // 当前展示的页面色，实时计算得来
    val displayingColor = MutableLiveData<Int>()

    // 每个页面的背景色
    val autoColors: MutableMap<String, Int> = mutableMapOf()

    fun requestRankTabs() {
        // Throws IllegalArgumentException off the main thread; onSuccess assigns value directly,
        // and only a success changes rankTabList.
        require(Util.isMainThread())
        api2.rankingTitleList(object : ApiRespListener<List<RankTypeInfo>>() {
            override fun onSuccess(t: List<RankTypeInfo>) {
                rankTabList.value = t
            }
        })
    }

    /**
     * Type 3 with child 7 gives "3#7"; every colour method builds its keys here.
     */
    private fun childKey(typeId: Int, childTabId: Int): String {
        return "$typeId#$childTabId"
    }

    fun updateColorsByPageContent(typeId: Int, childTabId: Int, bgColor: String, fraction: Float) {
        val key = childKey(typeId, childTabId)
        // Clamps the fraction to [0, 1], e.g. 1.4 becomes 1 and -0.2 becomes 0; 0 gives
        // transparent and 1 gives the full bgColor.
        val fixedFraction = max(0f, min(1f, fraction))
        val color = argbEvaluator.evaluate(fixedFraction, Color.TRANSPARENT, Util.getColor(bgColor)) as Int
        autoColors[key] = color
        displayingColor.value = color
    }

    fun clearColorsByPageContent(typeId: Int, childTabId: Int) {
        val key = childKey(typeId, childTabId)
        // Resets only the stored colour; displayingColor keeps its current value until the next
        // update.
        autoColors[key] = Color.TRANSPARENT
    }

    fun updateColorByTypePageSlide(selfTypeId: Int, targetTypeId: Int, fraction: Float) {
        // A type with no recorded child gives -1, so its key is "typeId#-1" and it usually falls
        // back to transparent.
        val selfTabId = selectedChildTabs.value?.get(selfTypeId) ?: -1 // 当前类型选中的Tab
        val targetTabId = selectedChildTabs.value?.get(targetTypeId) ?: -1 // 目标类型选中的Tab
        val selfKey = childKey(selfTypeId, selfTabId)
        val targetKey = childKey(targetTypeId, targetTabId)
        val selfColor = autoColors[selfKey] ?: Color.TRANSPARENT
        val targetColor = autoColors[targetKey] ?: Color.TRANSPARENT
        val fixedFraction = max(0f, min(1f, fraction))
        val color = argbEvaluator.evaluate(fixedFraction, selfColor, targetColor) as Int
        displayingColor.value = color
    }

    fun updateColorByChildPageSlide(selfTypeId: Int, selfTabId: Int, targetTypeId: Int, targetTabId: Int, fraction: Float) {
        val selfKey = childKey(selfTypeId, selfTabId)
        val targetKey = childKey(targetTypeId, targetTabId)
        val selfColor = autoColors[selfKey] ?: Color.TRANSPARENT
        val targetColor = autoColors[targetKey] ?: Color.TRANSPARENT
        val fixedFraction = max(0f, min(1f, fraction))
        // Channels blend linearly, e.g. fraction 0.5 lands halfway between selfColor and
        // targetColor.
        val color = argbEvaluator.evaluate(fixedFraction, selfColor, targetColor) as Int
        displayingColor.value = color
    }

    fun updateSelectedChildTab(typeId: Int, tabId: Int) {
        // Starts from an empty map on the first call; every call assigns a new value, so observers
        // are notified.
        selectedChildTabs.value = Collections.insertOrReplace(selectedChildTabs.value ?: mapOf(), typeId, tabId)
    }

    fun updateSelectedType(typeId: Int) {
        selectedType.value = typeId
        // 获取排行类型tab对应的规则
        val selectedTab = rankTabList.value?.firstOrNull { it.rankingId == typeId }
        selectedRuleString.value = selectedTab?.rankingRemark
    }

}
