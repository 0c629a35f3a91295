/*
 * Binds the two required children of dialog_zq_hd_info, a TextView and an ImageView, to final
 * fields. The inflate() overloads create the tree and pass its root to bind(). bind() performs
 * both lookups and either builds the binding or throws; the private constructor cannot be reached
 * any other way.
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
 * Binding for dialog_zq_hd_info. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class DialogZqHdInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView image;

  /**
   * Called only from bind(), with both views already found.
   */
  private DialogZqHdInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZqHdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached; a null parent means no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZqHdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_zq_hd_info, parent, false);
    // A non-null parent is required when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZqHdInfoBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // confirm is looked up before image, so if both are missing the message names confirm.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even with both children
      // present.
      return new DialogZqHdInfoBinding((ConstraintLayout) rootView, confirm, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
