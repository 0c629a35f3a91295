/*
 * Binds one layout_boy_task_item_item view tree, rooted at a ConstraintLayout, to six typed fields
 * so callers can set the image and text views without repeated searches. inflate() builds the tree
 * and calls bind(); bind() can also wrap a tree inflated elsewhere.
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
 * Binding for layout_boy_task_item_item. bind() looks up its 6 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class LayoutBoyTaskItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView taskContent;

  /**
   * taskGo is held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View taskGo;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskReward;

  @NonNull
  public final TextView taskStatus;

  /**
   * Private; bind() is the only caller and has ensured every argument is non-null.
   */
  private LayoutBoyTaskItemItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView taskContent, @NonNull View taskGo, @NonNull TextView taskName,
      @NonNull TextView taskReward, @NonNull TextView taskStatus) {
    this.rootView = rootView;
    this.icon = icon;
    this.taskContent = taskContent;
    this.taskGo = taskGo;
    this.taskName = taskName;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoyTaskItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the returned root is unattached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoyTaskItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_boy_task_item_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoyTaskItemItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in the listed order, and that order alone decides which id the error names
      // when several are missing.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.taskContent;
      TextView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.taskGo;
      View taskGo = ViewBindings.findChildViewById(rootView, id);
      if (taskGo == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskReward;
      TextView taskReward = ViewBindings.findChildViewById(rootView, id);
      if (taskReward == null) {
        break missingId;
      }

      id = R.id.taskStatus;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so bind() on a root of another type
      // that holds every id fails with ClassCastException.
      return new LayoutBoyTaskItemItemBinding((ConstraintLayout) rootView, icon, taskContent,
          taskGo, taskName, taskReward, taskStatus);
    }
    // For example, with icon and taskContent present and taskGo absent, id is R.id.taskGo here and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
