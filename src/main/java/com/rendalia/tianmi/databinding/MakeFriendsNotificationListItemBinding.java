/*
 * Creates a make-friends notification list row and binds its avatar image and its content text.
 * inflate builds the row, either detached or added to a given parent, then passes the root to
 * bind. bind can also be used on a row that was inflated some other way.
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
 * Binding for make_friends_notification_list_item. bind() looks up its 2 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class MakeFriendsNotificationListItemBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to ConstraintLayout; bind never wraps it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  private MakeFriendsNotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFriendsNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeFriendsNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.make_friends_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeFriendsNotificationListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      // Expected to be an ImageView; a view of another class under this id throws
      // ClassCastException here instead of the missing-view message.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new MakeFriendsNotificationListItemBinding((ConstraintLayout) rootView, avatar,
          content);
    }
    // getResourceName turns the int id back into a readable name, so the failure shows an entry
    // such as id/avatar rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
