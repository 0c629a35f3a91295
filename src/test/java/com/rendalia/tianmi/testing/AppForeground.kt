/*
 * Reaches by reflection into the requester's reply rules for the App they hold, and sets that
 * App's background flag, so a refusing server's message is toasted in a test just as it would be
 * on a device.
 */
package com.rendalia.tianmi.testing

import com.jiandanlangman.requester.Requester
import com.rendalia.tianmi.basic.App

/**
 * The requester's reply rules (App.initRequester) toast a refusing server's message only while the App is in
 * the foreground, and they read the App that first ran App.initialize(): once per JVM, whereas each test has
 * a new Application, so that App keeps whatever an earlier test (or none, after App.initialize() alone) left.
 * With a screen of the app on screen it is in the foreground, as a single App would be.
 * Puts that App in the foreground (or, [foreground] false, in the background); gives whether it was in the
 * background before.
 */
internal fun appInForeground(foreground: Boolean = true): Boolean? {
    // Requester is a Kotlin object, so it is passed as the receiver of its own private field; !!
    // fails if no reply rules have been set.
    val rules = Requester::class.java.getDeclaredField("responseListener").apply { isAccessible = true }.get(Requester)!!
    // single() fails unless the rules object has exactly one field of type App.
    val app = rules.javaClass.declaredFields.single { it.type == App::class.java }.apply { isAccessible = true }.get(rules) as App
    // Returns the earlier appIsBackground value, then stores the opposite of foreground: true
    // stores false.
    return app.appIsBackground.value.also { app.appIsBackground.value = !foreground }
}
