/*
 * Shows a list of cancellation reason strings in a RecyclerView and tracks one selected row in
 * temPosition, drawn in red while the rest are dark grey. A tap reports the position to the
 * listener registered through setNotificationInterface, records it as selected and rebinds every
 * row so the old selection goes back to grey. Padding and text size come from the screen width
 * given to the constructor.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.interfaces.NotificationInterfaces;
import com.app.oryxre_provider.utils.Utils;

import java.util.List;

/**
 * CancelReasonAdapter
 * used to show the cancellation reasons; the selected one is shown in red.
 * */

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.myViewHolder> {


    private Context con;
    private List<String> mData;
    private List<String> mSelectedArray;
    private Utils util;
    /**
     * Position of the selected reason; -1 means nothing is selected, so no row is red.
     */
    public int temPosition = -1;
    public int mWidth;
    /**
     * Static, so one listener is shared by all instances; it has to be set before any row is
     * tapped, since a click calls it without a null check.
     */
    private static NotificationInterfaces.onClick onClick;

    public CancelReasonAdapter(Context con, List<String> data, List<String> mSelectedArray, int screenWidth) {

        this.mData = data;
        this.con = con;
        this.util = new Utils(con);
        this.mWidth = screenWidth;
        this.mSelectedArray = mSelectedArray;
    }

    public static void setNotificationInterface(NotificationInterfaces.onClick onClickk) {
        onClick = onClickk;
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(con).inflate(R.layout.item_reason_otions, viewGroup, false);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final myViewHolder holder, final int position) {
        holder.txtReasonOption.setText(mData.get(position));

        if (temPosition == position) {
            holder.txtReasonOption.setTextColor(ContextCompat.getColor(con, R.color.red_color));
        } else {
            holder.txtReasonOption.setTextColor(ContextCompat.getColor(con, R.color.dark_grey));
        }

        holder.txtReasonOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arguments are the tapped position.
                onClick.call(position, position);
                temPosition = position;
                notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        // Unlike many adapters here, the id is the position itself.
        return i;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_reason_option)
        TextView txtReasonOption;



        public myViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With mWidth 1080 this is 49 px left, 38 px top and bottom, 33 px right padding, and
            // a 48.6 px text size.
            txtReasonOption.setPadding(mWidth / 22, mWidth / 28, mWidth / 32, mWidth / 28);
            txtReasonOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mWidth * 0.045));
        }


    }
}
