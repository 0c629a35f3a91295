/*
 * Binds eight required child views of the view_t1v1_top_float layout, among them a
 * ConstraintLayout and several ImageViews and TextViews, to public fields. inflate puts the layout
 * inside the caller's parent and binds the parent itself, so getRoot returns that parent. bind
 * fetches the IDs in a fixed order from accept to refuse and builds the object only if all are
 * present. Otherwise it throws, naming the first one not found.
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

public final class ViewT1v1TopFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final ImageView avatar;

  /**
   * Must be a ConstraintLayout or a subclass in the layout. Another class with this ID makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView callType;

  @NonNull
  public final TextView callTypeText;

  /**
   * Typed as plain View, so no narrowing cast is applied and any view class with this ID is
   * accepted.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView refuse;

  private ViewT1v1TopFloatBinding(@NonNull View rootView, @NonNull ImageView accept,
      @NonNull ImageView avatar, @NonNull ConstraintLayout bottomBar, @NonNull ImageView callType,
      @NonNull TextView callTypeText, @NonNull View flag, @NonNull TextView nickname,
      @NonNull ImageView refuse) {
    this.rootView = rootView;
    this.accept = accept;
    this.avatar = avatar;
    this.bottomBar = bottomBar;
    this.callType = callType;
    this.callTypeText = callTypeText;
    this.flag = flag;
    this.nickname = nickname;
    this.refuse = refuse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewT1v1TopFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here at run time, before inflation starts, even though the
    // parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_t1v1_top_float, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewT1v1TopFloatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed ID. With several
    // views missing, only the earliest in this sequence is named.
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.callType;
      ImageView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.callTypeText;
      TextView callTypeText = ViewBindings.findChildViewById(rootView, id);
      if (callTypeText == null) {
        break missingId;
      }

      id = R.id.flag;
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.refuse;
      ImageView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      return new ViewT1v1TopFloatBinding(rootView, accept, avatar, bottomBar, callType, callTypeText,
          flag, nickname, refuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
