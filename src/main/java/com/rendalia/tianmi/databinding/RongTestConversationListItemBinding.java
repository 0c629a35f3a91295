/*
 * Holds the seven child views of the rong_test_conversation_list_item layout, two ImageViews and
 * five TextViews, under a ConstraintLayout root. inflate creates the item detached unless the
 * caller asks for attachment. bind walks the seven ids in a fixed order, stores the first missing
 * id and jumps out to a single throw. The fields are final and set once in the private
 * constructor, so a binding always reflects the tree it was built from.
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

public final class RongTestConversationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView fateBallChatUp;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unreadCount;

  private RongTestConversationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView fateBallChatUp, @NonNull TextView scoreText,
      @NonNull TextView summary, @NonNull TextView timestamp, @NonNull TextView title,
      @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fateBallChatUp = fateBallChatUp;
    this.scoreText = scoreText;
    this.summary = summary;
    this.timestamp = timestamp;
    this.title = title;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RongTestConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RongTestConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed in so the inflater can generate layout params for the root, while
    // false defers attachment to the check below.
    View root = inflater.inflate(R.layout.rong_test_conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RongTestConversationListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Lookup order is avatar, fateBallChatUp, scoreText, summary, timestamp, title, unreadCount,
    // and only the first missing one is reported. For example, a layout lacking both scoreText and
    // title fails naming scoreText.
    missingId: {
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ImageView fateBallChatUp = ViewBindings.findChildViewById(rootView, R.id.fateBallChatUp);
      if (fateBallChatUp == null) {
        id = R.id.fateBallChatUp;
        break missingId;
      }

      TextView scoreText = ViewBindings.findChildViewById(rootView, R.id.scoreText);
      if (scoreText == null) {
        id = R.id.scoreText;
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

      return new RongTestConversationListItemBinding((ConstraintLayout) rootView, avatar,
          fateBallChatUp, scoreText, summary, timestamp, title, unreadCount);
    }
    // id is definitely assigned here because every break is preceded by an assignment; the
    // resource name text comes from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
