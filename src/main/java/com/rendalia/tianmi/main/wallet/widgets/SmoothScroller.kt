/*
 * Subclasses LinearSmoothScroller without overriding anything; the tip ticker's layout manager
 * scrolls with it.
 */
package com.rendalia.tianmi.main.wallet.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothScroller(context: Context) : LinearSmoothScroller(context) {


}
