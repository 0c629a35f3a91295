package com.rendalia.tianmi.basic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.rendalia.tianmi.tools.Util

/**
 * Invisible screen that shows the system permission prompt for PermissionUtil and hands the answer
 * back; it finishes as soon as the user answered.
 */
class RequestPermissionActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val EXTRA_REQUEST_ID = "requestId"

        private var nextRequestId = 0
        private val callbacks = HashMap<Int, (Boolean) -> Unit>()

        /**
         * Opens the prompt over the top screen; callback gets true when every permission was
         * granted.
         */
        internal fun request(permissions: Array<String>, callback: (Boolean) -> Unit) {
            val requestId = synchronized(callbacks) {
                val id = nextRequestId++
                callbacks[id] = callback
                id
            }
            val context = Activities.get().top ?: Util.appContext
            val intent = Intent(context, RequestPermissionActivity::class.java)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_REQUEST_ID, requestId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun deliver(requestId: Int, granted: Boolean) {
            val callback = synchronized(callbacks) { callbacks.remove(requestId) }
            callback?.invoke(granted)
        }
    }

    override val highApiEffects = false

    private val requestId by lazy { intent.getIntExtra(EXTRA_REQUEST_ID, -1) }

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        deliver(requestId, result.isNotEmpty() && result.values.all { it })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        if (permissions.isNullOrEmpty()) {
            deliver(requestId, false)
            finish()
            return
        }
        // After a re-creation the prompt that is still open answers the new launcher.
        if (savedInstanceState == null) {
            launcher.launch(permissions)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen closed without an answer counts as refused.
        if (isFinishing) {
            deliver(requestId, false)
        }
    }
}
