package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_teens_set_pwd. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class LayoutTeensSetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View conTeensExit;

  @NonNull
  public final View conTeensInput;

  @NonNull
  public final View txtTeensSetPwdConfirm;

  @NonNull
  public final TextView txtTeensSetPwdNext;

  @NonNull
  public final TextView txtTeensSetPwdTitle;

  private LayoutTeensSetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull View conTeensExit,
      @NonNull View conTeensInput, @NonNull View txtTeensSetPwdConfirm,
      @NonNull TextView txtTeensSetPwdNext, @NonNull TextView txtTeensSetPwdTitle) {
    this.rootView = rootView;
    this.conTeensExit = conTeensExit;
    this.conTeensInput = conTeensInput;
    this.txtTeensSetPwdConfirm = txtTeensSetPwdConfirm;
    this.txtTeensSetPwdNext = txtTeensSetPwdNext;
    this.txtTeensSetPwdTitle = txtTeensSetPwdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeensSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeensSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_teens_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeensSetPwdBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.conTeensExit;
      View conTeensExit = ViewBindings.findChildViewById(rootView, id);
      if (conTeensExit == null) {
        break missingId;
      }

      id = R.id.conTeensInput;
      View conTeensInput = ViewBindings.findChildViewById(rootView, id);
      if (conTeensInput == null) {
        break missingId;
      }

      id = R.id.txtTeensSetPwdConfirm;
      View txtTeensSetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtTeensSetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.txtTeensSetPwdNext;
      TextView txtTeensSetPwdNext = ViewBindings.findChildViewById(rootView, id);
      if (txtTeensSetPwdNext == null) {
        break missingId;
      }

      id = R.id.txtTeensSetPwdTitle;
      TextView txtTeensSetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTeensSetPwdTitle == null) {
        break missingId;
      }

      return new LayoutTeensSetPwdBinding((ConstraintLayout) rootView, conTeensExit, conTeensInput,
          txtTeensSetPwdConfirm, txtTeensSetPwdNext, txtTeensSetPwdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
