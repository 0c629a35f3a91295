/*
 * Binds the dialog_letter_call_boy layout, exposing three ImageViews and one TextView alongside
 * the root ConstraintLayout. Either inflate overload produces the tree and forwards its root to
 * bind. bind checks the four ids one after another and builds the holder through the private
 * constructor only when all of them exist; otherwise it reports the first missing id in a
 * NullPointerException. The fields are public and final, so callers read and configure the views
 * directly for as long as they keep the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogLetterCallBoyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView letterCallBg;

    @NonNull
    public final ImageView letterCallButton;

    @NonNull
    public final TextView letterDouCount;

    private DialogLetterCallBoyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull ImageView letterCallBg,
            @NonNull ImageView letterCallButton, @NonNull TextView letterDouCount) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.letterCallBg = letterCallBg;
        this.letterCallButton = letterCallButton;
        this.letterDouCount = letterDouCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLetterCallBoyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params derived from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLetterCallBoyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_letter_call_boy, parent, false);
        if (attachToParent) {
            // parent is used only here, so passing null is valid unless attachToParent is true, in
            // which case this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLetterCallBoyBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Lookups run closeButton, letterCallBg, letterCallButton, then letterDouCount. If only
        // letterDouCount is missing, the first three succeed and id is R.id.letterDouCount when
        // control leaves the block.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.letterCallBg;
            ImageView letterCallBg = ViewBindings.findChildViewById(rootView, id);
            if (letterCallBg == null) {
                break missingId;
            }

            id = R.id.letterCallButton;
            ImageView letterCallButton = ViewBindings.findChildViewById(rootView, id);
            if (letterCallButton == null) {
                break missingId;
            }

            id = R.id.letterDouCount;
            TextView letterDouCount = ViewBindings.findChildViewById(rootView, id);
            if (letterDouCount == null) {
                break missingId;
            }

            return new DialogLetterCallBoyBinding((ConstraintLayout) rootView, closeButton,
                    letterCallBg, letterCallButton, letterDouCount);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
