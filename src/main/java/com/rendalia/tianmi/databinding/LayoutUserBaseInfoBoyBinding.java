/*
 * Gives typed access to the text views of the layout_user_base_info_boy layout. Callers either use
 * inflate, which inflates the layout into a given parent and then binds that parent, or call bind
 * on a view that already holds the layout. bind looks up each child by ID in a fixed order and
 * builds the binding only when all are found; otherwise it throws with the resource name of the
 * first one that is absent. The binding only stores references, so it shares the view tree with
 * its root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * A view binding for the layout resource layout_user_base_info_boy.xml.
 */
public final class LayoutUserBaseInfoBoyBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent container rather than a
   * newly created view.
   */
  @NonNull
  private final View rootView;

  /**
   * The ten TextView fields are public and final: the references cannot change after bind, though
   * the text views themselves stay mutable.
   */
  @NonNull
  public final TextView buyCarValue;

  @NonNull
  public final TextView buyHouseValue;

  @NonNull
  public final TextView constellationValue;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final TextView homeTownValue;

  @NonNull
  public final TextView incomeValue;

  @NonNull
  public final TextView jobValue;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView topBaseTip;

  @NonNull
  public final TextView weightValue;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed a null
   * check there first.
   */
  private LayoutUserBaseInfoBoyBinding(@NonNull View rootView, @NonNull TextView buyCarValue,
      @NonNull TextView buyHouseValue, @NonNull TextView constellationValue,
      @NonNull TextView heightValue, @NonNull TextView homeTownValue,
      @NonNull TextView incomeValue, @NonNull TextView jobValue, @NonNull TextView locationValue,
      @NonNull TextView topBaseTip, @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.buyCarValue = buyCarValue;
    this.buyHouseValue = buyHouseValue;
    this.constellationValue = constellationValue;
    this.heightValue = heightValue;
    this.homeTownValue = homeTownValue;
    this.incomeValue = incomeValue;
    this.jobValue = jobValue;
    this.locationValue = locationValue;
    this.topBaseTip = topBaseTip;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBaseInfoBoyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test makes a null
    // parent fail with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent, so
    // the returned view is not needed.
    inflater.inflate(R.layout.layout_user_base_info_boy, parent);
    // The parent, now holding the inflated children, is the root that bind searches.
    return bind(parent);
  }

  @NonNull
  public static LayoutUserBaseInfoBoyBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its ID set for the error below.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view, and the
    // lookups after it never run.
    missingId: {
      id = R.id.buyCarValue;
      TextView buyCarValue = ViewBindings.findChildViewById(rootView, id);
      if (buyCarValue == null) {
        break missingId;
      }

      id = R.id.buyHouseValue;
      TextView buyHouseValue = ViewBindings.findChildViewById(rootView, id);
      if (buyHouseValue == null) {
        break missingId;
      }

      id = R.id.constellationValue;
      TextView constellationValue = ViewBindings.findChildViewById(rootView, id);
      if (constellationValue == null) {
        break missingId;
      }

      id = R.id.heightValue;
      TextView heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }

      id = R.id.homeTownValue;
      TextView homeTownValue = ViewBindings.findChildViewById(rootView, id);
      if (homeTownValue == null) {
        break missingId;
      }

      id = R.id.incomeValue;
      TextView incomeValue = ViewBindings.findChildViewById(rootView, id);
      if (incomeValue == null) {
        break missingId;
      }

      id = R.id.jobValue;
      TextView jobValue = ViewBindings.findChildViewById(rootView, id);
      if (jobValue == null) {
        break missingId;
      }

      id = R.id.locationValue;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      id = R.id.topBaseTip;
      TextView topBaseTip = ViewBindings.findChildViewById(rootView, id);
      if (topBaseTip == null) {
        break missingId;
      }

      id = R.id.weightValue;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; because this returns, the exception code after
      // the block runs only for a missing view.
      return new LayoutUserBaseInfoBoyBinding(rootView, buyCarValue, buyHouseValue,
          constellationValue, heightValue, homeTownValue, incomeValue, jobValue, locationValue,
          topBaseTip, weightValue);
    }
    // Example: if buyCarValue is found but buyHouseValue is not, id still holds
    // R.id.buyHouseValue, and the message ends with its resource name in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
