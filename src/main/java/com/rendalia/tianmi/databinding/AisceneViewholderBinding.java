/*
 * Binds the six required child views of the aiscene_viewholder layout under a ConstraintLayout
 * root. inflate produces the root and calls bind, which searches for each id in turn. bind throws
 * a NullPointerException naming the first id it cannot find; otherwise it returns a binding that
 * holds all six views.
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

public final class AisceneViewholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aiScene1;

    @NonNull
    public final TextView aiScene2;

    @NonNull
    public final TextView aiScene3;

    @NonNull
    public final TextView aiSceneButton;

    /**
     * Typed as a plain View, so only View methods, such as setting a click listener, are available
     * on it without a cast.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final TextView titleView;

    /**
     * Five of these parameters are TextView, so the argument order in bind's constructor call must
     * match this list exactly.
     */
    private AisceneViewholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView aiScene1,@NonNull TextView aiScene2,@NonNull TextView aiScene3,
            @NonNull TextView aiSceneButton,@NonNull View clickView,@NonNull TextView titleView) {
        this.rootView = rootView;
        this.aiScene1 = aiScene1;
        this.aiScene2 = aiScene2;
        this.aiScene3 = aiScene3;
        this.aiSceneButton = aiSceneButton;
        this.clickView = clickView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AisceneViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AisceneViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that the inflated root, not parent, is returned and bound.
        // addView attaches the root only on request, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.aiscene_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AisceneViewholderBinding bind(@NonNull View rootView) {
        int id;
        // Example: if clickView is missing, the first four lookups succeed, id is R.id.clickView
        // at the break, and titleView is never looked up.
        missingId: {
            id = R.id.aiScene1;
            TextView aiScene1 = ViewBindings.findChildViewById(rootView, id);
            if (aiScene1 == null) {
                break missingId;
            }

            id = R.id.aiScene2;
            TextView aiScene2 = ViewBindings.findChildViewById(rootView, id);
            if (aiScene2 == null) {
                break missingId;
            }

            id = R.id.aiScene3;
            TextView aiScene3 = ViewBindings.findChildViewById(rootView, id);
            if (aiScene3 == null) {
                break missingId;
            }

            id = R.id.aiSceneButton;
            TextView aiSceneButton = ViewBindings.findChildViewById(rootView, id);
            if (aiSceneButton == null) {
                break missingId;
            }

            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout and fails with
            // ClassCastException otherwise.
            return new AisceneViewholderBinding((ConstraintLayout) rootView, aiScene1, aiScene2,
                    aiScene3, aiSceneButton, clickView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
