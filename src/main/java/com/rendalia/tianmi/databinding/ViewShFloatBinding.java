/*
 * Binds the two required child views of the view_sh_float layout, an ImageView and a TextView, to
 * fields. inflate adds the layout into the caller's parent and binds that parent as the root. bind
 * looks up bgView and then content, and throws an exception naming the first one not found.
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

public final class ViewShFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView content;

  private ViewShFloatBinding(@NonNull View rootView, @NonNull ImageView bgView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, so the returned view is ignored and parent is what bind
    // searches.
    inflater.inflate(R.layout.view_sh_float, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, only bgView is reported, since it is looked up first.
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ViewShFloatBinding(rootView, bgView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
