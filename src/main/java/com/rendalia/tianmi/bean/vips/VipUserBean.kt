/*
 * Models the VIP page reply as nested data classes: the page holds its packages and each package
 * holds its privileges. The empty lists and zero defaults make a missing field read as empty
 * rather than null, and defaultFlag is a var so the selected package can be changed in place.
 */
package com.rendalia.tianmi.bean.vips

/**
 * The VIP page: the user's VIP state, the packages on sale and their privileges. weixinPayType
 * picks how WeChat pay runs (1 mini program, 3 mini program with a built path, else in-app).
 */
data class VipUserBean(
    val nickName: String? = null,
    val profilePicture: String? = null,
    val vipExpireTime: Long = 0L, //0 未开通
    val isFirstOpen: Int? = null,
    val weixinPayType: Int = 0,
    val vipInfoList: List<VipPackageBean> = emptyList(),
) {
    /**
     * A VIP package; defaultFlag 1 marks the selected one.
     */
    data class VipPackageBean(
        val id: Int = 0,
        val vipTitle: String? = null,
        val vipName: String? = null,
        val vipPrice: String = "",
        val avgPrice: String? = null,
        val firstOpenDesc: String? = null,
        val fastOpenCouponNum: Int? = null,
        var defaultFlag: Int = 0,
        val privilegeList: List<VipPrivilegeBean> = emptyList(),
    ) {
        /**
         * One privilege row; every field may be null.
         */
        data class VipPrivilegeBean(
            val previewIconUrl: String? = null,
            val privilegeName: String? = null,
            val privilegeDescribe: String? = null,
        )
    }
}
