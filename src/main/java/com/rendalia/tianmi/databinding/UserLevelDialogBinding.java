/*
 * Binds the user level dialog layout: a send button, two text labels and an icon. bind resolves
 * them in order: sendGiftButton, userDescribe, userDetails, userGiftIcon. It throws on the first
 * one absent, so callers never get a binding with a missing view.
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
 * Binding for user_level_dialog. bind() looks up its 4 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class UserLevelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so a Button also satisfies the cast, since Button extends TextView.
   */
  @NonNull
  public final TextView sendGiftButton;

  @NonNull
  public final TextView userDescribe;

  @NonNull
  public final TextView userDetails;

  @NonNull
  public final ImageView userGiftIcon;

  /**
   * Private; bind passes in all four views after checking each one.
   */
  private UserLevelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sendGiftButton, @NonNull TextView userDescribe,
      @NonNull TextView userDetails, @NonNull ImageView userGiftIcon) {
    this.rootView = rootView;
    this.sendGiftButton = sendGiftButton;
    this.userDescribe = userDescribe;
    this.userDetails = userDetails;
    this.userGiftIcon = userGiftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws, because addView is called on the parent.
   */
  @NonNull
  public static UserLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.user_level_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLevelDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.sendGiftButton;
      TextView sendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.userDescribe;
      TextView userDescribe = ViewBindings.findChildViewById(rootView, id);
      if (userDescribe == null) {
        break missingId;
      }

      id = R.id.userDetails;
      TextView userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      id = R.id.userGiftIcon;
      // The assignment casts to ImageView, so a view of another type under this id throws
      // ClassCastException instead of reaching the missing-view path.
      ImageView userGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (userGiftIcon == null) {
        break missingId;
      }

      return new UserLevelDialogBinding((ConstraintLayout) rootView, sendGiftButton, userDescribe,
          userDetails, userGiftIcon);
    }
    // If userDescribe and userGiftIcon are both absent, the block exits at userDescribe, so the
    // message names that entry and the icon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
