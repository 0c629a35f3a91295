/*
 * Binds the dialog_purchase_confirmation layout, holding a CheckBox and five TextViews next to the
 * root ConstraintLayout. The inflate overloads create the tree and delegate to bind, the only
 * caller of the private constructor, so every instance has all six views resolved. bind checks the
 * ids in a fixed order, stops at the first missing one and names that view in the exception. A
 * view whose type differs from its field, or a root that is not a ConstraintLayout, raises
 * ClassCastException.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogPurchaseConfirmationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buyButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView content;

    /**
     * Typed as CheckBox, so the view with this id must be a CheckBox or a subclass of it;
     * otherwise bind fails with ClassCastException.
     */
    @NonNull
    public final CheckBox doNotRemindAgain;

    @NonNull
    public final TextView svipPromote;

    @NonNull
    public final TextView title;

    private DialogPurchaseConfirmationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buyButton, @NonNull TextView cancelButton, @NonNull TextView content,
            @NonNull CheckBox doNotRemindAgain, @NonNull TextView svipPromote,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.cancelButton = cancelButton;
        this.content = content;
        this.doNotRemindAgain = doNotRemindAgain;
        this.svipPromote = svipPromote;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes have no container to build params
        // for, and the result is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that root is the inflated layout itself. Attaching
        // happens only through the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_purchase_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurchaseConfirmationBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // For example, if buyButton, cancelButton and content resolve but doNotRemindAgain does
        // not, id is R.id.doNotRemindAgain, svipPromote and title are never looked up, and the
        // throw below reports doNotRemindAgain.
        missingId: {
            id = R.id.buyButton;
            TextView buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.doNotRemindAgain;
            CheckBox doNotRemindAgain = ViewBindings.findChildViewById(rootView, id);
            if (doNotRemindAgain == null) {
                break missingId;
            }

            id = R.id.svipPromote;
            TextView svipPromote = ViewBindings.findChildViewById(rootView, id);
            if (svipPromote == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogPurchaseConfirmationBinding((ConstraintLayout) rootView, buyButton,
                    cancelButton, content, doNotRemindAgain, svipPromote, title);
        }
        // id holds the lookup that failed, e.g. "com.rendalia.tianmi:id/svipPromote" if that view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
