/*
 * Lets the user write a declaration, up to 50 characters, for the member whose id arrives in the
 * launching intent, or fill one in from the view model's random suggestion. Confirm sends the text
 * with that member id through CpddViewModel. When inputDeclarationLiveEvent later delivers a
 * non-null value, the screen opens CpSendGiftActivity for the same member and closes itself.
 * Callers should launch it through start() so the member id extra is set.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityCpApplyReplyBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.EditTextMaxLengthWatcher

class CpApplyReplyActivity : PureBaseActivity() {

    private val binding by lazy { ActivityCpApplyReplyBinding.inflate(layoutInflater) }
    private val viewModel: CpddViewModel by viewModels()

    /**
     * Read lazily from the launching intent; if the extra is missing it is 0, and that 0 is sent
     * with the declaration.
     */
    private val memberId by lazy { intent.getIntExtra(EXTRA_MEMBER_ID, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Half of the top inset is applied as padding on all four sides, not only the top.
            val paddingHalf = it / 2
            binding.fitsSys.setPadding(paddingHalf, paddingHalf, paddingHalf, paddingHalf)
        }

        viewModel.randomContentBeanLiveData.observe(this) {
            // A random suggestion replaces whatever the user had typed.
            binding.xyText.setText(it.randomContent)
        }

        viewModel.inputDeclarationLiveEvent.observe(this) {
            // Null values are ignored, so the screen stays open. Finishing after starting the gift
            // screen means Back does not return here.
            if (it != null) {
                CpSendGiftActivity.start(this@CpApplyReplyActivity, memberId)
                finish()
            }
        }

        // The watcher is given a limit of 50, and its callback does nothing here.
        binding.xyText.addTextChangedListener(EditTextMaxLengthWatcher(50, binding.xyText) {


        })
        initClick()
    }

    private fun initClick() {
        ViewUtil.setOnClickCallback(binding.ivBack) {
            finish()
        }
        ViewUtil.setOnClickCallback(binding.randomButton) {
            viewModel.tripleCpRandomDeclaration()
        }
        ViewUtil.setOnClickCallback(binding.confirm, 1000) {
            // isNullOrEmpty only checks the length, so text made only of spaces still gets through
            // and is sent unchanged.
            if (binding.xyText.text.isNullOrEmpty()) {
                Util.showToast("宣言不能为空.")
                return@setOnClickCallback
            }
            viewModel.tripleCpDeclaration(memberId, binding.xyText.text.toString())
        }
    }

    companion object {

        private const val EXTRA_MEMBER_ID = "memberId"

        fun start(context: Context?, memberId: Int) {
            // A null context makes the call do nothing.
            if (context == null) return

            val intent = Intent(context, CpApplyReplyActivity::class.java)
            intent.putExtra(EXTRA_MEMBER_ID, memberId)
            context.startActivity(intent)
        }
    }
}
