/*
 * Gives typed access to the TextView hint and ProgressBar of the
 * rong_test_conversation_list_loadmore_item layout. The only inflate overload needs a parent: it
 * inflates the layout into that parent and binds the parent itself. As a result, getRoot returns
 * the caller's ViewGroup and both children are searched for under it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class RongTestConversationListLoadmoreItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressBar;

  private RongTestConversationListLoadmoreItemBinding(@NonNull View rootView, @NonNull TextView hint,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.hint = hint;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RongTestConversationListLoadmoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rong_test_conversation_list_loadmore_item, parent);
    // The views were added to parent by the previous call, so binding parent reaches them.
    return bind(parent);
  }

  @NonNull
  public static RongTestConversationListLoadmoreItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        id = R.id.hint;
        break missingId;
      }

      // Only searched once hint was found, so a layout without either id reports hint.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new RongTestConversationListLoadmoreItemBinding(rootView, hint, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
