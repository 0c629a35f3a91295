/*
 * Inflates one first_recharge_list_item row or binds an existing one, and holds its
 * ConstraintLayout root and its content, day and receivedFlag views. Every path goes through
 * bind(), which throws on the first missing id, so a binding always has all three fields set.
 */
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
 * Binding for first_recharge_list_item. bind() looks up its 3 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FirstRechargeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView day;

  /**
   * receivedFlag is typed as plain View, so a view of any class at that id passes the lookup.
   */
  @NonNull
  public final View receivedFlag;

  private FirstRechargeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView day, @NonNull View receivedFlag) {
    this.rootView = rootView;
    this.content = content;
    this.day = day;
    this.receivedFlag = receivedFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstRechargeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned without a parent; with no parent to generate layout params, the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstRechargeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.first_recharge_list_item, parent, false);
    // attachToParent true requires a non-null parent; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstRechargeListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.receivedFlag;
      View receivedFlag = ViewBindings.findChildViewById(rootView, id);
      if (receivedFlag == null) {
        break missingId;
      }

      // Reached only when content, day and receivedFlag were all found; the root cast expects a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FirstRechargeListItemBinding((ConstraintLayout) rootView, content, day,
          receivedFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
