package com.rendalia.tianmi.bean.personal

/**
 * A picture picked for a new dynamic; type 101 is a photo cell. [local] marks a file on the device.
 */
data class DynamicPhotoBean(
    val path: String? = null,
    val type: Int = 0,
    val local: Boolean = false,
)
