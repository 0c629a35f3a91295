/*
 * Collects the nine views of the view_cp_xy_anim layout: self and other head images with their
 * frames, title and xyContent text, an SVGAImageView, and the effectLayout and effectView
 * containers. inflate() merges the layout into the caller's parent and binds against that parent,
 * so the binding's root is the caller's container rather than anything from the layout. bind()
 * checks each id in a fixed sequence and builds the object only once all nine are found, so any
 * field read afterwards is non-null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for view_cp_xy_anim, a merge layout: its 9 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class ViewCpXyAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so callers get no layout-specific API on it without a cast.
   */
  @NonNull
  public final View effectLayout;

  @NonNull
  public final FrameLayout effectView;

  @NonNull
  public final ImageView otherHead;

  @NonNull
  public final ImageView otherHeadFrame;

  @NonNull
  public final ImageView selfHead;

  @NonNull
  public final ImageView selfHeadFrame;

  /**
   * The lookup's generic result is cast to SVGAImageView on assignment, so a view with this id but
   * another class fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView xyContent;

  private ViewCpXyAnimBinding(@NonNull View rootView, @NonNull View effectLayout,
      @NonNull FrameLayout effectView, @NonNull ImageView otherHead,
      @NonNull ImageView otherHeadFrame, @NonNull ImageView selfHead,
      @NonNull ImageView selfHeadFrame, @NonNull SVGAImageView svgaView, @NonNull TextView title,
      @NonNull TextView xyContent) {
    this.rootView = rootView;
    this.effectLayout = effectLayout;
    this.effectView = effectView;
    this.otherHead = otherHead;
    this.otherHeadFrame = otherHeadFrame;
    this.selfHead = selfHead;
    this.selfHeadFrame = selfHeadFrame;
    this.svgaView = svgaView;
    this.title = title;
    this.xyContent = xyContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCpXyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's nine views are appended after any children parent already has; re-inflating
    // into the same parent duplicates them, and bind() then finds the earlier copy first.
    inflater.inflate(R.layout.view_cp_xy_anim, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCpXyAnimBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in field order from effectLayout to xyContent; the id variable is overwritten
      // before each one, so after a break it still holds the id that failed.
      id = R.id.effectLayout;
      View effectLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout == null) {
        break missingId;
      }

      id = R.id.effectView;
      FrameLayout effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.otherHead;
      ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
      if (otherHead == null) {
        break missingId;
      }

      id = R.id.otherHeadFrame;
      ImageView otherHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (otherHeadFrame == null) {
        break missingId;
      }

      id = R.id.selfHead;
      ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
      if (selfHead == null) {
        break missingId;
      }

      id = R.id.selfHeadFrame;
      ImageView selfHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (selfHeadFrame == null) {
        break missingId;
      }

      id = R.id.svgaView;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xyContent;
      TextView xyContent = ViewBindings.findChildViewById(rootView, id);
      if (xyContent == null) {
        break missingId;
      }

      return new ViewCpXyAnimBinding(rootView, effectLayout, effectView, otherHead, otherHeadFrame,
          selfHead, selfHeadFrame, svgaView, title, xyContent);
    }
    // For a missing svgaView this resolves to a name ending in ":id/svgaView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
