/*
 * Holds the three TextViews of details_list_item under its ConstraintLayout root, built by bind
 * only after every lookup succeeds; inflate is a shortcut that creates the view tree first.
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
 * Binding for details_list_item. bind() looks up its 3 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class DetailsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three fields are TextView, so each id must belong to a TextView or subclass; otherwise
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private DetailsListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.date = date;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that was passed to bind, so changes made through it show in the
    // inflated hierarchy.
    return rootView;
  }

  @NonNull
  public static DetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.details_list_item, parent, false);
    // For example, inflate(inflater, list, true) adds the root to list and still returns the
    // binding, whose getRoot() is the new item and not list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // If date was found but title is absent, bind stops here: value is never searched and the
      // message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new DetailsListItemBinding((ConstraintLayout) rootView, date, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
