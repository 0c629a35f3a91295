/*
 * Binds the web screen layout's seven required views, among them a WebView and the app's
 * HorizontalProgressView. inflate builds the tree and passes the root to bind, which checks each
 * id in field order and creates the object only when all seven are found. Two similar names need
 * care: the layout root is kept in the private rootView_ field, while the public rootView field
 * holds a child view whose id is rootView.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.HorizontalProgressView;

/**
 * Binding for activity_web. bind() looks up its 7 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ActivityWebBinding implements ViewBinding {
  /**
   * The layout root, which getRoot returns; the trailing underscore keeps it apart from the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View fit;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final HorizontalProgressView loadingProgress;

  /**
   * This is the descendant with id rootView, not the layout root; code that needs the root must
   * call getRoot.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView_, @NonNull View fit,
      @NonNull ImageView ivLeft, @NonNull HorizontalProgressView loadingProgress,
      @NonNull View rootView, @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.fit = fit;
    this.ivLeft = ivLeft;
    this.loadingProgress = loadingProgress;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_, the root passed to bind, and never the child field named rootView.
    return rootView_;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inside this method the names are flipped: the parameter rootView is the layout root, and the
   * local rootView_ is the child with id rootView. The constructor call puts each back into the
   * matching field.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.fit;
      View fit = ViewBindings.findChildViewById(rootView, id);
      if (fit == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      HorizontalProgressView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rootView;
      // findChildViewById skips the view it is given, so even if the root itself carried this id,
      // only a descendant can satisfy this check.
      View rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root parameter is cast here, so it must be a ConstraintLayout; the child rootView_
      // goes into the plain View field.
      return new ActivityWebBinding((ConstraintLayout) rootView, fit, ivLeft, loadingProgress,
          rootView_, toolbar, tvTitle, webView);
    }
    // Example: if webView is the only missing view, the first six checks pass, id holds
    // R.id.webView, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
