package com.rendalia.tianmi.main.driftbottle.widgets

/**
 * A point in screen pixels, as the throw animation of the drift bottle moves it along a Bézier
 * curve.
 */
data class Point(val x: Int, val y: Int)
