/*
 * Holds typed references to the views of the album-edit layout so callers avoid repeated ID
 * lookups. Either inflate overload creates the layout and hands the new root to bind. Bind looks
 * up each required child by ID in a fixed order and builds the binding only once all thirteen are
 * found; otherwise it throws, naming the first absent ID. Every field is final and set once in the
 * private constructor, so a binding keeps pointing at the view tree it was bound to.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout class.
 */
public final class ActivityAlbumEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to ConstraintLayout,
   * so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addPhotoButton;

  @NonNull
  public final ConstraintLayout addPrivatePhotoButton;

  @NonNull
  public final TextView completeButton;

  /**
   * The view with this ID must be a FrameLayout, because the generic lookup result is assigned to
   * this type and a different view class would fail the cast inside bind.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TextView helpView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView menuImage2;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView menuText2;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which checks every child for null before
   * calling it.
   */
  private ActivityAlbumEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPhotoButton, @NonNull ConstraintLayout addPrivatePhotoButton,
      @NonNull TextView completeButton, @NonNull FrameLayout fragment, @NonNull TextView helpView,
      @NonNull ImageView ivBack, @NonNull ImageView menuImage, @NonNull ImageView menuImage2,
      @NonNull TextView menuText, @NonNull TextView menuText2, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPrivatePhotoButton = addPrivatePhotoButton;
    this.completeButton = completeButton;
    this.fragment = fragment;
    this.helpView = helpView;
    this.ivBack = ivBack;
    this.menuImage = menuImage;
    this.menuImage2 = menuImage2;
    this.menuText = menuText;
    this.menuText2 = menuText2;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params generated from a parent.
   */
  @NonNull
  public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated view itself rather than the parent,
    // while still letting the parent generate layout params for it; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_album_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its tree holds these IDs and the view
   * passed in is the ConstraintLayout root needed by the cast at the end.
   */
  @NonNull
  public static ActivityAlbumEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.addPhotoButton;
      ConstraintLayout addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.addPrivatePhotoButton;
      ConstraintLayout addPrivatePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPrivatePhotoButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      TextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.helpView;
      TextView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuImage2;
      ImageView menuImage2 = ViewBindings.findChildViewById(rootView, id);
      if (menuImage2 == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.menuText2;
      TextView menuText2 = ViewBindings.findChildViewById(rootView, id);
      if (menuText2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; if, say, helpView were absent, the block
      // would exit after the fifth lookup and skip this line.
      return new ActivityAlbumEditBinding((ConstraintLayout) rootView, addPhotoButton,
          addPrivatePhotoButton, completeButton, fragment, helpView, ivBack, menuImage, menuImage2,
          menuText, menuText2, toolbar, tvEdit, tvTitle);
    }
    // id still holds the ID of the lookup that failed, so its resource name tells exactly which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
