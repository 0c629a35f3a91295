/*
 * Binds the item_sh_qy root with an ImageView image1 and a TextView text2. Both inflate overloads
 * inflate without attaching and end in bind, which returns a binding only when both ids resolve.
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

/**
 * Binding for item_sh_qy. bind() looks up its 2 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ItemShQyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView text2;

  /**
   * Private, and bind passes only views it found, so neither field is null.
   */
  private ItemShQyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShQyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShQyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_sh_qy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShQyBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.text2;
      // Reached only after image1 was found, so a failure here names text2.
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise the cast throws ClassCastException, after
      // both lookups have passed.
      return new ItemShQyBinding((ConstraintLayout) rootView, image1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is joined with the id's package:type/entry name to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
