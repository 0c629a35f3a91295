/*
 * Binds the seven views of one inflated fragment_girl_chat_price_config tree: dec, inc and
 * viewLoading as plain Views, a ProgressBar named loading, and three TextViews. Both inflate
 * overloads end in bind, the only route to the private constructor. Every instance therefore holds
 * all seven views non-null under a ConstraintLayout root. The fields are final and set once, so
 * the binding stays with that one tree.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_girl_chat_price_config. bind() looks up its 7 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentGirlChatPriceConfigBinding implements ViewBinding {
  /**
   * Private and returned by getRoot(); it is the same object passed to bind, cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dec;

  @NonNull
  public final View inc;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView lvInfo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rule;

  @NonNull
  public final View viewLoading;

  private FragmentGirlChatPriceConfigBinding(@NonNull ConstraintLayout rootView, @NonNull View dec,
      @NonNull View inc, @NonNull ProgressBar loading, @NonNull TextView lvInfo,
      @NonNull TextView price, @NonNull TextView rule, @NonNull View viewLoading) {
    this.rootView = rootView;
    this.dec = dec;
    this.inc = inc;
    this.loading = loading;
    this.lvInfo = lvInfo;
    this.price = price;
    this.rule = rule;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGirlChatPriceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent params for the root and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGirlChatPriceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_girl_chat_price_config, parent, false);
    // Precondition: parent must be non-null here, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGirlChatPriceConfigBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Each id is set before its lookup so a break reports it. The order matters: with dec and
      // viewLoading both missing, only dec is named.
      id = R.id.dec;
      View dec = ViewBindings.findChildViewById(rootView, id);
      if (dec == null) {
        break missingId;
      }

      id = R.id.inc;
      View inc = ViewBindings.findChildViewById(rootView, id);
      if (inc == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic result is cast to ProgressBar on assignment; an id on another view class
      // throws ClassCastException instead of breaking out.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lvInfo;
      TextView lvInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvInfo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all seven views are found, and throws
      // ClassCastException for another root type.
      return new FragmentGirlChatPriceConfigBinding((ConstraintLayout) rootView, dec, inc, loading,
          lvInfo, price, rule, viewLoading);
    }
    // getResourceName yields "package:id/name", so a missing price reads "Missing required view
    // with ID: <package>:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
