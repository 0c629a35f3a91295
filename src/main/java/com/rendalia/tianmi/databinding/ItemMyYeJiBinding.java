/*
 * Binds a layout whose children are added straight into a parent the caller supplies, so the
 * binding's root is that parent. inflate adds the layout's contents to parent and then runs bind
 * on parent. bind finds one image and three text views and throws, naming the id, if any is
 * missing. Without a parent-free inflate, callers that call bind themselves must pass the
 * container holding these children.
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

public final class ItemMyYeJiBinding implements ViewBinding {
  /**
   * Typed as View, because the root is whatever container the caller supplied, not a fixed layout
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView content;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ItemMyYeJiBinding(@NonNull View rootView, @NonNull ImageView content,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.content = content;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyYeJiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // step is needed.
    inflater.inflate(R.layout.item_my_ye_ji, parent);
    // parent, not the inflated result, is bound; the children are looked up beneath it.
    return bind(parent);
  }

  @NonNull
  public static ItemMyYeJiBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is content, text1, text2, text3, and id keeps the first one that is not found.
    // For example, if text2 is absent, the exception names text2 and text3 is never searched.
    missingId: {
      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // There is no cast here, so any View root is accepted as long as all four children are
      // beneath it.
      return new ItemMyYeJiBinding(rootView, content, text1, text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
