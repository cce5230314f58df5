/*
 * Shows a job's media as square thumbnails in a RecyclerView, sliding each row in with the in
 * animation the first time its position is bound. Each row loads its image_name through Picasso
 * and shows a play icon when the item has a thumbnail. Tapping any image starts FullViewActivity
 * with the tapped path, all image paths in list order, and the thumbnail and path of the last item
 * that has a thumbnail.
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
import com.app.oryxre_provider.model.JobDetailModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JobDetailMediaAdapter extends RecyclerView.Adapter<JobDetailMediaAdapter.ViewHolder> {

    LayoutInflater mLayoutInflater;
    Activity mContext;
    int mScreenWidth,mScreenheight;
    private static final int TYPE_ITEM = 1;
    /**
     * This is the highest position animated so far; it starts at -1 so position 0 animates on its
     * first bind.
     */
    int lastPosition = -1;
    ArrayList<JobDetailModel.ResponseBean.ImagesBean> mMedia = new ArrayList<>();
    /**
     * Side of each square thumbnail, 10% of screen width truncated; width 1080 gives 108 px, used
     * for the image's layout params and the Picasso resize.
     */
    int medaiSize = 0;

    public JobDetailMediaAdapter(Activity context, int width, int height,ArrayList<JobDetailModel.ResponseBean.ImagesBean> media)
    {
        mContext = context;
        mScreenWidth = width;
        mScreenheight = height;
        // The media list is kept by reference, and the click handler reads the whole list at tap
        // time.
        mMedia = media;
        medaiSize = (int)(mScreenWidth*0.1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_media, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The animation is decided before binding, from the position alone.
        setAnimation(viewHolder.llOuter, i);
        viewHolder.bindItem(mMedia.get(i), mContext);
    }

    @Override
    public int getItemCount() {
        return mMedia.size();
    }


    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond the last animated one slide in: binding 0, 1, 2 animates each, but
        // binding 1 again after scrolling back does not, since 1 is not above 2.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * It is a non-static inner class so it can read medaiSize and mMedia from the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llOuter;
        ImageView imgMedia,imgPlay;

        public ViewHolder(View itemView) {
            super(itemView);

            llOuter = (LinearLayout)itemView.findViewById(R.id.ll_outer);
            // The image is forced to a medaiSize square inside its RelativeLayout parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(medaiSize,medaiSize);
            imgMedia = (ImageView)itemView.findViewById(R.id.img_media);
            imgMedia.setLayoutParams(params);
            imgPlay = (ImageView)itemView.findViewById(R.id.img_play);
        }

        public void bindItem(final JobDetailModel.ResponseBean.ImagesBean mImage, final Context mContext){

            // An item with a thumbnail is the one the click handler passes on as the video, so
            // only it shows the play icon.
            if (TextUtils.isEmpty(mImage.getThumbnail()))
            {
                imgPlay.setVisibility(View.GONE);
            }else {
                imgPlay.setVisibility(View.VISIBLE);
            }


            // After the resize to medaiSize, centerCrop fills the square; the grey rounded
            // placeholder shows while loading, and NO_CACHE skips the memory-cache lookup.
            Picasso.with(mContext).load(mImage.getImage_name()).
                    resize(medaiSize, medaiSize).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    placeholder(R.drawable.grey_round_corner).
                    centerCrop().into(imgMedia);


            imgMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String video = "",videoPosition ="" ;
                    ArrayList<String> paths = new ArrayList<>();
                    // Later matches overwrite earlier ones: for items a, b (thumbnail t1), c
                    // (thumbnail t2) this sends paths [a, b, c], video t2 and video_position c,
                    // and with no thumbnail both stay empty strings.
                    for (int i=0;i<mMedia.size();i++){
                        paths.add(mMedia.get(i).getImage_name());
                        if (!TextUtils.isEmpty(mMedia.get(i).getThumbnail())) {
                            video = mMedia.get(i).getThumbnail();
                            videoPosition = mMedia.get(i).getImage_name();
                        }
                    }
                    Intent in = new Intent(mContext, FullViewActivity.class);
                    // "display" is the image that was tapped, while "paths" carries the whole list
                    // for the full view.
                    in.putExtra("display",mImage.getImage_name());
                    in.putStringArrayListExtra("paths",paths);
                    in.putExtra("video",video);
                    in.putExtra("video_position",videoPosition);
                    mContext.startActivity(in);
                }
            });

        }
    }
}
