/*
 * Gives typed access to the eleven child views of user_info_bottom_layout, a mix of LinearLayout,
 * ConstraintLayout, ImageView and TextView. inflate adds the layout's views directly into a
 * required parent, which becomes the root. bind walks the ids in a fixed order and builds the
 * binding only after every view is found; otherwise it throws, naming the first missing id.
 * Because construction is all-or-nothing, every public field of a returned binding refers to a
 * real view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class UserInfoBottomLayoutBinding implements ViewBinding {
  /**
   * The same object as the parent given to inflate; getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout chatUpButton;

  @NonNull
  public final TextView chatUpView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ConstraintLayout menuEdit;

  @NonNull
  public final ImageView menuImage1;

  @NonNull
  public final TextView menuText1;

  @NonNull
  public final LinearLayout menuToSeeOther;

  @NonNull
  public final ConstraintLayout menuToSeeSelf;

  @NonNull
  public final TextView userChat;

  @NonNull
  public final TextView userVideo;

  @NonNull
  public final TextView videoWuRaoFlag;

  /**
   * The parameter order must match the call at the end of bind. Several neighbours share a type,
   * such as userChat and userVideo, so swapped arguments would compile but wire the wrong views.
   */
  private UserInfoBottomLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout chatUpButton, @NonNull TextView chatUpView, @NonNull ImageView line,
      @NonNull ConstraintLayout menuEdit, @NonNull ImageView menuImage1,
      @NonNull TextView menuText1, @NonNull LinearLayout menuToSeeOther,
      @NonNull ConstraintLayout menuToSeeSelf, @NonNull TextView userChat,
      @NonNull TextView userVideo, @NonNull TextView videoWuRaoFlag) {
    this.rootView = rootView;
    this.chatUpButton = chatUpButton;
    this.chatUpView = chatUpView;
    this.line = line;
    this.menuEdit = menuEdit;
    this.menuImage1 = menuImage1;
    this.menuText1 = menuText1;
    this.menuToSeeOther = menuToSeeOther;
    this.menuToSeeSelf = menuToSeeSelf;
    this.userChat = userChat;
    this.userVideo = userVideo;
    this.videoWuRaoFlag = videoWuRaoFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since the annotation alone does not stop a null parent at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not needed: the views are attached to parent, and bind searches parent
    // directly.
    inflater.inflate(R.layout.user_info_bottom_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UserInfoBottomLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of ids matters only for the error. With menuEdit and userVideo both missing, the
      // message names menuEdit, since it is checked fourth and userVideo tenth.
      id = R.id.chatUpButton;
      LinearLayout chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.chatUpView;
      TextView chatUpView = ViewBindings.findChildViewById(rootView, id);
      if (chatUpView == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menuEdit;
      // The generic lookup takes its type from the variable. If the view with this id is a
      // different class, the failure is a ClassCastException at this assignment, not the
      // missing-id error below.
      ConstraintLayout menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) {
        break missingId;
      }

      id = R.id.menuImage1;
      ImageView menuImage1 = ViewBindings.findChildViewById(rootView, id);
      if (menuImage1 == null) {
        break missingId;
      }

      id = R.id.menuText1;
      TextView menuText1 = ViewBindings.findChildViewById(rootView, id);
      if (menuText1 == null) {
        break missingId;
      }

      id = R.id.menuToSeeOther;
      LinearLayout menuToSeeOther = ViewBindings.findChildViewById(rootView, id);
      if (menuToSeeOther == null) {
        break missingId;
      }

      id = R.id.menuToSeeSelf;
      ConstraintLayout menuToSeeSelf = ViewBindings.findChildViewById(rootView, id);
      if (menuToSeeSelf == null) {
        break missingId;
      }

      id = R.id.userChat;
      TextView userChat = ViewBindings.findChildViewById(rootView, id);
      if (userChat == null) {
        break missingId;
      }

      id = R.id.userVideo;
      TextView userVideo = ViewBindings.findChildViewById(rootView, id);
      if (userVideo == null) {
        break missingId;
      }

      id = R.id.videoWuRaoFlag;
      TextView videoWuRaoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoWuRaoFlag == null) {
        break missingId;
      }

      return new UserInfoBottomLayoutBinding(rootView, chatUpButton, chatUpView, line, menuEdit,
          menuImage1, menuText1, menuToSeeOther, menuToSeeSelf, userChat, userVideo, videoWuRaoFlag);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
