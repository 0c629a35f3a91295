/*
 * Binds the views of the activity_user_edit_v2 layout to typed fields. Either inflate overload
 * inflates the layout and passes its root to bind. Bind looks up twenty child views by id in a
 * fixed order and only then calls the private constructor. The first missing child makes bind
 * throw, so any binding it returns has a non-null view in every field, all pointing into the one
 * tree it was given.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class ActivityUserEditV2Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bind fills each child field from the view whose id has the same name. A field typed narrower
   * than View needs the layout to declare that widget class, or a subclass, for its id.
   */
  @NonNull
  public final ConstraintLayout albumEnter;

  @NonNull
  public final View albumPart;

  @NonNull
  public final View avatar;

  @NonNull
  public final ImageView avatarValue;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final View birthday;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final ConstraintLayout layBase;

  @NonNull
  public final View nickname;

  @NonNull
  public final TextView nicknameValue;

  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView topBase;

  @NonNull
  public final ConstraintLayout videoEnter;

  @NonNull
  public final View videoPart;

  @NonNull
  public final TextView videoText;

  private ActivityUserEditV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumEnter, @NonNull View albumPart, @NonNull View avatar,
      @NonNull ImageView avatarValue, @NonNull ImageView bg, @NonNull View birthday,
      @NonNull TextView birthdayValue, @NonNull ImageView fitsSys, @NonNull ImageView icon,
      @NonNull ImageView iconVideo, @NonNull ConstraintLayout layBase, @NonNull View nickname,
      @NonNull TextView nicknameValue, @NonNull FrameLayout settings, @NonNull TextView statusText,
      @NonNull AppToolbar toolbar, @NonNull TextView topBase, @NonNull ConstraintLayout videoEnter,
      @NonNull View videoPart, @NonNull TextView videoText) {
    this.rootView = rootView;
    this.albumEnter = albumEnter;
    this.albumPart = albumPart;
    this.avatar = avatar;
    this.avatarValue = avatarValue;
    this.bg = bg;
    this.birthday = birthday;
    this.birthdayValue = birthdayValue;
    this.fitsSys = fitsSys;
    this.icon = icon;
    this.iconVideo = iconVideo;
    this.layBase = layBase;
    this.nickname = nickname;
    this.nicknameValue = nicknameValue;
    this.settings = settings;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.topBase = topBase;
    this.videoEnter = videoEnter;
    this.videoPart = videoPart;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the layout_
   * attributes on the layout's root element are not applied to the returned root.
   */
  @NonNull
  public static ActivityUserEditV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used for addView.
   */
  @NonNull
  public static ActivityUserEditV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is done
    // by hand below, since inflating with attach set to true returns the parent instead of the
    // layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_user_edit_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty children are found under rootView, and otherwise throws
   * NullPointerException naming the first missing id. rootView itself must be a ConstraintLayout,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityUserEditV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if albumEnter and bg are both absent, the break happens here with id still
      // R.id.albumEnter. bg is never looked up, and the message names albumEnter alone.
      id = R.id.albumEnter;
      // findChildViewById is generic, so this assignment casts. A view with this id but of another
      // class throws ClassCastException here instead of taking the break.
      ConstraintLayout albumEnter = ViewBindings.findChildViewById(rootView, id);
      if (albumEnter == null) {
        break missingId;
      }

      id = R.id.albumPart;
      View albumPart = ViewBindings.findChildViewById(rootView, id);
      if (albumPart == null) {
        break missingId;
      }

      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarValue;
      ImageView avatarValue = ViewBindings.findChildViewById(rootView, id);
      if (avatarValue == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.birthday;
      View birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayValue;
      TextView birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.layBase;
      ConstraintLayout layBase = ViewBindings.findChildViewById(rootView, id);
      if (layBase == null) {
        break missingId;
      }

      id = R.id.nickname;
      View nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameValue;
      TextView nicknameValue = ViewBindings.findChildViewById(rootView, id);
      if (nicknameValue == null) {
        break missingId;
      }

      id = R.id.settings;
      FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBase;
      TextView topBase = ViewBindings.findChildViewById(rootView, id);
      if (topBase == null) {
        break missingId;
      }

      id = R.id.videoEnter;
      ConstraintLayout videoEnter = ViewBindings.findChildViewById(rootView, id);
      if (videoEnter == null) {
        break missingId;
      }

      id = R.id.videoPart;
      View videoPart = ViewBindings.findChildViewById(rootView, id);
      if (videoPart == null) {
        break missingId;
      }

      id = R.id.videoText;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, so every argument meets its
      // @NonNull.
      return new ActivityUserEditV2Binding((ConstraintLayout) rootView, albumEnter, albumPart,
          avatar, avatarValue, bg, birthday, birthdayValue, fitsSys, icon, iconVideo, layBase,
          nickname, nicknameValue, settings, statusText, toolbar, topBase, videoEnter, videoPart,
          videoText);
    }
    // getResourceName turns the int id into its package:type/entry name, such as one ending in
    // ":id/albumEnter", so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
