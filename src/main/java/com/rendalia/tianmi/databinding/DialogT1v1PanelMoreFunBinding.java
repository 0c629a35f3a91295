/*
 * Binds dialog_t1v1_panel_more_fun, a layout of five repeated groups numbered 1 to 5, each a View
 * with an ImageView and a TextView, to fifteen typed fields. Both inflate() overloads produce the
 * root and pass it to bind(), the one path to the private constructor. bind() walks the fifteen
 * ids group by group and either returns a complete binding or throws on the first id it cannot
 * find. The binding holds no array or list of the groups, so callers reach each one by its own
 * field names.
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
 * Binding for dialog_t1v1_panel_more_fun. bind() looks up its 15 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class DialogT1v1PanelMoreFunBinding implements ViewBinding {
  /**
   * Returned by getRoot(); every other field is a descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * fun1 through fun5 are typed only as View, so a caller needing a specific subclass must cast.
   */
  @NonNull
  public final View fun1;

  @NonNull
  public final ImageView fun1Image;

  @NonNull
  public final TextView fun1Text;

  @NonNull
  public final View fun2;

  @NonNull
  public final ImageView fun2Image;

  @NonNull
  public final TextView fun2Text;

  @NonNull
  public final View fun3;

  @NonNull
  public final ImageView fun3Image;

  @NonNull
  public final TextView fun3Text;

  @NonNull
  public final View fun4;

  @NonNull
  public final ImageView fun4Image;

  @NonNull
  public final TextView fun4Text;

  @NonNull
  public final View fun5;

  @NonNull
  public final ImageView fun5Image;

  @NonNull
  public final TextView fun5Text;

  /**
   * Sixteen parameters in group order; a mismatch with the call in bind() would silently swap
   * same-typed fields such as fun2Text and fun3Text, because the compiler cannot tell them apart.
   */
  private DialogT1v1PanelMoreFunBinding(@NonNull ConstraintLayout rootView, @NonNull View fun1,
      @NonNull ImageView fun1Image, @NonNull TextView fun1Text, @NonNull View fun2,
      @NonNull ImageView fun2Image, @NonNull TextView fun2Text, @NonNull View fun3,
      @NonNull ImageView fun3Image, @NonNull TextView fun3Text, @NonNull View fun4,
      @NonNull ImageView fun4Image, @NonNull TextView fun4Text, @NonNull View fun5,
      @NonNull ImageView fun5Image, @NonNull TextView fun5Text) {
    this.rootView = rootView;
    this.fun1 = fun1;
    this.fun1Image = fun1Image;
    this.fun1Text = fun1Text;
    this.fun2 = fun2;
    this.fun2Image = fun2Image;
    this.fun2Text = fun2Text;
    this.fun3 = fun3;
    this.fun3Image = fun3Image;
    this.fun3Text = fun3Text;
    this.fun4 = fun4;
    this.fun4Image = fun4Image;
    this.fun4Text = fun4Text;
    this.fun5 = fun5;
    this.fun5Image = fun5Image;
    this.fun5Text = fun5Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogT1v1PanelMoreFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogT1v1PanelMoreFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_t1v1_panel_more_fun, parent, false);
    // attachToParent true with a null parent would fail on addView, which is why the short
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogT1v1PanelMoreFunBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Order is fun1, fun1Image, fun1Text, then the same three for group 2, and so on. Example:
    // with fun3Image and fun5 both missing, fun3Image is the eighth lookup and fun5 the
    // thirteenth, so the message names fun3Image.
    missingId: {
      id = R.id.fun1;
      View fun1 = ViewBindings.findChildViewById(rootView, id);
      if (fun1 == null) {
        break missingId;
      }

      id = R.id.fun1Image;
      // The match is cast to the declared type on assignment, so a view of the wrong class under
      // fun1Image or fun1Text throws ClassCastException instead of the missing-view error.
      ImageView fun1Image = ViewBindings.findChildViewById(rootView, id);
      if (fun1Image == null) {
        break missingId;
      }

      id = R.id.fun1Text;
      TextView fun1Text = ViewBindings.findChildViewById(rootView, id);
      if (fun1Text == null) {
        break missingId;
      }

      id = R.id.fun2;
      View fun2 = ViewBindings.findChildViewById(rootView, id);
      if (fun2 == null) {
        break missingId;
      }

      id = R.id.fun2Image;
      ImageView fun2Image = ViewBindings.findChildViewById(rootView, id);
      if (fun2Image == null) {
        break missingId;
      }

      id = R.id.fun2Text;
      TextView fun2Text = ViewBindings.findChildViewById(rootView, id);
      if (fun2Text == null) {
        break missingId;
      }

      id = R.id.fun3;
      View fun3 = ViewBindings.findChildViewById(rootView, id);
      if (fun3 == null) {
        break missingId;
      }

      id = R.id.fun3Image;
      ImageView fun3Image = ViewBindings.findChildViewById(rootView, id);
      if (fun3Image == null) {
        break missingId;
      }

      id = R.id.fun3Text;
      TextView fun3Text = ViewBindings.findChildViewById(rootView, id);
      if (fun3Text == null) {
        break missingId;
      }

      id = R.id.fun4;
      View fun4 = ViewBindings.findChildViewById(rootView, id);
      if (fun4 == null) {
        break missingId;
      }

      id = R.id.fun4Image;
      ImageView fun4Image = ViewBindings.findChildViewById(rootView, id);
      if (fun4Image == null) {
        break missingId;
      }

      id = R.id.fun4Text;
      TextView fun4Text = ViewBindings.findChildViewById(rootView, id);
      if (fun4Text == null) {
        break missingId;
      }

      id = R.id.fun5;
      View fun5 = ViewBindings.findChildViewById(rootView, id);
      if (fun5 == null) {
        break missingId;
      }

      id = R.id.fun5Image;
      ImageView fun5Image = ViewBindings.findChildViewById(rootView, id);
      if (fun5Image == null) {
        break missingId;
      }

      id = R.id.fun5Text;
      TextView fun5Text = ViewBindings.findChildViewById(rootView, id);
      if (fun5Text == null) {
        break missingId;
      }

      // All fifteen lookups succeeded to get here; a root that is not a ConstraintLayout still
      // fails at this cast.
      return new DialogT1v1PanelMoreFunBinding((ConstraintLayout) rootView, fun1, fun1Image,
          fun1Text, fun2, fun2Image, fun2Text, fun3, fun3Image, fun3Text, fun4, fun4Image, fun4Text,
          fun5, fun5Image, fun5Text);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry; for ids
    // from R it gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
