/*
 * Wraps the four views that layout_boy_task_tips_view merges into a caller's container. inflate()
 * appends them to the parent and binds against it, while bind() alone can wrap a container that
 * already holds these ids; either way getRoot() returns that container, not a view from the
 * layout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_boy_task_tips_view, a merge layout: its 4 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutBoyTaskTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * container is itself a ConstraintLayout among the merged views; the other three are looked up
   * from the root, whether or not they sit inside it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView rewardContent;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final TextView rewardTypeName;

  private LayoutBoyTaskTipsViewBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull TextView rewardContent, @NonNull ImageView rewardIcon,
      @NonNull TextView rewardTypeName) {
    this.rootView = rootView;
    this.container = container;
    this.rewardContent = rewardContent;
    this.rewardIcon = rewardIcon;
    this.rewardTypeName = rewardTypeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoyTaskTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // The annotation does not stop a null at runtime; this check names the argument instead of
      // failing later inside the inflater.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_boy_task_tips_view, parent);
    // bind() receives the whole parent, so its lookups also search any children the parent held
    // before this inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutBoyTaskTipsViewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rewardContent;
      TextView rewardContent = ViewBindings.findChildViewById(rootView, id);
      if (rewardContent == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.rewardTypeName;
      TextView rewardTypeName = ViewBindings.findChildViewById(rootView, id);
      if (rewardTypeName == null) {
        break missingId;
      }

      return new LayoutBoyTaskTipsViewBinding(rootView, container, rewardContent, rewardIcon,
          rewardTypeName);
    }
    // Only the first missing id reaches the message; if rewardIcon and rewardTypeName are both
    // absent, rewardIcon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
