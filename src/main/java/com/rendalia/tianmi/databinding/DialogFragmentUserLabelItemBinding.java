/*
 * Wraps the dialog_fragment_user_label_item layout. inflate creates the view tree and hands it to
 * bind, which finds the three named child views under the root and stores them, with the root
 * ConstraintLayout, in final fields. A missing view stops binding at that lookup and surfaces as a
 * NullPointerException naming its id. The layout and these lookups therefore have to change
 * together.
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

public final class DialogFragmentUserLabelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View contentBg;

    @NonNull
    public final TextView labelContent;

    @NonNull
    public final TextView labelName;

    private DialogFragmentUserLabelItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View contentBg, @NonNull TextView labelContent, @NonNull TextView labelName) {
        this.rootView = rootView;
        this.contentBg = contentBg;
        this.labelContent = labelContent;
        this.labelName = labelName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentUserLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentUserLabelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_user_label_item, parent, false);
        // Adding the view here rather than passing true to inflate keeps the inflated value as the
        // layout's own root, which bind expects. parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentUserLabelItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.contentBg;
            // contentBg is typed as plain View, so any widget type with that id is accepted. The
            // two TextView lookups below throw ClassCastException if the view with that id is of
            // another type.
            View contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.labelContent;
            TextView labelContent = ViewBindings.findChildViewById(rootView, id);
            if (labelContent == null) {
                break missingId;
            }

            id = R.id.labelName;
            TextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }

            return new DialogFragmentUserLabelItemBinding((ConstraintLayout) rootView, contentBg,
                    labelContent, labelName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
