/*
 * Binds the activity_login_input_like layout, exposing a RecyclerView, three TextViews, an
 * ImageView and a FlexboxLayout under a ConstraintLayout root. Inflation always ends in bind,
 * which checks the six ids one after another and throws on the first missing one. No field of a
 * built binding is ever null, and getRoot returns the same ConstraintLayout that bind cast from
 * its argument.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityLoginInputLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * RecyclerView bound from the id likeRecy; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView likeRecy;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  private ActivityLoginInputLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView fitsSys, @NonNull FlexboxLayout flexboxLayout,
      @NonNull RecyclerView likeRecy, @NonNull TextView text2, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.fitsSys = fitsSys;
    this.flexboxLayout = flexboxLayout;
    this.likeRecy = likeRecy;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent means attachToParent must stay false, and this overload
    // guarantees that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, so bind always receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_input_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is confirm, fitsSys, flexbox_layout, likeRecy, text2, title. The first null view
    // ends the block, and the later ids are left unchecked.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.likeRecy;
      RecyclerView likeRecy = ViewBindings.findChildViewById(rootView, id);
      if (likeRecy == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityLoginInputLikeBinding((ConstraintLayout) rootView, confirm, fitsSys,
          flexboxLayout, likeRecy, text2, title);
    }
    // The resource name puts a readable id in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
