/*
 * Gives callers typed, fixed references to the views of one inflated layout. inflate turns the
 * layout resource into a view tree and hands its root to bind. bind resolves fifteen child ids in
 * a fixed order and calls the private constructor only after every lookup has succeeded. The
 * constructor just stores the results, and getRoot returns that same root so the caller can place
 * it on screen.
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
 * Binding for activity_nationalday_home_cp_item. bind() looks up its 15 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class ActivityNationaldayHomeCpItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balloonCount;

  /**
   * Declared as plain View, so the layout may use any view type for this id; typed fields such as
   * balloonCount instead need a TextView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final View balloonCountLayout;

  @NonNull
  public final ImageView boyUserHead;

  @NonNull
  public final ImageView boyUserHeadBg;

  @NonNull
  public final TextView boyUserName;

  @NonNull
  public final ImageView boyUserNameImage;

  @NonNull
  public final View contentView;

  @NonNull
  public final ImageView girlUserHead;

  @NonNull
  public final ImageView girlUserHeadBg;

  @NonNull
  public final TextView girlUserName;

  @NonNull
  public final ImageView girlUserNameImage;

  @NonNull
  public final TextView goDetails;

  @NonNull
  public final TextView goMessage;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView userHeadContentIcon;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists; it stores
   * references and performs no lookup of its own.
   */
  private ActivityNationaldayHomeCpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balloonCount, @NonNull View balloonCountLayout,
      @NonNull ImageView boyUserHead, @NonNull ImageView boyUserHeadBg,
      @NonNull TextView boyUserName, @NonNull ImageView boyUserNameImage, @NonNull View contentView,
      @NonNull ImageView girlUserHead, @NonNull ImageView girlUserHeadBg,
      @NonNull TextView girlUserName, @NonNull ImageView girlUserNameImage,
      @NonNull TextView goDetails, @NonNull TextView goMessage, @NonNull ImageView itemIcon,
      @NonNull ImageView userHeadContentIcon) {
    this.rootView = rootView;
    this.balloonCount = balloonCount;
    this.balloonCountLayout = balloonCountLayout;
    this.boyUserHead = boyUserHead;
    this.boyUserHeadBg = boyUserHeadBg;
    this.boyUserName = boyUserName;
    this.boyUserNameImage = boyUserNameImage;
    this.contentView = contentView;
    this.girlUserHead = girlUserHead;
    this.girlUserHeadBg = girlUserHeadBg;
    this.girlUserName = girlUserName;
    this.girlUserNameImage = girlUserNameImage;
    this.goDetails = goDetails;
    this.goMessage = goMessage;
    this.itemIcon = itemIcon;
    this.userHeadContentIcon = userHeadContentIcon;
  }

  /**
   * Returns the same root instance on every call; when inflate ran with attachToParent false the
   * root has no parent yet, and adding it somewhere is up to the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityNationaldayHomeCpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNationaldayHomeCpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_nationalday_home_cp_item, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly; the root is added before bind runs, so it is already in the parent if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere; each lookup searches under rootView, and the
   * assignment checks the view's type, so either a missing id or a wrong view type stops the
   * build.
   */
  @NonNull
  public static ActivityNationaldayHomeCpItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.balloonCount;
      TextView balloonCount = ViewBindings.findChildViewById(rootView, id);
      if (balloonCount == null) {
        break missingId;
      }

      id = R.id.balloonCountLayout;
      View balloonCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (balloonCountLayout == null) {
        break missingId;
      }

      id = R.id.boyUserHead;
      ImageView boyUserHead = ViewBindings.findChildViewById(rootView, id);
      if (boyUserHead == null) {
        break missingId;
      }

      id = R.id.boyUserHeadBg;
      ImageView boyUserHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (boyUserHeadBg == null) {
        break missingId;
      }

      id = R.id.boyUserName;
      TextView boyUserName = ViewBindings.findChildViewById(rootView, id);
      if (boyUserName == null) {
        break missingId;
      }

      id = R.id.boyUserNameImage;
      ImageView boyUserNameImage = ViewBindings.findChildViewById(rootView, id);
      if (boyUserNameImage == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.girlUserHead;
      ImageView girlUserHead = ViewBindings.findChildViewById(rootView, id);
      if (girlUserHead == null) {
        break missingId;
      }

      id = R.id.girlUserHeadBg;
      ImageView girlUserHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (girlUserHeadBg == null) {
        break missingId;
      }

      id = R.id.girlUserName;
      TextView girlUserName = ViewBindings.findChildViewById(rootView, id);
      if (girlUserName == null) {
        break missingId;
      }

      id = R.id.girlUserNameImage;
      ImageView girlUserNameImage = ViewBindings.findChildViewById(rootView, id);
      if (girlUserNameImage == null) {
        break missingId;
      }

      // The order only decides which id is reported when several are absent: with both goDetails
      // and goMessage missing, the message names goDetails because it is checked first.
      id = R.id.goDetails;
      TextView goDetails = ViewBindings.findChildViewById(rootView, id);
      if (goDetails == null) {
        break missingId;
      }

      id = R.id.goMessage;
      TextView goMessage = ViewBindings.findChildViewById(rootView, id);
      if (goMessage == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.userHeadContentIcon;
      ImageView userHeadContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (userHeadContentIcon == null) {
        break missingId;
      }

      // The cast happens after all fifteen lookups succeed, so a root that holds every view but is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ActivityNationaldayHomeCpItemBinding((ConstraintLayout) rootView, balloonCount,
          balloonCountLayout, boyUserHead, boyUserHeadBg, boyUserName, boyUserNameImage,
          contentView, girlUserHead, girlUserHeadBg, girlUserName, girlUserNameImage, goDetails,
          goMessage, itemIcon, userHeadContentIcon);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null;
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a missing view ends
    // in a crash unless a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
