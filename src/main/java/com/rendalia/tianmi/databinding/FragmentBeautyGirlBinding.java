/*
 * Wraps the fragment_beauty_girl layout so callers get its BeautyGirlItemView as a typed field.
 * Both inflate overloads build the root view and pass it to bind. bind resolves the child view and
 * hands it, with the root, to the private constructor. The finished holder never changes after it
 * is built.
 */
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
import com.rendalia.tianmi.main.home.beautygirl.BeautyGirlItemView;

/**
 * Binding for fragment_beauty_girl. bind() looks up its view by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentBeautyGirlBinding implements ViewBinding {
  /**
   * This is the exact view bind received, and getRoot returns it unchanged; when nothing attached
   * it, the caller must add it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeautyGirlItemView itemView;

  private FragmentBeautyGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautyGirlItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_beauty_girl, parent, false);
    // This path needs a real container: a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyGirlBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // id is set before the lookup, so a break leaves it holding the id that failed.
      id = R.id.itemView;
      BeautyGirlItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentBeautyGirlBinding((ConstraintLayout) rootView, itemView);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/itemView, and the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
