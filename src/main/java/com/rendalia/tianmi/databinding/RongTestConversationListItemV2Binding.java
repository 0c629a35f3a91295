/*
 * Binds the eight child views of the rong_test_conversation_list_item_v2 layout, four ImageViews
 * and four TextViews, under a ConstraintLayout root. Control flows from either inflate overload
 * into bind, which looks the ids up one at a time. bind calls the private constructor only once
 * all eight are non-null. A missing id ends the walk and is turned into a NullPointerException
 * carrying its resource name.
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

public final class RongTestConversationListItemV2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView micStatusBg;

  @NonNull
  public final ImageView micStatusIcon;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unreadCount;

  @NonNull
  public final ImageView userStatus;

  private RongTestConversationListItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView micStatusBg, @NonNull ImageView micStatusIcon,
      @NonNull TextView summary, @NonNull TextView timestamp, @NonNull TextView title,
      @NonNull TextView unreadCount, @NonNull ImageView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.micStatusBg = micStatusBg;
    this.micStatusIcon = micStatusIcon;
    this.summary = summary;
    this.timestamp = timestamp;
    this.title = title;
    this.unreadCount = unreadCount;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RongTestConversationListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a parent; the caller must attach the result for it
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RongTestConversationListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so the inflater always returns the
    // layout root, which bind needs as its rootView.
    View root = inflater.inflate(R.layout.rong_test_conversation_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RongTestConversationListItemV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The labelled block lets each failed lookup skip every later lookup and the constructor. The
    // local String named missingId below does not clash with the label, because labels have their
    // own namespace.
    missingId: {
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ImageView micStatusBg = ViewBindings.findChildViewById(rootView, R.id.micStatusBg);
      if (micStatusBg == null) {
        id = R.id.micStatusBg;
        break missingId;
      }

      ImageView micStatusIcon = ViewBindings.findChildViewById(rootView, R.id.micStatusIcon);
      if (micStatusIcon == null) {
        id = R.id.micStatusIcon;
        break missingId;
      }

      TextView summary = ViewBindings.findChildViewById(rootView, R.id.summary);
      if (summary == null) {
        id = R.id.summary;
        break missingId;
      }

      TextView timestamp = ViewBindings.findChildViewById(rootView, R.id.timestamp);
      if (timestamp == null) {
        id = R.id.timestamp;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView unreadCount = ViewBindings.findChildViewById(rootView, R.id.unreadCount);
      if (unreadCount == null) {
        id = R.id.unreadCount;
        break missingId;
      }

      // Checked last, so it is only reported when all seven earlier ids were found.
      ImageView userStatus = ViewBindings.findChildViewById(rootView, R.id.userStatus);
      if (userStatus == null) {
        id = R.id.userStatus;
        break missingId;
      }

      // The root cast comes after all eight lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new RongTestConversationListItemV2Binding((ConstraintLayout) rootView, avatar,
          micStatusBg, micStatusIcon, summary, timestamp, title, unreadCount, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
