/*
 * Gives typed handles to the thirteen child views of fragment_tp_room_add_friend_dialog under a
 * ConstraintLayout root: nine ImageViews, three TextViews and one ProgressBar. inflate builds the
 * tree and passes its root to bind. bind checks each id in declaration order and builds the
 * binding only if all are present; otherwise it throws, naming the first absent id. Fields are
 * final and set once, so a binding always refers to the views found at bind time.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * The private constructor leaves bind, called directly or through inflate, as the only way to get
 * an instance.
 */
public final class FragmentTpRoomAddFriendDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view bind searched under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView avatarOther;

  @NonNull
  public final ImageView avatarOtherBorder;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView submit;

  /**
   * Declared as an ImageView, so the view under this id must be an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView text1;

  /**
   * Receives only views that bind already found, so every argument is non-null.
   */
  private FragmentTpRoomAddFriendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView avatarBorder, @NonNull ImageView avatarOther,
      @NonNull ImageView avatarOtherBorder, @NonNull ImageView bg, @NonNull ImageView border,
      @NonNull ImageView centerIcon, @NonNull ImageView giftImage, @NonNull TextView giftName,
      @NonNull TextView giftPrice, @NonNull ProgressBar loading, @NonNull TextView submit,
      @NonNull ImageView text1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.avatarOther = avatarOther;
    this.avatarOtherBorder = avatarOtherBorder;
    this.bg = bg;
    this.border = border;
    this.centerIcon = centerIcon;
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.loading = loading;
    this.submit = submit;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: no layout parameters come from a parent and nothing is attached.
   */
  @NonNull
  public static FragmentTpRoomAddFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomAddFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root. The parent, if any, only
    // supplies layout parameters; addView below attaches the root when requested and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tp_room_add_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomAddFriendDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break exits this block with id still holding the failed id, skipping the return. The
    // return runs only after all thirteen lookups succeed.
    missingId: {
      id = R.id.avatar;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBorder;
      ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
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

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.centerIcon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPrice;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text1;
      ImageView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root class fails here even when every
      // child was found.
      return new FragmentTpRoomAddFriendDialogBinding((ConstraintLayout) rootView, avatar,
          avatarBorder, avatarOther, avatarOtherBorder, bg, border, centerIcon, giftImage, giftName,
          giftPrice, loading, submit, text1);
    }
    // Example: if avatar and avatarBorder are found but avatarOther is not, id is R.id.avatarOther
    // and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
