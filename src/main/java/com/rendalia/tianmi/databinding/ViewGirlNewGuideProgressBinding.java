/*
 * Holds the twelve views that view_girl_new_guide_progress merges into a parent: three box
 * ImageViews, each with a matching State ImageView, and six step views. inflate adds them under
 * the given parent and passes it to bind. bind looks the ids up in a fixed order: box1, box1State,
 * box2, box2State, box3, box3State, then step1 to step6. The first absent id ends the search with
 * an exception naming it. Only a full set builds the binding, whose root is the parent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for view_girl_new_guide_progress, a merge layout: its 12 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class ViewGirlNewGuideProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * box1 to box3 and their State views must all be ImageViews; the lookups assign them as such and
   * throw ClassCastException on another class.
   */
  @NonNull
  public final ImageView box1;

  @NonNull
  public final ImageView box1State;

  @NonNull
  public final ImageView box2;

  @NonNull
  public final ImageView box2State;

  @NonNull
  public final ImageView box3;

  @NonNull
  public final ImageView box3State;

  /**
   * step1 to step6 are typed as plain View, so any view class under those ids passes bind.
   */
  @NonNull
  public final View step1;

  @NonNull
  public final View step2;

  @NonNull
  public final View step3;

  @NonNull
  public final View step4;

  @NonNull
  public final View step5;

  @NonNull
  public final View step6;

  private ViewGirlNewGuideProgressBinding(@NonNull View rootView, @NonNull ImageView box1,
      @NonNull ImageView box1State, @NonNull ImageView box2, @NonNull ImageView box2State,
      @NonNull ImageView box3, @NonNull ImageView box3State, @NonNull View step1,
      @NonNull View step2, @NonNull View step3, @NonNull View step4, @NonNull View step5,
      @NonNull View step6) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box1State = box1State;
    this.box2 = box2;
    this.box2State = box2State;
    this.box3 = box3;
    this.box3State = box3State;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.step6 = step6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGirlNewGuideProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merged children are attached to parent by this call. bind then searches parent,
    // including any children it already had, so a duplicate id there may be found first.
    inflater.inflate(R.layout.view_girl_new_guide_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGirlNewGuideProgressBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.box1;
      ImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box1State;
      ImageView box1State = ViewBindings.findChildViewById(rootView, id);
      if (box1State == null) {
        break missingId;
      }

      id = R.id.box2;
      ImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.box2State;
      ImageView box2State = ViewBindings.findChildViewById(rootView, id);
      if (box2State == null) {
        break missingId;
      }

      id = R.id.box3;
      ImageView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.box3State;
      ImageView box3State = ViewBindings.findChildViewById(rootView, id);
      if (box3State == null) {
        break missingId;
      }

      // Reaching here means all three boxes and their state views were found. A step view missing
      // now still fails the whole bind, and the box references are dropped.
      id = R.id.step1;
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      View step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      View step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.step6;
      View step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      // Arguments must match the constructor order: boxes and states interleaved, then steps.
      // Swapping two View or two ImageView arguments would compile and misassign fields.
      return new ViewGirlNewGuideProgressBinding(rootView, box1, box1State, box2, box2State, box3,
          box3State, step1, step2, step3, step4, step5, step6);
    }
    // E.g. if box2State is absent, id is R.id.box2State here, the three earlier lookups succeeded,
    // and box3 through step6 were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
