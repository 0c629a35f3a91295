package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.rendalia.tianmi.R

/**
 * The short "kick" (scale down and back) played on a tapped button.
 */
@Suppress("FunctionName")
fun ScaleKickAnimation(context: Context): Animation = AnimationUtils.loadAnimation(context, R.anim.anims_scale_kick)
