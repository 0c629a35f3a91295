package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * The user's invitation share: its QR code image.
 */
data class ShareInvitationBean(
    val qrCodeUrl: String? = null,
) : Serializable
