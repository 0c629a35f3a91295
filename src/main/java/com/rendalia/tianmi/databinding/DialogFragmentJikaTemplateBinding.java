/*
 * Inflates the dialog_fragment_jika_template layout, or accepts an already inflated root, and
 * keeps its five named child views as public final fields beside the root ConstraintLayout. Both
 * inflate overloads end in bind, which is the one place that resolves ids to views and builds the
 * object through the private constructor. bind looks the views up in a fixed order and stops at
 * the first absent one, turning it into a NullPointerException that carries that view's resource
 * name. Once built, the references never change, so callers read the fields directly with no
 * further lookups.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogFragmentJikaTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView activityDesc;

    @NonNull
    public final RecyclerView activityGiftRecy;

    @NonNull
    public final TextView activityName;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final ImageView goDetails;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private DialogFragmentJikaTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView activityDesc, @NonNull RecyclerView activityGiftRecy,
            @NonNull TextView activityName, @NonNull ConstraintLayout constraint,
            @NonNull ImageView goDetails) {
        this.rootView = rootView;
        this.activityDesc = activityDesc;
        this.activityGiftRecy = activityGiftRecy;
        this.activityName = activityName;
        this.constraint = constraint;
        this.goDetails = goDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentJikaTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is left
        // unattached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentJikaTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it, and attaching is
        // left to the addView step below. If attachToParent is true while parent is null,
        // parent.addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_fragment_jika_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentJikaTemplateBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.activityDesc;
            TextView activityDesc = ViewBindings.findChildViewById(rootView, id);
            if (activityDesc == null) {
                break missingId;
            }

            id = R.id.activityGiftRecy;
            RecyclerView activityGiftRecy = ViewBindings.findChildViewById(rootView, id);
            if (activityGiftRecy == null) {
                break missingId;
            }

            id = R.id.activityName;
            TextView activityName = ViewBindings.findChildViewById(rootView, id);
            if (activityName == null) {
                break missingId;
            }

            id = R.id.constraint;
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.goDetails;
            ImageView goDetails = ViewBindings.findChildViewById(rootView, id);
            if (goDetails == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; a root of any other
            // type makes bind throw ClassCastException here.
            return new DialogFragmentJikaTemplateBinding((ConstraintLayout) rootView, activityDesc,
                    activityGiftRecy, activityName, constraint, goDetails);
        }
        // Gives the full name, e.g. "com.rendalia.tianmi:id/goDetails", so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
