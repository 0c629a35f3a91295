/*
 * Binds the dialog_double11_hd_info layout's two child views as fields. inflate builds the tree,
 * bind finds both ids, and the binding is created only if both exist; otherwise bind throws,
 * naming the missing id.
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

public final class DialogDouble11HdInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View confirm;

  @NonNull
  public final ImageView image;

  private DialogDouble11HdInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View confirm,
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
  public static DialogDouble11HdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDouble11HdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout's own top view; the parent, when present, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_double11_hd_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDouble11HdInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // confirm is looked up first, so if both views are missing, the exception names confirm.
    missingId: {
      id = R.id.confirm;
      View confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new DialogDouble11HdInfoBinding((ConstraintLayout) rootView, confirm, image);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
