/*
 * Binds a navigation layout made of a centerImage, a returnTop text and five groups of tab views,
 * and exposes each found child as a final, typed field. The layout is either inflated straight
 * into a caller's parent by inflate, or is already present under a view passed to bind. Either
 * way, bind runs every lookup once in a fixed order and builds the binding only when all
 * twenty-one children exist. If any child is absent, the caller gets a NullPointerException naming
 * that child instead of an object. The fields never change after construction, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Holds references only: nothing here creates, changes or wires listeners onto the views it finds.
 */
public final class LayoutNavigation5Binding implements ViewBinding {
  /**
   * The exact view handed to bind; when built through inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView returnTop;

  /**
   * Typed as plain View, so code that needs a subclass method must cast it itself.
   */
  @NonNull
  public final View vTabFirst;

  @NonNull
  public final ImageView vTabFirstIcon;

  @NonNull
  public final TextView vTabFirstText;

  @NonNull
  public final View vTabFive;

  @NonNull
  public final ImageView vTabFiveIcon;

  @NonNull
  public final TextView vTabFiveText;

  /**
   * Declared as plain View even though the matching vTabFourUnreadText is a TextView, so setting
   * text on it needs a cast.
   */
  @NonNull
  public final View vTabFiveUnreadText;

  @NonNull
  public final View vTabFour;

  @NonNull
  public final ImageView vTabFourIcon;

  @NonNull
  public final TextView vTabFourText;

  /**
   * The fourth group is the only one with both an unread point view and an unread text view.
   */
  @NonNull
  public final View vTabFourUnreadPoint;

  @NonNull
  public final TextView vTabFourUnreadText;

  @NonNull
  public final View vTabSecond;

  @NonNull
  public final ImageView vTabSecondIcon;

  @NonNull
  public final TextView vTabSecondText;

  @NonNull
  public final View vTabThird;

  @NonNull
  public final ImageView vTabThirdIcon;

  @NonNull
  public final TextView vTabThirdText;

  @NonNull
  public final View vTabThirdUnreadText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many neighbouring parameters share a type, so if two were swapped in bind's call the code
   * would still compile and would fill the wrong field.
   */
  private LayoutNavigation5Binding(@NonNull View rootView, @NonNull ImageView centerImage,
      @NonNull TextView returnTop, @NonNull View vTabFirst, @NonNull ImageView vTabFirstIcon,
      @NonNull TextView vTabFirstText, @NonNull View vTabFive, @NonNull ImageView vTabFiveIcon,
      @NonNull TextView vTabFiveText, @NonNull View vTabFiveUnreadText, @NonNull View vTabFour,
      @NonNull ImageView vTabFourIcon, @NonNull TextView vTabFourText,
      @NonNull View vTabFourUnreadPoint, @NonNull TextView vTabFourUnreadText,
      @NonNull View vTabSecond, @NonNull ImageView vTabSecondIcon, @NonNull TextView vTabSecondText,
      @NonNull View vTabThird, @NonNull ImageView vTabThirdIcon, @NonNull TextView vTabThirdText,
      @NonNull View vTabThirdUnreadText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.returnTop = returnTop;
    this.vTabFirst = vTabFirst;
    this.vTabFirstIcon = vTabFirstIcon;
    this.vTabFirstText = vTabFirstText;
    this.vTabFive = vTabFive;
    this.vTabFiveIcon = vTabFiveIcon;
    this.vTabFiveText = vTabFiveText;
    this.vTabFiveUnreadText = vTabFiveUnreadText;
    this.vTabFour = vTabFour;
    this.vTabFourIcon = vTabFourIcon;
    this.vTabFourText = vTabFourText;
    this.vTabFourUnreadPoint = vTabFourUnreadPoint;
    this.vTabFourUnreadText = vTabFourUnreadText;
    this.vTabSecond = vTabSecond;
    this.vTabSecondIcon = vTabSecondIcon;
    this.vTabSecondText = vTabSecondText;
    this.vTabThird = vTabThird;
    this.vTabThirdIcon = vTabThirdIcon;
    this.vTabThirdText = vTabThirdText;
    this.vTabThirdUnreadText = vTabThirdUnreadText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this returns the parent the caller supplied, not a root inflated from the
    // layout.
    return rootView;
  }

