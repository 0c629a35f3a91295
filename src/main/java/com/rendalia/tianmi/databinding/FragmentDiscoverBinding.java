/*
 * Binds the discover layout: a ConstraintLayout root with a required SwipeRefreshLayout and a
 * ViewPager2, exposed as final fields. Inflation and existing trees both go through bind, which
 * finds the children in field order and throws on the first missing one instead of returning
 * nulls.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendalia.tianmi.R;

public final class FragmentDiscoverBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final SwipeRefreshLayout refreshLayout;

	public final ViewPager2 viewer;

	private FragmentDiscoverBinding(ConstraintLayout rootView, SwipeRefreshLayout refreshLayout,
			ViewPager2 viewer) {
		this.rootView = rootView;
		this.refreshLayout = refreshLayout;
		this.viewer = viewer;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Passing false to the inflater keeps the layout's own root as the result; attaching, when
		// requested, is done separately and needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_discover, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentDiscoverBinding bind(View rootView) {
		int id;
		// If refreshLayout is missing, the lookup for viewer is skipped and the exception names
		// refreshLayout, since id still holds its value.
		missingId: {
			id = R.id.refreshLayout;
			SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = R.id.viewer;
			ViewPager2 viewer = ViewBindings.findChildViewById(rootView, id);
			if (viewer == null) {
				break missingId;
			}

			return new FragmentDiscoverBinding((ConstraintLayout) rootView, refreshLayout, viewer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
