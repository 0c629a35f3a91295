/*
 * Gives typed access to the eleven views of one inflated fragment_girl_new_guide_dialog tree.
 * These are six GirlNewGuideItemView items, a GirlNewGuideProgressView, a close ImageView, an
 * outside View, a SwipeRefreshLayout and a NestedScrollView. inflate creates the tree and passes
 * its root to bind, the only caller of the private constructor, so a binding exists only when all
 * eleven views were found. The final fields tie each binding to one tree for its lifetime.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.newguide.GirlNewGuideItemView;
import com.rendalia.tianmi.main.personal.newguide.GirlNewGuideProgressView;

/**
 * Binding for fragment_girl_new_guide_dialog. bind() looks up its 11 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentGirlNewGuideDialogBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it, the same view given to bind after its ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * item1 to item6 share one custom type and are told apart only by their ids.
   */
  @NonNull
  public final GirlNewGuideItemView item1;

  @NonNull
  public final GirlNewGuideItemView item2;

  @NonNull
  public final GirlNewGuideItemView item3;

  @NonNull
  public final GirlNewGuideItemView item4;

  @NonNull
  public final GirlNewGuideItemView item5;

  @NonNull
  public final GirlNewGuideItemView item6;

  /**
   * outside is a plain View with only View methods available.
   */
  @NonNull
  public final View outside;

  @NonNull
  public final GirlNewGuideProgressView progressView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentGirlNewGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull GirlNewGuideItemView item1, @NonNull GirlNewGuideItemView item2, @NonNull GirlNewGuideItemView item3,
      @NonNull GirlNewGuideItemView item4, @NonNull GirlNewGuideItemView item5, @NonNull GirlNewGuideItemView item6, @NonNull View outside,
      @NonNull GirlNewGuideProgressView progressView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.close = close;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.outside = outside;
    this.progressView = progressView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGirlNewGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root with no parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGirlNewGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_girl_new_guide_dialog, parent, false);
    // Precondition: a non-null parent is needed when attachToParent is true; otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGirlNewGuideDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The id is recorded before each lookup so a break names this view. With close and
      // scrollView both missing, close is reported because it is checked first.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item1;
      // Assignment casts the generic result to GirlNewGuideItemView, so an id attached to another
      // class throws ClassCastException rather than reaching the missing-view message.
      GirlNewGuideItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      GirlNewGuideItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      GirlNewGuideItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      GirlNewGuideItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      GirlNewGuideItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      // item6 is checked before outside, progressView and the rest, so a gap among the items is
      // reported ahead of any later view.
      id = R.id.item6;
      GirlNewGuideItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.outside;
      View outside = ViewBindings.findChildViewById(rootView, id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.progressView;
      GirlNewGuideProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all eleven lookups succeed; another
      // root type throws ClassCastException.
      return new FragmentGirlNewGuideDialogBinding((ConstraintLayout) rootView, close, item1, item2,
          item3, item4, item5, item6, outside, progressView, refreshLayout, scrollView);
    }
    // getResourceName maps the int back to "package:id/name", e.g. "Missing required view with ID:
    // <package>:id/item4" when item4 alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
