/*
 * Binds the view_letter_top_new_message layout: two avatars, two descriptions, two nicknames, two
 * images and a ConstraintLayout container, nine views in all. inflate attaches the layout to the
 * caller's parent and binds that parent as the root. bind looks up the nine ids one after another
 * inside a labelled block and breaks out at the first one that is missing. After the block, the
 * shared id variable is turned into the resource name for the error, so the holder is only built
 * when every view is present.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewLetterTopNewMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The fields come in pairs (avatar/avatar2, desc/desc2, nickname/nickname2), each member of a
   * pair with its own id; bind treats every one of them as required.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView nickname2;

  @NonNull
  public final ImageView realBg;

  @NonNull
  public final ImageView realContent;

  @NonNull
  public final ConstraintLayout topMessageContent;

  /**
   * Argument order must match the call at the end of bind; several arguments share a type, so
   * swapping two of them would still compile.
   */
  private ViewLetterTopNewMessageBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatar2, @NonNull TextView desc, @NonNull TextView desc2,
      @NonNull TextView nickname, @NonNull TextView nickname2, @NonNull ImageView realBg,
      @NonNull ImageView realContent, @NonNull ConstraintLayout topMessageContent) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatar2 = avatar2;
    this.desc = desc;
    this.desc2 = desc2;
    this.nickname = nickname;
    this.nickname2 = nickname2;
    this.realBg = realBg;
    this.realContent = realContent;
    this.topMessageContent = topMessageContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLetterTopNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_letter_top_new_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLetterTopNewMessageBinding bind(@NonNull View rootView) {
    // The labelled block lets all nine lookups share one failure path: a break jumps past the
    // return to the exception that uses id.
    int id;
    missingId: {
      // Lookups run in field order, so the first missing id in this sequence is the one reported;
      // with avatar present and avatar2 absent, the message names avatar2.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname2;
      TextView nickname2 = ViewBindings.findChildViewById(rootView, id);
      if (nickname2 == null) {
        break missingId;
      }

      id = R.id.realBg;
      ImageView realBg = ViewBindings.findChildViewById(rootView, id);
      if (realBg == null) {
        break missingId;
      }

      id = R.id.realContent;
      ImageView realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.topMessageContent;
      // The cast happens at this assignment, so a view with this id that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout topMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (topMessageContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null, which is what lets every field be
      // @NonNull.
      return new ViewLetterTopNewMessageBinding(rootView, avatar, avatar2, desc, desc2, nickname,
          nickname2, realBg, realContent, topMessageContent);
    }
    // The first line after the block, reached only by a break, with id still set to the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
