/*
 * Holds direct references to the views of the activity_withdraw_v2 layout, so callers can reach
 * them without repeated id lookups. Callers either use an inflate method, which inflates the
 * layout and passes its root to bind, or call bind on a root they already have. bind looks up each
 * of the 26 required child views by id, in field order, and builds the object only once all of
 * them are found. The first missing view aborts the call with a NullPointerException that names
 * its id. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * The constructor is private, so instances come only from bind. Every field is final and set once,
 * so a binding always refers to one inflated view tree.
 */
public final class ActivityWithdrawV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aliPayBindStatus;

    /**
     * Typed as a ConstraintLayout container rather than a TextView, as is bankCardButton, so
     * casting either field to TextView would fail.
     */
    @NonNull
    public final ConstraintLayout aliPayButton;

    @NonNull
    public final TextView aliPayIcon;

    @NonNull
    public final TextView aliPayRecommendFlag;

    @NonNull
    public final TextView bankCardBindStatus;

    @NonNull
    public final ConstraintLayout bankCardButton;

    @NonNull
    public final TextView bankCardIcon;

    @NonNull
    public final TextView bankCardRecommendFlag;

    @NonNull
    public final TextView charm;

    /**
     * A plain View, so only View methods are available on it without a cast; withdrawBg is the
     * same.
     */
    @NonNull
    public final View charmBg;

    @NonNull
    public final TextView charmHint;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView detailButton;

    @NonNull
    public final TextView exchangeButton;

    /**
     * A ConstraintLayout Guideline is a positioning helper that draws nothing, yet bind treats it
     * like any other required view: if it is absent from the layout, bind throws.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final TextView inputMoneyHint;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final EditText requestFocus;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View withdrawBg;

    @NonNull
    public final TextView withdrawButton;

    @NonNull
    public final TextView withdrawMethodHint;

    /**
     * An EditText, so its text can be changed by the user and the caller has to read and parse it;
     * the binding does no validation.
     */
    @NonNull
    public final EditText withdrawMoney;

    @NonNull
    public final TextView withdrawValue;

    @NonNull
    public final TextView withdrawValueHint;

    /**
     * Arguments arrive in the order bind looks them up. Many of them are TextView, so swapping two
     * TextView arguments would still compile and would bind the wrong views.
     */
    private ActivityWithdrawV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView aliPayBindStatus,
            @NonNull ConstraintLayout aliPayButton, @NonNull TextView aliPayIcon,
            @NonNull TextView aliPayRecommendFlag, @NonNull TextView bankCardBindStatus,
            @NonNull ConstraintLayout bankCardButton, @NonNull TextView bankCardIcon,
            @NonNull TextView bankCardRecommendFlag, @NonNull TextView charm, @NonNull View charmBg,
            @NonNull TextView charmHint, @NonNull TextView desc, @NonNull TextView detailButton,
            @NonNull TextView exchangeButton, @NonNull Guideline guideLine, @NonNull TextView inputMoneyHint,
            @NonNull ImageView ivBack, @NonNull EditText requestFocus, @NonNull ConstraintLayout toolbar,
            @NonNull TextView tvTitle, @NonNull View withdrawBg, @NonNull TextView withdrawButton,
            @NonNull TextView withdrawMethodHint, @NonNull EditText withdrawMoney, @NonNull TextView withdrawValue,
            @NonNull TextView withdrawValueHint) {
        this.rootView = rootView;
        this.aliPayBindStatus = aliPayBindStatus;
        this.aliPayButton = aliPayButton;
        this.aliPayIcon = aliPayIcon;
        this.aliPayRecommendFlag = aliPayRecommendFlag;
        this.bankCardBindStatus = bankCardBindStatus;
        this.bankCardButton = bankCardButton;
        this.bankCardIcon = bankCardIcon;
        this.bankCardRecommendFlag = bankCardRecommendFlag;
        this.charm = charm;
        this.charmBg = charmBg;
        this.charmHint = charmHint;
        this.desc = desc;
        this.detailButton = detailButton;
        this.exchangeButton = exchangeButton;
        this.guideLine = guideLine;
        this.inputMoneyHint = inputMoneyHint;
        this.ivBack = ivBack;
        this.requestFocus = requestFocus;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.withdrawBg = withdrawBg;
        this.withdrawButton = withdrawButton;
        this.withdrawMethodHint = withdrawMethodHint;
        this.withdrawMoney = withdrawMoney;
        this.withdrawValue = withdrawValue;
        this.withdrawValueHint = withdrawValueHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere; the caller decides where it goes.
     */
    @NonNull
    public static ActivityWithdrawV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false for attaching. With true, LayoutInflater would return
        // parent instead of the inflated root, and bind would search the wrong view. parent is
        // still passed so that the root receives layout params from it.
        View root = inflater.inflate(R.layout.activity_withdraw_v2, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws. The root is
        // added before bind runs, so if bind then throws, the root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root that was inflated elsewhere; every id below must be present under that root,
     * and the root must be a ConstraintLayout.
     */
    @NonNull
    public static ActivityWithdrawV2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed and the error path can name it.
        int id;
        // Each break jumps past the return to the error lines below, and lookups run in field
        // order, so only the first missing view is reported. Example: if both ivBack and toolbar
        // are absent, id is R.id.ivBack when the block exits, and toolbar is never looked up.
        missingId : {
            id = R.id.aliPayBindStatus;
            // findChildViewById searches under the root for the id and returns null when nothing
            // matches. Its generic return is cast to the declared type here, so a view of a
            // different type with this id throws ClassCastException instead of taking the null
            // branch.
            TextView aliPayBindStatus = ViewBindings.findChildViewById(rootView, id);
            if (aliPayBindStatus == null) {
                break missingId;
            }

            id = R.id.aliPayButton;
            ConstraintLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
            if (aliPayButton == null) {
                break missingId;
            }

            id = R.id.aliPayIcon;
            TextView aliPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (aliPayIcon == null) {
                break missingId;
            }

            id = R.id.aliPayRecommendFlag;
            TextView aliPayRecommendFlag = ViewBindings.findChildViewById(rootView, id);
            if (aliPayRecommendFlag == null) {
                break missingId;
            }

            id = R.id.bankCardBindStatus;
            TextView bankCardBindStatus = ViewBindings.findChildViewById(rootView, id);
            if (bankCardBindStatus == null) {
                break missingId;
            }

            id = R.id.bankCardButton;
            ConstraintLayout bankCardButton = ViewBindings.findChildViewById(rootView, id);
            if (bankCardButton == null) {
                break missingId;
            }

            id = R.id.bankCardIcon;
            TextView bankCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (bankCardIcon == null) {
                break missingId;
            }

            id = R.id.bankCardRecommendFlag;
            TextView bankCardRecommendFlag = ViewBindings.findChildViewById(rootView, id);
            if (bankCardRecommendFlag == null) {
                break missingId;
            }

            id = R.id.charm;
            TextView charm = ViewBindings.findChildViewById(rootView, id);
            if (charm == null) {
                break missingId;
            }

            id = R.id.charmBg;
            View charmBg = ViewBindings.findChildViewById(rootView, id);
            if (charmBg == null) {
                break missingId;
            }

            id = R.id.charmHint;
            TextView charmHint = ViewBindings.findChildViewById(rootView, id);
            if (charmHint == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.detailButton;
            TextView detailButton = ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }

            id = R.id.exchangeButton;
            TextView exchangeButton = ViewBindings.findChildViewById(rootView, id);
            if (exchangeButton == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.inputMoneyHint;
            TextView inputMoneyHint = ViewBindings.findChildViewById(rootView, id);
            if (inputMoneyHint == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.requestFocus;
            EditText requestFocus = ViewBindings.findChildViewById(rootView, id);
            if (requestFocus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.withdrawBg;
            View withdrawBg = ViewBindings.findChildViewById(rootView, id);
            if (withdrawBg == null) {
                break missingId;
            }

            id = R.id.withdrawButton;
            TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
            if (withdrawButton == null) {
                break missingId;
            }

            id = R.id.withdrawMethodHint;
            TextView withdrawMethodHint = ViewBindings.findChildViewById(rootView, id);
            if (withdrawMethodHint == null) {
                break missingId;
            }

            id = R.id.withdrawMoney;
            EditText withdrawMoney = ViewBindings.findChildViewById(rootView, id);
            if (withdrawMoney == null) {
                break missingId;
            }

            id = R.id.withdrawValue;
            TextView withdrawValue = ViewBindings.findChildViewById(rootView, id);
            if (withdrawValue == null) {
                break missingId;
            }

            id = R.id.withdrawValueHint;
            TextView withdrawValueHint = ViewBindings.findChildViewById(rootView, id);
            if (withdrawValueHint == null) {
                break missingId;
            }

            // Reached only when all 26 lookups found a view. The cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout, which none of the null checks above
            // would catch.
            return new ActivityWithdrawV2Binding((ConstraintLayout) rootView, aliPayBindStatus, aliPayButton,
                    aliPayIcon, aliPayRecommendFlag, bankCardBindStatus, bankCardButton, bankCardIcon,
                    bankCardRecommendFlag, charm, charmBg, charmHint, desc, detailButton, exchangeButton, guideLine,
                    inputMoneyHint, ivBack, requestFocus, toolbar, tvTitle, withdrawBg, withdrawButton,
                    withdrawMethodHint, withdrawMoney, withdrawValue, withdrawValueHint);
        }
        // Turns the numeric id into a readable resource name for the message, for example
        // "com.rendalia.tianmi:id/charm". The id always comes from R.id, so the name lookup has a
        // resource to find.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so bind needs no throws clause. Both inflate methods end in
        // bind, so their callers can get this exception too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
