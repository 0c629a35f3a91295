/*
 * Wraps the anchor_task_item layout in a typed holder for its root and three child views. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child in a fixed
 * order and only then calls the private constructor, so every instance has all fields filled.
 * Callers can also call bind directly on a tree they inflated elsewhere.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for anchor_task_item. bind() looks up its 3 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class AnchorTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorTaskDescribe;

  @NonNull
  public final TextView anchorTaskName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to get an instance, and no field can be left null.
   */
  private AnchorTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorTaskDescribe, @NonNull TextView anchorTaskName,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.anchorTaskDescribe = anchorTaskDescribe;
    this.anchorTaskName = anchorTaskName;
    this.recyclerView = recyclerView;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.anchor_task_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorTaskItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.anchorTaskDescribe;
      // findChildViewById returns whatever type the local asks for, so a view of the wrong class
      // fails here with ClassCastException, not later.
      TextView anchorTaskDescribe = ViewBindings.findChildViewById(rootView, id);
      if (anchorTaskDescribe == null) {
        break missingId;
      }

      id = R.id.anchorTaskName;
      TextView anchorTaskName = ViewBindings.findChildViewById(rootView, id);
      if (anchorTaskName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AnchorTaskItemBinding((ConstraintLayout) rootView, anchorTaskDescribe,
          anchorTaskName, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the description view is found but anchorTaskName is not, id still holds the
    // anchorTaskName id, and the message names that resource. Callers that catch this failure must
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
