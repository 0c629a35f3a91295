/*
 * Wraps a profit_details_viewholder tree and holds four of its views as final fields: three
 * TextViews and a plain View. inflate hands the inflated root to bind, which resolves all four ids
 * in order. bind constructs the binding only if none is missing and otherwise throws
 * NullPointerException naming the first absent id.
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
 * Binding for profit_details_viewholder. bind() looks up its 4 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ProfitDetailsViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDesc;

  /**
   * Plain View type: bind checks only that some view carries this id, whatever its class.
   */
  @NonNull
  public final View itemStatus;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  private ProfitDetailsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDesc, @NonNull View itemStatus, @NonNull TextView itemTime,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemStatus = itemStatus;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitDetailsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitDetailsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.profit_details_viewholder, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitDetailsViewholderBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemDesc;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than breaking out.
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      View itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ProfitDetailsViewholderBinding((ConstraintLayout) rootView, itemDesc, itemStatus,
          itemTime, itemTitle);
    }
    // Example: if itemDesc and itemStatus are found but itemTime is missing, id still holds
    // R.id.itemTime, the message names it, and itemTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
