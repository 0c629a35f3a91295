package com.rendalia.tianmi.bean.vips

/**
 * Only svipExpireTime and weixinPayType have defaults; weixinPayType falls back to 2, the wallet
 * payment type, when absent.
 */
data class SVipBaseBean(
    val svipExpireTime:Long = 0,//Vip会员到期时间
    val weixinPayType:Int = 2,//微信支付类型 2微信钱包,1非微信钱包
    val svipReceiveStatus:Int?, //Vip每日领取状态 1可领取 2不可领取
    val discountTip:String?,
    val discountExpireTime:Long?,
    val vipInfoList:List<SVipPackageBean>?){
    /**
     * pgDefaultFlag is a var, unlike the other fields, so the preferred package can be changed
     * after parsing; 1 means preferred, 2 not.
     */
    data class SVipPackageBean(
        val pgId:Int?, // 	svip会员价格套餐表id
        val pgName:String?, // 	svipPackage-名称
        val pgNowPrice:Double?,//  	svipPackage-现价 元
        val pgOldPrice:Double?,//  	svipPackage-原价格 元
        val pgDiscountDesc:String?,//	svipPackage-优惠内容
        val pgGiveDesc:String?,//  	svipPackage-赠送描述
        var pgDefaultFlag:Int?,//   	是否为首选套餐价格表 1是 2不是
        val discountIconUrl:String?,//折扣icon
        val pgPrivilegeList:List<SVipPrivilegeBean>?//     	svip会员套餐价格可享受的特权功能列表
    ){
        /**
         * Every field is nullable, so display code must allow missing icon, name or text.
         */
        data class SVipPrivilegeBean(
            val pvgIcon:String?,//  	svip会员特权功能图标
            val pvgName:String?,//  	svip会员特权名称
            val pvgDesc:String?,//  	svip会员特权功能
        )
    }
}
