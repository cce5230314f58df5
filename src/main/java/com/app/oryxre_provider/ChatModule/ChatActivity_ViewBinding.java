/*
 * Binds ten views of the chat screen into fields of a ChatActivity, and clears them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching activity
 * field. unbind nulls the same fields. It may run only once, because a second call finds no target
 * and throws.
 */
package com.app.oryxre_provider.ChatModule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout. The
   * content view must already be set when this runs.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type under source. The quoted field name only
    // appears in the error reported when one is missing.
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", TextView.class);
    target.txtJobTime = Utils.findRequiredViewAsType(source, R.id.txtJobTime, "field 'txtJobTime'", TextView.class);
    target.txtDisclaimer = Utils.findRequiredViewAsType(source, R.id.txt_disclaimer, "field 'txtDisclaimer'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerView'", RecyclerView.class);
    target.llChatBox = Utils.findRequiredViewAsType(source, R.id.layout_chatbox, "field 'llChatBox'", LinearLayout.class);
    target.imgMedia = Utils.findRequiredViewAsType(source, R.id.img_upload_media, "field 'imgMedia'", ImageView.class);
    target.edChatMessage = Utils.findRequiredViewAsType(source, R.id.ed_chat_message, "field 'edChatMessage'", EditText.class);
    target.imgSendMessage = Utils.findRequiredViewAsType(source, R.id.img_send_message, "field 'imgSendMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // The target reference also marks whether the views are bound. It is nulled before the fields
    // are cleared, so a repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToolbar = null;
    target.imgBack = null;
    target.txtCustomerName = null;
    target.txtJobTime = null;
    target.txtDisclaimer = null;
    target.recyclerView = null;
    target.llChatBox = null;
    target.imgMedia = null;
    target.edChatMessage = null;
    target.imgSendMessage = null;
  }
}
