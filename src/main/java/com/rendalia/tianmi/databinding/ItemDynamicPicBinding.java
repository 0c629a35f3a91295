/*
 * Binds one inflated item_dynamic_pic tree: a root ConstraintLayout with a View and an ImageView
 * beneath it. Both inflate overloads build the tree and pass it to bind. bind finds imgvDynamicDel
 * and then imgvPhoto, and constructs the binding only if both exist.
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

/**
 * Binding for item_dynamic_pic. bind() looks up its 2 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ItemDynamicPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a View is required for this id, so its class is not constrained.
   */
  @NonNull
  public final View imgvDynamicDel;

  /**
   * Must be an ImageView or a subclass. A view of another class here throws ClassCastException
   * during bind.
   */
  @NonNull
  public final ImageView imgvPhoto;

  private ItemDynamicPicBinding(@NonNull ConstraintLayout rootView, @NonNull View imgvDynamicDel,
      @NonNull ImageView imgvPhoto) {
    this.rootView = rootView;
    this.imgvDynamicDel = imgvDynamicDel;
    this.imgvPhoto = imgvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_dynamic_pic, parent, false);
    // Attaching happens before bind. If a lookup then fails, the root is already in parent, and a
    // null parent with a true flag throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicPicBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.imgvDynamicDel;
      // Checked first, so with both views absent the message names imgvDynamicDel.
      View imgvDynamicDel = ViewBindings.findChildViewById(rootView, id);
      if (imgvDynamicDel == null) {
        break missingId;
      }

      id = R.id.imgvPhoto;
      ImageView imgvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgvPhoto == null) {
        break missingId;
      }

      // The root cast runs last, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemDynamicPicBinding((ConstraintLayout) rootView, imgvDynamicDel, imgvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
