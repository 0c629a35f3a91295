/*
 * Binds the item_simple_online_members root to an avatar ImageView and a nickName TextView. Both
 * inflate overloads inflate without attaching and call bind, which builds the object only when
 * both ids resolve, so neither field is ever null.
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
 * Binding for item_simple_online_members. bind() looks up its 2 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ItemSimpleOnlineMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickName;

  /**
   * Private, and bind is the only caller and passes only views it found.
   */
  private ItemSimpleOnlineMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleOnlineMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent layout params that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleOnlineMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_simple_online_members, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleOnlineMembersBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Reached only once avatar is found. If both are missing, the message names avatar, as it is
      // checked first.
      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast is reached only after both lookups pass.
      return new ItemSimpleOnlineMembersBinding((ConstraintLayout) rootView, avatar, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the id's package:type/entry name instead of the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
