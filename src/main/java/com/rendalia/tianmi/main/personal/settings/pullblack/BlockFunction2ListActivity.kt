/*
 * Shows the user's blacklist in a RecyclerView built in code, with an empty-state text on top of
 * it. request loads pages of 20 from memberBlackList into users, guarded by loading and noMore.
 * The scroll listener asks for the next page whenever the list can no longer scroll down. remove
 * asks the server to unblock one user and, on success, takes that user out of users and the
 * adapter.
 */
package com.rendalia.tianmi.main.personal.settings.pullblack

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.databinding.ItemBlockedMembersBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The user's blacklist (黑名单); each user can be taken off it. Pages load as the list reaches its
 * end.
 */
class BlockFunction2ListActivity : PureBaseActivity() {

    companion object {
        /** blackType of the user blacklist */
        private const val BLACK_TYPE_MEMBER = "1"

        fun start(context: Context) {
            context.startActivity(Intent(context, BlockFunction2ListActivity::class.java))
        }
    }

    /**
     * Backs the adapter; only the request and remove callbacks change it.
     */
    private val users = ArrayList<BlackListBean.ContentBean>()
    /**
     * Number of the last page loaded, 0 before any load; a non-initial request asks for page + 1.
     */
    private var page = 0
    /**
     * True while a request is in flight; request returns early meanwhile, so scroll events cannot
     * stack requests.
     */
    private var loading = false
    /**
     * Set when a page comes back empty; paging then stops until an initial load, which ignores
     * this flag.
     */
    private var noMore = false
    private lateinit var emptyView: TextView

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemBlockedMembersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The binding rides in the item view's tag, so no custom holder class is needed.
            return object : RecyclerView.ViewHolder(binding.root) {}.also { it.itemView.tag = binding }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = holder.itemView.tag as ItemBlockedMembersBinding
            val user = users[position]
            // Shows the profile picture at 48 dp with a circle crop.
            binding.avatar.loadThumbnails(user.profilePicture, Util.dpToPx(48), transformation = ViewUtil.transformCropCircle)
            binding.text1.text = user.nickName
            binding.text2.text = "ID:${user.memberId}"
            binding.menuAccept.text = "移出"
            // The click captures the user rather than the position, so a removal still finds the
            // right entry after earlier rows have moved.
            binding.menuAccept.setOnClickCallback { remove(user) }
        }

        override fun getItemCount(): Int = users.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "黑名单"
        val root = android.widget.FrameLayout(this)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom edge, and also when the rows do
                // not fill the screen; the guards in request drop the extra calls.
                if (!recyclerView.canScrollVertically(1)) request(false)
            }
        })
        root.addView(recyclerView)
        emptyView = TextView(this).apply {
            text = "黑名单为空"
            gravity = android.view.Gravity.CENTER
        }
        // Added after the list, so it covers the whole screen on top of it; it stays visible until
        // a load returns users.
        root.addView(emptyView, android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        request(true)
    }

    private fun request(initial: Boolean) {
        // An initial load still waits for a pending one, but it ignores noMore.
        if (loading || (!initial && noMore)) return
        loading = true
        // After pages 1 and 2, page is 2, so the next call asks for 3; an initial load always asks
        // for 1.
        val next = if (initial) 1 else page + 1
        getApi2(this).memberBlackList(next, 20, object : ApiRespListener<BlackListBean>() {
            override fun onSuccess(t: BlackListBean) {
                loading = false
                val list = t.content.orEmpty()
                // Cleared only when the reply arrives, so the old rows stay on screen during a
                // reload.
                if (initial) users.clear()
                users.addAll(list)
                page = next
                // Only an empty page ends the paging. For example, pages of 20, 20 and 5 keep it
                // going, and an empty fourth page sets noMore.
                noMore = list.isEmpty()
                adapter.notifyDataSetChanged()
                emptyView.visibility = if (users.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }

            override fun onFailure(e: Throwable) {
                // page is unchanged, so the next scroll asks for the same page again.
                super.onFailure(e)
                loading = false
            }
        })
    }

    private fun remove(user: BlackListBean.ContentBean) {
        // The first argument is null; the member id goes as text, with BLACK_TYPE_MEMBER as the
        // blacklist type.
        getApi2(this).roomUnBlackUser(null, user.memberId.toString(), BLACK_TYPE_MEMBER, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                Util.showToast("已移出黑名单")
                // Looked up when the reply arrives, since a reload may have replaced the list; a
                // user who is no longer present is left alone.
                val index = users.indexOf(user)
                if (index >= 0) {
                    users.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                emptyView.visibility = if (users.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }
        })
    }
}
