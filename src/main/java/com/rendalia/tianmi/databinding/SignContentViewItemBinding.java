/*
 * Binds one sign content item: a border image, two text views and two icon images. inflate creates
 * the tree and passes its root to bind. bind fetches the five views in declared order and builds
 * the binding only if every one is present, so each field is non-null for the binding's life. It
 * shares its field names and view types with SignDialogContentViewItemBinding but reads a
 * different layout, so one cannot stand in for the other.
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
 * Binding for sign_content_view_item. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class SignContentViewItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final TextView contentDay;

  @NonNull
  public final TextView contentDesc;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final ImageView contentSignIcon;

  private SignContentViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView border,
      @NonNull TextView contentDay, @NonNull TextView contentDesc, @NonNull ImageView contentIcon,
      @NonNull ImageView contentSignIcon) {
    this.rootView = rootView;
    this.border = border;
    this.contentDay = contentDay;
    this.contentDesc = contentDesc;
    this.contentIcon = contentIcon;
    this.contentSignIcon = contentSignIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignContentViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignContentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.sign_content_view_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignContentViewItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.border;
      // A view under this id with a type other than ImageView fails the implicit cast with
      // ClassCastException, not the missing-view NullPointerException.
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.contentDay;
      TextView contentDay = ViewBindings.findChildViewById(rootView, id);
      if (contentDay == null) {
        break missingId;
      }

      id = R.id.contentDesc;
      TextView contentDesc = ViewBindings.findChildViewById(rootView, id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.contentIcon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.contentSignIcon;
      ImageView contentSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentSignIcon == null) {
        break missingId;
      }

      return new SignContentViewItemBinding((ConstraintLayout) rootView, border, contentDay,
          contentDesc, contentIcon, contentSignIcon);
    }
    // If contentDesc were the first view missing, this yields package:id/contentDesc, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
