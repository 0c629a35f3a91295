/*
 * Interpolates a Point along a quadratic Bezier curve for an Android animator, bending the path
 * toward the control point fixed at construction.
 */
package com.rendalia.tianmi.main.driftbottle.widgets

import android.animation.TypeEvaluator

class BizierEvaluator2(private val controllPoint: Point) : TypeEvaluator<Point> {
    // Quadratic Bezier: (1-t)^2 * start + 2t(1-t) * control + t^2 * end
    override fun evaluate(t: Float, startValue: Point, endValue: Point): Point {
        val inverseT = 1 - t
        // Each coordinate is computed in Float and truncated by toInt, so at t = 0.5 with start x
        // 0, control x 100 and end x 0 the result x is 50.
        val x =
            ((inverseT * inverseT * startValue.x) + (2 * t * inverseT) * controllPoint.x + t * t * endValue.x).toInt()
        val y = (inverseT * inverseT * startValue.y + (2 * t * inverseT) * controllPoint.y + t * t * endValue.y)
        return Point(x, y.toInt())
    }
}
