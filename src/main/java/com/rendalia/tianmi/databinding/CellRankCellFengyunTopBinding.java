/*
 * Wraps the cell_rank_cell_fengyun_top layout in a typed holder for its root and five child views,
 * including an AvatarView. inflate builds the tree and passes it to bind. bind looks up each child
 * in order and fails fast with the first missing id. Only a fully resolved set of views reaches
 * the private constructor.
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
 * Binding for cell_rank_cell_fengyun_top. bind() looks up its 5 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class CellRankCellFengyunTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AvatarView or a subclass in the layout, or the lookup's assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView reward;

  /**
   * Private, so instances come only from bind with every view present.
   */
  private CellRankCellFengyunTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull ImageView avatarBorder, @NonNull ImageView bg,
      @NonNull TextView nickname, @NonNull TextView reward) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.bg = bg;
    this.nickname = nickname;
    this.reward = reward;
  }

  /**
   * Covariant return of the stored ConstraintLayout, so callers need no cast from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRankCellFengyunTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a root that is not yet attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRankCellFengyunTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.cell_rank_cell_fengyun_top, parent, false);
    // A non-null parent is needed here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRankCellFengyunTopBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Order matters for the message. If avatarBorder and reward are both missing, the break
    // happens at avatarBorder, and that is the id reported.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBorder;
      ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      // Runs after all five views are found; the cast throws ClassCastException if the root is
      // another type.
      return new CellRankCellFengyunTopBinding((ConstraintLayout) rootView, avatar, avatarBorder,
          bg, nickname, reward);
    }
    // Reports the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
