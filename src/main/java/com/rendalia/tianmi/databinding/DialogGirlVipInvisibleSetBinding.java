/*
 * Binds the dialog_girl_vip_invisible_set layout, which supplies a root ConstraintLayout and three
 * TextViews. inflate builds the tree and calls bind. bind finds each TextView by id in declaration
 * order and either constructs the holder or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogGirlVipInvisibleSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView goButton;

    @NonNull
    public final TextView titleView;

    private DialogGirlVipInvisibleSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelButton, @NonNull TextView goButton,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.goButton = goButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGirlVipInvisibleSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params; the caller attaches getRoot()
        // where it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGirlVipInvisibleSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_girl_vip_invisible_set, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. addView is used instead of
            // inflating with attachToRoot true so that the inflated view is the layout root that
            // bind casts.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGirlVipInvisibleSetBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // For example, with cancelButton present and goButton absent, id is R.id.goButton when the
        // break fires, titleView is never looked up, and the message names goButton.
        missingId: {
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.goButton;
            TextView goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a ConstraintLayout;
            // otherwise bind throws ClassCastException.
            return new DialogGirlVipInvisibleSetBinding((ConstraintLayout) rootView, cancelButton,
                    goButton, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
