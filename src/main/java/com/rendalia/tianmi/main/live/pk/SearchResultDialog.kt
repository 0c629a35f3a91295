/*
 * Shows a transparent, bottom-anchored search panel: the typed key goes to SearchPkController, and
 * the paged user list it publishes is shown in a RecyclerView. show() registers forever-observers
 * on the search results and on PkController.pkStartOrEnd, and dismiss() removes them, so every
 * show needs a matching dismiss. Tapping the PK start action in a result sends a PK invite through
 * PkController and closes the panel. Any non-null pkStartOrEnd value also closes it. dismiss()
 * always clears the search state, so the panel reopens empty.
 */
package com.rendalia.tianmi.main.live.pk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.databinding.SearchResultDialogBinding
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment
import com.rendalia.tianmi.tools.Util

class SearchResultDialog(context: Context) : AppCompatDialog(context, 0) {

    /**
     * Inflated without a parent; init then makes it the dialog's content view.
     */
    private val binding: SearchResultDialogBinding =
        SearchResultDialogBinding.inflate(LayoutInflater.from(context))

    private val searchResultAdapter by lazy {
        SearchResultAdapter()
    }

    /**
     * The adapter is attached in initViews before show() can register the result observer, so a
     * delivered list always has a RecyclerView to land in.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initClick()

        // Let the empty area take the screen height left above the search panel
        binding.container.post {
            binding.emptyView.updateLayoutParams {
                // With a screen height of 2400, a container height of 800 and a density of 3, this
                // gives 2400 - 800 - 540 / 3 = 1420 px. Tapping this area dismisses the panel.
                height = (Util.screenHeight - binding.container.height - 540 / binding.root.resources.displayMetrics.density).toInt()
            }
        }
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The keyboard neither resizes nor pans this window, so the panel keeps its fixed
            // layout.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationAlpha)
            setDimAmount(0f)
        }
    }

    private fun initViews() {
        binding.searchRecyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            adapter = searchResultAdapter
        }

        // Focus is requested first because the keyboard is shown for currentFocus. The 50 ms delay
        // lets the newly shown window take focus first.
        setOnShowListener {
            binding.etSearch.requestFocus()
            Util.mainHandler.postDelayed({
                inputMethodManager?.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
            }, 50)
        }

    }

    /**
     * A null list is ignored, so the previous results stay on screen.
     */
    private val searchPkUserListDataObserver = Observer<PagedList<Cell>> {
        if (it != null) {
            searchResultAdapter.submitList(it)
        }
    }

    /**
     * The safe cast gives null if the service is missing, and the keyboard calls then do nothing.
     */
    private val inputMethodManager by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    private fun initClick() {
        binding.emptyView.setOnClickListener {
            dismiss()
        }
        binding.backIv.setOnClickListener {
            dismiss()
        }

        binding.searchDelete.setOnClickListener {
            binding.etSearch.text.clear()
            // Clears both the text and the controller's result state, so stale results do not stay
            // visible.
            SearchPkController.clearSearchResultState()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The delete button is visible only while the field has text.
                binding.searchDelete.isVisible = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.searchButton.setOnClickListener {
            // An empty key sends no request. Whitespace-only text is still sent.
            if (binding.etSearch.text.isNullOrEmpty()) return@setOnClickListener

            inputMethodManager?.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            SearchPkController.reqSearchPkUserList(
                initial = true,
                key = binding.etSearch.text.toString()
            )
        }

        searchResultAdapter.listener = { action, data ->
            when (action) {
                "PK_START_CLICK" -> {
                    // Throws if the adapter passes something other than a LiveRoomDetail with this
                    // action.
                    val bean = data as LiveRoomDetail
                    // The source is set before pkInvite reads it back.
                    LiveControllerFragment.inviteSource = 0
                    PkController.updatePkDialogBean(
                        2,
                        bean.profilePicture ?: ""
                    )
                    // A null memberId is sent as 0.
                    PkController.pkInvite(id = bean.memberId ?: 0, source = LiveControllerFragment.inviteSource)
                    dismiss()
                }
            }
        }

    }

    override fun show() {
        Util.tryCatchInvoke {
            super.show()
        }
        // Registered after the window is shown. dismiss() removes both observers.
        SearchPkController.searchPkUserListData.observeForever(searchPkUserListDataObserver)
        PkController.pkStartOrEnd.observeForever(pkStartIMObserver)
    }

    private val pkStartIMObserver = Observer<Any> {
        if (it != null) {
            dismiss()
        }
    }

    /**
     * Cleanup runs even when the window is not showing. Removing an observer that is not
     * registered does nothing in LiveData, so repeated dismiss calls are harmless.
     */
    override fun dismiss() {
        SearchPkController.clearSearchResultState()
        SearchPkController.searchPkUserListData.removeObserver(searchPkUserListDataObserver)
        PkController.pkStartOrEnd.removeObserver(pkStartIMObserver)
        Util.tryCatchInvoke {
            if (isShowing) {
                super.dismiss()
            }
        }
    }

}
