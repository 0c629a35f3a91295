/*
 * Gives typed access to the 19 required views of the fragment_noble_gift_bag layout. An inflate
 * overload creates the layout and always passes its root to bind, while bind can also be used
 * alone on an existing root. bind checks the ids one by one and throws on the first absent one.
 * When all are found it builds an object whose final fields keep the views for the object's
 * lifetime.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.wallet.widgets.FirstRechargeDiscountButton3;
import com.rendalia.tianmi.widgets.giftbag.ChatBackpackIndicatorView;
import com.rendalia.tianmi.widgets.giftbag.widgets.GiftSendView;

/**
 * Instances come only from bind because the constructor is private. getRoot exposes the same
 * ConstraintLayout that bind was given.
 */
public final class FragmentNobleGiftBagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView backpackEmpty;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final TextView coins;

    @NonNull
    public final TextView coins2;

    @NonNull
    public final View countBg;

    @NonNull
    public final ConstraintLayout giftContainer;

    /**
     * The view under the giftIndicator id must be a ChatBackpackIndicatorView, or the typed
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ChatBackpackIndicatorView giftIndicator;

    /**
     * giftLoading and sendingView are both ProgressBar fields bound to separate ids; each lookup
     * must find its own view.
     */
    @NonNull
    public final ProgressBar giftLoading;

    @NonNull
    public final GiftSendView giftSendView;

    @NonNull
    public final ViewPager giftViewPager;

    @NonNull
    public final TextView menuSendGift;

    /**
     * Typed as FirstRechargeDiscountButton3, so the layout must place that class, or a subclass,
     * under the recharge id.
     */
    @NonNull
    public final FirstRechargeDiscountButton3 recharge;

    @NonNull
    public final ImageView sendArrow;

    @NonNull
    public final ConstraintLayout sendBorder;

    @NonNull
    public final ConstraintLayout sendBorderLeft;

    @NonNull
    public final ConstraintLayout sendBorderRight;

    @NonNull
    public final TextView sendCount;

    @NonNull
    public final ProgressBar sendingView;

    @NonNull
    public final TextView txtCharge;

    /**
     * Called after all 19 lookups succeed, so every field it sets is non-null.
     */
    private FragmentNobleGiftBagBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView backpackEmpty, @NonNull ConstraintLayout bottom,
            @NonNull TextView coins, @NonNull TextView coins2, @NonNull View countBg,
            @NonNull ConstraintLayout giftContainer, @NonNull ChatBackpackIndicatorView giftIndicator,
            @NonNull ProgressBar giftLoading, @NonNull GiftSendView giftSendView,
            @NonNull ViewPager giftViewPager, @NonNull TextView menuSendGift,
            @NonNull FirstRechargeDiscountButton3 recharge, @NonNull ImageView sendArrow,
            @NonNull ConstraintLayout sendBorder, @NonNull ConstraintLayout sendBorderLeft,
            @NonNull ConstraintLayout sendBorderRight, @NonNull TextView sendCount,
            @NonNull ProgressBar sendingView, @NonNull TextView txtCharge) {
        this.rootView = rootView;
        this.backpackEmpty = backpackEmpty;
        this.bottom = bottom;
        this.coins = coins;
        this.coins2 = coins2;
        this.countBg = countBg;
        this.giftContainer = giftContainer;
        this.giftIndicator = giftIndicator;
        this.giftLoading = giftLoading;
        this.giftSendView = giftSendView;
        this.giftViewPager = giftViewPager;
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
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNobleGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root keeps only the layout params the inflater can build without
        // one, and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNobleGiftBagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller asks to attach, because inflate
        // would otherwise return the parent. bind must receive the layout root to cast it and
        // search its children.
        View root = inflater.inflate(R.layout.fragment_noble_gift_bag, parent, false);
        // Attaching needs a non-null parent; a null parent with attachToParent true makes addView
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNobleGiftBagBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip straight to the error path with id still
        // holding the failing resource id.
        missingId: {
            id = R.id.backpackEmpty;
            // Returns null both when no child has this id and when rootView has no children to
            // search, and either case ends binding.
            TextView backpackEmpty = ViewBindings.findChildViewById(rootView, id);
            if (backpackEmpty == null) {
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
            // Any view class is accepted for countBg because the field is plain View.
            View countBg = ViewBindings.findChildViewById(rootView, id);
            if (countBg == null) {
                break missingId;
            }

            id = R.id.giftContainer;
            ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftContainer == null) {
                break missingId;
            }

            id = R.id.giftIndicator;
            ChatBackpackIndicatorView giftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (giftIndicator == null) {
                break missingId;
            }

            id = R.id.giftLoading;
            ProgressBar giftLoading = ViewBindings.findChildViewById(rootView, id);
            if (giftLoading == null) {
                break missingId;
            }

            id = R.id.giftSendView;
            GiftSendView giftSendView = ViewBindings.findChildViewById(rootView, id);
            if (giftSendView == null) {
                break missingId;
            }

            id = R.id.giftViewPager;
            ViewPager giftViewPager = ViewBindings.findChildViewById(rootView, id);
            if (giftViewPager == null) {
                break missingId;
            }

            id = R.id.menuSendGift;
            TextView menuSendGift = ViewBindings.findChildViewById(rootView, id);
            if (menuSendGift == null) {
                break missingId;
            }

            id = R.id.recharge;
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

            // The cast to ConstraintLayout runs last, so a root of another class fails with
            // ClassCastException only when every child id is present.
            return new FragmentNobleGiftBagBinding((ConstraintLayout) rootView, backpackEmpty,
                    bottom, coins, coins2, countBg, giftContainer, giftIndicator, giftLoading,
                    giftSendView, giftViewPager, menuSendGift, recharge, sendArrow, sendBorder,
                    sendBorderLeft, sendBorderRight, sendCount, sendingView, txtCharge);
        }
        // getResourceName converts the stored id into a package:id/entry name for the message, and
        // throws Resources.NotFoundException for an id these resources do not define.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException naming the first id, in lookup order, that is absent
        // from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
