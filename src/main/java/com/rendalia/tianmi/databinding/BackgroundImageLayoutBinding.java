/*
 * Wraps the background_image_layout layout, whose root is itself the only ImageView, so bind does
 * no id lookup and rootView and backgroundImage refer to the same object.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class BackgroundImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView backgroundImage;

    private BackgroundImageLayoutBinding(@NonNull ImageView rootView,
            @NonNull ImageView backgroundImage) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static BackgroundImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackgroundImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.background_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundImageLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not an ImageView; the same view then
        // fills both constructor arguments.
        ImageView backgroundImage = (ImageView) rootView;

        return new BackgroundImageLayoutBinding((ImageView) rootView, backgroundImage);
    }
}
