/*
 * Binds the ten views that view_gq_girl_rank_item merges into a parent, among them the
 * RecyclerView rankList, the text views text1 to text3 and topTip, and the ImageViews posImage,
 * selfAvatar and topTipImage. inflate adds them under the given parent and calls bind on it. bind
 * looks the ids up in alphabetical field order, from laySelf to topTipImage, and stops at the
 * first that is missing. A complete set builds a binding whose root is the parent passed in.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for view_gq_girl_rank_item, a merge layout: its 10 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewGqGirlRankItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View laySelf;

  @NonNull
  public final ImageView posImage;

  @NonNull
  public final TextView posText;

  /**
   * Must be a RecyclerView; a view of another class under this id makes bind throw
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final ImageView selfAvatar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final ImageView topTipImage;

  private ViewGqGirlRankItemBinding(@NonNull View rootView, @NonNull View laySelf,
      @NonNull ImageView posImage, @NonNull TextView posText, @NonNull RecyclerView rankList,
      @NonNull ImageView selfAvatar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView topTip, @NonNull ImageView topTipImage) {
    this.rootView = rootView;
    this.laySelf = laySelf;
    this.posImage = posImage;
    this.posText = posText;
    this.rankList = rankList;
    this.selfAvatar = selfAvatar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.topTip = topTip;
    this.topTipImage = topTipImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGqGirlRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merged children attach to parent here. bind then searches parent as a whole, so any
    // child it already held with one of these ids can be matched first.
    inflater.inflate(R.layout.view_gq_girl_rank_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGqGirlRankItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.laySelf;
      View laySelf = ViewBindings.findChildViewById(rootView, id);
      if (laySelf == null) {
        break missingId;
      }

      id = R.id.posImage;
      ImageView posImage = ViewBindings.findChildViewById(rootView, id);
      if (posImage == null) {
        break missingId;
      }

      id = R.id.posText;
      TextView posText = ViewBindings.findChildViewById(rootView, id);
      if (posText == null) {
        break missingId;
      }

      id = R.id.rankList;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      // Lookups so far have covered laySelf, posImage, posText and rankList; a missing selfAvatar
      // ends bind with none of them kept.
      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.topTip;
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.topTipImage;
      ImageView topTipImage = ViewBindings.findChildViewById(rootView, id);
      if (topTipImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. text1 to text3 and topTip share the
      // TextView type, so swapping them compiles and misassigns fields.
      return new ViewGqGirlRankItemBinding(rootView, laySelf, posImage, posText, rankList,
          selfAvatar, text1, text2, text3, topTip, topTipImage);
    }
    // E.g. with every lookup passing up to text3 and topTip absent, id is R.id.topTip here and
    // topTipImage was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
