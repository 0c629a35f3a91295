/*
 * Maps the layout_dynamic_detail_top tree, rooted at a ConstraintLayout, onto fifteen final
 * fields, among them AvatarView, DynamicCommentsLayout and PicturesLayout instances. Either
 * inflate() overload builds the tree and hands its root to bind(), which can also be called on a
 * tree inflated elsewhere. The only state is the set of references stored by the private
 * constructor.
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
import com.rendalia.tianmi.main.dynamic.widgets.DynamicCommentsLayout;
import com.rendalia.tianmi.main.dynamic.widgets.PicturesLayout;
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * Binding for layout_dynamic_detail_top. bind() looks up its 15 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class LayoutDynamicDetailTopBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout since bind() casts its argument to that class, which lets getRoot()
   * return the narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatUpButton;

  @NonNull
  public final TextView imgDynamicPopularComment;

  /**
   * Assigned from a generic lookup, so a view with this id but another class passes the null check
   * yet fails with ClassCastException in bind().
   */
  @NonNull
  public final AvatarView imgDynamicPopularHead;

  @NonNull
  public final TextView imgDynamicPopularLike;

  /**
   * imgDynamicPopularMore and txtDynamicReal are held only as View, so callers must cast to use
   * anything more than View methods.
   */
  @NonNull
  public final View imgDynamicPopularMore;

  /**
   * layComments and layPictures are found by id like every other field; the binding does not look
   * inside them.
   */
  @NonNull
  public final DynamicCommentsLayout layComments;

  @NonNull
  public final PicturesLayout layPictures;

  @NonNull
  public final ImageView letterButton;

  @NonNull
  public final ImageView nobleLevelFlag;

  @NonNull
  public final TextView txtDynamicPopularAddressAndTime;

  @NonNull
  public final TextView txtDynamicPopularContent;

  @NonNull
  public final TextView txtDynamicPopularNickname;

  @NonNull
  public final TextView txtDynamicPopularSex;

  @NonNull
  public final View txtDynamicReal;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private; only bind() constructs an instance, after confirming that each of the fifteen
   * arguments is non-null.
   */
  private LayoutDynamicDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatUpButton, @NonNull TextView imgDynamicPopularComment,
      @NonNull AvatarView imgDynamicPopularHead, @NonNull TextView imgDynamicPopularLike,
      @NonNull View imgDynamicPopularMore, @NonNull DynamicCommentsLayout layComments,
      @NonNull PicturesLayout layPictures, @NonNull ImageView letterButton,
      @NonNull ImageView nobleLevelFlag, @NonNull TextView txtDynamicPopularAddressAndTime,
      @NonNull TextView txtDynamicPopularContent, @NonNull TextView txtDynamicPopularNickname,
      @NonNull TextView txtDynamicPopularSex, @NonNull View txtDynamicReal,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.chatUpButton = chatUpButton;
    this.imgDynamicPopularComment = imgDynamicPopularComment;
    this.imgDynamicPopularHead = imgDynamicPopularHead;
    this.imgDynamicPopularLike = imgDynamicPopularLike;
    this.imgDynamicPopularMore = imgDynamicPopularMore;
    this.layComments = layComments;
    this.layPictures = layPictures;
    this.letterButton = letterButton;
    this.nobleLevelFlag = nobleLevelFlag;
    this.txtDynamicPopularAddressAndTime = txtDynamicPopularAddressAndTime;
    this.txtDynamicPopularContent = txtDynamicPopularContent;
    this.txtDynamicPopularNickname = txtDynamicPopularNickname;
    this.txtDynamicPopularSex = txtDynamicPopularSex;
    this.txtDynamicReal = txtDynamicReal;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached, with no
    // container to turn its layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_dynamic_detail_top, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; passing null
    // with true throws before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind() checks it, so if an id is missing the exception is thrown
    // with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicDetailTopBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.chatUpButton;
      ImageView chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularComment;
      TextView imgDynamicPopularComment = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularComment == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularHead;
      AvatarView imgDynamicPopularHead = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularHead == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularLike;
      TextView imgDynamicPopularLike = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularLike == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularMore;
      View imgDynamicPopularMore = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularMore == null) {
        break missingId;
      }

      id = R.id.layComments;
      DynamicCommentsLayout layComments = ViewBindings.findChildViewById(rootView, id);
      if (layComments == null) {
        break missingId;
      }

      id = R.id.layPictures;
      PicturesLayout layPictures = ViewBindings.findChildViewById(rootView, id);
      if (layPictures == null) {
        break missingId;
      }

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
        break missingId;
      }

      id = R.id.nobleLevelFlag;
      ImageView nobleLevelFlag = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelFlag == null) {
        break missingId;
      }

      // Lookups proceed in the fixed order shown, so when several views are absent the error names
      // the earliest one in this sequence.
      id = R.id.txtDynamicPopularAddressAndTime;
      TextView txtDynamicPopularAddressAndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularAddressAndTime == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularContent;
      TextView txtDynamicPopularContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularContent == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularNickname;
      TextView txtDynamicPopularNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularNickname == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularSex;
      TextView txtDynamicPopularSex = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularSex == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class carrying this id is accepted.
      id = R.id.txtDynamicReal;
      View txtDynamicReal = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicReal == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all fifteen lookups succeed; a root of another
      // type holding every id fails here with ClassCastException, not with the missing-view
      // message.
      return new LayoutDynamicDetailTopBinding((ConstraintLayout) rootView, chatUpButton,
          imgDynamicPopularComment, imgDynamicPopularHead, imgDynamicPopularLike,
          imgDynamicPopularMore, layComments, layPictures, letterButton, nobleLevelFlag,
          txtDynamicPopularAddressAndTime, txtDynamicPopularContent, txtDynamicPopularNickname,
          txtDynamicPopularSex, txtDynamicReal, vipFlag);
    }
    // id keeps the value set just before the failed lookup; with chatUpButton found and
    // imgDynamicPopularComment absent, the message names imgDynamicPopularComment, and nothing
    // after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
