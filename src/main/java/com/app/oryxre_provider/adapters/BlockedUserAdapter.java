/*
 * Feeds a list with one row per blocked user from the given list, showing the user's picture and
 * name plus an unblock button. Row sizes, margins and text sizes all come from the screen width
 * passed in, so rows scale with the device. getView reuses rows through a MyHolder stored as the
 * view tag and reloads the picture with Picasso on every bind. An unblock tap is passed as the row
 * position to the hosting BlockedUsersActivity, which must be the context this adapter was built
 * with.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.BlockedUsersActivity;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.model.BlockedUserModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/*
 *
 * BlockedUserAdapter
 * used to show the list of blocked users, each with an unblock action.
 * */


public class BlockedUserAdapter extends BaseAdapter {

    /**
     * Side of the square profile picture in pixels, set once in the constructor to a tenth of the
     * screen width.
     */
    int picSize = 0;
    Context mContext;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenheight;
    ArrayList<BlockedUserModel.ResponseBean> mUsersList;


    public BlockedUserAdapter(Context mContext, int screenWidth, int screenheight, ArrayList<BlockedUserModel.ResponseBean> usersList) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = screenWidth;
        this.mScreenheight = screenheight;
        this.mUsersList = usersList;
        // The cast truncates toward zero, e.g. a 1080 px wide screen gives a 108 px picture.
        picSize = (int) (mScreenWidth * 0.10);
    }

    @Override
    public int getCount() {
        return mUsersList.size();
    }

    @Override
    public Object getItem(int i) {
        return mUsersList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0, so the list cannot use ids to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyHolder myHolder;
        // Only a freshly inflated row is sized and has its views looked up; a recycled row already
        // carries its holder and sizing, so later binds only refresh its content.
        if (view == null) {

            myHolder = new MyHolder();
            view = mLayoutInflater.inflate(R.layout.view_blocked_user, null);

            myHolder.llOuter = view.findViewById(R.id.ll_outer);
            // With a 1080 px screen this gives 27 px above and below the row, a 33 px right margin
            // on the picture and 22 px padding on each side of the unblock label.
            myHolder.llOuter.setPadding(0, mScreenWidth / 40, 0, mScreenWidth / 40);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picSize, picSize);
            layoutParams.setMargins(0, 0, mScreenWidth / 32, 0);

            myHolder.imgPic = view.findViewById(R.id.img_pic);
            myHolder.imgPic.setLayoutParams(layoutParams);

            myHolder.txtName = view.findViewById(R.id.txt_name);
            myHolder.txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.04));

            myHolder.txtCategory = view.findViewById(R.id.txt_category);
            myHolder.txtCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.035));

            myHolder.txtUnblock = view.findViewById(R.id.txt_unblock);
            myHolder.txtUnblock.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.03));
            myHolder.txtUnblock.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);

            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }


        // An empty or null image string shows the grey circle, and the pending Picasso request is
        // cancelled first so a load started for the user this recycled row showed before cannot
        // arrive later and replace it.
        if (TextUtils.isEmpty(mUsersList.get(position).getUser_image())) {
            Picasso.with(mContext).cancelRequest(myHolder.imgPic);
            myHolder.imgPic.setImageResource(R.drawable.light_grey_circle);
        } else {
            Picasso.with(mContext).load(mUsersList.get(position).getUser_image())
                    .transform(new CircleTransform()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.light_grey_circle))
                    .resize(picSize,picSize).into(myHolder.imgPic);
        }

        myHolder.txtName.setText(mUsersList.get(position).getUsername());
        // A new listener is set on each bind so it captures this row's position; the cast means
        // the context must be a BlockedUsersActivity, otherwise the tap throws ClassCastException.
        myHolder.txtUnblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BlockedUsersActivity) mContext).unblockHitApi(position);
            }
        });
        return view;
    }


    static class MyHolder {
        LinearLayout llOuter;
        ImageView imgPic;
        TextView txtName, txtCategory, txtUnblock;
    }

}
