/*
 * Wraps the activity_t1v1_quick_match layout, whose root is itself a FrameLayout. As a result,
 * bind searches for no children: it casts the given view and stores it as both the root and frame.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ActivityT1v1QuickMatchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    private ActivityT1v1QuickMatchBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityT1v1QuickMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityT1v1QuickMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply the root's layout
        // params. An attachToParent value of true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_t1v1_quick_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityT1v1QuickMatchBinding bind(@NonNull View rootView) {
        // This check runs even though the parameter is annotated. A root that is not a FrameLayout
        // then fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frame = (FrameLayout) rootView;

        return new ActivityT1v1QuickMatchBinding((FrameLayout) rootView, frame);
    }
}