  /**
   * The two-argument inflate with a non-null parent attaches the layout's views to parent at once.
   * The caller must not add them again; bind then finds them among parent's descendants.
   */
  @NonNull
  public static LayoutNavigation5Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite @NonNull, because the annotation is not enforced at run time. A null
    // parent would otherwise inflate detached views and fail later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_navigation5, parent);
    return bind(parent);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView and does not match rootView itself.
   * Only the first missing id, in field order, is reported: if both returnTop and vTabFour are
   * absent, the message names returnTop, because its check runs first. A view found under the
   * right id but of another class fails with ClassCastException at its assignment, not with the
   * missing-view message.
   */
  @NonNull
  public static LayoutNavigation5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.returnTop;
      TextView returnTop = ViewBindings.findChildViewById(rootView, id);
      if (returnTop == null) {
        break missingId;
      }

      id = R.id.vTabFirst;
      View vTabFirst = ViewBindings.findChildViewById(rootView, id);
      if (vTabFirst == null) {
        break missingId;
      }

      id = R.id.vTabFirstIcon;
      ImageView vTabFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTabFirstIcon == null) {
        break missingId;
      }

      id = R.id.vTabFirstText;
      TextView vTabFirstText = ViewBindings.findChildViewById(rootView, id);
      if (vTabFirstText == null) {
        break missingId;
      }

      id = R.id.vTabFive;
      View vTabFive = ViewBindings.findChildViewById(rootView, id);
      if (vTabFive == null) {
        break missingId;
      }

      id = R.id.vTabFiveIcon;
      ImageView vTabFiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTabFiveIcon == null) {
        break missingId;
      }

      id = R.id.vTabFiveText;
      TextView vTabFiveText = ViewBindings.findChildViewById(rootView, id);
      if (vTabFiveText == null) {
        break missingId;
      }

      id = R.id.vTabFiveUnreadText;
      View vTabFiveUnreadText = ViewBindings.findChildViewById(rootView, id);
      if (vTabFiveUnreadText == null) {
        break missingId;
      }

      id = R.id.vTabFour;
      View vTabFour = ViewBindings.findChildViewById(rootView, id);
      if (vTabFour == null) {
        break missingId;
      }

      id = R.id.vTabFourIcon;
      ImageView vTabFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTabFourIcon == null) {
        break missingId;
      }

      id = R.id.vTabFourText;
      TextView vTabFourText = ViewBindings.findChildViewById(rootView, id);
      if (vTabFourText == null) {
        break missingId;
      }

      id = R.id.vTabFourUnreadPoint;
      View vTabFourUnreadPoint = ViewBindings.findChildViewById(rootView, id);
      if (vTabFourUnreadPoint == null) {
        break missingId;
      }

      id = R.id.vTabFourUnreadText;
      TextView vTabFourUnreadText = ViewBindings.findChildViewById(rootView, id);
      if (vTabFourUnreadText == null) {
        break missingId;
      }

      id = R.id.vTabSecond;
      View vTabSecond = ViewBindings.findChildViewById(rootView, id);
      if (vTabSecond == null) {
        break missingId;
      }

      id = R.id.vTabSecondIcon;
      ImageView vTabSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTabSecondIcon == null) {
        break missingId;
      }

      id = R.id.vTabSecondText;
      TextView vTabSecondText = ViewBindings.findChildViewById(rootView, id);
      if (vTabSecondText == null) {
        break missingId;
      }

      id = R.id.vTabThird;
      View vTabThird = ViewBindings.findChildViewById(rootView, id);
      if (vTabThird == null) {
        break missingId;
      }

      id = R.id.vTabThirdIcon;
      ImageView vTabThirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTabThirdIcon == null) {
        break missingId;
      }

      id = R.id.vTabThirdText;
      TextView vTabThirdText = ViewBindings.findChildViewById(rootView, id);
      if (vTabThirdText == null) {
        break missingId;
      }

      id = R.id.vTabThirdUnreadText;
      View vTabThirdUnreadText = ViewBindings.findChildViewById(rootView, id);
      if (vTabThirdUnreadText == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded, so every argument is non-null.
      return new LayoutNavigation5Binding(rootView, centerImage, returnTop, vTabFirst, vTabFirstIcon,
          vTabFirstText, vTabFive, vTabFiveIcon, vTabFiveText, vTabFiveUnreadText, vTabFour,
          vTabFourIcon, vTabFourText, vTabFourUnreadPoint, vTabFourUnreadText, vTabSecond,
          vTabSecondIcon, vTabSecondText, vTabThird, vTabThirdIcon, vTabThirdText,
          vTabThirdUnreadText);
    }
    // The name lookup costs nothing on success, because it runs only on this failure path; it
    // turns the numeric id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the log shows which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
