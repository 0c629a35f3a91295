/*
 * Binds one inflated item_dynamic_mine tree and gives callers its root ConstraintLayout plus 35
 * child views as final fields. Among them are three parallel comment rows suffixed One, Two and
 * Three, a video view, a photo view, a praise list and several avatar views. Both inflate
 * overloads end in bind, and bind can also take a tree inflated elsewhere. bind checks all 35 ids
 * in field order and builds the binding only when every one is found, so holders of an instance
 * can use any field without null checks.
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
import com.rendalia.tianmi.main.dynamic.widgets.PhotosContentView;
import com.rendalia.tianmi.main.dynamic.widgets.PraiseListView;
import com.rendalia.tianmi.widgets.AvatarView;
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

/**
 * Binding for item_dynamic_mine. bind() looks up its 35 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemDynamicMineBinding implements ViewBinding {
  /**
   * The same object passed to bind. getRoot returns it without copying or re-inflating.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so code that needs ViewGroup methods on this container must cast it itself.
   */
  @NonNull
  public final View conDynamicPopularComment;

  /**
   * The One, Two and Three comment rows each have a container, an avatar, a name, a time and a
   * content view, matched by the same id suffix.
   */
  @NonNull
  public final View conDynamicPopularCommentOne;

  @NonNull
  public final View conDynamicPopularCommentThree;

  @NonNull
  public final View conDynamicPopularCommentTwo;

  @NonNull
  public final View conDynamicPopularPlay;

  /**
   * Typed TextView despite the img prefix. The lookup casts to TextView, so the view with this id
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView imgDynamicPopularComment;

  /**
   * An AvatarView result. A view of another class with this id throws ClassCastException during
   * bind.
   */
  @NonNull
  public final AvatarView imgDynamicPopularCommentOne;

  @NonNull
  public final AvatarView imgDynamicPopularCommentThree;

  @NonNull
  public final AvatarView imgDynamicPopularCommentTwo;

  @NonNull
  public final AvatarView imgDynamicPopularHead;

  /**
   * Also a TextView, like imgDynamicPopularComment.
   */
  @NonNull
  public final TextView imgDynamicPopularLike;

  @NonNull
  public final View imgDynamicPopularMore;

  @NonNull
  public final View imgDynamicPopularPlay;

  /**
   * Required to be an ImageView, unlike imgDynamicPopularMore and imgDynamicPopularPlay, which
   * bind only requires to be Views.
   */
  @NonNull
  public final ImageView imgDynamicPopularThumb;

  /**
   * TianmiVideoView is the app's own class. bind only guarantees that a view of that class exists
   * and does not start or configure it.
   */
  @NonNull
  public final TianmiVideoView localVideoView;

  /**
   * Plain View, checked separately from localVideoView, so both ids must be present.
   */
  @NonNull
  public final View localVideoViewWai;

  /**
   * PhotosContentView and PraiseListView are enforced by class through the assignment cast in
   * bind, just like the framework types.
   */
  @NonNull
  public final PhotosContentView photosContentView;

  @NonNull
  public final PraiseListView praiseListView;

  /**
   * Text fields like this one are only located. bind sets no text or visibility on any view.
   */
  @NonNull
  public final TextView txtDynamicPopularAddressAndTime;

  @NonNull
  public final TextView txtDynamicPopularCommentContentOne;

  @NonNull
  public final TextView txtDynamicPopularCommentContentThree;

  @NonNull
  public final TextView txtDynamicPopularCommentContentTwo;

  @NonNull
  public final TextView txtDynamicPopularCommentMoreNum;

  @NonNull
  public final TextView txtDynamicPopularCommentNameOne;

  @NonNull
  public final TextView txtDynamicPopularCommentNameThree;

  @NonNull
  public final TextView txtDynamicPopularCommentNameTwo;

  @NonNull
  public final TextView txtDynamicPopularCommentTimeOne;

  @NonNull
  public final TextView txtDynamicPopularCommentTimeThree;

  @NonNull
  public final TextView txtDynamicPopularCommentTimeTwo;

  @NonNull
  public final TextView txtDynamicPopularContent;

  @NonNull
  public final TextView txtDynamicPopularNickname;

  @NonNull
  public final TextView txtDynamicPopularSex;

  /**
   * Plain View despite the txt prefix, so no TextView methods are available on it without a cast.
   */
  @NonNull
  public final View txtDynamicReal;

  @NonNull
  public final View vDynamicPopular;

  /**
   * Last in lookup order, so it is reported missing only when all 34 earlier views were found.
   */
  @NonNull
  public final ImageView vipFlag;

  /**
   * Takes 36 parameters in field order. bind is the only caller, so that call must stay in step
   * with this parameter list whenever views are added or removed.
   */
  private ItemDynamicMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conDynamicPopularComment, @NonNull View conDynamicPopularCommentOne,
      @NonNull View conDynamicPopularCommentThree, @NonNull View conDynamicPopularCommentTwo,
      @NonNull View conDynamicPopularPlay, @NonNull TextView imgDynamicPopularComment,
      @NonNull AvatarView imgDynamicPopularCommentOne,
      @NonNull AvatarView imgDynamicPopularCommentThree,
      @NonNull AvatarView imgDynamicPopularCommentTwo, @NonNull AvatarView imgDynamicPopularHead,
      @NonNull TextView imgDynamicPopularLike, @NonNull View imgDynamicPopularMore,
      @NonNull View imgDynamicPopularPlay, @NonNull ImageView imgDynamicPopularThumb,
      @NonNull TianmiVideoView localVideoView, @NonNull View localVideoViewWai,
      @NonNull PhotosContentView photosContentView, @NonNull PraiseListView praiseListView,
      @NonNull TextView txtDynamicPopularAddressAndTime,
      @NonNull TextView txtDynamicPopularCommentContentOne,
      @NonNull TextView txtDynamicPopularCommentContentThree,
      @NonNull TextView txtDynamicPopularCommentContentTwo,
      @NonNull TextView txtDynamicPopularCommentMoreNum,
      @NonNull TextView txtDynamicPopularCommentNameOne,
      @NonNull TextView txtDynamicPopularCommentNameThree,
      @NonNull TextView txtDynamicPopularCommentNameTwo,
      @NonNull TextView txtDynamicPopularCommentTimeOne,
      @NonNull TextView txtDynamicPopularCommentTimeThree,
      @NonNull TextView txtDynamicPopularCommentTimeTwo, @NonNull TextView txtDynamicPopularContent,
      @NonNull TextView txtDynamicPopularNickname, @NonNull TextView txtDynamicPopularSex,
      @NonNull View txtDynamicReal, @NonNull View vDynamicPopular, @NonNull ImageView vipFlag) {
    // Only assigns: the constructor neither copies nor inspects the views, so the binding and the
    // layout share the same objects.
    this.rootView = rootView;
    this.conDynamicPopularComment = conDynamicPopularComment;
    this.conDynamicPopularCommentOne = conDynamicPopularCommentOne;
    this.conDynamicPopularCommentThree = conDynamicPopularCommentThree;
    this.conDynamicPopularCommentTwo = conDynamicPopularCommentTwo;
    this.conDynamicPopularPlay = conDynamicPopularPlay;
    this.imgDynamicPopularComment = imgDynamicPopularComment;
    this.imgDynamicPopularCommentOne = imgDynamicPopularCommentOne;
    this.imgDynamicPopularCommentThree = imgDynamicPopularCommentThree;
    this.imgDynamicPopularCommentTwo = imgDynamicPopularCommentTwo;
    this.imgDynamicPopularHead = imgDynamicPopularHead;
    this.imgDynamicPopularLike = imgDynamicPopularLike;
    this.imgDynamicPopularMore = imgDynamicPopularMore;
    this.imgDynamicPopularPlay = imgDynamicPopularPlay;
    this.imgDynamicPopularThumb = imgDynamicPopularThumb;
    this.localVideoView = localVideoView;
    this.localVideoViewWai = localVideoViewWai;
    this.photosContentView = photosContentView;
    this.praiseListView = praiseListView;
    this.txtDynamicPopularAddressAndTime = txtDynamicPopularAddressAndTime;
    this.txtDynamicPopularCommentContentOne = txtDynamicPopularCommentContentOne;
    this.txtDynamicPopularCommentContentThree = txtDynamicPopularCommentContentThree;
    this.txtDynamicPopularCommentContentTwo = txtDynamicPopularCommentContentTwo;
    this.txtDynamicPopularCommentMoreNum = txtDynamicPopularCommentMoreNum;
    this.txtDynamicPopularCommentNameOne = txtDynamicPopularCommentNameOne;
    this.txtDynamicPopularCommentNameThree = txtDynamicPopularCommentNameThree;
    this.txtDynamicPopularCommentNameTwo = txtDynamicPopularCommentNameTwo;
    this.txtDynamicPopularCommentTimeOne = txtDynamicPopularCommentTimeOne;
    this.txtDynamicPopularCommentTimeThree = txtDynamicPopularCommentTimeThree;
    this.txtDynamicPopularCommentTimeTwo = txtDynamicPopularCommentTimeTwo;
    this.txtDynamicPopularContent = txtDynamicPopularContent;
    this.txtDynamicPopularNickname = txtDynamicPopularNickname;
    this.txtDynamicPopularSex = txtDynamicPopularSex;
    this.txtDynamicReal = txtDynamicReal;
    this.vDynamicPopular = vDynamicPopular;
    this.vipFlag = vipFlag;
  }

  /**
   * Returns ConstraintLayout, which is narrower than ViewBinding's View return type, so callers
   * get layout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): no parent layout params are applied, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_dynamic_mine, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException. The view is
    // attached before bind runs, so a later missing-view error still leaves the root added to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Exceptions from bind propagate unchanged to the caller of inflate.
    return bind(root);
  }

  /**
   * Precondition: rootView must be an item_dynamic_mine root or a tree with the same ids. bind
   * does not check which layout the tree came from.
   */
  @NonNull
  public static ItemDynamicMineBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Every step below follows one pattern: record the id, look it up, then break on null, so at
    // the throw id always matches the failed step.
    missingId: {
      id = R.id.conDynamicPopularComment;
      // findChildViewById searches the children under rootView and returns null when none has the
      // id. rootView's own id is not considered.
      View conDynamicPopularComment = ViewBindings.findChildViewById(rootView, id);
      if (conDynamicPopularComment == null) {
        break missingId;
      }

      id = R.id.conDynamicPopularCommentOne;
      View conDynamicPopularCommentOne = ViewBindings.findChildViewById(rootView, id);
      if (conDynamicPopularCommentOne == null) {
        break missingId;
      }

      // Alphabetical order puts Three before Two, so if both rows are missing, the message names
      // conDynamicPopularCommentThree.
      id = R.id.conDynamicPopularCommentThree;
      View conDynamicPopularCommentThree = ViewBindings.findChildViewById(rootView, id);
      if (conDynamicPopularCommentThree == null) {
        break missingId;
      }

      id = R.id.conDynamicPopularCommentTwo;
      View conDynamicPopularCommentTwo = ViewBindings.findChildViewById(rootView, id);
      if (conDynamicPopularCommentTwo == null) {
        break missingId;
      }

      id = R.id.conDynamicPopularPlay;
      View conDynamicPopularPlay = ViewBindings.findChildViewById(rootView, id);
      if (conDynamicPopularPlay == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularComment;
      // The generic result is cast to TextView here. A view of the wrong class therefore throws
      // ClassCastException before any later id is checked.
      TextView imgDynamicPopularComment = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularComment == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularCommentOne;
      AvatarView imgDynamicPopularCommentOne = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularCommentOne == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularCommentThree;
      AvatarView imgDynamicPopularCommentThree = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularCommentThree == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularCommentTwo;
      AvatarView imgDynamicPopularCommentTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularCommentTwo == null) {
        break missingId;
      }

      // The fourth AvatarView checked, after the three comment-row avatars.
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

      id = R.id.imgDynamicPopularPlay;
      View imgDynamicPopularPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularPlay == null) {
        break missingId;
      }

      id = R.id.imgDynamicPopularThumb;
      ImageView imgDynamicPopularThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPopularThumb == null) {
        break missingId;
      }

      id = R.id.localVideoView;
      // A view with this id that is not a TianmiVideoView throws ClassCastException here, not the
      // missing-view NullPointerException.
      TianmiVideoView localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }

      id = R.id.localVideoViewWai;
      View localVideoViewWai = ViewBindings.findChildViewById(rootView, id);
      if (localVideoViewWai == null) {
        break missingId;
      }

      // A PhotosContentView must carry this id, and its class is enforced by the assignment cast.
      id = R.id.photosContentView;
      PhotosContentView photosContentView = ViewBindings.findChildViewById(rootView, id);
      if (photosContentView == null) {
        break missingId;
      }

      id = R.id.praiseListView;
      // Like photosContentView, this custom type is enforced only through the assignment cast.
      PraiseListView praiseListView = ViewBindings.findChildViewById(rootView, id);
      if (praiseListView == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularAddressAndTime;
      TextView txtDynamicPopularAddressAndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularAddressAndTime == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentContentOne;
      TextView txtDynamicPopularCommentContentOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentContentOne == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentContentThree;
      TextView txtDynamicPopularCommentContentThree = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentContentThree == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentContentTwo;
      TextView txtDynamicPopularCommentContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentContentTwo == null) {
        break missingId;
      }

      // Checked between the Content and Name groups because lookups follow alphabetical field
      // order.
      id = R.id.txtDynamicPopularCommentMoreNum;
      TextView txtDynamicPopularCommentMoreNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentMoreNum == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentNameOne;
      TextView txtDynamicPopularCommentNameOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentNameOne == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentNameThree;
      TextView txtDynamicPopularCommentNameThree = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentNameThree == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentNameTwo;
      TextView txtDynamicPopularCommentNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentNameTwo == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentTimeOne;
      TextView txtDynamicPopularCommentTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentTimeOne == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentTimeThree;
      TextView txtDynamicPopularCommentTimeThree = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentTimeThree == null) {
        break missingId;
      }

      id = R.id.txtDynamicPopularCommentTimeTwo;
      TextView txtDynamicPopularCommentTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicPopularCommentTimeTwo == null) {
        break missingId;
      }

      // Checked after all the comment-row TextViews, since Content sorts after every Comment name.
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

      // Declared as View, so any view class with this id satisfies bind.
      id = R.id.txtDynamicReal;
      View txtDynamicReal = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicReal == null) {
        break missingId;
      }

      id = R.id.vDynamicPopular;
      View vDynamicPopular = ViewBindings.findChildViewById(rootView, id);
      if (vDynamicPopular == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The ConstraintLayout cast comes last, so a
      // root of another type fails with ClassCastException only after every child has been found.
      return new ItemDynamicMineBinding((ConstraintLayout) rootView, conDynamicPopularComment,
          conDynamicPopularCommentOne, conDynamicPopularCommentThree, conDynamicPopularCommentTwo,
          conDynamicPopularPlay, imgDynamicPopularComment, imgDynamicPopularCommentOne,
          imgDynamicPopularCommentThree, imgDynamicPopularCommentTwo, imgDynamicPopularHead,
          imgDynamicPopularLike, imgDynamicPopularMore, imgDynamicPopularPlay,
          imgDynamicPopularThumb, localVideoView, localVideoViewWai, photosContentView,
          praiseListView, txtDynamicPopularAddressAndTime, txtDynamicPopularCommentContentOne,
          txtDynamicPopularCommentContentThree, txtDynamicPopularCommentContentTwo,
          txtDynamicPopularCommentMoreNum, txtDynamicPopularCommentNameOne,
          txtDynamicPopularCommentNameThree, txtDynamicPopularCommentNameTwo,
          txtDynamicPopularCommentTimeOne, txtDynamicPopularCommentTimeThree,
          txtDynamicPopularCommentTimeTwo, txtDynamicPopularContent, txtDynamicPopularNickname,
          txtDynamicPopularSex, txtDynamicReal, vDynamicPopular, vipFlag);
    }
    // Example: a tree lacking only praiseListView leaves id at R.id.praiseListView, and the
    // message ends with that id's resource name in package:id/praiseListView form. getResourceName
    // throws Resources.NotFoundException for an id the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers need no throws clause, and code that wants to
    // recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
