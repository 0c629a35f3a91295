/*
 * Binds the gift bag layout, a ConstraintLayout root holding eighteen required children. These are
 * six TextViews, five ConstraintLayouts, two ProgressBars, a ViewPager, an ImageView, a plain
 * View, a ChatBackpackIndicatorView and a FirstRechargeDiscountButton3, all exposed as final
 * fields. Both inflate overloads produce the tree and pass it to bind, which fetches each child by
 * id in field order. bind either returns a binding with every field non-null or throws naming the
 * first id it could not find. Callers hold one binding per inflated tree, and its fields keep
 * pointing at those same views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.wallet.widgets.FirstRechargeDiscountButton3;
import com.rendalia.tianmi.widgets.giftbag.ChatBackpackIndicatorView;

public final class FragmentGiftBagBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final TextView backpackEmpty;

	public final ChatBackpackIndicatorView backpackIndicator;

	public final ProgressBar backpackLoading;

	public final ViewPager backpackViewPager;

	public final ConstraintLayout bottom;

	public final TextView coins;

	public final TextView coins2;

	/**
	 * Declared as plain View, so whatever view class the layout puts at this id is accepted
	 * without a cast failure.
	 */
	public final View countBg;

	public final ConstraintLayout giftContainer;

	public final TextView menuSendGift;

	public final FirstRechargeDiscountButton3 recharge;

	public final ImageView sendArrow;

	public final ConstraintLayout sendBorder;

	public final ConstraintLayout sendBorderLeft;

	public final ConstraintLayout sendBorderRight;

	public final TextView sendCount;

	public final ProgressBar sendingView;

	public final TextView txtCharge;

	/**
	 * Many parameters share a type (six TextViews, five ConstraintLayouts), so bind must pass
	 * arguments in exactly this order; a swap between same-typed ones would still compile but wire
	 * the wrong views.
	 */
	private FragmentGiftBagBinding(ConstraintLayout rootView, TextView backpackEmpty,
			ChatBackpackIndicatorView backpackIndicator, ProgressBar backpackLoading,
			ViewPager backpackViewPager, ConstraintLayout bottom, TextView coins, TextView coins2,
			View countBg, ConstraintLayout giftContainer, TextView menuSendGift,
			FirstRechargeDiscountButton3 recharge, ImageView sendArrow, ConstraintLayout sendBorder,
			ConstraintLayout sendBorderLeft, ConstraintLayout sendBorderRight, TextView sendCount,
			ProgressBar sendingView, TextView txtCharge) {
		this.rootView = rootView;
		this.backpackEmpty = backpackEmpty;
		this.backpackIndicator = backpackIndicator;
		this.backpackLoading = backpackLoading;
		this.backpackViewPager = backpackViewPager;
		this.bottom = bottom;
		this.coins = coins;
		this.coins2 = coins2;
		this.countBg = countBg;
		this.giftContainer = giftContainer;
		this.menuSendGift = menuSendGift;
		this.recharge = recharge;
		this.sendArrow = sendArrow;
		this.sendBorder = sendBorder;
		this.sendBorderLeft = sendBorderLeft;
		this.sendBorderRight = sendBorderRight;
		this.sendCount = sendCount;
		this.sendingView = sendingView;
		this.txtCharge = txtCharge;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static FragmentGiftBagBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static FragmentGiftBagBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The inflater never attaches, because its attaching form returns the parent rather than
		// this root; addView handles attachment when attachToParent is true, and parent must then
		// be non-null.
		View root = inflater.inflate(R.layout.fragment_gift_bag, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentGiftBagBinding bind(View rootView) {
		int id;
		// The eighteen lookups share one id variable: each step overwrites it before searching, so
		// breaking out leaves the missing child's id for the message below.
		missingId: {
			id = R.id.backpackEmpty;
			TextView backpackEmpty = ViewBindings.findChildViewById(rootView, id);
			if (backpackEmpty == null) {
				break missingId;
			}

			id = R.id.backpackIndicator;
			ChatBackpackIndicatorView backpackIndicator = ViewBindings.findChildViewById(rootView,
					id);
			if (backpackIndicator == null) {
				break missingId;
			}

			id = R.id.backpackLoading;
			ProgressBar backpackLoading = ViewBindings.findChildViewById(rootView, id);
			if (backpackLoading == null) {
				break missingId;
			}

			id = R.id.backpackViewPager;
			ViewPager backpackViewPager = ViewBindings.findChildViewById(rootView, id);
			if (backpackViewPager == null) {
				break missingId;
			}

			id = R.id.bottom;
			ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
			if (bottom == null) {
				break missingId;
			}

			id = R.id.coins;
			TextView coins = ViewBindings.findChildViewById(rootView, id);
			if (coins == null) {
				break missingId;
			}

			id = R.id.coins2;
			TextView coins2 = ViewBindings.findChildViewById(rootView, id);
			if (coins2 == null) {
				break missingId;
			}

			id = R.id.countBg;
			// Since the target type is View, this check fails only when no view with this id
			// exists under the root, never because of its class.
			View countBg = ViewBindings.findChildViewById(rootView, id);
			if (countBg == null) {
				break missingId;
			}

			id = R.id.giftContainer;
			ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
			if (giftContainer == null) {
				break missingId;
			}

			id = R.id.menuSendGift;
			TextView menuSendGift = ViewBindings.findChildViewById(rootView, id);
			if (menuSendGift == null) {
				break missingId;
			}

			id = R.id.recharge;
			// A view at this id that is not a FirstRechargeDiscountButton3 triggers a
			// ClassCastException on assignment instead of taking the missing-id path.
			FirstRechargeDiscountButton3 recharge = ViewBindings.findChildViewById(rootView, id);
			if (recharge == null) {
				break missingId;
			}

			id = R.id.sendArrow;
			ImageView sendArrow = ViewBindings.findChildViewById(rootView, id);
			if (sendArrow == null) {
				break missingId;
			}

			id = R.id.sendBorder;
			ConstraintLayout sendBorder = ViewBindings.findChildViewById(rootView, id);
			if (sendBorder == null) {
				break missingId;
			}

			id = R.id.sendBorderLeft;
			ConstraintLayout sendBorderLeft = ViewBindings.findChildViewById(rootView, id);
			if (sendBorderLeft == null) {
				break missingId;
			}

			id = R.id.sendBorderRight;
			ConstraintLayout sendBorderRight = ViewBindings.findChildViewById(rootView, id);
			if (sendBorderRight == null) {
				break missingId;
			}

			id = R.id.sendCount;
			TextView sendCount = ViewBindings.findChildViewById(rootView, id);
			if (sendCount == null) {
				break missingId;
			}

			id = R.id.sendingView;
			ProgressBar sendingView = ViewBindings.findChildViewById(rootView, id);
			if (sendingView == null) {
				break missingId;
			}

			id = R.id.txtCharge;
			TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
			if (txtCharge == null) {
				break missingId;
			}

			// Reached only after all eighteen lookups succeed; the cast then requires the layout's
			// top element to be a ConstraintLayout.
			return new FragmentGiftBagBinding((ConstraintLayout) rootView, backpackEmpty,
					backpackIndicator, backpackLoading, backpackViewPager, bottom, coins, coins2,
					countBg, giftContainer, menuSendGift, recharge, sendArrow, sendBorder,
					sendBorderLeft, sendBorderRight, sendCount, sendingView, txtCharge);
		}
		// Example: if sendBorderLeft and txtCharge are both absent, id holds R.id.sendBorderLeft,
		// the earlier check, and its resource name goes into the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
