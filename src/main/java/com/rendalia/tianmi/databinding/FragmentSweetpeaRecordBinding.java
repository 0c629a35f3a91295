/*
 * Binds the sweetpea record layout, with two text views, a RecyclerView and a SwipeRefreshLayout,
 * under a ConstraintLayout root. bind resolves the four children in a fixed order and throws on
 * the first absent one. The inflate overloads always finish by calling bind on the newly inflated
 * root.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_sweetpea_record. bind() looks up its 4 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FragmentSweetpeaRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expenditure;

  @NonNull
  public final TextView income;

  /**
   * The holder only exposes the RecyclerView and sets no adapter or layout manager on it, so the
   * caller owns that setup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by id like the others, so it may sit anywhere under the root rather than only as a
   * direct child.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentSweetpeaRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expenditure, @NonNull TextView income, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.expenditure = expenditure;
    this.income = income;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSweetpeaRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSweetpeaRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_sweetpea_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup then throws, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSweetpeaRecordBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.expenditure;
      TextView expenditure = ViewBindings.findChildViewById(rootView, id);
      if (expenditure == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Example: a root holding all four ids yields a holder whose getRoot returns this same
      // rootView instance, cast to ConstraintLayout.
      return new FragmentSweetpeaRecordBinding((ConstraintLayout) rootView, expenditure, income,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
