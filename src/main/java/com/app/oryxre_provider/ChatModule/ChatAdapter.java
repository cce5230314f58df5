/*
 * Renders a chat conversation in a RecyclerView, with six view types chosen from each message's
 * type code and whether its sender matches the current user. getItemViewType maps text (1), file
 * (2) and location (3) messages to sent or received codes. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder by that same code and calls
 * its bind. Each holder derives margins, paddings, text and image sizes from the screen width
 * passed in, and the media holders load images through Picasso. The message list belongs to the
 * caller, and updateDataSet patches one row's read flag in place.
 */
package com.app.oryxre_provider.ChatModule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes only need to be distinct. Location codes reuse the media layouts and
     * holders, and the -1 that getItemViewType can return matches none of them.
     */
    private static final int VIEW_TYPE_USER_MESSAGE_SEND = 10;
    private static final int VIEW_TYPE_USER_MESSAGE_RECEIVED = 20;
    private static final int VIEW_TYPE_FILE_RECEIVED = 30;
    private static final int VIEW_TYPE_FILE_SEND = 40;
    private static final int VIEW_TYPE_LOCATION_SEND = 50;
    private static final int VIEW_TYPE_LOCATION_RECEIVED = 60;
    private Context mContext;
    /**
     * Package-visible and may be null. The media holders only attach a click handler when it is
     * set.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Treated as pixels. Every margin, padding, text size and image size below is a fraction of
     * it.
     */
    private int mScreenWidth;
    private ArrayList<ChatMessageModel> mDataList = new ArrayList<>();
    /**
     * Compared case-insensitively with each sender id to decide sent versus received. Sender ids
     * must be non-null, because equalsIgnoreCase is called on them.
     */
    private String mUserId = "";

    /**
     * Stores the caller's list itself rather than a copy, so messages the caller adds show up once
     * it notifies the adapter.
     */
    ChatAdapter(Context context, int screenWidth, ArrayList<ChatMessageModel> msgList, OnItemClickListener itemClickListener, String userId) {
        this.mContext = context;
        this.mScreenWidth = screenWidth;
        this.mDataList = msgList;
        this.mItemClickListener = itemClickListener;
        this.mUserId = userId;
    }


    /**
     * Only builds a holder for a code. The holder's constructor fixes its sizes once, and bind
     * later fills in content per message.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh = null;
        // File and location codes share a layout and holder class in each direction, sent and
        // received.
        switch (viewType) {
            case VIEW_TYPE_USER_MESSAGE_SEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_send, parent, false);
                vh = new TextMsgSend(view);
                break;
            case VIEW_TYPE_USER_MESSAGE_RECEIVED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_message_received, parent, false);
                vh = new TextMsgReceived(view);
                break;
            case VIEW_TYPE_FILE_RECEIVED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_message_received, parent, false);
                vh = new FileMessageReceived(view);
                break;

            case VIEW_TYPE_LOCATION_RECEIVED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_message_received, parent, false);
                vh = new FileMessageReceived(view);

                break;
            case VIEW_TYPE_FILE_SEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_message_send, parent, false);
                vh = new FileMessageSend(view);
                break;

            case VIEW_TYPE_LOCATION_SEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_message_send, parent, false);
                vh = new FileMessageSend(view);
                break;

            // Any other code, including -1 for an unknown message type, gets a holder with no
            // fields and no bind step.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_chat_msg, parent, false);
                vh = new DefaultMessage(view);

        }
        return vh;
    }


    /**
     * Runs for every row shown, including recycled holders, so each bind must reset every view it
     * touches.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessageModel chatMessageModel = mDataList.get(position);

        // Switches on the holder's own view type, which onCreateViewHolder paired with its class,
        // so each cast matches. A DefaultMessage has no case and stays as inflated.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_USER_MESSAGE_SEND:
                ((TextMsgSend) holder).bind(chatMessageModel);
                break;
            case VIEW_TYPE_USER_MESSAGE_RECEIVED:
                ((TextMsgReceived) holder).bind(chatMessageModel);
                break;
            case VIEW_TYPE_FILE_RECEIVED:
                ((FileMessageReceived) holder).bind(mContext, chatMessageModel, mItemClickListener);
                break;
            case VIEW_TYPE_LOCATION_RECEIVED:
                ((FileMessageReceived) holder).bind(mContext, chatMessageModel, mItemClickListener);
                break;
            case VIEW_TYPE_FILE_SEND:
                ((FileMessageSend) holder).bind(mContext, chatMessageModel, mItemClickListener);
                break;
            case VIEW_TYPE_LOCATION_SEND:
                ((FileMessageSend) holder).bind(mContext, chatMessageModel, mItemClickListener);
                break;
        }

    }

    /**
     * Receives the tapped message when a file or location item is clicked.
     */
    interface OnItemClickListener {
        void onFileMessageItemClick(ChatMessageModel message);

    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageModel chatMessageModel = mDataList.get(position);
        // Example: message_type 2 with a sender id equal to mUserId, ignoring case, gives
        // VIEW_TYPE_FILE_SEND (40). message_type is an Integer that is unboxed for each
        // comparison, so it must be set.
        if (chatMessageModel.getMessage_type() == 1 && chatMessageModel.getSender_id().equalsIgnoreCase(mUserId))
            return VIEW_TYPE_USER_MESSAGE_SEND;
        if (chatMessageModel.getMessage_type() == 1 && !chatMessageModel.getSender_id().equalsIgnoreCase(mUserId))
            return VIEW_TYPE_USER_MESSAGE_RECEIVED;
        if (chatMessageModel.getMessage_type() == 2 && chatMessageModel.getSender_id().equalsIgnoreCase(mUserId))
            return VIEW_TYPE_FILE_SEND;
        if (chatMessageModel.getMessage_type() == 2 && !chatMessageModel.getSender_id().equalsIgnoreCase(mUserId))
            return VIEW_TYPE_FILE_RECEIVED;
        if (chatMessageModel.getMessage_type() == 3 && chatMessageModel.getSender_id().equalsIgnoreCase(mUserId))
            return VIEW_TYPE_LOCATION_SEND;
        if (chatMessageModel.getMessage_type() == 3 && !chatMessageModel.getSender_id().equalsIgnoreCase(mUserId))
            return VIEW_TYPE_LOCATION_RECEIVED;

        // Types other than 1, 2 or 3 end here and get the default layout.
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Formats epoch milliseconds as a 12-hour time in the default time zone, so a time of 13:05
     * becomes "1:05 PM" and the date is dropped. Locale.US keeps the AM/PM marker in English. A
     * new formatter is built on each call.
     */
    public static String formatTime(long milliSecond) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.US);
        return dateFormat.format(milliSecond);
    }

    /**
     * Copies only the read flag from message into the existing entry, and redraws that single row
     * only when the flag actually differs. Negative or out-of-range positions are ignored.
     */
    public void updateDataSet(int position, ChatMessageModel message) {

        if (position > -1) {
            if (mDataList.size() > position) {
                // !a == b parses as (!a) == b, which for booleans is true exactly when the flags
                // differ. Example: stored false and incoming true gives true == true, so the row
                // is updated.
                if (!mDataList.get(position).getRead_status() == message.getRead_status()) {
                    mDataList.get(position).setRead_status(message.getRead_status());
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Holder for the current user's text messages. A left margin of a third of the screen width
     * pushes the bubble to the right.
     */
    class TextMsgSend extends RecyclerView.ViewHolder {

        LinearLayout.LayoutParams params;
        TextView txtMessage;
        TextView txtTime;
        LinearLayout llMain;
        LinearLayout llMsgStatus;
        ImageView imgMsgStatus;

        TextMsgSend(View itemView) {
            super(itemView);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtMessage = itemView.findViewById(R.id.txt_msg);
            txtTime = itemView.findViewById(R.id.txt_time);
            llMain = itemView.findViewById(R.id.ll_Main);
            llMsgStatus = itemView.findViewById(R.id.ll_msg_status);
            imgMsgStatus = itemView.findViewById(R.id.img_msg_status);
            // On a 1080 px wide screen the message text is 34.56 px and the time 23.76 px.
            txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.022));
            // With integer division on 1080 px, the margins are 360 left, 22 right and 49 below.
            params.setMargins(mScreenWidth / 3, 0, mScreenWidth / 48, mScreenWidth / 22);
            llMain.setLayoutParams(params);
            llMain.setGravity(Gravity.END);
            // Status and message paddings use the same width fractions as in the received holder,
            // mirrored to the right side.
            llMsgStatus.setPadding(0, mScreenWidth / 98, mScreenWidth / 98, 0);
            txtMessage.setPadding(mScreenWidth / 38, mScreenWidth / 98,
                    mScreenWidth / 38, mScreenWidth / 48);
            txtTime.setPadding(0, 0, mScreenWidth / 98, 0);
        }

        /**
         * Both branches set the status icon, because a reused holder would otherwise keep the icon
         * of the message it showed before.
         */
        void bind(ChatMessageModel message) {
            txtMessage.setText(message.getMessage());
            txtTime.setText(formatTime(message.getCreated_atLong()));
            if (message.getRead_status())
                imgMsgStatus.setImageResource(R.mipmap.ic_seen_media);
            else
                imgMsgStatus.setImageResource(R.mipmap.ic_delivered_media);
        }
    }

    /**
     * Holder for text messages from the other party, laid out as the mirror image of TextMsgSend.
     */
    class TextMsgReceived extends RecyclerView.ViewHolder {

        LinearLayout.LayoutParams params;
        TextView txtMessage;
        TextView txtTime;
        LinearLayout llMain;
        LinearLayout llMsgStatus;
        ImageView imgMsgStatus;

        TextMsgReceived(View itemView) {
            super(itemView);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtMessage = itemView.findViewById(R.id.txt_msg);
            txtTime = itemView.findViewById(R.id.txt_time);
            llMain = itemView.findViewById(R.id.ll_Main);
            llMsgStatus = itemView.findViewById(R.id.ll_msg_status);
            imgMsgStatus = itemView.findViewById(R.id.img_msg_status);
            txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.032));
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.022));
            // Mirrors the sent margins: narrow on the left and a third of the screen width on the
            // right, for example 22 and 360 on 1080 px.
            params.setMargins(mScreenWidth / 48, 0, mScreenWidth / 3, mScreenWidth / 22);
            llMain.setLayoutParams(params);
            llMain.setGravity(Gravity.START);
            llMsgStatus.setPadding(mScreenWidth / 98, mScreenWidth / 98, 0, 0);
            txtMessage.setPadding(mScreenWidth / 38, mScreenWidth / 98,
                    mScreenWidth / 38, mScreenWidth / 48);
        }

        /**
         * Same content steps as the sent holder, including the read-status icon, with no time
         * padding set.
         */
        void bind(ChatMessageModel message) {
            txtMessage.setText(message.getMessage());
            txtTime.setText(formatTime(message.getCreated_atLong()));

            if (message.getRead_status())
                imgMsgStatus.setImageResource(R.mipmap.ic_seen_media);
            else
                imgMsgStatus.setImageResource(R.mipmap.ic_delivered_media);

        }
    }


    /**
     * Holder for media the current user sent, used for both file and location messages. It adds a
     * progress overlay while an upload is pending.
     */
    class FileMessageSend extends RecyclerView.ViewHolder {

        RelativeLayout.LayoutParams params;

        LinearLayout.LayoutParams paramImage;
        RelativeLayout.LayoutParams paramProgress;

        TextView txtTime;
        ImageView imageView;
        ImageView imgMsgStatus;
        LinearLayout llMain;
        LinearLayout llMsgStatus;
        RelativeLayout rlProgress;

        FileMessageSend(View itemView) {
            super(itemView);
            // RelativeLayout params are used for llMain here, unlike the received holder. The
            // bubble is therefore pushed right with ALIGN_PARENT_RIGHT instead of gravity.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            // The image and the progress overlay share one size so the overlay covers the picture.
            // On a 1080 px screen that is 385 by 432 px after truncation.
            paramImage = new LinearLayout.LayoutParams((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5));
            paramProgress = new RelativeLayout.LayoutParams((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5));


            imageView = itemView.findViewById(R.id.image);
            txtTime = itemView.findViewById(R.id.txt_time);
            llMain = itemView.findViewById(R.id.ll_Main);
            llMsgStatus = itemView.findViewById(R.id.ll_msg_status);
            imgMsgStatus = itemView.findViewById(R.id.img_msg_status);
            rlProgress = itemView.findViewById(R.id.llProgress);


            params.setMargins(mScreenWidth / 3, 0, mScreenWidth / 48, mScreenWidth / 22);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            llMain.setLayoutParams(params);
            imageView.setLayoutParams(paramImage);
            paramProgress.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlProgress.setLayoutParams(paramProgress);
            llMsgStatus.setPadding(0, mScreenWidth / 98, mScreenWidth / 98, 0);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.022));
            txtTime.setPadding(0, 0, mScreenWidth / 98, 0);
        }

        /**
         * Chooses the image source from the message text. A Firebase Storage URL means the upload
         * finished. Any other non-empty text is read as a local file path, with the overlay shown.
         * Empty or null text shows a no-media drawable.
         */
        void bind(Context context, ChatMessageModel message, final OnItemClickListener itemClickListener) {

            txtTime.setText(formatTime(message.getCreated_atLong()));

            if (!TextUtils.isEmpty(message.getMessage())) {
                // A substring match, so any text that contains this prefix counts as an uploaded
                // URL.
                if (message.getMessage().contains("https://firebasestorage.googleapis")) {
                        // resize sets the target to the same size as the image view. onlyScaleDown
                        // leaves images that are already smaller unenlarged, and centerCrop fills
                        // the target by cropping.
                        Picasso.with(context)
                                .load(message.getMessage())
                                .transform(new RoundedTransformation(mScreenWidth / 64, 0))
                                .resize((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5))
                                .placeholder(R.drawable.send_message_bg)
                                .onlyScaleDown()
                                .centerCrop()
                                .into(imageView);
                        // Hidden explicitly, because a holder reused from a pending upload would
                        // otherwise keep showing its overlay.
                        rlProgress.setVisibility(View.GONE);

                } else {
                    // Message still holds a local file path while the upload is in progress
                    try {
                        // Building a File does not touch the disk, so even a path that does not
                        // exist is passed on to Picasso.
                        File imgFile = new File(message.getMessage());
                        Picasso.with(context)
                                .load(imgFile)
                                .transform(new RoundedTransformation(mScreenWidth / 64, 0))
                                .resize((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5))
                                .placeholder(R.drawable.send_message_bg)
                                .onlyScaleDown()
                                .centerCrop()
                                .into(imageView);
                        // Visible only on this branch. A later bind with a storage URL or empty
                        // text hides it again.
                        rlProgress.setVisibility(View.VISIBLE);
                    } catch (Exception error) {
                        Log.e("ChatAdapter", "Local file messsage error" + error.getLocalizedMessage());
                    }
                }
            } else {
                // TextUtils.isEmpty treats null and "" alike, so both end up here.
                Picasso.with(context)
                        .load(R.drawable.no_media)
                        .transform(new RoundedTransformation(mScreenWidth / 64, 0))
                        .resize((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5))
                        .placeholder(R.drawable.send_message_bg)
                        .onlyScaleDown()
                        .centerCrop()
                        .into(imageView);
                rlProgress.setVisibility(View.GONE);
            }
            // Reset on every bind for the same reason as in the text holders.
            if (message.getRead_status())
                imgMsgStatus.setImageResource(R.mipmap.ic_seen_media);
            else
                imgMsgStatus.setImageResource(R.mipmap.ic_delivered_media);


            // The handler is set again on each bind so a tap reports the message this holder shows
            // now, not one from an earlier use.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onFileMessageItemClick(message);
                    }
                });
            }

        }
    }

    /**
     * Holder for unknown view types. It is never bound, so the default layout is shown exactly as
     * inflated.
     */
    class DefaultMessage extends RecyclerView.ViewHolder {
        public DefaultMessage(View view) {
            super(view);
        }
    }

    /**
     * Holder for media from the other party, used for both file and location messages. It has no
     * progress overlay.
     */
    class FileMessageReceived extends RecyclerView.ViewHolder {

        LinearLayout.LayoutParams params;
        LinearLayout.LayoutParams paramImage;

        TextView txtTime;
        ImageView imageView;
        ImageView imgMsgStatus;
        LinearLayout llMain;
        LinearLayout llMsgStatus;

        FileMessageReceived(View itemView) {
            super(itemView);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramImage = new LinearLayout.LayoutParams((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5));
            imageView = itemView.findViewById(R.id.image);
            txtTime = itemView.findViewById(R.id.txt_time);
            llMain = itemView.findViewById(R.id.ll_Main);
            llMsgStatus = itemView.findViewById(R.id.ll_msg_status);
            imgMsgStatus = itemView.findViewById(R.id.img_msg_status);
            // The sent margins mirrored, with gravity START doing the left alignment because these
            // are LinearLayout params.
            params.setMargins(mScreenWidth / 48, 0, mScreenWidth / 3, mScreenWidth / 22);
            llMain.setLayoutParams(params);
            llMain.setGravity(Gravity.START);
            imageView.setLayoutParams(paramImage);
            llMsgStatus.setPadding(mScreenWidth / 98, mScreenWidth / 98, 0, 0);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.022));
        }

        /**
         * Any non-empty text is loaded straight as a path or URL string, with no host check and no
         * progress state.
         */
        void bind(Context context, ChatMessageModel message, final OnItemClickListener itemClickListener) {

            txtTime.setText(formatTime(message.getCreated_atLong()));

            if (!TextUtils.isEmpty(message.getMessage())) {
                Picasso.with(context)
                        .load(message.getMessage())
                        .transform(new RoundedTransformation(mScreenWidth / 64, 0))
                        .resize((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5))
                        .placeholder(R.drawable.received_msg_bg)
                        .onlyScaleDown()
                        .centerCrop()
                        .into(imageView);
            } else {
                // Empty or null text falls back to the no-media drawable over the received-bubble
                // placeholder.
                Picasso.with(context)
                        .load(R.drawable.no_media)
                        .transform(new RoundedTransformation(mScreenWidth / 64, 0))
                        .resize((int) (mScreenWidth / 2.8), (int) (mScreenWidth / 2.5))
                        .placeholder(R.drawable.received_msg_bg)
                        .onlyScaleDown()
                        .centerCrop()
                        .into(imageView);
            }
            if (message.getRead_status())
                imgMsgStatus.setImageResource(R.mipmap.ic_seen_media);
            else
                imgMsgStatus.setImageResource(R.mipmap.ic_delivered_media);
            // Set on every bind so the click reports the currently bound message.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onFileMessageItemClick(message);
                    }
                });
            }

        }
    }

}
