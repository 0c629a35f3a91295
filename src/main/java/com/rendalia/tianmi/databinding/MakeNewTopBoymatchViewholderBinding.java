/*
 * Holds the views of make_new_top_boymatch_viewholder, whose ConstraintLayout root is exposed
 * twice, as rootView and as containerLayout. inflate builds the tree detached, adds it to a parent
 * only when asked, and passes the root to bind. bind takes containerLayout from the root by a
 * cast, then finds six descendants in a fixed order and throws a NullPointerException naming the
 * first id that is not present.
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

public final class MakeNewTopBoymatchViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView freeCallView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  /**
   * A separate ConstraintLayout inside the root, found by id; it is not the root.
   */
  @NonNull
  public final ConstraintLayout itemView;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View itemViewClick;

  private MakeNewTopBoymatchViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView freeCallView,
      @NonNull TextView itemContent, @NonNull ImageView itemIcon, @NonNull TextView itemText,
      @NonNull ConstraintLayout itemView, @NonNull View itemViewClick) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.freeCallView = freeCallView;
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
    this.itemView = itemView;
    this.itemViewClick = itemViewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeNewTopBoymatchViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeNewTopBoymatchViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is only added below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.make_new_top_boymatch_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeNewTopBoymatchViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root with no lookup, so it can never be reported missing; a root of another
      // class fails here with ClassCastException before any id is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // id is first assigned here, and every break follows an assignment, so the error path below
      // always has one of the six looked-up ids; for example, a missing itemIcon after two
      // successful lookups reports itemIcon.
      id = R.id.freeCallView;
      TextView freeCallView = ViewBindings.findChildViewById(rootView, id);
      if (freeCallView == null) {
        break missingId;
      }

      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.itemView;
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.itemViewClick;
      View itemViewClick = ViewBindings.findChildViewById(rootView, id);
      if (itemViewClick == null) {
        break missingId;
      }

      // containerLayout and the cast root are one reference, so both fields point at the same
      // view.
      return new MakeNewTopBoymatchViewholderBinding((ConstraintLayout) rootView, containerLayout,
          freeCallView, itemContent, itemIcon, itemText, itemView, itemViewClick);
    }
    // getResourceName gives the readable resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
