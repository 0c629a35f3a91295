/*
 * Binds the close friend message layout, whose root is a ConstraintLayout holding three required
 * children: a FrameLayout, an ImageView and a SwipeRefreshLayout. The inflate overloads build the
 * tree and pass its root to bind. bind resolves each child by id, in field order, and either
 * returns a fully populated binding or throws naming the first id it could not find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class FragmentCloseFriendMessageBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final FrameLayout conversationlist;

	public final ImageView fitsSys;

	public final SwipeRefreshLayout refreshLayout;

	private FragmentCloseFriendMessageBinding(ConstraintLayout rootView,
			FrameLayout conversationlist, ImageView fitsSys, SwipeRefreshLayout refreshLayout) {
		this.rootView = rootView;
		this.conversationlist = conversationlist;
		this.fitsSys = fitsSys;
		this.refreshLayout = refreshLayout;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FragmentCloseFriendMessageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentCloseFriendMessageBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflating against parent but with false keeps the returned view as this layout's root;
		// addView then attaches it only when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_close_friend_message, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentCloseFriendMessageBinding bind(View rootView) {
		int id;
		// A missing child breaks out of this block with id still set to that child's id, so the
		// code after the block reports exactly which one failed.
		missingId: {
			id = R.id.conversationlist;
			FrameLayout conversationlist = ViewBindings.findChildViewById(rootView, id);
			if (conversationlist == null) {
				break missingId;
			}

			id = R.id.fitsSys;
			ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
			if (fitsSys == null) {
				break missingId;
			}

			id = R.id.refreshLayout;
			SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			// The root cast assumes the layout's top element is a ConstraintLayout; a different
			// root type fails here with ClassCastException.
			return new FragmentCloseFriendMessageBinding((ConstraintLayout) rootView,
					conversationlist, fitsSys, refreshLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
