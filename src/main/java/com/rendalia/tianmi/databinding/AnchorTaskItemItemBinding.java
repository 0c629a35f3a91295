/*
 * Wraps the anchor_task_item_item layout in a typed holder for its root and five child views: one
 * ImageView and four TextViews. The inflate overloads create the tree and pass it to bind. bind
 * checks every child before it builds anything, so a returned binding never holds a null field.
 * bind can also wrap a tree that was inflated without these methods.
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
 * Binding for anchor_task_item_item. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class AnchorTaskItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskAddCount;

  @NonNull
  public final TextView taskCompleteCount;

  /**
   * The only ImageView here; the other four fields are TextViews, and each lookup casts to the
   * type of its field.
   */
  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskStatus;

  private AnchorTaskItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskAddCount, @NonNull TextView taskCompleteCount,
      @NonNull ImageView taskIcon, @NonNull TextView taskName, @NonNull TextView taskStatus) {
    this.rootView = rootView;
    this.taskAddCount = taskAddCount;
    this.taskCompleteCount = taskCompleteCount;
    this.taskIcon = taskIcon;
    this.taskName = taskName;
    this.taskStatus = taskStatus;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view to attach or return from an
   * adapter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorTaskItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorTaskItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.anchor_task_item_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorTaskItemItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in the order written, so when several views are missing the exception names the
    // earliest one. For example, if taskIcon and taskStatus are both absent, the message names
    // taskIcon.
    missingId: {
      id = R.id.taskAddCount;
      TextView taskAddCount = ViewBindings.findChildViewById(rootView, id);
      if (taskAddCount == null) {
        break missingId;
      }

      id = R.id.taskCompleteCount;
      TextView taskCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCompleteCount == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskStatus;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if bind is given some other
      // root type.
      return new AnchorTaskItemItemBinding((ConstraintLayout) rootView, taskAddCount,
          taskCompleteCount, taskIcon, taskName, taskStatus);
    }
    // id holds whichever lookup broke out, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
