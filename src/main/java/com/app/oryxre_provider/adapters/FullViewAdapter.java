/*
 * Backs a ViewPager with one full-screen page per entry in paths, building each page in
 * instantiateItem and removing it in destroyItem. The view added to the container is itself the
 * page key, so isViewFromObject checks identity only. Ordinary pages are zoomable TouchImageViews
 * loaded by Picasso with a grey placeholder, while a page matching videoPosition loads the video
 * field as its picture and starts PlayVideoActivity when its play icon is tapped.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.PlayVideoActivity;
import com.app.oryxre_provider.customviews.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager adapter with one full-screen page per path. The page whose path equals videoPosition shows
 * the video thumbnail that opens the player.
 */
public class FullViewAdapter extends PagerAdapter {

    Context context;
    int mScreenWidth;
    ArrayList<String> paths = new ArrayList<>();
    String video = "";
    String videoPosition = "";
    String display = "";

    /**
     * paths is kept by reference and getCount reads its size on each call, so it must not be null.
     */
    public FullViewAdapter(Context context, ArrayList<String> paths, int mScreenWidth, String video, String videoPosition, String display){
        this.context = context;
        this.paths = paths;
        this.mScreenWidth = mScreenWidth;
        this.video = video;
        this.videoPosition = videoPosition;
        this.display = display;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so key and view are the same object.
        return view == o;
    }


    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {

        // The video's page shows its thumbnail with a play button
        if(paths.get(position).equals(videoPosition)) {
            // Matching uses string equality with videoPosition, so every path equal to it becomes
            // a video page.
            View v = LayoutInflater.from(context).inflate(R.layout.view_play_video, container, false);
            ImageView imgPic = v.findViewById(R.id.img_pic);
            ImageView imgPlay = v.findViewById(R.id.img_play);
            // Equal padding of one twenty-sixth of the width on each side, e.g. 41 px on a 1080 px
            // screen, shrinks the play icon within its view.
            imgPlay.setPadding(mScreenWidth/26, mScreenWidth/26, mScreenWidth/26, mScreenWidth/26);
            try {
                // Exceptions thrown while starting the load are only printed; the page is still
                // added to the container.
                Picasso.with(context).load(video)
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.grey_round_corner))
                        .into(imgPic);
            } catch (Exception e) {
                e.printStackTrace();
            }

            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, PlayVideoActivity.class);
                    // The player receives videoPosition, the matched path, under "path", not the
                    // video field used for the picture.
                    i.putExtra("path", videoPosition);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
                    // Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return v;
        }

        // Created in code rather than inflated; the view uses the container's context while
        // Picasso uses the adapter's.
        TouchImageView img = new TouchImageView(container.getContext());
        try {
            Picasso.with(context).load(paths.get(position))
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.grey_round_corner))
                    .into(img);

        }catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }
}
