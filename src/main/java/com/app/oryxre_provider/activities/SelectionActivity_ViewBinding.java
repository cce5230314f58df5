/*
 * Binds the nine views SelectionActivity uses for its searchable list screen, assigning each to
 * the matching activity field, and nulls them all again on unbind.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class SelectionActivity_ViewBinding implements Unbinder {
  private SelectionActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SelectionActivity_ViewBinding(SelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. A missing id or a wrong view type throws at that field, e.g.
   * txtSelectCountryHeader requires a TextView with id txt_select_country_header.
   */
  public SelectionActivity_ViewBinding(SelectionActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.txtSelectCountryHeader = Utils.findRequiredViewAsType(source, R.id.txt_select_country_header, "field 'txtSelectCountryHeader'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
  }

  /**
   * Single use: target is cleared first, so a repeated call finds null and throws instead of
   * nulling the fields again.
   */
  @Override
  public void unbind() {
    SelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llHeader = null;
    target.txtSelectCountryHeader = null;
    target.imgSearch = null;
    target.edSearch = null;
    target.imgClear = null;
    target.llOuter = null;
    target.lvCountry = null;
    target.txtDone = null;
  }
}
