/*
 * Binds the aiassociate_recommend_viewholder layout: a title, a description and three parallel
 * slots. Each slot holds a View, a TextView, a Group, an ImageView and another TextView. inflate
 * creates the root and passes it to bind, which resolves all 17 child views in declaration order
 * and returns a binding only if every one is present. The first absent id ends the lookup with a
 * NullPointerException that names it, and the root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class AiassociateRecommendViewholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descContent;

    @NonNull
    public final TextView titleView;

    /**
     * view1 through view1Real form the first slot; the view2 and view3 fields repeat the same five
     * types in the same order. The compiler cannot tell one slot's TextView from another's, so
     * code that fills the slots by index must pick the fields whose digit matches.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final TextView view1Button;

    /**
     * A ConstraintLayout Group is a helper that acts on the views whose ids it references, for
     * example by changing their visibility with one call; it has no content of its own.
     */
    @NonNull
    public final Group view1Group;

    @NonNull
    public final ImageView view1Head;

    @NonNull
    public final TextView view1Real;

    @NonNull
    public final View view2;

    @NonNull
    public final TextView view2Button;

    @NonNull
    public final Group view2Group;

    @NonNull
    public final ImageView view2Head;

    @NonNull
    public final TextView view2Real;

    @NonNull
    public final View view3;

    @NonNull
    public final TextView view3Button;

    @NonNull
    public final Group view3Group;

    @NonNull
    public final ImageView view3Head;

    @NonNull
    public final TextView view3Real;

    /**
     * Argument order mirrors the order of lookups in bind. Eight of the parameters are TextView,
     * so swapping two of them still compiles and binds the wrong views.
     */
    private AiassociateRecommendViewholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView descContent,@NonNull TextView titleView,@NonNull View view1,
            @NonNull TextView view1Button,@NonNull Group view1Group,@NonNull ImageView view1Head,
            @NonNull TextView view1Real,@NonNull View view2,@NonNull TextView view2Button,
            @NonNull Group view2Group,@NonNull ImageView view2Head,@NonNull TextView view2Real,
            @NonNull View view3,@NonNull TextView view3Button,@NonNull Group view3Group,
            @NonNull ImageView view3Head,@NonNull TextView view3Real) {
        this.rootView = rootView;
        this.descContent = descContent;
        this.titleView = titleView;
        this.view1 = view1;
        this.view1Button = view1Button;
        this.view1Group = view1Group;
        this.view1Head = view1Head;
        this.view1Real = view1Real;
        this.view2 = view2;
        this.view2Button = view2Button;
        this.view2Group = view2Group;
        this.view2Head = view2Head;
        this.view2Real = view2Real;
        this.view3 = view3;
        this.view3Button = view3Button;
        this.view3Group = view3Group;
        this.view3Head = view3Head;
        this.view3Real = view3Real;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiassociateRecommendViewholderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiassociateRecommendViewholderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the call returns this layout's root. parent, when given,
        // only supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.aiassociate_recommend_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiassociateRecommendViewholderBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still set, which skips the
        // constructor call. Example: if view2Group is absent, the nine lookups before it succeed,
        // id becomes R.id.view2Group, and view2Head and the views after it are never searched.
        missingId: {
            id = R.id.descContent;
            TextView descContent = ViewBindings.findChildViewById(rootView, id);
            if (descContent == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view1Button;
            TextView view1Button = ViewBindings.findChildViewById(rootView, id);
            if (view1Button == null) {
                break missingId;
            }

            id = R.id.view1Group;
            // The Group comes from the same generic lookup, so a view of another type with this id
            // throws ClassCastException at this assignment instead of taking the null branch.
            Group view1Group = ViewBindings.findChildViewById(rootView, id);
            if (view1Group == null) {
                break missingId;
            }

            id = R.id.view1Head;
            ImageView view1Head = ViewBindings.findChildViewById(rootView, id);
            if (view1Head == null) {
                break missingId;
            }

            id = R.id.view1Real;
            TextView view1Real = ViewBindings.findChildViewById(rootView, id);
            if (view1Real == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view2Button;
            TextView view2Button = ViewBindings.findChildViewById(rootView, id);
            if (view2Button == null) {
                break missingId;
            }

            id = R.id.view2Group;
            Group view2Group = ViewBindings.findChildViewById(rootView, id);
            if (view2Group == null) {
                break missingId;
            }

            id = R.id.view2Head;
            ImageView view2Head = ViewBindings.findChildViewById(rootView, id);
            if (view2Head == null) {
                break missingId;
            }

            id = R.id.view2Real;
            TextView view2Real = ViewBindings.findChildViewById(rootView, id);
            if (view2Real == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view3Button;
            TextView view3Button = ViewBindings.findChildViewById(rootView, id);
            if (view3Button == null) {
                break missingId;
            }

            id = R.id.view3Group;
            Group view3Group = ViewBindings.findChildViewById(rootView, id);
            if (view3Group == null) {
                break missingId;
            }

            id = R.id.view3Head;
            ImageView view3Head = ViewBindings.findChildViewById(rootView, id);
            if (view3Head == null) {
                break missingId;
            }

            id = R.id.view3Real;
            TextView view3Real = ViewBindings.findChildViewById(rootView, id);
            if (view3Real == null) {
                break missingId;
            }

            // Reached only after all 17 lookups succeed; the cast requires the layout's root to be
            // a ConstraintLayout.
            return new AiassociateRecommendViewholderBinding((ConstraintLayout) rootView, descContent,
                    titleView, view1, view1Button, view1Group, view1Head, view1Real, view2,
                    view2Button, view2Group, view2Head, view2Real, view3, view3Button, view3Group,
                    view3Head, view3Real);
        }
        // getResourceName turns the failed numeric id into a package:id/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
