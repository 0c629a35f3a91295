/*
 * Wraps the cell_rank_cell_self layout in a typed holder for its root and five child views. The
 * inflate overloads build the tree, add it to a parent only when asked, and call bind. bind
 * resolves the ids in a fixed order and throws on the first one it cannot find, so every returned
 * binding is complete.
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
 * Binding for cell_rank_cell_self. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class CellRankCellSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView; a view of an incompatible class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView nickname;

  /**
   * Held as View, so callers cast it for anything more specific.
   */
  @NonNull
  public final View userInfo;

  /**
   * Only bind creates instances, after all five lookups have returned non-null.
   */
  private CellRankCellSelfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView count, @NonNull TextView desc1, @NonNull TextView nickname,
      @NonNull View userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.desc1 = desc1;
    this.nickname = nickname;
    this.userInfo = userInfo;
  }

  /**
   * Returns the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRankCellSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRankCellSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.cell_rank_cell_self, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRankCellSelfBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // If desc1 and nickname are both missing, the exit happens at desc1 and the message names it.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.userInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // Requires that the root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new CellRankCellSelfBinding((ConstraintLayout) rootView, avatar, count, desc1,
          nickname, userInfo);
    }
    // id still holds the failing lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
