/*
 * Shows a bottom-sheet dialog where the user types a keyword, searches for members through the
 * API, and picks one from a list. Tapping the submit button runs search, which fills FriendAdapter
 * with the results. A row tap sends the holder's bound UserInfo back to the fragment's listener,
 * which broadcasts the chosen member locally and dismisses the sheet. The view binding is held
 * only between onCreateView and onDestroyView, and the adapter is created lazily once per
 * fragment.
 */
package com.rendalia.tianmi.main.home.shop

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ItemShopUserBinding
import com.rendalia.tianmi.databinding.ShopSearchFriendDialogFragmentBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShopSearchFriendDialogFragment : BottomSheetDialogFragment() {

  companion object {

    fun newInstance() = ShopSearchFriendDialogFragment()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState)
        .apply {
          setCanceledOnTouchOutside(true)
          // The window is sized to full screen width and 428dp high, the same height onStart gives
          // as the peek height, so the sheet opens fully expanded.
          window?.setLayout(Util.getScreenWidth(), Util.dpToPx(428))
          window?.setGravity(Gravity.BOTTOM)
        }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run here in onCreate, before onCreateDialog builds the dialog, or the theme is not
    // applied.
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
  }

  override fun onStart() {
    super.onStart()
    // The fragment's view sits inside the bottom sheet's FrameLayout, which carries the
    // BottomSheetBehavior; when no view exists the cast yields null and nothing is changed.
    val contentView: FrameLayout? = view?.parent as FrameLayout?
    if (contentView != null) BottomSheetBehavior.from(contentView)
        .apply {
          // A sheet that is not hideable cannot be dragged down into the hidden state.
          isHideable = false
        }
        ?.peekHeight = Util.dpToPx(428)
  }

  private var innerBinding: ShopSearchFriendDialogFragmentBinding? = null
  /**
   * Throws if read while innerBinding is null, so it is valid only between onCreateView and
   * onDestroyView.
   */
  private val binding: ShopSearchFriendDialogFragmentBinding
    get() = innerBinding!!

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Reuse an existing binding if one is still held
    innerBinding = innerBinding ?: ShopSearchFriendDialogFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A tap anywhere on the sheet background hides the soft keyboard.
    view.setOnClickCallback {
      ViewUtil.closeKeyboard(this)
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
    binding.recyclerView.itemAnimator = null
    binding.recyclerView.adapter = adapter
    adapter.setListener { action, item ->
      when (action) {
        "itemClicked" -> {
          // The item is the tag that FriendViewHolder.bind stored; anything that is not a UserInfo
          // is ignored.
          val user = item as? UserInfo ?: return@setListener
          LocalBroadcastManager.getInstance(Util.getAppContext())
              .sendBroadcast(
                  Intent("com.rendalia.shopUserSelected")
                      .putExtra("memberId", user.id)
                      .putExtra("profilePicture", user.profilePicture)
                      .putExtra("nickName", user.nickName)
              )
          // Allows state loss, so dismissing does not throw if the host has already saved its
          // state.
          dismissAllowingStateLoss()
        }
      }
    }
    binding.submit.setOnClickCallback {
      search(binding.search.text.toString().trim())
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.recyclerView.adapter = null
    binding.submit.setOnClickListener(null)
    adapter.setListener(null)
    // Dropping the binding here keeps the destroyed view hierarchy from being held by the
    // fragment.
    innerBinding = null
  }

  private val adapter by lazy { FriendAdapter() }

  inner class FriendAdapter : BaseAdapter() {

    /**
     * Private copy of the results, so later changes to the list passed to set do not reach the
     * adapter.
     */
    private val dataList = ArrayList<UserInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun set(sourceList: List<UserInfo>) {
      dataList.clear()
      dataList.addAll(sourceList)
      notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
      // Each holder gets the adapter's inherited callback, which is how row taps reach the
      // listener set in onViewCreated.
      return FriendViewHolder(parent, callback)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as? FriendViewHolder)?.bind(dataList[position])
    }
  }

  inner class FriendViewHolder(
      parent: ViewGroup,
      val callback: (String, Any?) -> Unit,
      val binding: ItemShopUserBinding = ItemShopUserBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      // The click handler is registered once per holder and reads the tag at click time, so a
      // recycled holder reports whichever user it currently shows.
      itemView.setOnClickCallback {
        callback("itemClicked", itemView.tag)
      }
    }

    fun bind(data: UserInfo) {
      itemView.tag = data
      binding.nickname.text = data.nickName
      binding.avatar.loadThumbnails(
          data.profilePicture,
          Util.dpToPx(39),
          transform = ViewUtil.getTransformCropCircle()
      )
      binding.idInfo.text = "ID: ${data.roomNo}"
    }
  }

  fun show(fragmentManager: FragmentManager?) {
    // A null manager, or one whose state is already saved, skips showing silently instead of
    // committing a transaction that would throw.
    fragmentManager ?: return
    if (fragmentManager.isStateSaved) {
      return
    }
    show(fragmentManager, this::class.java.simpleName)
  }

  private fun search(keyword: String) {
    // The keyword arrives trimmed, so input made only of spaces is rejected with a toast and no
    // request is sent.
    if (keyword.isEmpty()) {
      Util.showToast("搜索内容不能为空")
      return
    }
    ViewUtil.closeKeyboard(this)
    getApi2(this).equipmentApiSearchMember(keyword, object : ApiRespListener<List<UserInfo>>() {
      override fun onSuccess(t: List<UserInfo>) {
        // An empty result shows a toast and the empty-state text, and also clears any earlier
        // results from the list.
        if (t.isEmpty()) {
          Util.showToast("暂无相关好友")
        }
        binding.emptyText.visibility = if (t.isEmpty()) {
          View.VISIBLE
        } else {
          View.GONE
        }
        adapter.set(t)
      }
    })
  }
}
