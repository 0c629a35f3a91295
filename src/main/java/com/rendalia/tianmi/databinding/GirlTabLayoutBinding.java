/*
 * Binds five TextView tab buttons from girl_tab_layout into a parent the caller supplies. inflate
 * adds the layout's content straight into parent and then binds parent itself, so getRoot returns
 * that parent rather than a new view. bind checks each button by id in turn and throws a
 * NullPointerException naming the first one that is absent.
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

public final class GirlTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView achievementButton;

  @NonNull
  public final TextView levelButton;

  @NonNull
  public final TextView newUserButton;

  @NonNull
  public final TextView shButton;

  @NonNull
  public final TextView shopButton;

  private GirlTabLayoutBinding(@NonNull View rootView, @NonNull TextView achievementButton,
      @NonNull TextView levelButton, @NonNull TextView newUserButton, @NonNull TextView shButton,
      @NonNull TextView shopButton) {
    this.rootView = rootView;
    this.achievementButton = achievementButton;
    this.levelButton = levelButton;
    this.newUserButton = newUserButton;
    this.shButton = shButton;
    this.shopButton = shopButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only an attaching form exists: inflating with a root and no attach flag adds the content to
   * parent, and the buttons are then searched for under parent.
   */
  @NonNull
  public static GirlTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with message "parent" before any inflation
    // starts, despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.girl_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GirlTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // If shButton is absent, id has already been set to R.id.shButton at the break, so the message
    // names it even though the three buttons before it were found.
    missingId: {
      id = R.id.achievementButton;
      TextView achievementButton = ViewBindings.findChildViewById(rootView, id);
      if (achievementButton == null) {
        break missingId;
      }

      id = R.id.levelButton;
      TextView levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.newUserButton;
      TextView newUserButton = ViewBindings.findChildViewById(rootView, id);
      if (newUserButton == null) {
        break missingId;
      }

      id = R.id.shButton;
      TextView shButton = ViewBindings.findChildViewById(rootView, id);
      if (shButton == null) {
        break missingId;
      }

      id = R.id.shopButton;
      TextView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      // No cast is made, so rootView is stored as whatever View was passed in, here the parent
      // from inflate.
      return new GirlTabLayoutBinding(rootView, achievementButton, levelButton, newUserButton,
          shButton, shopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
