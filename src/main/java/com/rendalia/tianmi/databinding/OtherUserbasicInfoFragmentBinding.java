/*
 * Binds the other_userbasic_info_fragment layout, whose root is a NestedScrollView, to eleven
 * typed fields. These are image and text views, two RecyclerViews, two constraint Groups and three
 * app-specific layout widgets. Both inflate overloads create the tree detached, optionally add it
 * to a parent, and pass the root to bind. bind resolves every child by id in declaration order and
 * builds the binding only when all eleven are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent one.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.profile.userinfo.PicAndVideoLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.OtherUserBaseUnderstandLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserBaseInfoLayout;

public final class OtherUserbasicInfoFragmentBinding implements ViewBinding {
  /**
   * Kept as the exact NestedScrollView type so getRoot returns it without callers needing a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView hobbyImage;

  @NonNull
  public final RecyclerView hobbyRecy;

  @NonNull
  public final Group hobbyviewgroup;

  @NonNull
  public final PicAndVideoLayout picAndVideoLayout;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final Group tagViewgroup;

  @NonNull
  public final TextView userBaseHobby;

  @NonNull
  public final TextView userBaseTag;

  @NonNull
  public final RecyclerView userBaseTagRecy;

  @NonNull
  public final OtherUserBaseUnderstandLayout userBaseUnderstandLayout;

  @NonNull
  public final UserBaseInfoLayout userInfoBaseLayout;

  private OtherUserbasicInfoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView hobbyImage, @NonNull RecyclerView hobbyRecy, @NonNull Group hobbyviewgroup,
      @NonNull PicAndVideoLayout picAndVideoLayout, @NonNull ImageView tagImage,
      @NonNull Group tagViewgroup, @NonNull TextView userBaseHobby, @NonNull TextView userBaseTag,
      @NonNull RecyclerView userBaseTagRecy,
      @NonNull OtherUserBaseUnderstandLayout userBaseUnderstandLayout,
      @NonNull UserBaseInfoLayout userInfoBaseLayout) {
    this.rootView = rootView;
    this.hobbyImage = hobbyImage;
    this.hobbyRecy = hobbyRecy;
    this.hobbyviewgroup = hobbyviewgroup;
    this.picAndVideoLayout = picAndVideoLayout;
    this.tagImage = tagImage;
    this.tagViewgroup = tagViewgroup;
    this.userBaseHobby = userBaseHobby;
    this.userBaseTag = userBaseTag;
    this.userBaseTagRecy = userBaseTagRecy;
    this.userBaseUnderstandLayout = userBaseUnderstandLayout;
    this.userInfoBaseLayout = userInfoBaseLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserbasicInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherUserbasicInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the NestedScrollView itself, not the parent;
    // a non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.other_userbasic_info_fragment, parent, false);
    // Requesting attachment needs a non-null parent because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserbasicInfoFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still held in id.
    int id;
    // Which id the error reports depends on this order: with userBaseTag and hobbyRecy both
    // absent, the second lookup already fails, so hobbyRecy is named.
    missingId: {
      id = R.id.hobbyImage;
      ImageView hobbyImage = ViewBindings.findChildViewById(rootView, id);
      if (hobbyImage == null) {
        break missingId;
      }

      id = R.id.hobbyRecy;
      RecyclerView hobbyRecy = ViewBindings.findChildViewById(rootView, id);
      if (hobbyRecy == null) {
        break missingId;
      }

      id = R.id.hobbyviewgroup;
      // A ConstraintLayout Group is itself a View with an id, so it is found the same way as
      // ordinary children.
      Group hobbyviewgroup = ViewBindings.findChildViewById(rootView, id);
      if (hobbyviewgroup == null) {
        break missingId;
      }

      id = R.id.picAndVideoLayout;
      // Custom widget types are checked too: a view with this id that is not a PicAndVideoLayout
      // fails the implicit cast with a ClassCastException instead of counting as missing.
      PicAndVideoLayout picAndVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (picAndVideoLayout == null) {
        break missingId;
      }

      id = R.id.tagImage;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tagViewgroup;
      Group tagViewgroup = ViewBindings.findChildViewById(rootView, id);
      if (tagViewgroup == null) {
        break missingId;
      }

      id = R.id.userBaseHobby;
      TextView userBaseHobby = ViewBindings.findChildViewById(rootView, id);
      if (userBaseHobby == null) {
        break missingId;
      }

      id = R.id.userBaseTag;
      TextView userBaseTag = ViewBindings.findChildViewById(rootView, id);
      if (userBaseTag == null) {
        break missingId;
      }

      id = R.id.userBaseTagRecy;
      RecyclerView userBaseTagRecy = ViewBindings.findChildViewById(rootView, id);
      if (userBaseTagRecy == null) {
        break missingId;
      }

      id = R.id.userBaseUnderstandLayout;
      OtherUserBaseUnderstandLayout userBaseUnderstandLayout = ViewBindings.findChildViewById(rootView, id);
      if (userBaseUnderstandLayout == null) {
        break missingId;
      }

      id = R.id.userInfoBaseLayout;
      UserBaseInfoLayout userInfoBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBaseLayout == null) {
        break missingId;
      }

      // The root cast needs the layout's top-level view to be a NestedScrollView; any other type
      // throws a ClassCastException here, after all children were found.
      return new OtherUserbasicInfoFragmentBinding((NestedScrollView) rootView, hobbyImage,
          hobbyRecy, hobbyviewgroup, picAndVideoLayout, tagImage, tagViewgroup, userBaseHobby,
          userBaseTag, userBaseTagRecy, userBaseUnderstandLayout, userInfoBaseLayout);
    }
    // getResourceName maps the int held in id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
