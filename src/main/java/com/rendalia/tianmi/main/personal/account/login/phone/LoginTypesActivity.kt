/*
 * Uses a RecyclerView that ignores touch as its content and adds one of two login fragments over
 * it. autoScroll moves the background one pixel and posts itself again. This loop starts in
 * onResume and stops in onPause. Activity results are passed on to every fragment.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.triple.login.LoginTypesV2Fragment

/**
 * Login entry screen: a slowly scrolling background under the login types fragment. The
 * "fromLauncher" extra is read by the fragment from this activity's intent.
 */
class LoginTypesActivity : PureBaseActivity() {

    /**
     * Created on first use, which is the setContentView call in onCreate.
     */
    private val backgroundView by lazy {
        RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@LoginTypesActivity)
            adapter = BackGroundAdapter()
            // The background only moves by itself.
            isNestedScrollingEnabled = false
            // Returning true consumes every touch, so the user cannot drag the background.
            setOnTouchListener { _, _ -> true }
        }
    }

    private val autoScroll = object : Runnable {
        override fun run() {
            backgroundView.scrollBy(0, 1)
            // One pixel every 16ms, which is roughly one step per frame at 60 frames a second.
            backgroundView.postDelayed(this, 16)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's view is added to the content frame above the background.
        setContentView(backgroundView)
        // After a recreation the fragment manager restores the fragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = if (Constants.isXHX()) LoginTypesV2Fragment.newInstance() else LoginTypesV3Fragment.newInstance()
            // commitAllowingStateLoss does not throw if the state has already been saved, but the
            // add may then be lost.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing the callback first means two loops never run at the same time.
        backgroundView.removeCallbacks(autoScroll)
        backgroundView.post(autoScroll)
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop while the screen is not resumed.
        backgroundView.removeCallbacks(autoScroll)
    }

    /**
     * The QQ login page is started from this activity, so its result is handed on to the
     * fragments, which forward it to their view model.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
