/*
 * Binds the activity_tp_room layout: a ConstraintLayout root holding one FrameLayout child, frame.
 * inflate builds the tree and passes it to bind. bind looks up frame by id and either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityTpRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    private ActivityTpRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTpRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTpRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent shape the root's layout params. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_tp_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTpRoomBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.frame;
            // The search covers only the root's descendants and returns null when the id is
            // absent. A child of another class under this id throws ClassCastException at the
            // assignment.
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The root is cast only after frame is found, so a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityTpRoomBinding((ConstraintLayout) rootView, frame);
        }
        // With frame absent, the message ends in :id/frame after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
