/*
 * Gives typed access to a privilege item with two plain line views, an inner layout, an icon and
 * two description texts. inflate builds it, attaches it only when asked, and always ends in bind,
 * which finds all six views before building the binding or throws on the first missing one.
 * References are set once and never change.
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
 * Binding for vip_privilege_item. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class VipPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view type in the layout satisfies the lookup for bottomLine, as it does
   * for rightLine.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Nested ConstraintLayout under the root; the generic lookup throws ClassCastException if a
   * different type carries this id.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView vipDescribe1;

  @NonNull
  public final TextView vipDescribe2;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private, so every public field is non-null once a binding exists.
   */
  private VipPrivilegeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ConstraintLayout itemLayout, @NonNull View rightLine, @NonNull TextView vipDescribe1,
      @NonNull TextView vipDescribe2, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemLayout = itemLayout;
    this.rightLine = rightLine;
    this.vipDescribe1 = vipDescribe1;
    this.vipDescribe2 = vipDescribe2;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller adds the item and gives it
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.vip_privilege_item, parent, false);
    // true with a null parent fails in addView; attachment happens before bind, so a failed bind
    // leaves the item in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPrivilegeItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // First of six checks; if bottomLine and vipIcon are both absent, only bottomLine is named
      // and nothing is built.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.rightLine;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.vipDescribe1;
      TextView vipDescribe1 = ViewBindings.findChildViewById(rootView, id);
      if (vipDescribe1 == null) {
        break missingId;
      }

      id = R.id.vipDescribe2;
      TextView vipDescribe2 = ViewBindings.findChildViewById(rootView, id);
      if (vipDescribe2 == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      return new VipPrivilegeItemBinding((ConstraintLayout) rootView, bottomLine, itemLayout,
          rightLine, vipDescribe1, vipDescribe2, vipIcon);
    }
    // id is the first missing one, so a missing rightLine gives a message ending in
    // "id/rightLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
