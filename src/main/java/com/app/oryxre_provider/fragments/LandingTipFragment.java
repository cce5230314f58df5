/*
 * Shows one page of a five-page introduction, with a title, a message and an image chosen by the
 * position given to newInstance. onCreateView inflates the layout, reads the position, binds views
 * and measures the screen. It then sizes the text and padding from the screen width before filling
 * in the content. Positions outside 0 to 4 leave the layout's own text and image unchanged.
 */
package com.app.oryxre_provider.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

public class LandingTipFragment extends Fragment {

    /**
     * Page index from the arguments. It stays 0 when no arguments are set, which shows the first
     * page.
     */
    int mPosition;
    private int mWidth, mHeight;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.img_slide)
    ImageView imgSlide;

    Context con;
    View itemView;
    Utils util;


    /**
     * Android re-creates fragments through this no-argument constructor, so the position travels
     * in the arguments Bundle.
     */
    public LandingTipFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the position under "position" so it survives re-creation; onCreateView reads the same
     * key.
     */
    public static Fragment newInstance(int position) {
        LandingTipFragment f = new LandingTipFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root's XML layout params are not resolved against
        // container.
        itemView = inflater.inflate(R.layout.fragment_tip_landing, null, false);

        if (getArguments() != null) mPosition = getArguments().getInt("position");
        // Views must be bound before initUI and setData, which both use them.
        ButterKnife.bind(this, itemView);
        con = getActivity();
        util = new Utils(con);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mWidth = displaymetrics.widthPixels;
        mHeight = displaymetrics.heightPixels;
        initUI();
        setData();
        return itemView;
    }

    private void initUI() {
        // Sizes scale with screen width. On a 1080-pixel screen the title is 48.6 px, the message
        // 37.8 px and each padding 1080/22=49 px.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mWidth * 0.045));
        // The title gets no bottom padding, so it adds no gap above the message.
        txtTitle.setPadding(mWidth / 22, mWidth / 22, mWidth / 22, 0);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mWidth * 0.035));
        txtMessage.setPadding(mWidth / 22, mWidth / 22, mWidth / 22, mWidth / 22);
    }

    private void setData() {
        switch (mPosition) {
            case 0:
                txtTitle.setText(R.string.choose_service);
                txtMessage.setText(R.string.dis1);
                imgSlide.setImageResource(R.mipmap.hiw1);
                break;
            case 1:
                txtTitle.setText(R.string.add_payment_method);
                txtMessage.setText(R.string.dis2);
                imgSlide.setImageResource(R.mipmap.hiw2);
                break;
            case 2:
                txtTitle.setText(R.string.track_service_provider);
                txtMessage.setText(R.string.dis3);
                imgSlide.setImageResource(R.mipmap.hiw3);
                break;
            case 3:
                txtTitle.setText(R.string.contact_service_provider);
                txtMessage.setText(R.string.dis4);
                imgSlide.setImageResource(R.mipmap.hiw4);
                break;
            case 4:
                txtTitle.setText(R.string.how_surge_work);
                txtMessage.setText(R.string.dis5);
                imgSlide.setImageResource(R.mipmap.hiw5);
                break;
        }
    }
}
