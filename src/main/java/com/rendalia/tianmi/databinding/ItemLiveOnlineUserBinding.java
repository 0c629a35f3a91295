/*
 * Binds the five child views of item_live_online_user under a ConstraintLayout root into final,
 * non-null fields. inflate creates the view tree and hands its root to bind. bind can also be
 * called alone on an existing view, for example one that was inflated earlier. A binding object
 * exists only when every child lookup succeeded; otherwise bind throws and names the first id it
 * could not find.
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

public final class ItemLiveOnlineUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nickName;

  /**
   * Accepts any View subclass, because the lookup for this id is not narrowed to a widget type.
   */
  @NonNull
  public final View positionView;

  @NonNull
  public final AvatarView userHeadIv;

  @NonNull
  public final TextView userOther;

  @NonNull
  public final ImageView vipFlag;

  private ItemLiveOnlineUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nickName,
      @NonNull View positionView, @NonNull AvatarView userHeadIv, @NonNull TextView userOther,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.nickName = nickName;
    this.positionView = positionView;
    this.userHeadIv = userHeadIv;
    this.userOther = userOther;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the caller must add
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is requested, the root is added
    // explicitly below, which keeps the return value bound to the inflated root and not to parent.
    View root = inflater.inflate(R.layout.item_live_online_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOnlineUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all failed lookups. For example, if nickName and
    // positionView exist but userHeadIv does not, id is R.id.userHeadIv when control reaches the
    // throw.
    missingId: {
      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.positionView;
      View positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      AvatarView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed; a different
      // root type throws ClassCastException.
      return new ItemLiveOnlineUserBinding((ConstraintLayout) rootView, nickName, positionView,
          userHeadIv, userOther, vipFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the numeric id, so the missing view can be
    // identified from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
