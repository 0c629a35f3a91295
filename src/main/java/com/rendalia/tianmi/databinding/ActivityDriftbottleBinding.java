/*
 * Binds the views of R.layout.activity_driftbottle to eleven typed fields on a ConstraintLayout
 * root, including five DriftBottleView instances and a plain View. inflate creates the tree and
 * passes its root to bind, and bind looks up each id in field order before calling the private
 * constructor. A binding therefore exists only with all eleven views present; otherwise bind
 * throws a NullPointerException naming the first absent id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.driftbottle.widgets.DriftBottleView;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class ActivityDriftbottleBinding implements ViewBinding {
  /**
   * Private and returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appBar;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as plain View, so its lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView driftBottleEmpty;

  @NonNull
  public final ImageView driftThrowAnim;

  /**
   * driftView1 to driftView5 are five separate fields, each looked up under its own id.
   */
  @NonNull
  public final DriftBottleView driftView1;

  @NonNull
  public final DriftBottleView driftView2;

  @NonNull
  public final DriftBottleView driftView3;

  @NonNull
  public final DriftBottleView driftView4;

  @NonNull
  public final DriftBottleView driftView5;

  @NonNull
  public final ImageView throwDriftBottle;

  /**
   * Private, so only bind creates instances, after checking every argument against null.
   */
  private ActivityDriftbottleBinding(@NonNull ConstraintLayout rootView, @NonNull AppToolbar appBar,
      @NonNull ConstraintLayout containerLayout, @NonNull View contentView,
      @NonNull TextView driftBottleEmpty, @NonNull ImageView driftThrowAnim,
      @NonNull DriftBottleView driftView1, @NonNull DriftBottleView driftView2,
      @NonNull DriftBottleView driftView3, @NonNull DriftBottleView driftView4,
      @NonNull DriftBottleView driftView5, @NonNull ImageView throwDriftBottle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerLayout = containerLayout;
    this.contentView = contentView;
    this.driftBottleEmpty = driftBottleEmpty;
    this.driftThrowAnim = driftThrowAnim;
    this.driftView1 = driftView1;
    this.driftView2 = driftView2;
    this.driftView3 = driftView3;
    this.driftView4 = driftView4;
    this.driftView5 = driftView5;
    this.throwDriftBottle = throwDriftBottle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriftbottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriftbottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root and not parent, which
    // is what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_driftbottle, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if the root is not a ConstraintLayout, and with
   * NullPointerException if any child id is absent.
   */
  @NonNull
  public static ActivityDriftbottleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in constructor order, and the first null exits the block, so ids after it
    // are not checked.
    missingId: {
      id = R.id.appBar;
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.driftBottleEmpty;
      TextView driftBottleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (driftBottleEmpty == null) {
        break missingId;
      }

      id = R.id.driftThrowAnim;
      ImageView driftThrowAnim = ViewBindings.findChildViewById(rootView, id);
      if (driftThrowAnim == null) {
        break missingId;
      }

      id = R.id.driftView1;
      // A view under this id that is not a DriftBottleView throws ClassCastException at this
      // assignment instead of being reported as missing.
      DriftBottleView driftView1 = ViewBindings.findChildViewById(rootView, id);
      if (driftView1 == null) {
        break missingId;
      }

      id = R.id.driftView2;
      DriftBottleView driftView2 = ViewBindings.findChildViewById(rootView, id);
      if (driftView2 == null) {
        break missingId;
      }

      id = R.id.driftView3;
      DriftBottleView driftView3 = ViewBindings.findChildViewById(rootView, id);
      if (driftView3 == null) {
        break missingId;
      }

      id = R.id.driftView4;
      DriftBottleView driftView4 = ViewBindings.findChildViewById(rootView, id);
      if (driftView4 == null) {
        break missingId;
      }

      id = R.id.driftView5;
      DriftBottleView driftView5 = ViewBindings.findChildViewById(rootView, id);
      if (driftView5 == null) {
        break missingId;
      }

      id = R.id.throwDriftBottle;
      ImageView throwDriftBottle = ViewBindings.findChildViewById(rootView, id);
      if (throwDriftBottle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view.
      return new ActivityDriftbottleBinding((ConstraintLayout) rootView, appBar, containerLayout,
          contentView, driftBottleEmpty, driftThrowAnim, driftView1, driftView2, driftView3,
          driftView4, driftView5, throwDriftBottle);
    }
    // If driftView1 through driftView3 were found but driftView4 was not, id holds R.id.driftView4
    // here and the name has the form package:id/driftView4.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
