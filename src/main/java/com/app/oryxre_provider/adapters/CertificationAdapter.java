/*
 * Backs a list of certificate entries being added on AddServiceDetailActivity, each row holding an
 * editable title and one document picture. Edits to a title are written straight back into the
 * matching CertificateModel through a TextWatcher, so the list passed in is the live data. Taps on
 * the picture area or the minus icon go to the hosting AddServiceDetailActivity, which must be the
 * context, after the row is recorded in its static arrayPosition and posImage fields. All sizes
 * come from the screen width.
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
import com.app.oryxre_provider.activities.AddServiceDetailActivity;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class CertificationAdapter extends BaseAdapter {

    /**
     * Side of the square document picture, a fifth of the screen width, e.g. 216 px on a 1080 px
     * screen.
     */
    int picSize = 0;
    /**
     * When set to 1 through changeStatus, every row that is bound asks for focus on its title
     * field.
     */
    int status = 0;
    Utils util;


    Context mContext;
    int mScreenWidth, mScreenheight;
    LayoutInflater mLayoutInflater;
    ArrayList<CertificateModel> mCertificates;
    Typeface typefaceMedium;

    public CertificationAdapter(Context mContext, Typeface typefaceMedium, int screenWidth, int screenheight, ArrayList<CertificateModel> list) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = screenWidth;
        this.mScreenheight = screenheight;
        this.util = new Utils(this.mContext);
        this.mCertificates = list;
        this.typefaceMedium = typefaceMedium;
        picSize = (int) (mScreenWidth * 0.20);
    }

    public void changeStatus(int changeStatus) {
        status = changeStatus;
    }

    @Override
    public int getCount() {
        return mCertificates.size();
    }

    @Override
    public Object getItem(int position) {
        return mCertificates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       MyHolder myHolder;
        if (convertView == null) {
            myHolder = new MyHolder();
            convertView = mLayoutInflater.inflate(R.layout.view_add_certification, null);

            myHolder.llCertification = convertView.findViewById(R.id.ll_certification);
            // A bottom padding of one 32nd of the width, 33 px on a 1080 px screen, separates
            // entries.
            myHolder.llCertification.setPadding(0, 0, 0, mScreenWidth / 32);

            myHolder.imgMinus = convertView.findViewById(R.id.img_minus);
            myHolder.imgMinusInvisible = convertView.findViewById(R.id.img_minus_invisible);


            myHolder.edTitle = convertView.findViewById(R.id.ed_title);
            myHolder.edTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
            myHolder.edTitle.setTypeface(typefaceMedium);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picSize, picSize);
            myHolder.llDocumentPicOne = convertView.findViewById(R.id.ll_document_pic_one);
            myHolder.llDocumentPicOne.setLayoutParams(layoutParams);

            myHolder.llDocumentOne = convertView.findViewById(R.id.ll_document_one);
            myHolder.imgDocumentPicOne = convertView.findViewById(R.id.img_document_one);

            convertView.setTag(myHolder);

        } else {
            myHolder = (MyHolder) convertView.getTag();
        }

        if (status == 1) {
            myHolder.edTitle.requestFocus();
        }

        // The watcher from this view's previous binding must come off before setText, otherwise
        // setting the new row's title would fire it and overwrite the title of the entry the
        // recycled view showed before.
        if (myHolder.titleWatcher != null) {
            myHolder.edTitle.removeTextChangedListener(myHolder.titleWatcher);
        }
        // The title field's view id becomes the row position.
        myHolder.edTitle.setId(position);
        if (!TextUtils.isEmpty(mCertificates.get(position).title)) {
            myHolder.edTitle.setText("" + mCertificates.get(position).title);
        } else {
            myHolder.edTitle.setText("");
        }


        // An empty picture path shows the add-document area; otherwise the path is read as a local
        // file and loaded resized to a picSize square, centre-cropped and with rounded corners.
        if (TextUtils.isEmpty(mCertificates.get(position).getPic_one())) {
            myHolder.llDocumentOne.setVisibility(View.VISIBLE);
            myHolder.imgDocumentPicOne.setVisibility(View.GONE);
        } else {
            myHolder.llDocumentOne.setVisibility(View.GONE);
            myHolder.imgDocumentPicOne.setVisibility(View.VISIBLE);
            Uri picUri = Uri.fromFile(new File(mCertificates.get(position).getPic_one()));
            Picasso.with(mContext).load(picUri).resize(picSize, picSize).centerCrop()
                    .transform(new RoundedTransformation(10, 0))
                    .into(myHolder.imgDocumentPicOne);
        }

        myHolder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is ignored while only one entry remains, so this button never takes the
                // list below one entry.
                if (mCertificates.size()>1) {
                    ((AddServiceDetailActivity) mContext).removeValues(position);
                }
            }

        });

        myHolder.llDocumentOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row and picture slot are stored in the activity's static fields before
                // callIntent; the empty area passes "1" and the filled picture below passes "2".
                AddServiceDetailActivity.arrayPosition = position;
                AddServiceDetailActivity.posImage = 1;
                ((AddServiceDetailActivity) mContext).callIntent("1");
            }
        });

        myHolder.imgDocumentPicOne.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View view) {
                AddServiceDetailActivity.arrayPosition = position;
                AddServiceDetailActivity.posImage = 1;
                ((AddServiceDetailActivity) mContext).callIntent("2");
            }
        });


        // A fresh watcher is made on each bind so it captures the current position, and it is kept
        // in the holder so the next bind can remove it.
        myHolder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke, storing the full current text as the entry's title.
                mCertificates.get(position).setTitle(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        myHolder.edTitle.addTextChangedListener(myHolder.titleWatcher);

        return convertView;
    }


    static class MyHolder {
        LinearLayout llCertification, llDocumentPicOne, llDocumentOne;
        MaterialEditText edTitle;
        TextWatcher titleWatcher;
        ImageView imgDocumentPicOne, imgMinus, imgMinusInvisible;
    }
}
