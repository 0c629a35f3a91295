/*
 * Ties the fragment_t1v1_receiver_quick_match layout to ten typed view references and its
 * ConstraintLayout root. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so no instance ever holds a null view. A caller may inflate here or pass an
 * already inflated root to bind. Apart from the optional addView in inflate, the binding only
 * keeps references and never changes the views.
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
 * Binding for fragment_t1v1_receiver_quick_match. bind() looks up its 10 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class FragmentT1v1ReceiverQuickMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so any widget class placed at this id is accepted; the same goes for the
   * other View fields.
   */
  @NonNull
  public final View beauty;

  @NonNull
  public final View beautyImage;

  @NonNull
  public final View beautyText;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView match;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View window;

  @NonNull
  public final View windowImage;

  @NonNull
  public final View windowText;

  private FragmentT1v1ReceiverQuickMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull View beauty, @NonNull View beautyImage,
      @NonNull View beautyText, @NonNull ImageView fitsSys, @NonNull TextView match,
      @NonNull TextView tip, @NonNull View window, @NonNull View windowImage,
      @NonNull View windowText) {
    this.rootView = rootView;
    this.back = back;
    this.beauty = beauty;
    this.beautyImage = beautyImage;
    this.beautyText = beautyText;
    this.fitsSys = fitsSys;
    this.match = match;
    this.tip = tip;
    this.window = window;
    this.windowImage = windowImage;
    this.windowText = windowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1v1ReceiverQuickMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1v1ReceiverQuickMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_t1v1_receiver_quick_match, parent, false);
    // Asking for attachment needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1v1ReceiverQuickMatchBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView and its generic result is cast on assignment, so
      // a view of another class at this id throws ClassCastException rather than breaking out.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.beauty;
      View beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.beautyImage;
      View beautyImage = ViewBindings.findChildViewById(rootView, id);
      if (beautyImage == null) {
        break missingId;
      }

      id = R.id.beautyText;
      View beautyText = ViewBindings.findChildViewById(rootView, id);
      if (beautyText == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.match;
      TextView match = ViewBindings.findChildViewById(rootView, id);
      if (match == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.window;
      View window = ViewBindings.findChildViewById(rootView, id);
      if (window == null) {
        break missingId;
      }

      id = R.id.windowImage;
      View windowImage = ViewBindings.findChildViewById(rootView, id);
      if (windowImage == null) {
        break missingId;
      }

      id = R.id.windowText;
      View windowText = ViewBindings.findChildViewById(rootView, id);
      if (windowText == null) {
        break missingId;
      }

      // Every lookup has passed by now, but the root itself must be a ConstraintLayout or this
      // cast throws.
      return new FragmentT1v1ReceiverQuickMatchBinding((ConstraintLayout) rootView, back, beauty,
          beautyImage, beautyText, fitsSys, match, tip, window, windowImage, windowText);
    }
    // getResourceName yields the package:type/entry form. If beauty and tip were both missing,
    // beauty is checked first, so the message names only the entry ending in id/beauty. The String
    // may share the label's name because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
