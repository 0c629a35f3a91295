/*
 * Binds the layout_user_base_info layout, whose only required child is a UserBaseInfoGirlLayout,
 * either after inflating the layout into a caller's container or onto an existing view. inflate
 * attaches the layout to parent and binds that parent, so the container becomes the root. bind
 * makes a single lookup and throws, naming the id, when the child is absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserBaseInfoGirlLayout;

public final class LayoutUserBaseInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserBaseInfoGirlLayout userBaseInfoGirlLayout;

  private LayoutUserBaseInfoBinding(@NonNull View rootView,
      @NonNull UserBaseInfoGirlLayout userBaseInfoGirlLayout) {
    this.rootView = rootView;
    this.userBaseInfoGirlLayout = userBaseInfoGirlLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent; bind then searches parent for the single child it needs.
    inflater.inflate(R.layout.layout_user_base_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userBaseInfoGirlLayout;
      // The generic result is cast to UserBaseInfoGirlLayout on assignment, so a different view
      // type under this id throws ClassCastException rather than being reported as missing.
      UserBaseInfoGirlLayout userBaseInfoGirlLayout = ViewBindings.findChildViewById(rootView, id);
      if (userBaseInfoGirlLayout == null) {
        break missingId;
      }

      return new LayoutUserBaseInfoBinding(rootView, userBaseInfoGirlLayout);
    }
    // Reached only when the lookup returned null; with one id, the message always ends in
    // ":id/userBaseInfoGirlLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
