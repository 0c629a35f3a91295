/*
 * Binds the dialog_new_user_gift layout to a holder with its root ConstraintLayout, an ImageView
 * and a view kept only as View. inflate builds the tree and calls bind. bind looks up the two ids
 * in turn and throws a NullPointerException naming the first absent one instead of returning a
 * partial binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogNewUserGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as View, so the layout may use any widget type for this id without bind failing on
     * a cast.
     */
    @NonNull
    public final View button;

    @NonNull
    public final ImageView image;

    private DialogNewUserGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of the layout; otherwise it throws
            // ClassCastException.
            return new DialogNewUserGiftBinding((ConstraintLayout) rootView, button, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
