/*
 * Gives typed access to the views of the layout_user_info_card layout: image views for pictures
 * and tags, linear layouts, a horizontal scroll view, a RecyclerView and two text views. inflate
 * places the layout inside the given parent and binds that parent; bind can be called directly on
 * a view that contains the layout. bind fetches each child by ID in the order the fields are
 * declared and returns a binding only if none is missing; otherwise it throws with the first
 * missing ID's resource name. All fields are final and set once by the private constructor.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * A view binding for the layout resource layout_user_info_card.xml.
 */
public final class LayoutUserInfoCardBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate this is the parent container itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView item;

  /**
   * The numbering skips values: only 1, 2, 4 and 6 exist here for layContent and for tagImage, so
   * code that picks these by number must not assume a continuous range.
   */
  @NonNull
  public final LinearLayout layContent1;

  @NonNull
  public final LinearLayout layContent2;

  @NonNull
  public final LinearLayout layContent4;

  @NonNull
  public final LinearLayout layContent6;

  @NonNull
  public final HorizontalScrollView layPics2;

  /**
   * pic1 to pic5 are five separate fields, not an array, so code that loops over them has to list
   * each one.
   */
  @NonNull
  public final ImageView pic1;

  @NonNull
  public final ImageView pic2;

  @NonNull
  public final ImageView pic3;

  @NonNull
  public final ImageView pic4;

  @NonNull
  public final ImageView pic5;

  /**
   * The RecyclerView is bound without an adapter or layout manager; this class sets neither.
   */
  @NonNull
  public final RecyclerView tabImageRecycler;

  @NonNull
  public final TextView tag4Text;

  @NonNull
  public final ImageView tagImage1;

  @NonNull
  public final ImageView tagImage2;

  @NonNull
  public final ImageView tagImage4;

  @NonNull
  public final ImageView tagImage6;

  @NonNull
  public final TextView userBaseText;

  private LayoutUserInfoCardBinding(@NonNull View rootView, @NonNull ImageView item,
      @NonNull LinearLayout layContent1, @NonNull LinearLayout layContent2,
      @NonNull LinearLayout layContent4, @NonNull LinearLayout layContent6,
      @NonNull HorizontalScrollView layPics2, @NonNull ImageView pic1, @NonNull ImageView pic2,
      @NonNull ImageView pic3, @NonNull ImageView pic4, @NonNull ImageView pic5,
      @NonNull RecyclerView tabImageRecycler, @NonNull TextView tag4Text,
      @NonNull ImageView tagImage1, @NonNull ImageView tagImage2, @NonNull ImageView tagImage4,
      @NonNull ImageView tagImage6, @NonNull TextView userBaseText) {
    this.rootView = rootView;
    this.item = item;
    this.layContent1 = layContent1;
    this.layContent2 = layContent2;
    this.layContent4 = layContent4;
    this.layContent6 = layContent6;
    this.layPics2 = layPics2;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.pic5 = pic5;
    this.tabImageRecycler = tabImageRecycler;
    this.tag4Text = tag4Text;
    this.tagImage1 = tagImage1;
    this.tagImage2 = tagImage2;
    this.tagImage4 = tagImage4;
    this.tagImage6 = tagImage6;
    this.userBaseText = userBaseText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time; this check fails fast with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the card's views to parent; the result of inflate is dropped because parent is what
    // bind searches.
    inflater.inflate(R.layout.layout_user_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserInfoCardBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its ID set for the error below.
    int id;
    // id is updated before each lookup, so when a view is absent the break leaves id pointing at
    // it and the later lookups are skipped.
    missingId: {
      id = R.id.item;
      ImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.layContent1;
      LinearLayout layContent1 = ViewBindings.findChildViewById(rootView, id);
      if (layContent1 == null) {
        break missingId;
      }

      id = R.id.layContent2;
      LinearLayout layContent2 = ViewBindings.findChildViewById(rootView, id);
      if (layContent2 == null) {
        break missingId;
      }

      id = R.id.layContent4;
      LinearLayout layContent4 = ViewBindings.findChildViewById(rootView, id);
      if (layContent4 == null) {
        break missingId;
      }

      id = R.id.layContent6;
      LinearLayout layContent6 = ViewBindings.findChildViewById(rootView, id);
      if (layContent6 == null) {
        break missingId;
      }

      id = R.id.layPics2;
      HorizontalScrollView layPics2 = ViewBindings.findChildViewById(rootView, id);
      if (layPics2 == null) {
        break missingId;
      }

      id = R.id.pic1;
      ImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic2;
      ImageView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.pic3;
      ImageView pic3 = ViewBindings.findChildViewById(rootView, id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.pic4;
      ImageView pic4 = ViewBindings.findChildViewById(rootView, id);
      if (pic4 == null) {
        break missingId;
      }

      id = R.id.pic5;
      ImageView pic5 = ViewBindings.findChildViewById(rootView, id);
      if (pic5 == null) {
        break missingId;
      }

      id = R.id.tabImageRecycler;
      RecyclerView tabImageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabImageRecycler == null) {
        break missingId;
      }

      id = R.id.tag4Text;
      TextView tag4Text = ViewBindings.findChildViewById(rootView, id);
      if (tag4Text == null) {
        break missingId;
      }

      id = R.id.tagImage1;
      ImageView tagImage1 = ViewBindings.findChildViewById(rootView, id);
      if (tagImage1 == null) {
        break missingId;
      }

      id = R.id.tagImage2;
      ImageView tagImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tagImage2 == null) {
        break missingId;
      }

      id = R.id.tagImage4;
      ImageView tagImage4 = ViewBindings.findChildViewById(rootView, id);
      if (tagImage4 == null) {
        break missingId;
      }

      id = R.id.tagImage6;
      ImageView tagImage6 = ViewBindings.findChildViewById(rootView, id);
      if (tagImage6 == null) {
        break missingId;
      }

      id = R.id.userBaseText;
      TextView userBaseText = ViewBindings.findChildViewById(rootView, id);
      if (userBaseText == null) {
        break missingId;
      }

      // Only reached when all lookups found a view, so no field of the result is null.
      return new LayoutUserInfoCardBinding(rootView, item, layContent1, layContent2, layContent4,
          layContent6, layPics2, pic1, pic2, pic3, pic4, pic5, tabImageRecycler, tag4Text, tagImage1,
          tagImage2, tagImage4, tagImage6, userBaseText);
    }
    // Example: if layPics2 is absent, the checks stop there, id equals R.id.layPics2, and the
    // exception reads the fixed prefix followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
