/*
 * Binds the first-time beauty girl layout, a ConstraintLayout root holding one required
 * FirstTimeBeautyGirlItemView. Inflation ends in bind, which returns a binding only if that child
 * exists and otherwise throws naming its id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.home.beautygirl.FirstTimeBeautyGirlItemView;

public final class FragmentFirstTimeBeautyGirlBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final FirstTimeBeautyGirlItemView itemView;

	private FragmentFirstTimeBeautyGirlBinding(ConstraintLayout rootView,
			FirstTimeBeautyGirlItemView itemView) {
		this.rootView = rootView;
		this.itemView = itemView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FragmentFirstTimeBeautyGirlBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentFirstTimeBeautyGirlBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The root is inflated against parent without attaching, so the result is this layout's
		// root; addView attaches it afterwards when asked.
		View root = inflater.inflate(R.layout.fragment_first_time_beauty_girl, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentFirstTimeBeautyGirlBinding bind(View rootView) {
		int id;
		missingId: {
			// The found view is returned as FirstTimeBeautyGirlItemView, so a view of another
			// class at this id fails with ClassCastException rather than a null check.
			id = R.id.itemView;
			FirstTimeBeautyGirlItemView itemView = ViewBindings.findChildViewById(rootView, id);
			if (itemView == null) {
				break missingId;
			}

			return new FragmentFirstTimeBeautyGirlBinding((ConstraintLayout) rootView, itemView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
