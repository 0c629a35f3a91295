/*
 * Gives typed access to the views of the layout_user_base_info_girl layout: text views for profile
 * values, two ConstraintLayout containers and a RecyclerView. inflate inflates the layout into the
 * caller's parent and hands that parent to bind, while bind on its own can wrap a view that
 * already contains the layout. bind searches for each child ID in a fixed order, stops at the
 * first one it cannot find, and throws with that ID's resource name. Only when all are present
 * does it call the private constructor. The binding keeps references into the same view tree as
 * its root, so changes made through its fields show in that tree.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * A view binding for the layout resource layout_user_base_info_girl.xml.
 */
public final class LayoutUserBaseInfoGirlBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding is built through inflate, this is the
   * parent passed in, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout basicLayout;

  @NonNull
  public final TextView buyCarValue;

  @NonNull
  public final TextView buyHouseValue;

  @NonNull
  public final TextView constellationValue;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView giftCountDesc;

  @NonNull
  public final ConstraintLayout giftWallLayout;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView giftWallRecyclerView;

  @NonNull
  public final TextView giftWallTitle;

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
  public final TextView tvSignature;

  @NonNull
  public final TextView weightValue;

  /**
   * Private: instances come only from bind, after each argument has been checked against null.
   */
  private LayoutUserBaseInfoGirlBinding(@NonNull View rootView,
      @NonNull ConstraintLayout basicLayout, @NonNull TextView buyCarValue,
      @NonNull TextView buyHouseValue, @NonNull TextView constellationValue,
      @NonNull TextView emptyView, @NonNull TextView giftCountDesc,
      @NonNull ConstraintLayout giftWallLayout, @NonNull RecyclerView giftWallRecyclerView,
      @NonNull TextView giftWallTitle, @NonNull TextView heightValue,
      @NonNull TextView homeTownValue, @NonNull TextView incomeValue, @NonNull TextView jobValue,
      @NonNull TextView locationValue, @NonNull TextView topBaseTip, @NonNull TextView tvSignature,
      @NonNull TextView weightValue) {
    this.rootView = rootView;
    this.basicLayout = basicLayout;
    this.buyCarValue = buyCarValue;
    this.buyHouseValue = buyHouseValue;
    this.constellationValue = constellationValue;
    this.emptyView = emptyView;
    this.giftCountDesc = giftCountDesc;
    this.giftWallLayout = giftWallLayout;
    this.giftWallRecyclerView = giftWallRecyclerView;
    this.giftWallTitle = giftWallTitle;
    this.heightValue = heightValue;
    this.homeTownValue = homeTownValue;
    this.incomeValue = incomeValue;
    this.jobValue = jobValue;
    this.locationValue = locationValue;
    this.topBaseTip = topBaseTip;
    this.tvSignature = tvSignature;
    this.weightValue = weightValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBaseInfoGirlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this test gives a NullPointerException naming "parent"
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it; the returned view is ignored
    // because bind works on parent directly.
    inflater.inflate(R.layout.layout_user_base_info_girl, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserBaseInfoGirlBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its ID set for the error below.
    int id;
    // Children are looked up in the order below, and id is reassigned before each lookup so that
    // it names the current view if the break is taken.
    missingId: {
      id = R.id.basicLayout;
      ConstraintLayout basicLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicLayout == null) {
        break missingId;
      }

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

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.giftCountDesc;
      TextView giftCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (giftCountDesc == null) {
        break missingId;
      }

      id = R.id.giftWallLayout;
      ConstraintLayout giftWallLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftWallLayout == null) {
        break missingId;
      }

      id = R.id.giftWallRecyclerView;
      RecyclerView giftWallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftWallRecyclerView == null) {
        break missingId;
      }

      id = R.id.giftWallTitle;
      TextView giftWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftWallTitle == null) {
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

      // The resource ID is tv_signature while the field is tvSignature, so a missing-view error
      // shows tv_signature, not the field name.
      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.weightValue;
      TextView weightValue = ViewBindings.findChildViewById(rootView, id);
      if (weightValue == null) {
        break missingId;
      }

      // Only reached when none of the lookups broke out, so every constructor argument is
      // non-null.
      return new LayoutUserBaseInfoGirlBinding(rootView, basicLayout, buyCarValue, buyHouseValue,
          constellationValue, emptyView, giftCountDesc, giftWallLayout, giftWallRecyclerView,
          giftWallTitle, heightValue, homeTownValue, incomeValue, jobValue, locationValue,
          topBaseTip, tvSignature, weightValue);
    }
    // Example: if both emptyView and giftWallTitle are absent, the break happens at emptyView, so
    // id holds R.id.emptyView and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose text is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
