/*
 * Defines the event key that package cards pass to their click callback.
 */
@file:JvmName("VipPackViewHolderKt")

package com.rendalia.tianmi.main.vips.vip

const val ITEM_CLICK = "adapter_item_clicked"
