/*
 * Binds the dialog_fragment_user_set_label layout, whose root ConstraintLayout holds three
 * RecyclerViews and seven TextViews. inflate creates the tree from the layout resource and
 * delegates to bind. bind resolves all ten ids in the order the fields are declared, which is
 * alphabetical by id, and passes them to the private constructor in that same order. Because the
 * lookups stop at the first absent view, only the earliest missing id in that order is reported,
 * even if several are gone.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogFragmentUserSetLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView ageRecyclerView;

    @NonNull
    public final TextView ageTitle;

    @NonNull
    public final RecyclerView objectiveRecyclerView;

    @NonNull
    public final TextView objectiveTitle;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView styleTitle;

    @NonNull
    public final RecyclerView styleTitleRecyclerView;

    @NonNull
    public final TextView subButton;

    @NonNull
    public final TextView titleDescView;

    @NonNull
    public final TextView titleView;

    /**
     * Takes the views by position, and several share the type TextView or RecyclerView, so a
     * swapped argument in bind would still compile and put the wrong view in a field.
     */
    private DialogFragmentUserSetLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView ageRecyclerView, @NonNull TextView ageTitle,
            @NonNull RecyclerView objectiveRecyclerView, @NonNull TextView objectiveTitle,
            @NonNull TextView skipButton, @NonNull TextView styleTitle,
            @NonNull RecyclerView styleTitleRecyclerView, @NonNull TextView subButton,
            @NonNull TextView titleDescView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.ageRecyclerView = ageRecyclerView;
        this.ageTitle = ageTitle;
        this.objectiveRecyclerView = objectiveRecyclerView;
        this.objectiveTitle = objectiveTitle;
        this.skipButton = skipButton;
        this.styleTitle = styleTitle;
        this.styleTitleRecyclerView = styleTitleRecyclerView;
        this.subButton = subButton;
        this.titleDescView = titleDescView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentUserSetLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes are not turned into LayoutParams from a
        // container, and the root stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentUserSetLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_user_set_label, parent, false);
        if (attachToParent) {
            // parent is dereferenced only in this branch, so a null parent is accepted when
            // attachToParent is false and throws NullPointerException when it is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentUserSetLabelBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Ten lookups run in order. For example, if ageRecyclerView and ageTitle are found but
        // objectiveRecyclerView is missing, id is left at R.id.objectiveRecyclerView, and the
        // break skips the remaining seven lookups and the constructor. Control then resumes at the
        // resource-name lookup below.
        missingId: {
            id = R.id.ageRecyclerView;
            RecyclerView ageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ageRecyclerView == null) {
                break missingId;
            }

            id = R.id.ageTitle;
            TextView ageTitle = ViewBindings.findChildViewById(rootView, id);
            if (ageTitle == null) {
                break missingId;
            }

            id = R.id.objectiveRecyclerView;
            RecyclerView objectiveRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (objectiveRecyclerView == null) {
                break missingId;
            }

            id = R.id.objectiveTitle;
            TextView objectiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (objectiveTitle == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.styleTitle;
            TextView styleTitle = ViewBindings.findChildViewById(rootView, id);
            if (styleTitle == null) {
                break missingId;
            }

            id = R.id.styleTitleRecyclerView;
            RecyclerView styleTitleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (styleTitleRecyclerView == null) {
                break missingId;
            }

            id = R.id.subButton;
            TextView subButton = ViewBindings.findChildViewById(rootView, id);
            if (subButton == null) {
                break missingId;
            }

            id = R.id.titleDescView;
            TextView titleDescView = ViewBindings.findChildViewById(rootView, id);
            if (titleDescView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new DialogFragmentUserSetLabelBinding((ConstraintLayout) rootView,
                    ageRecyclerView, ageTitle, objectiveRecyclerView, objectiveTitle, skipButton,
                    styleTitle, styleTitleRecyclerView, subButton, titleDescView, titleView);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, which is
        // what the exception message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
