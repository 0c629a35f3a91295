/*
 * Binds the six required child views of the view_super_fate_float layout to typed fields. inflate
 * places the layout's content inside the caller's parent and binds that parent, so getRoot returns
 * the parent. bind looks the IDs up in name order: avatar, bgView, button, close, info, nickName.
 * It builds the object only if all are found, and otherwise throws with the resource name of the
 * first one missing.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewSuperFateFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bgView;

  /**
   * Declared as TextView, so a view with this ID that is not a TextView makes bind fail with
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView nickName;

  private ViewSuperFateFloatBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView bgView, @NonNull TextView button, @NonNull ImageView close,
      @NonNull TextView info, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgView = bgView;
    this.button = button;
    this.close = close;
    this.info = info;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperFateFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, so a null parent fails here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_super_fate_float, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSuperFateFloatBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed, which the message after this block
    // reports.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new ViewSuperFateFloatBinding(rootView, avatar, bgView, button, close, info, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
