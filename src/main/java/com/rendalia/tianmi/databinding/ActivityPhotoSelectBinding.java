/*
 * Gives typed references to four child views, a back ImageView, a completion TextView, a plain
 * View and a RecyclerView. inflate builds the tree and hands its root to bind, which must find all
 * four before the private constructor stores them; getRoot returns that root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_photo_select. bind() looks up its 4 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the app-wide R.id.backButton with ActivityNobleLayoutBinding; only the tree given to
   * bind decides which view is found.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView completeButton;

  /**
   * Plain View, so any view type may carry this id.
   */
  @NonNull
  public final View permissionDeniedButton;

  @NonNull
  public final RecyclerView photoList;

  /**
   * Only bind calls this, after all four lookups succeed, so every field is non-null.
   */
  private ActivityPhotoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView completeButton,
      @NonNull View permissionDeniedButton, @NonNull RecyclerView photoList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.completeButton = completeButton;
    this.permissionDeniedButton = permissionDeniedButton;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With completeButton missing but photoList present, the second lookup breaks out, photoList is
   * never searched, and the message names completeButton.
   */
  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      TextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.permissionDeniedButton;
      View permissionDeniedButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedButton == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after every child is found.
      return new ActivityPhotoSelectBinding((ConstraintLayout) rootView, backButton, completeButton,
          permissionDeniedButton, photoList);
    }
    // The thrown NullPointerException is unchecked and carries the full resource name of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
