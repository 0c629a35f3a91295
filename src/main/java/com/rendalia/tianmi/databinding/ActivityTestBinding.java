/*
 * Binds the activity_test layout, whose ConstraintLayout root is exposed twice, through getRoot
 * and as container. Alongside it sit a frame, two custom view classes and ten text views. bind
 * fills these by id lookup in declaration order, with test10 checked right after test1, and stops
 * at the first missing one. inflate only builds the tree from the layout and delegates to bind.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.game.mining.widgets.MiningLuckyAnimView;
import com.rendalia.tianmi.widgets.PacketRainView;

public final class ActivityTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root itself rather than looking
     * up a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MiningLuckyAnimView luckyAnimView;

    @NonNull
    public final PacketRainView packetRainThreadView;

    @NonNull
    public final TextView test1;

    @NonNull
    public final TextView test10;

    @NonNull
    public final TextView test2;

    @NonNull
    public final TextView test3;

    @NonNull
    public final TextView test4;

    @NonNull
    public final TextView test5;

    @NonNull
    public final TextView test6;

    @NonNull
    public final TextView test7;

    @NonNull
    public final TextView test8;

    @NonNull
    public final TextView test9;

    /**
     * The argument order follows the field declaration order, with test10 between test1 and test2.
     * Swapping two TextView arguments would still compile but would attach fields to the wrong
     * views.
     */
    private ActivityTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout frame,
            @NonNull MiningLuckyAnimView luckyAnimView,
            @NonNull PacketRainView packetRainThreadView, @NonNull TextView test1,
            @NonNull TextView test10, @NonNull TextView test2, @NonNull TextView test3,
            @NonNull TextView test4, @NonNull TextView test5, @NonNull TextView test6,
            @NonNull TextView test7, @NonNull TextView test8, @NonNull TextView test9) {
        this.rootView = rootView;
        this.container = container;
        this.frame = frame;
        this.luckyAnimView = luckyAnimView;
        this.packetRainThreadView = packetRainThreadView;
        this.test1 = test1;
        this.test10 = test10;
        this.test2 = test2;
        this.test3 = test3;
        this.test4 = test4;
        this.test5 = test5;
        this.test6 = test6;
        this.test7 = test7;
        this.test8 = test8;
        this.test9 = test9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent shape the root's layout params. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // container has no lookup and no null check, so it can never take the missing-view
            // path. A root that is not a ConstraintLayout throws ClassCastException here, before
            // any child is searched.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.luckyAnimView;
            // A view of a different class under this id fails the assignment cast with
            // ClassCastException, not the missing-view exception.
            MiningLuckyAnimView luckyAnimView = ViewBindings.findChildViewById(rootView, id);
            if (luckyAnimView == null) {
                break missingId;
            }

            id = R.id.packetRainThreadView;
            PacketRainView packetRainThreadView = ViewBindings.findChildViewById(rootView, id);
            if (packetRainThreadView == null) {
                break missingId;
            }

            id = R.id.test1;
            TextView test1 = ViewBindings.findChildViewById(rootView, id);
            if (test1 == null) {
                break missingId;
            }

            // test10 is searched before test2. So if both are absent, the exception names test10.
            id = R.id.test10;
            TextView test10 = ViewBindings.findChildViewById(rootView, id);
            if (test10 == null) {
                break missingId;
            }

            id = R.id.test2;
            TextView test2 = ViewBindings.findChildViewById(rootView, id);
            if (test2 == null) {
                break missingId;
            }

            id = R.id.test3;
            TextView test3 = ViewBindings.findChildViewById(rootView, id);
            if (test3 == null) {
                break missingId;
            }

            id = R.id.test4;
            TextView test4 = ViewBindings.findChildViewById(rootView, id);
            if (test4 == null) {
                break missingId;
            }

            id = R.id.test5;
            TextView test5 = ViewBindings.findChildViewById(rootView, id);
            if (test5 == null) {
                break missingId;
            }

            id = R.id.test6;
            TextView test6 = ViewBindings.findChildViewById(rootView, id);
            if (test6 == null) {
                break missingId;
            }

            id = R.id.test7;
            TextView test7 = ViewBindings.findChildViewById(rootView, id);
            if (test7 == null) {
                break missingId;
            }

            id = R.id.test8;
            TextView test8 = ViewBindings.findChildViewById(rootView, id);
            if (test8 == null) {
                break missingId;
            }

            id = R.id.test9;
            TextView test9 = ViewBindings.findChildViewById(rootView, id);
            if (test9 == null) {
                break missingId;
            }

            // container and the cast root are the same object, passed into two constructor slots.
            return new ActivityTestBinding((ConstraintLayout) rootView, container, frame, luckyAnimView, packetRainThreadView, test1, test10, test2, test3, test4, test5, test6, test7, test8, test9);
        }
        // The message carries the full resource name, for example ending in :id/test3 when that
        // view is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
