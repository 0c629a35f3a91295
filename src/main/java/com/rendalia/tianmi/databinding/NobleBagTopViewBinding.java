/*
 * Binds the noble_bag_top_view layout, which is inflated straight into a caller's container
 * instead of having a root of its own. inflate adds the layout's views to the parent and then
 * binds the parent itself. As a result getRoot returns that container and all eight lookups are
 * made under it. bind throws on the first required child it cannot find, naming it by resource
 * name.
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
import com.rendalia.tianmi.widgets.AvatarView;

public final class NobleBagTopViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because the root is whatever container the views were
   * added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView admissionBg;

  @NonNull
  public final TextView admissionContent;

  @NonNull
  public final ConstraintLayout admissionLayout;

  @NonNull
  public final ImageView bubbleBg;

  @NonNull
  public final TextView bubbleContent;

  @NonNull
  public final ConstraintLayout bubbleLayout;

  @NonNull
  public final ImageView carContent;

  @NonNull
  public final AvatarView frameHeadView;

  private NobleBagTopViewBinding(@NonNull View rootView, @NonNull ImageView admissionBg,
      @NonNull TextView admissionContent, @NonNull ConstraintLayout admissionLayout,
      @NonNull ImageView bubbleBg, @NonNull TextView bubbleContent,
      @NonNull ConstraintLayout bubbleLayout, @NonNull ImageView carContent,
      @NonNull AvatarView frameHeadView) {
    this.rootView = rootView;
    this.admissionBg = admissionBg;
    this.admissionContent = admissionContent;
    this.admissionLayout = admissionLayout;
    this.bubbleBg = bubbleBg;
    this.bubbleContent = bubbleContent;
    this.bubbleLayout = bubbleLayout;
    this.carContent = carContent;
    this.frameHeadView = frameHeadView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBagTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, with message parent,
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the new views to it; the returned
    // view is not kept since bind works from the parent.
    inflater.inflate(R.layout.noble_bag_top_view, parent);
    // Binding the parent rather than a fresh root means getRoot hands back the caller's container.
    return bind(parent);
  }

  @NonNull
  public static NobleBagTopViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still held in id.
    int id;
    missingId: {
      id = R.id.admissionBg;
      ImageView admissionBg = ViewBindings.findChildViewById(rootView, id);
      if (admissionBg == null) {
        break missingId;
      }

      id = R.id.admissionContent;
      TextView admissionContent = ViewBindings.findChildViewById(rootView, id);
      if (admissionContent == null) {
        break missingId;
      }

      id = R.id.admissionLayout;
      // Containers are bound alongside the views they hold; a view with this id of another type
      // fails the implicit cast with a ClassCastException rather than being reported missing.
      ConstraintLayout admissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (admissionLayout == null) {
        break missingId;
      }

      id = R.id.bubbleBg;
      ImageView bubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBg == null) {
        break missingId;
      }

      id = R.id.bubbleContent;
      TextView bubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContent == null) {
        break missingId;
      }

      id = R.id.bubbleLayout;
      ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.carContent;
      ImageView carContent = ViewBindings.findChildViewById(rootView, id);
      if (carContent == null) {
        break missingId;
      }

      id = R.id.frameHeadView;
      AvatarView frameHeadView = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadView == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View passed to bind is accepted as root.
      return new NobleBagTopViewBinding(rootView, admissionBg, admissionContent, admissionLayout,
          bubbleBg, bubbleContent, bubbleLayout, carContent, frameHeadView);
    }
    // id still holds the failed lookup's value, e.g. R.id.carContent when the first six children
    // exist and carContent does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
