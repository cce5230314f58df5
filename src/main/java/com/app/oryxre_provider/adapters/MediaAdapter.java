/*
 * Shows a job's images as a row of square RecyclerView tiles sized to a tenth of the screen width.
 * An item with a non-empty thumbnail is treated as a video and shows a play overlay. Tapping any
 * tile starts FullViewActivity with the names of all items, the tapped name and one video's
 * thumbnail and name. Tiles fade in on first appearance, tracked by the highest position animated
 * so far.
 */
package com.app.oryxre_provider.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.FullViewActivity;
import com.app.oryxre_provider.model.LandingApiModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {


    /**
     * The only view type, returned for every position.
     */
    private static final int TYPE_ITEM = 1;
    LayoutInflater mLayoutInflater;
    Activity mContext;
    /**
     * The empty list set here is replaced by the constructor argument.
     */
    ArrayList<LandingApiModel.ResponseBean.ActiveJobBean.ImagesBean> mMedia = new ArrayList<>();
    int mScreenWidth, mScreenheight;

    /**
     * Starts at -1 so that position 0 also animates the first time.
     */
    int lastPosition = -1;
    public MediaAdapter(Activity mContext, int mScreenWidth, int mScreenheight, ArrayList<LandingApiModel.ResponseBean.ActiveJobBean.ImagesBean> mMedia) {
        this.mContext = mContext;
        this.mScreenWidth = mScreenWidth;
        this.mScreenheight = mScreenheight;
        this.mMedia = mMedia;
        // Field initializers run before the constructor body, so the `= 0` on medaiSize's
        // declaration does not override this value. For example, 1080 × 0.10 gives 108 px.
        medaiSize = (int) (mScreenWidth * .10);
    }

    @Override
    public MediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_media, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOuter;
        ImageView imgMedia;
        ImageView imgPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            llOuter = (LinearLayout) itemView.findViewById(R.id.ll_outer);
            // Fixes the image view to a medaiSize square, the same size Picasso resizes to below,
            // so the bitmap fills the view exactly.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(medaiSize, medaiSize);
            imgMedia = (ImageView) itemView.findViewById(R.id.img_media);
            imgMedia.setLayoutParams(layoutParams);
            imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        }

        public void bindItem(final LandingApiModel.ResponseBean.ActiveJobBean.ImagesBean mImage, final Context mContext) {
            // A non-empty thumbnail marks the entry as a video.
            if (TextUtils.isEmpty(mImage.getThumbnail())) {
                imgPlay.setVisibility(View.GONE);
            } else {
                imgPlay.setVisibility(View.VISIBLE);
            }

            // Loads image_name into a center-cropped square. NO_CACHE skips Picasso's memory
            // cache, and the grey placeholder shows while loading.
            Picasso.with(mContext)
                    .load(mImage.getImage_name())
                    .resize(medaiSize, medaiSize)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.grey_round_corner)
                    .centerCrop()
                    .into(imgMedia);

            imgMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every item's name in adapter order, not just the tapped one. If
                    // several items have thumbnails, the last one wins. For items A, B(thumb),
                    // C(thumb), path and videoPosition come from C.
                    ArrayList<String> media = new ArrayList<String>();
                    String path = "";
                    String videoPosition = "";
                    for (int i = 0; i < mMedia.size(); i++) {
                        media.add(mMedia.get(i).getImage_name());
                        if (!TextUtils.isEmpty(mMedia.get(i).getThumbnail())) {
                            path = mMedia.get(i).getThumbnail();
                            videoPosition = mMedia.get(i).getImage_name();
                        }
                    }
                    // With no video item, "video" and "video_position" carry empty strings.
                    Intent intent = new Intent(mContext, FullViewActivity.class);
                    intent.putExtra("display", mImage.getImage_name());
                    intent.putStringArrayListExtra("paths", media);
                    intent.putExtra("video", path);
                    intent.putExtra("video_position", videoPosition);
                    mContext.startActivity(intent);
                }
            });
          }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The animation is applied before the data is bound, on the outer layout, so the whole
            // tile animates.
            setAnimation(holder.llOuter, position);
            holder.bindItem(mMedia.get(position), mContext);
        }

    int medaiSize = 0;

    @Override
    public int getItemCount() {
        return mMedia.size();
    }



    /**
     * lastPosition only grows, so scrolling back up or rebinding a lower position never
     * re-animates. It is not reset when the list changes.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
