/*
 * Collects the five views that view_relationship2 places into a host container, including a
 * HeartMomentView3 and two avatars. inflate attaches them to the supplied parent and binds that
 * parent, so the parent is the root. bind on its own works on any container that already holds
 * views with these ids. Construction happens only after every lookup succeeds.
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
import com.rendalia.tianmi.triple.conversation.widgets.HeartMomentView3;

/**
 * Binding for view_relationship2, a merge layout: its 5 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewRelationship2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Must be a HeartMomentView3 at run time, because a different view type under this id makes bind
   * fail with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final HeartMomentView3 heartMoment;

  @NonNull
  public final TextView lv;

  @NonNull
  public final ImageView otherAvatar;

  /**
   * Typed as plain View, so its lookup accepts any view type.
   */
  @NonNull
  public final View otherAvatarView;

  @NonNull
  public final ImageView selfAvatar;

  private ViewRelationship2Binding(@NonNull View rootView, @NonNull HeartMomentView3 heartMoment,
      @NonNull TextView lv, @NonNull ImageView otherAvatar, @NonNull View otherAvatarView,
      @NonNull ImageView selfAvatar) {
    this.rootView = rootView;
    this.heartMoment = heartMoment;
    this.lv = lv;
    this.otherAvatar = otherAvatar;
    this.otherAvatarView = otherAvatarView;
    this.selfAvatar = selfAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelationship2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because the root is non-null, so parent ends up holding these five views next to
    // any children it already had.
    inflater.inflate(R.layout.view_relationship2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRelationship2Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The lookups run heartMoment, lv, otherAvatar, otherAvatarView, then selfAvatar, and that
      // order decides which id an error names.
      id = R.id.heartMoment;
      HeartMomentView3 heartMoment = ViewBindings.findChildViewById(rootView, id);
      if (heartMoment == null) {
        break missingId;
      }

      id = R.id.lv;
      TextView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.otherAvatarView;
      View otherAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarView == null) {
        break missingId;
      }

      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      // No cast is needed on rootView because the field is a plain View.
      return new ViewRelationship2Binding(rootView, heartMoment, lv, otherAvatar, otherAvatarView,
          selfAvatar);
    }
    // For example, a container lacking lv and selfAvatar produces a message naming lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
