package com.rendalia.tianmi.bean

//"equipmentId":*,//装备id
//        "equipmentName":*,//装备名称
//        "equipmentBasePrice":*,//装备价格（元）
//        "imgUrl":*,//装备图片url
data class EquipmentInfo(
        val imgUrl: String?, //装备图片url
        val equipmentBasePrice: String?, //装备价格（元）
        val equipmentName: String?, //装备名称
        val equipmentId: Int?, //装备id
)
