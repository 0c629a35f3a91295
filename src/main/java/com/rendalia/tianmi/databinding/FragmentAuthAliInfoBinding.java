/*
 * Binds the auth info layout: eleven required children under a ConstraintLayout root, namely eight
 * TextViews, two ConstraintLayout sections and an AppToolbar, exposed as final fields. Both
 * inflate overloads end in bind, which is also the entry point when the view tree already exists.
 * bind checks children one at a time in field order and returns a binding only when all are
 * present. Otherwise it throws before any binding object exists, so no partially filled instance
 * can escape.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class FragmentAuthAliInfoBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final TextView alipayAccount;

	public final TextView alipayAccountHint;

	public final TextView bandIDCardHint;

	public final TextView bankCardName;

	public final TextView bankCardNameHint;

	public final TextView commitButton;

	public final ConstraintLayout hintLayout;

	public final TextView idCard;

	public final ConstraintLayout inputLayout;

	public final TextView prompt;

	public final AppToolbar toolbar;

	private FragmentAuthAliInfoBinding(ConstraintLayout rootView, TextView alipayAccount,
			TextView alipayAccountHint, TextView bandIDCardHint, TextView bankCardName,
			TextView bankCardNameHint, TextView commitButton, ConstraintLayout hintLayout,
			TextView idCard, ConstraintLayout inputLayout, TextView prompt, AppToolbar toolbar) {
		this.rootView = rootView;
		this.alipayAccount = alipayAccount;
		this.alipayAccountHint = alipayAccountHint;
		this.bandIDCardHint = bandIDCardHint;
		this.bankCardName = bankCardName;
		this.bankCardNameHint = bankCardNameHint;
		this.commitButton = commitButton;
		this.hintLayout = hintLayout;
		this.idCard = idCard;
		this.inputLayout = inputLayout;
		this.prompt = prompt;
		this.toolbar = toolbar;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * With no parent the root is inflated detached and without parent-derived layout params; the
	 * caller must add it to a hierarchy itself.
	 */
	public static FragmentAuthAliInfoBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentAuthAliInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The inflater is never asked to attach, because its attaching form would return the
		// parent rather than this layout's root, which bind needs. Manual addView follows when
		// requested.
		View root = inflater.inflate(R.layout.fragment_auth_ali_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentAuthAliInfoBinding bind(View rootView) {
		int id;
		// Lookups run in declared order and the first miss wins: if both prompt and toolbar are
		// absent, the message names prompt because it is checked earlier.
		missingId: {
			id = R.id.alipayAccount;
			TextView alipayAccount = ViewBindings.findChildViewById(rootView, id);
			if (alipayAccount == null) {
				break missingId;
			}

			id = R.id.alipayAccountHint;
			TextView alipayAccountHint = ViewBindings.findChildViewById(rootView, id);
			if (alipayAccountHint == null) {
				break missingId;
			}

			id = R.id.bandIDCardHint;
			TextView bandIDCardHint = ViewBindings.findChildViewById(rootView, id);
			if (bandIDCardHint == null) {
				break missingId;
			}

			id = R.id.bankCardName;
			TextView bankCardName = ViewBindings.findChildViewById(rootView, id);
			if (bankCardName == null) {
				break missingId;
			}

			id = R.id.bankCardNameHint;
			TextView bankCardNameHint = ViewBindings.findChildViewById(rootView, id);
			if (bankCardNameHint == null) {
				break missingId;
			}

			id = R.id.commitButton;
			TextView commitButton = ViewBindings.findChildViewById(rootView, id);
			if (commitButton == null) {
				break missingId;
			}

			id = R.id.hintLayout;
			ConstraintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
			if (hintLayout == null) {
				break missingId;
			}

			id = R.id.idCard;
			TextView idCard = ViewBindings.findChildViewById(rootView, id);
			if (idCard == null) {
				break missingId;
			}

			id = R.id.inputLayout;
			ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
			if (inputLayout == null) {
				break missingId;
			}

			id = R.id.prompt;
			TextView prompt = ViewBindings.findChildViewById(rootView, id);
			if (prompt == null) {
				break missingId;
			}

			id = R.id.toolbar;
			AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a ConstraintLayout; any other root type
			// throws ClassCastException here, even after every child was found.
			return new FragmentAuthAliInfoBinding((ConstraintLayout) rootView, alipayAccount,
					alipayAccountHint, bandIDCardHint, bankCardName, bankCardNameHint, commitButton,
					hintLayout, idCard, inputLayout, prompt, toolbar);
		}
		// getResourceName turns the numeric id into its package:type/entry name, so the message
		// shows a readable id rather than a raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
