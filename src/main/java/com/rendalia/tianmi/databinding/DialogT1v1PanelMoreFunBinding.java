package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fun1;

  @NonNull
  public final View fun1Image;

  @NonNull
  public final View fun1Text;

  @NonNull
  public final View fun2;

  @NonNull
  public final View fun2Image;

  @NonNull
  public final View fun2Text;

  @NonNull
  public final View fun3;

  @NonNull
  public final View fun3Image;

  @NonNull
  public final View fun3Text;

  @NonNull
  public final View fun4;

  @NonNull
  public final View fun4Image;

  @NonNull
  public final View fun4Text;

  @NonNull
  public final View fun5;

  @NonNull
  public final View fun5Image;

  @NonNull
  public final View fun5Text;

  private DialogT1v1PanelMoreFunBinding(@NonNull ConstraintLayout rootView, @NonNull View fun1,
      @NonNull View fun1Image, @NonNull View fun1Text, @NonNull View fun2, @NonNull View fun2Image,
      @NonNull View fun2Text, @NonNull View fun3, @NonNull View fun3Image, @NonNull View fun3Text,
      @NonNull View fun4, @NonNull View fun4Image, @NonNull View fun4Text, @NonNull View fun5,
      @NonNull View fun5Image, @NonNull View fun5Text) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogT1v1PanelMoreFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_t1v1_panel_more_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogT1v1PanelMoreFunBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.fun1;
      View fun1 = ViewBindings.findChildViewById(rootView, id);
      if (fun1 == null) {
        break missingId;
      }

      id = R.id.fun1Image;
      View fun1Image = ViewBindings.findChildViewById(rootView, id);
      if (fun1Image == null) {
        break missingId;
      }

      id = R.id.fun1Text;
      View fun1Text = ViewBindings.findChildViewById(rootView, id);
      if (fun1Text == null) {
        break missingId;
      }

      id = R.id.fun2;
      View fun2 = ViewBindings.findChildViewById(rootView, id);
      if (fun2 == null) {
        break missingId;
      }

      id = R.id.fun2Image;
      View fun2Image = ViewBindings.findChildViewById(rootView, id);
      if (fun2Image == null) {
        break missingId;
      }

      id = R.id.fun2Text;
      View fun2Text = ViewBindings.findChildViewById(rootView, id);
      if (fun2Text == null) {
        break missingId;
      }

      id = R.id.fun3;
      View fun3 = ViewBindings.findChildViewById(rootView, id);
      if (fun3 == null) {
        break missingId;
      }

      id = R.id.fun3Image;
      View fun3Image = ViewBindings.findChildViewById(rootView, id);
      if (fun3Image == null) {
        break missingId;
      }

      id = R.id.fun3Text;
      View fun3Text = ViewBindings.findChildViewById(rootView, id);
      if (fun3Text == null) {
        break missingId;
      }

      id = R.id.fun4;
      View fun4 = ViewBindings.findChildViewById(rootView, id);
      if (fun4 == null) {
        break missingId;
      }

      id = R.id.fun4Image;
      View fun4Image = ViewBindings.findChildViewById(rootView, id);
      if (fun4Image == null) {
        break missingId;
      }

      id = R.id.fun4Text;
      View fun4Text = ViewBindings.findChildViewById(rootView, id);
      if (fun4Text == null) {
        break missingId;
      }

      id = R.id.fun5;
      View fun5 = ViewBindings.findChildViewById(rootView, id);
      if (fun5 == null) {
        break missingId;
      }

      id = R.id.fun5Image;
      View fun5Image = ViewBindings.findChildViewById(rootView, id);
      if (fun5Image == null) {
        break missingId;
      }

      id = R.id.fun5Text;
      View fun5Text = ViewBindings.findChildViewById(rootView, id);
      if (fun5Text == null) {
        break missingId;
      }

      return new DialogT1v1PanelMoreFunBinding((ConstraintLayout) rootView, fun1, fun1Image,
          fun1Text, fun2, fun2Image, fun2Text, fun3, fun3Image, fun3Text, fun4, fun4Image, fun4Text,
          fun5, fun5Image, fun5Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
