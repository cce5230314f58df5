/*
 * Shows a list of CertificateModel entries as rows with an editable title, a remove button and one
 * document picture slot, forwarding row actions to the hosting context cast to
 * EditProductActivity. getView inflates and sizes a row's views once, caches them in a holder tag
 * and rebinds them on reuse. A TextWatcher, replaced on every bind, copies title edits into the
 * shared list. Picture taps record the row index and slot in the activity's static arrayPosition
 * and posImage before calling callIntent, and the minus button calls removeValues. changeStatus
 * sets a flag that decides on each bind whether the title field requests focus.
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
import com.app.oryxre_provider.activities.EditProductActivity;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class EditProductCertificateAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * status stays 0 until changeStatus sets it; only the value 1 has an effect in getView.
     */
    int mScreenheight, mScreenWidth, status = 0;
    Utils util;
    /**
     * Kept by reference rather than copied, so row edits update the caller's list entries.
     */
    ArrayList<CertificateModel> mCertificates;
    Typeface typefaceMedium;
    int picSize;

    public EditProductCertificateAdapter(Context context, Typeface typefaceMedium,
                                         int mScreenWidth, int mScreenheight, ArrayList<CertificateModel> mCertificates) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = mScreenWidth;
        this.mScreenheight = mScreenheight;
        util = new Utils(mContext);
        this.mCertificates = mCertificates;
        this.typefaceMedium = typefaceMedium;
        // Picture size is 20% of the screen width, e.g. 216 px square on a 1080 px wide screen.
        picSize = (int) (this.mScreenWidth * .2);
    }

    public void changeStatus(int status) {
        this.status = status;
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
    public long getItemId(int i) {
        // Id 0 for all rows; ids cannot identify items.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Uses EditCertificateAdapter's holder type, whose titleWatcher field lets a reused row
        // detach the watcher it was given on its last bind.
        final EditCertificateAdapter.MyHolder holder;
        View currentRow;
        // Lookup, padding, text size and picture size are applied only on first inflation; a
        // recycled view keeps them through its tagged holder.
        if (convertView == null) {
            holder = new EditCertificateAdapter.MyHolder();
            currentRow = mLayoutInflater.inflate(R.layout.view_add_certification, null);
            holder.llCertification = (LinearLayout) currentRow.findViewById(R.id.ll_certification);
            // Integer division gives the bottom padding, e.g. 1080 / 32 = 33 px.
            holder.llCertification.setPadding(0, 0, 0, (mScreenWidth / 32));
            holder.imgMinus = (ImageView) currentRow.findViewById(R.id.img_minus);
            holder.edTitle = (MaterialEditText) currentRow.findViewById(R.id.ed_title);
            // Title text is sized in raw pixels at 4% of the width, 43.2 px for a 1080 px screen.
            holder.edTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
            holder.edTitle.setTypeface(typefaceMedium);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picSize, picSize);
            holder.llDocumentPicOne = (LinearLayout) currentRow.findViewById(R.id.ll_document_pic_one);
            holder.llDocumentPicOne.setLayoutParams(layoutParams);
            holder.llDocumentOne = (LinearLayout) currentRow.findViewById(R.id.ll_document_one);
            holder.imgDocumentPicOne = (ImageView) currentRow.findViewById(R.id.img_document_one);

            currentRow.setTag(holder);
        } else {
            currentRow = convertView;
            holder = (EditCertificateAdapter.MyHolder) currentRow.getTag();
        }

        // Focus is requested for every row bound while status is 1.
        if (status == 1) {
            holder.edTitle.requestFocus();
        }

        // Detaching before setText keeps the old watcher, which still holds the row's former
        // position, from writing this position's title into another model.
        if (holder.titleWatcher != null) {
            holder.edTitle.removeTextChangedListener(holder.titleWatcher);
        }

        // The title field's view id tracks the current row position.
        holder.edTitle.setId(position);

        // An empty or null title resets the field so text left from a recycled row is cleared.
        if (!TextUtils.isEmpty(mCertificates.get(position).title)) {
            holder.edTitle.setText("" + mCertificates.get(position).title);
        } else {
            holder.edTitle.setText("");
        }

        // No path shows the tappable placeholder; a path loads that local file, cropped to picSize
        // and rounded.
        if (TextUtils.isEmpty(mCertificates.get(position).getPic_one())) {
            holder.llDocumentOne.setVisibility(View.VISIBLE);
            holder.imgDocumentPicOne.setVisibility(View.GONE);
        } else {
            holder.llDocumentOne.setVisibility(View.GONE);
            holder.imgDocumentPicOne.setVisibility(View.VISIBLE);
            Uri uri = Uri.fromFile(new File(mCertificates.get(position).getPic_one()));
            Picasso.with(mContext).load(uri).
                    resize(picSize, picSize).
                    centerCrop().
                    transform(new RoundedTransformation(10,
                            0)).
                    into(holder.imgDocumentPicOne);
        }

        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining certificate cannot be removed from here, so the list keeps at
                // least one row.
                if (mCertificates.size() > 1) {
                    ((EditProductActivity) mContext).removeValues(position);
                }
            }
        });

        holder.llDocumentOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row index and slot are written to the activity's static fields before
                // callIntent, which is given "1" from the placeholder and "2" from an existing
                // picture.
                EditProductActivity.arrayPosition = position;
                EditProductActivity.posImage = 1;
                ((EditProductActivity) mContext).callIntent("1");
            }
        });

        holder.imgDocumentPicOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProductActivity.arrayPosition = position;
                EditProductActivity.posImage = 1;
                ((EditProductActivity) mContext).callIntent("2");
            }
        });

        // Each bind creates a watcher bound to this position and stores it in the holder for later
        // removal.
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

        return currentRow;
    }

    static class MyHolder {
        LinearLayout llCertification, llDocumentPicOne, llDocumentOne;
        MaterialEditText edTitle;
        ImageView imgMinus, imgDocumentPicOne;
    }
}
