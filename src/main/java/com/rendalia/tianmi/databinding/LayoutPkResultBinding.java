/*
 * Binds the nine views of layout_pk_result, a merge layout, after they are added to a
 * caller-supplied parent. inflate() appends the children to the parent, then bind() searches that
 * parent for three ImageViews named center, left and right, plus a Start and End View for each.
 * bind() can also be called on a parent that already holds these children. Construction stops at
 * the first id not found.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_pk_result, a merge layout: its 9 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class LayoutPkResultBinding implements ViewBinding {
  /**
   * The parent passed to inflate() or bind(). It may hold other children besides these nine, and
   * getRoot() returns the whole parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView center;

  @NonNull
  public final View centerEnd;

  @NonNull
  public final View centerStart;

  @NonNull
  public final ImageView left;

  @NonNull
  public final View leftEnd;

  @NonNull
  public final View leftStart;

  @NonNull
  public final ImageView right;

  @NonNull
  public final View rightEnd;

  @NonNull
  public final View rightStart;

  private LayoutPkResultBinding(@NonNull View rootView, @NonNull ImageView center,
      @NonNull View centerEnd, @NonNull View centerStart, @NonNull ImageView left,
      @NonNull View leftEnd, @NonNull View leftStart, @NonNull ImageView right,
      @NonNull View rightEnd, @NonNull View rightStart) {
    this.rootView = rootView;
    this.center = center;
    this.centerEnd = centerEnd;
    this.centerStart = centerStart;
    this.left = left;
    this.leftEnd = leftEnd;
    this.leftStart = leftStart;
    this.right = right;
    this.rightEnd = rightEnd;
    this.rightStart = rightStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // The parameter is annotated @NonNull, but the explicit check still reports a null parent by
      // the name parent, before the inflater is reached.
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the merged children to it. A second
    // call appends a second full set, and bind() then returns the earlier-added matches, because
    // children are searched in order.
    inflater.inflate(R.layout.layout_pk_result, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPkResultBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.center;
      // Searches the parent's children in order, so a view elsewhere in the parent with the same
      // id and an earlier position is bound instead.
      ImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.centerEnd;
      View centerEnd = ViewBindings.findChildViewById(rootView, id);
      if (centerEnd == null) {
        break missingId;
      }

      id = R.id.centerStart;
      View centerStart = ViewBindings.findChildViewById(rootView, id);
      if (centerStart == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.leftEnd;
      View leftEnd = ViewBindings.findChildViewById(rootView, id);
      if (leftEnd == null) {
        break missingId;
      }

      id = R.id.leftStart;
      View leftStart = ViewBindings.findChildViewById(rootView, id);
      if (leftStart == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rightEnd;
      View rightEnd = ViewBindings.findChildViewById(rootView, id);
      if (rightEnd == null) {
        break missingId;
      }

      id = R.id.rightStart;
      View rightStart = ViewBindings.findChildViewById(rootView, id);
      if (rightStart == null) {
        break missingId;
      }

      // The root stays typed as View; no cast is applied, so any ViewGroup parent is accepted.
      return new LayoutPkResultBinding(rootView, center, centerEnd, centerStart, left, leftEnd,
          leftStart, right, rightEnd, rightStart);
    }
    // Names the first absent id in the lookup order, so with left and right both missing the
    // message ends in id/left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
