package com.rendalia.tianmi.basic

/**
 * The sides that LoadImage's From.basedOn scales an image by.
 */
val basedOnWidth = object : BasedOn {}

val basedOnHeight = object : BasedOn {}

val basedOnWidthHeight = object : BasedOn {}
