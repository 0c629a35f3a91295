/*
 * Binds the eight views of view_relationship_lv_up_anim after they are added to a host container:
 * an SVGAImageView background plus avatars, borders, a center image and two texts. inflate
 * requires a parent, attaches the layout into it and binds that parent, so getRoot returns the
 * container. bind checks the ids in a fixed order and either returns a binding with all eight
 * views set or throws naming the first one absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for view_relationship_lv_up_anim, a merge layout: its 8 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class ViewRelationshipLvUpAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as SVGAImageView, so the view under R.id.animBg must be that class or bind fails with
   * a ClassCastException on assignment.
   */
  @NonNull
  public final SVGAImageView animBg;

  @NonNull
  public final ImageView avatarOther;

  @NonNull
  public final ImageView avatarOtherBorder;

  @NonNull
  public final ImageView avatarSelf;

  /**
   * Unlike avatarOtherBorder, this border is typed only as View, so any view type is accepted for
   * it.
   */
  @NonNull
  public final View avatarSelfBorder;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView lvUpDesc;

  @NonNull
  public final TextView lvUpText;

  /**
   * Reachable only from bind, which passes each view in the same order the ids are looked up.
   */
  private ViewRelationshipLvUpAnimBinding(@NonNull View rootView, @NonNull SVGAImageView animBg,
      @NonNull ImageView avatarOther, @NonNull ImageView avatarOtherBorder,
      @NonNull ImageView avatarSelf, @NonNull View avatarSelfBorder, @NonNull ImageView centerImage,
      @NonNull TextView lvUpDesc, @NonNull TextView lvUpText) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.avatarOther = avatarOther;
    this.avatarOtherBorder = avatarOtherBorder;
    this.avatarSelf = avatarSelf;
    this.avatarSelfBorder = avatarSelfBorder;
    this.centerImage = centerImage;
    this.lvUpDesc = lvUpDesc;
    this.lvUpText = lvUpText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelationshipLvUpAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the eight views into parent, so inflating into the same parent again adds a second set.
    inflater.inflate(R.layout.view_relationship_lv_up_anim, parent);
    // Binding the parent ties the fields to the views just attached to it.
    return bind(parent);
  }

  @NonNull
  public static ViewRelationshipLvUpAnimBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // animBg is looked up first, so it is the one reported when the container holds none of
      // these views.
      id = R.id.animBg;
      SVGAImageView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.avatarOther;
      ImageView avatarOther = ViewBindings.findChildViewById(rootView, id);
      if (avatarOther == null) {
        break missingId;
      }

      id = R.id.avatarOtherBorder;
      ImageView avatarOtherBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarOtherBorder == null) {
        break missingId;
      }

      id = R.id.avatarSelf;
      ImageView avatarSelf = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelf == null) {
        break missingId;
      }

      id = R.id.avatarSelfBorder;
      View avatarSelfBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelfBorder == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.lvUpDesc;
      TextView lvUpDesc = ViewBindings.findChildViewById(rootView, id);
      if (lvUpDesc == null) {
        break missingId;
      }

      id = R.id.lvUpText;
      TextView lvUpText = ViewBindings.findChildViewById(rootView, id);
      if (lvUpText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, and rootView is kept uncast.
      return new ViewRelationshipLvUpAnimBinding(rootView, animBg, avatarOther, avatarOtherBorder,
          avatarSelf, avatarSelfBorder, centerImage, lvUpDesc, lvUpText);
    }
    // For example, a container holding everything but centerImage and lvUpText reports
    // centerImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
