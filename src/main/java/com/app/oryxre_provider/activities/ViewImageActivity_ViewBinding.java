/*
 * Binds the views of the ViewImageActivity layout into the activity's fields and routes taps on
 * the done button to closeFrame. The constructor looks up each view by id under source and throws
 * if one is absent or of the wrong type. unbind clears the fields and the button's listener, and
 * works once per binding object.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.TouchImageView;

public class ViewImageActivity_ViewBinding implements Unbinder {
    private ViewImageActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View viewBtnDone;

    public ViewImageActivity_ViewBinding(ViewImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewImageActivity_ViewBinding(final ViewImageActivity target, View source) {
        this.target = target;

        View view;
        target.llChangeColor = Utils.findRequiredViewAsType(source, R.id.ll_change_color, "field 'llChangeColor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'closeFrame'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        // The debouncing wrapper drops a repeat tap that arrives while an earlier one is still
        // pending, so one double tap runs closeFrame once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeFrame();
            }
        });
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", TouchImageView.class);
    }

    @Override
    public void unbind() {
        ViewImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above instead of
        // touching a released target.
        this.target = null;

        target.llChangeColor = null;
        target.btnDone = null;
        target.imgPic = null;

        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }
}
