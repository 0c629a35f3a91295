/*
 * Binds the activity_sys_album layout, giving typed access to a nested ConstraintLayout with an
 * icon and text, two ProgressBars, back and title views, a RecyclerView and a submit TextView.
 * Callers go through inflate, which ends in bind, or call bind on an existing tree. bind finds ten
 * child views by id and throws on the first one it cannot find, so a returned binding has no null
 * field.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivitySysAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout; emptyIcon and emptyText are bound through their own ids, so bind
   * does not depend on where they sit in the tree.
   */
  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ProgressBar loading;

  /**
   * A second ProgressBar, separate from loading; each is resolved under its own id.
   */
  @NonNull
  public final ProgressBar loadingsubmit;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  /**
   * Private; bind calls it only after all ten lookups return non-null views.
   */
  private ActivitySysAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout empty, @NonNull ImageView emptyIcon, @NonNull TextView emptyText,
      @NonNull ImageView fitsSys, @NonNull ProgressBar loading,
      @NonNull ProgressBar loadingsubmit, @NonNull ImageView pageBack,
      @NonNull TextView pageTitle, @NonNull RecyclerView recyclerView, @NonNull TextView submit) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.fitsSys = fitsSys;
    this.loading = loading;
    this.loadingsubmit = loadingsubmit;
    this.pageBack = pageBack;
    this.pageTitle = pageTitle;
    this.recyclerView = recyclerView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true; a
   * null parent in that case throws NullPointerException at addView.
   */
  @NonNull
  public static ActivitySysAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sys_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows the fields from empty to submit, and the first missing id in that order
   * is the one reported.
   */
  @NonNull
  public static ActivitySysAlbumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty;
      // findChildViewById searches below rootView; a match of the wrong class throws
      // ClassCastException on this assignment instead of counting as missing.
      ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingsubmit;
      ProgressBar loadingsubmit = ViewBindings.findChildViewById(rootView, id);
      if (loadingsubmit == null) {
        break missingId;
      }

      id = R.id.pageBack;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of another class fails
      // with ClassCastException at this point.
      return new ActivitySysAlbumBinding((ConstraintLayout) rootView, empty, emptyIcon, emptyText,
          fitsSys, loading, loadingsubmit, pageBack, pageTitle, recyclerView, submit);
    }
    // Reached only by a break, with id holding the lookup that failed, named through
    // getResourceName in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
