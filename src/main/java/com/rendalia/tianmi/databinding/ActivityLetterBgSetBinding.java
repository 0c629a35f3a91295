/*
 * Binds the activity_letter_bg_set layout, exposing a back ImageView, two TextViews and a
 * RecyclerView under a ConstraintLayout root. Callers inflate through either overload, and both
 * hand off to bind. bind finds the four children by id and throws a NullPointerException naming
 * the first missing one; otherwise it builds a holder whose fields never change.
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

public final class ActivityLetterBgSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView completeButton;

  /**
   * Only the view is bound here. No adapter or layout manager is set, so the caller must attach
   * those before the list can show items.
   */
  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView title;

  private ActivityLetterBgSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView completeButton,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.completeButton = completeButton;
    this.photoRecyclerView = photoRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterBgSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent without attaching lets the root use that parent's layout parameters. When
   * attachToParent is true, the parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityLetterBgSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_letter_bg_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterBgSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in layout order: backButton, completeButton, photoRecyclerView, title. If
    // completeButton is missing, the message names completeButton, and photoRecyclerView and title
    // are never searched.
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

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityLetterBgSetBinding((ConstraintLayout) rootView, backButton, completeButton,
          photoRecyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
