/*
 * Wraps the cell_rank_cell_fengyun layout in a typed holder for its root and seven child views,
 * one of them an AvatarView. Both inflate overloads end in bind. bind looks up each id in turn and
 * builds the holder only when none is missing, so a returned instance never has a null field. When
 * a view is absent, the stored id becomes the subject of a NullPointerException.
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
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * Binding for cell_rank_cell_fengyun. bind() looks up its 7 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class CellRankCellFengyunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AvatarView or a subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView genderAgeFlag;

  @NonNull
  public final TextView nickname;

  /**
   * An ImageView, like posImage and vipFlag; each is cast at lookup to its field's type.
   */
  @NonNull
  public final ImageView nobleLevelFlag;

  @NonNull
  public final ImageView posImage;

  @NonNull
  public final TextView posText;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private, so the all-present guarantee that bind checks cannot be bypassed.
   */
  private CellRankCellFengyunBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView genderAgeFlag, @NonNull TextView nickname,
      @NonNull ImageView nobleLevelFlag, @NonNull ImageView posImage, @NonNull TextView posText,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.genderAgeFlag = genderAgeFlag;
    this.nickname = nickname;
    this.nobleLevelFlag = nobleLevelFlag;
    this.posImage = posImage;
    this.posText = posText;
    this.vipFlag = vipFlag;
  }

  /**
   * Covariant return: the stored ConstraintLayout, typed more narrowly than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRankCellFengyunBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRankCellFengyunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.cell_rank_cell_fengyun, parent, false);
    // Requires a non-null parent when attachToParent is true; a null one throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRankCellFengyunBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Checks run top to bottom. With nickname and vipFlag both missing, the block exits at
    // nickname, so vipFlag is never looked up.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.genderAgeFlag;
      TextView genderAgeFlag = ViewBindings.findChildViewById(rootView, id);
      if (genderAgeFlag == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nobleLevelFlag;
      ImageView nobleLevelFlag = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelFlag == null) {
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

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new CellRankCellFengyunBinding((ConstraintLayout) rootView, avatar, genderAgeFlag,
          nickname, nobleLevelFlag, posImage, posText, vipFlag);
    }
    // id names the view whose lookup caused the break, and it is turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
