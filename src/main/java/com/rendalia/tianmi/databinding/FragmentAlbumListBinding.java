/*
 * Wraps the album list layout so callers reach its root ConstraintLayout and its two required
 * children as typed final fields instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves every child once and throws if any is absent,
 * so a returned binding never holds a null view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class FragmentAlbumListBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final RecyclerView albumListView;

	public final TextView emptyView;

	private FragmentAlbumListBinding(ConstraintLayout rootView, RecyclerView albumListView,
			TextView emptyView) {
		this.rootView = rootView;
		this.albumListView = albumListView;
		this.emptyView = emptyView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FragmentAlbumListBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentAlbumListBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with false lets the parent supply layout params without attaching;
		// attaching happens next only on request, and parent must then be non-null.
		View root = inflater.inflate(R.layout.fragment_album_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentAlbumListBinding bind(View rootView) {
		int id;
		// id is reassigned before each lookup, so a break leaves it holding the id that was not
		// found, which the exception then names.
		missingId: {
			id = R.id.albumListView;
			RecyclerView albumListView = ViewBindings.findChildViewById(rootView, id);
			if (albumListView == null) {
				break missingId;
			}

			id = R.id.emptyView;
			TextView emptyView = ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null) {
				break missingId;
			}

			return new FragmentAlbumListBinding((ConstraintLayout) rootView, albumListView,
					emptyView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
