/*
 * Binds the views of the view_search_history layout to typed fields so callers can reach them
 * without their own lookups. inflate adds the layout's content directly into the caller's parent
 * and hands that parent to bind, so the parent itself becomes the root. bind looks up each of the
 * fifteen required IDs in a fixed order and builds the object only when all are found. The first
 * one missing ends the search and raises an exception naming it.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ViewSearchHistoryBinding implements ViewBinding {
  /**
   * The view bind searched. After inflate it is the caller's parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View clear;

  /**
   * The ten history fields are declared, looked up and passed in name order, so history10 sits
   * between history1 and history2.
   */
  @NonNull
  public final TextView history1;

  @NonNull
  public final TextView history10;

  @NonNull
  public final TextView history2;

  @NonNull
  public final TextView history3;

  @NonNull
  public final TextView history4;

  @NonNull
  public final TextView history5;

  @NonNull
  public final TextView history6;

  @NonNull
  public final TextView history7;

  @NonNull
  public final TextView history8;

  @NonNull
  public final TextView history9;

  @NonNull
  public final FlexboxLayout layFlexbox;

  @NonNull
  public final ImageView searchClearImage;

  @NonNull
  public final TextView searchClearText;

  @NonNull
  public final TextView searchHistoryTip;

  private ViewSearchHistoryBinding(@NonNull View rootView, @NonNull View clear,
      @NonNull TextView history1, @NonNull TextView history10, @NonNull TextView history2,
      @NonNull TextView history3, @NonNull TextView history4, @NonNull TextView history5,
      @NonNull TextView history6, @NonNull TextView history7, @NonNull TextView history8,
      @NonNull TextView history9, @NonNull FlexboxLayout layFlexbox,
      @NonNull ImageView searchClearImage, @NonNull TextView searchClearText,
      @NonNull TextView searchHistoryTip) {
    this.rootView = rootView;
    this.clear = clear;
    this.history1 = history1;
    this.history10 = history10;
    this.history2 = history2;
    this.history3 = history3;
    this.history4 = history4;
    this.history5 = history5;
    this.history6 = history6;
    this.history7 = history7;
    this.history8 = history8;
    this.history9 = history9;
    this.layFlexbox = layFlexbox;
    this.searchClearImage = searchClearImage;
    this.searchClearText = searchClearText;
    this.searchHistoryTip = searchHistoryTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with parent as its attach target, so its content is appended to parent
   * and the returned view is not kept. bind then searches parent. Calling this twice on one parent
   * appends a second copy, and the lookups return views from the first copy, because the search
   * takes the earliest match among parent's children.
   */
  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails before the inflater is
    // touched, with just the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_history, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchHistoryBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and the block is left, id names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.clear;
      View clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.history1;
      // The result is cast to the variable's declared type, so a view with this ID of another
      // class raises ClassCastException instead of the missing-view error.
      TextView history1 = ViewBindings.findChildViewById(rootView, id);
      if (history1 == null) {
        break missingId;
      }

      id = R.id.history10;
      // Looked up before history2 because of name order. If history10 and history2 are both
      // missing, the error names history10.
      TextView history10 = ViewBindings.findChildViewById(rootView, id);
      if (history10 == null) {
        break missingId;
      }

      id = R.id.history2;
      TextView history2 = ViewBindings.findChildViewById(rootView, id);
      if (history2 == null) {
        break missingId;
      }

      id = R.id.history3;
      TextView history3 = ViewBindings.findChildViewById(rootView, id);
      if (history3 == null) {
        break missingId;
      }

      id = R.id.history4;
      TextView history4 = ViewBindings.findChildViewById(rootView, id);
      if (history4 == null) {
        break missingId;
      }

      id = R.id.history5;
      TextView history5 = ViewBindings.findChildViewById(rootView, id);
      if (history5 == null) {
        break missingId;
      }

      id = R.id.history6;
      TextView history6 = ViewBindings.findChildViewById(rootView, id);
      if (history6 == null) {
        break missingId;
      }

      id = R.id.history7;
      TextView history7 = ViewBindings.findChildViewById(rootView, id);
      if (history7 == null) {
        break missingId;
      }

      id = R.id.history8;
      TextView history8 = ViewBindings.findChildViewById(rootView, id);
      if (history8 == null) {
        break missingId;
      }

      id = R.id.history9;
      TextView history9 = ViewBindings.findChildViewById(rootView, id);
      if (history9 == null) {
        break missingId;
      }

      id = R.id.layFlexbox;
      FlexboxLayout layFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (layFlexbox == null) {
        break missingId;
      }

      id = R.id.searchClearImage;
      ImageView searchClearImage = ViewBindings.findChildViewById(rootView, id);
      if (searchClearImage == null) {
        break missingId;
      }

      id = R.id.searchClearText;
      TextView searchClearText = ViewBindings.findChildViewById(rootView, id);
      if (searchClearText == null) {
        break missingId;
      }

      id = R.id.searchHistoryTip;
      TextView searchHistoryTip = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed, so every field of the new object is
      // non-null.
      return new ViewSearchHistoryBinding(rootView, clear, history1, history10, history2, history3,
          history4, history5, history6, history7, history8, history9, layFlexbox, searchClearImage,
          searchClearText, searchHistoryTip);
    }
    // getResourceName returns the package:type/entry form. For example, with history1 found and
    // history10 missing, id is R.id.history10 and the message ends in ":id/history10".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
