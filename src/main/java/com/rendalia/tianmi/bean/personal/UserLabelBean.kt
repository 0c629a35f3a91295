/*
 * Holds age, objective and style label lists, empty by default; each item's labelSelect is
 * mutable, so it can change in place.
 */
package com.rendalia.tianmi.bean.personal

data class UserLabelBean(
    val ageLabelList: List<LabelItemBean> = ArrayList(),
    val objectiveLabelList: List<LabelItemBean> = ArrayList(),
    val styleLabelList: List<LabelItemBean> = ArrayList()
) {

    data class LabelItemBean(
        val labelId: Int,
        val labelName: String,
        val labelDesc: String?,
        var labelSelect: Int?,
    )
}
