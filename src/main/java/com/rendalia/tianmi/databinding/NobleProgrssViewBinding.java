/*
 * Binds the noble_progrss_view layout's two views after inflating them directly into a
 * caller-supplied parent, which then serves as the binding's root. bind throws naming whichever of
 * the two it fails to find first.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class NobleProgrssViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View nobleProgress;

  @NonNull
  public final View progressView;

  private NobleProgrssViewBinding(@NonNull View rootView, @NonNull View nobleProgress,
      @NonNull View progressView) {
    this.rootView = rootView;
    this.nobleProgress = nobleProgress;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleProgrssViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before inflation, with message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to the parent; bind then searches the parent for both ids and
    // keeps it as root.
    inflater.inflate(R.layout.noble_progrss_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NobleProgrssViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still held in id.
    int id;
    missingId: {
      id = R.id.nobleProgress;
      // Both children are typed as plain View, so only the id has to match.
      View nobleProgress = ViewBindings.findChildViewById(rootView, id);
      if (nobleProgress == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new NobleProgrssViewBinding(rootView, nobleProgress, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
