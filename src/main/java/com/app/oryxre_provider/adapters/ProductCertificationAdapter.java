/*
 * Backs a ListView of editable certificate rows for AddProductDetailsActivity. Each row has a
 * title field written back to its CertificateModel, a document slot showing either an add
 * placeholder or a rounded thumbnail of the chosen file, and a minus button. Views are recycled
 * through a holder stored in the view's tag. Each bind therefore detaches the previous TextWatcher
 * before setting text, then attaches a new one tied to the current position. Image picks and
 * removals go to the activity, which must be the adapter's context, and the row and slot for a
 * pick travel through the activity's static fields.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.AddProductDetailsActivity;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ProductCertificationAdapter extends BaseAdapter {
    /**
     * status is set by changeStatus, and a value of 1 makes each bound row request focus on its
     * title. picSize is the thumbnail edge, 20% of screen width (216 px at 1080).
     */
    int status = 0, picSize;
    /**
     * Kept by reference; the title watcher writes edits straight back into these models.
     */
    ArrayList<CertificateModel> mCertificates;
    LayoutInflater mLayoutInflater;
    Utils util;
    int mScreenWidth, mScreenheight;
    Typeface typefaceMedium;
    Context mContext;

    public ProductCertificationAdapter(Context context, Typeface typeface, int screenWidth, int screenheight, ArrayList<CertificateModel> certificatesList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = screenWidth;
        this.mScreenheight = screenheight;
        util = new Utils(mContext);
        this.mCertificates = certificatesList;
        this.typefaceMedium = typeface;
        picSize = (int) (mScreenWidth * 0.2);
    }

    public void changeStatus(int position) {
        status = position;
    }

    @Override
    public int getCount() {
        return mCertificates.size();
    }

    @Override
    public Object getItem(int i) {
        return mCertificates.get(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CertificationAdapter.MyHolder holder;
        // Child views are looked up and sized only on first inflation; recycled views reuse the
        // holder from the tag.
        if (view == null) {
            holder = new CertificationAdapter.MyHolder();
            view = mLayoutInflater.inflate(R.layout.view_add_certification, null);
            holder.llCertification = (LinearLayout) view.findViewById(R.id.ll_certification);
            // Bottom padding of width/32 (33 px at 1080) separates rows.
            holder.llCertification.setPadding(0, 0, 0, mScreenWidth / 32);

            holder.imgMinus = view.findViewById(R.id.img_minus);
            holder.imgMinusInvisible = view.findViewById(R.id.img_minus_invisible);
            holder.edTitle = view.findViewById(R.id.ed_title);
            // Title text size in raw pixels at 4% of width, e.g. 43 px at 1080.
            holder.edTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
            holder.edTitle.setTypeface(typefaceMedium);

            LinearLayout.LayoutParams paramsPic = new LinearLayout.LayoutParams(picSize, picSize);
            holder.llDocumentPicOne = (LinearLayout) view.findViewById(R.id.ll_document_pic_one);
            holder.llDocumentPicOne.setLayoutParams(paramsPic);

            holder.llDocumentOne = (LinearLayout) view.findViewById(R.id.ll_document_one);
            holder.imgDocumentPicOne = (ImageView) view.findViewById(R.id.img_document_one);

            view.setTag(holder);
        } else {
            holder = (CertificationAdapter.MyHolder) view.getTag();
        }

        // With status 1, every bound row requests focus in turn, so the last row bound keeps it.
        if (status == 1) {
            holder.edTitle.requestFocus();
        }
        // Gives each title field an id equal to its row position.
        holder.edTitle.setId(position);
        // The old watcher must come off before setText, otherwise setting this row's text on a
        // recycled view would fire the watcher of the row it last showed and overwrite that
        // certificate's title.
        if (holder.titleWatcher != null) {
            holder.edTitle.removeTextChangedListener(holder.titleWatcher);
        }

        // A null or empty title clears the field so text from the previously shown row does not
        // remain.
        if (!TextUtils.isEmpty(mCertificates.get(position).title)) {
            holder.edTitle.setText("" + mCertificates.get(position).title);
        } else {
            holder.edTitle.setText("");
        }

        // getPic_one holds a local file path; empty means no picture yet, so the tap-to-add
        // placeholder shows instead of the thumbnail.
        if (TextUtils.isEmpty(mCertificates.get(position).getPic_one())) {
            holder.llDocumentOne.setVisibility(View.VISIBLE);
            holder.imgDocumentPicOne.setVisibility(View.GONE);
        } else {
            holder.llDocumentOne.setVisibility(View.GONE);
            holder.imgDocumentPicOne.setVisibility(View.VISIBLE);
            // The path becomes a file Uri, loaded as a picSize square, center-cropped and passed
            // through a rounded transformation.
            Uri mImageuri = Uri.fromFile(new File(mCertificates.get(position).getPic_one()));
            Picasso.with(mContext)
                    .load(mImageuri)
                    .resize(picSize, picSize)
                    .centerCrop()
                    .transform(new RoundedTransformation(10, 0))
                    .into(holder.imgDocumentPicOne);
        }

        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal goes to the activity only when more than one certificate exists, so this
                // button never empties the list.
                if (mCertificates.size() > 1) {
                    ((AddProductDetailsActivity) mContext).removeValues(position);
                }
            }
        });

        holder.llDocumentOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields record which row and image slot the pick is for before the
                // activity is called; "1" is sent from the empty placeholder and "2" from an
                // existing thumbnail.
                AddProductDetailsActivity.arrayPosition = position;
                AddProductDetailsActivity.posImage = 1;

                ((AddProductDetailsActivity) mContext).callIntent("1");
            }
        });

        holder.imgDocumentPicOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProductDetailsActivity.arrayPosition = position;
                AddProductDetailsActivity.posImage = 1;
                ((AddProductDetailsActivity) mContext).callIntent("2");
            }
        });

        // Created on every bind so it captures the current position; each keystroke copies the
        // full text into that certificate's title.
        holder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCertificates.get(position).setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.edTitle.addTextChangedListener(holder.titleWatcher);

        return view;
    }

    static class MyHolder {
        LinearLayout llCertification, llDocumentOne, llDocumentPicOne;
        MaterialEditText edTitle;
        ImageView imgMinus, imgMinusInvisible, imgDocumentPicOne;

    }
}
