/*
 * Connects an OptionPhotoSelectionDialog to the views under a root view: it looks up ten views by
 * id, stores them in the dialog's fields, and sends clicks on five of them to the dialog's handler
 * methods. Binding happens once, in the constructor, and unbind undoes it by clearing the dialog's
 * fields and removing every click listener it installed. A required id that is missing or has the
 * wrong view type makes the ButterKnife lookup throw during construction. Calling unbind a second
 * time throws IllegalStateException, because the first call nulls the stored target.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class OptionPhotoSelectionDialog_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; its null value is what marks the bindings as
   * already cleared.
   */
  private OptionPhotoSelectionDialog target;

  /**
   * Each of these holds a view that received a click listener, so unbind can detach it even though
   * the dialog's own field for that view has already been set to null.
   */
  private View txtDeletePhotoView;
  private View txtViewPhotoView;
  private View txtCancelView;
  private View llChoosePhotoView;
  private View llTakePhotoView;

  public OptionPhotoSelectionDialog_ViewBinding(OptionPhotoSelectionDialog target) {
    // Uses the window's decor view as the search root, so the dialog must already have its content
    // view set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OptionPhotoSelectionDialog_ViewBinding(final OptionPhotoSelectionDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.txt_delete_photo, "field 'txtDeletePhoto' and method 'onDelete'");
    target.txtDeletePhoto = Utils.castView(view, R.id.txt_delete_photo, "field 'txtDeletePhoto'", TextView.class);
    txtDeletePhotoView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // viewOne and viewTwo are bound as plain Views with no type check and no click handling.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    view = Utils.findRequiredView(source, R.id.txt_view_photo, "field 'txtViewPhoto' and method 'onViewPhoto'");
    target.txtViewPhoto = Utils.castView(view, R.id.txt_view_photo, "field 'txtViewPhoto'", TextView.class);
    txtViewPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPhoto();
      }
    });
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txt_take_photo, "field 'txtTakePhoto'", TextView.class);
    target.txtOptionGallery = Utils.findRequiredViewAsType(source, R.id.txt_option_gallery, "field 'txtOptionGallery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.llChoosePhoto, "field 'llChoosePhoto' and method 'onGallery'");
    target.llChoosePhoto = Utils.castView(view, R.id.llChoosePhoto, "field 'llChoosePhoto'", LinearLayout.class);
    llChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGallery();
      }
    });
    target.imgTakePhoto = Utils.findRequiredViewAsType(source, R.id.imgTakePhoto, "field 'imgTakePhoto'", ImageView.class);
    target.imgChoosePhoto = Utils.findRequiredViewAsType(source, R.id.imgChoosePhoto, "field 'imgChoosePhoto'", ImageView.class);
    // llTakePhoto has no matching field on the dialog, so the only reference to it is kept in
    // llTakePhotoView for unbinding.
    view = Utils.findRequiredView(source, R.id.llTakePhoto, "method 'onCamera'");
    llTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamera();
      }
    });
  }

  @Override
  public void unbind() {
    OptionPhotoSelectionDialog target = this.target;
    // Reading the target into a local and nulling the field first makes any later unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDeletePhoto = null;
    target.viewOne = null;
    target.txtViewPhoto = null;
    target.viewTwo = null;
    target.txtTakePhoto = null;
    target.txtOptionGallery = null;
    target.txtCancel = null;
    target.llChoosePhoto = null;
    target.imgTakePhoto = null;
    target.imgChoosePhoto = null;

    // The listeners capture the final target, so removing them stops clicks from reaching the
    // dialog after unbind.
    txtDeletePhotoView.setOnClickListener(null);
    txtDeletePhotoView = null;
    txtViewPhotoView.setOnClickListener(null);
    txtViewPhotoView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    llChoosePhotoView.setOnClickListener(null);
    llChoosePhotoView = null;
    llTakePhotoView.setOnClickListener(null);
    llTakePhotoView = null;
  }
}
