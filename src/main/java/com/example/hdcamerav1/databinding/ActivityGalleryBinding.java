/*
 * Wraps the gallery screen's inflated layout and holds typed references to three ImageButtons, two
 * plain background Views, a ConstraintLayout Group and a ViewPager2. Either inflate method loads
 * R.layout.activity_gallery and hands the root to bind. bind looks up every required child by id
 * and builds the object only when all seven are found; otherwise it throws, naming the first
 * missing id. After that, the fields and getRoot are final references that need no further
 * lookups.
 */
package com.example.hdcamerav1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hdcamerav1.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final Group groupPreviewActions;

  @NonNull
  public final ViewPager2 pagerPhotos;

  /**
   * Private so that instances come only from bind, which passes every argument only after checking
   * it is not null.
   */
  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTop, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnShare, @NonNull Group groupPreviewActions,
      @NonNull ViewPager2 pagerPhotos) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.groupPreviewActions = groupPreviewActions;
    this.pagerPhotos = pagerPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whatever
    // later adds the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is deferred, so the inflater can build the
    // root's layout params from its layout_ attributes; attaching happens on the next line only
    // when asked.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The only success path returns inside the block, so the lines after it run only after a
    // break, with id holding the failed lookup's id.
    missingId: {
      id = R.id.bgBottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bgTop;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.groupPreviewActions;
      Group groupPreviewActions = ViewBindings.findChildViewById(rootView, id);
      if (groupPreviewActions == null) {
        break missingId;
      }

      id = R.id.pagerPhotos;
      ViewPager2 pagerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (pagerPhotos == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, bgBottom, bgTop, btnBack,
          btnDelete, btnShare, groupPreviewActions, pagerPhotos);
    }
    // Lookups run in field order, so if both bgTop and btnBack are missing, the message names only
    // bgTop, in the form package:id/bgTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
