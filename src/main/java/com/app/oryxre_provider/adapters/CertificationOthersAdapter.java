/*
 * Builds the editable rows of a certificate list, where each row has a title field and one
 * document picture slot, all backed by the caller's list of CertificateModel objects. getView
 * inflates a row or reuses one through its MyHolder tag, fills it from the model at that position,
 * and writes typed titles straight back into that model. Remove and picture clicks cast the
 * Context to AddOtherServiceDetailActivity, so the adapter only works inside that activity.
 * Picture clicks set the activity's static arrayPosition and posImage before calling callIntent,
 * so the activity can tell which entry a chosen image belongs to.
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
import com.app.oryxre_provider.activities.AddOtherServiceDetailActivity;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RoundedTransformation;
import com.app.oryxre_provider.model.CertificateModel;
import com.app.oryxre_provider.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class CertificationOthersAdapter extends BaseAdapter {
    LayoutInflater mLayoutInflater;
    ArrayList<CertificateModel> mCertificates ;
    Context mContext;
    /**
     * Stays 0 until changeStatus sets it; when it is 1, every row bound afterwards asks its title
     * field for focus.
     */
    int status=0;

    int mScreenWidth;
    int mScreenheight;
    Typeface typefaceMedium;
    Utils util;
    /**
     * Side of the square thumbnail, 20% of the screen width; a 1080 px width gives (int) 216.0 =
     * 216 px, used for both the container size and the Picasso resize.
     */
    int picSize;

    public CertificationOthersAdapter(Context mContext,Typeface typefaceMedium, int mScreenWidth, int mScreenheight, ArrayList<CertificateModel> certificates) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mScreenWidth = mScreenWidth;
        this.mScreenheight = mScreenheight;
        util=new Utils(this.mContext);
        this.mCertificates = certificates;
        this.typefaceMedium=typefaceMedium;

        picSize=(int)(mScreenWidth*0.20);
    }

    /**
     * Only stores the value and does not refresh the list, so it affects rows bound after the next
     * getView calls.
     */
    public void changeStatus(int status) {
        this.status=status;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyHolder viewHolder;
        // Sizing, typeface and layout params are applied only when a row is first inflated; a
        // recycled row keeps them.
        if (view == null) {

            viewHolder = new MyHolder();
            view = mLayoutInflater.inflate(R.layout.view_add_certification, null);

            viewHolder.llCertification=view.findViewById(R.id.ll_certification);
            // The bottom padding is 1/32 of the screen width, so 1080 px gives 33 px of space
            // under each row.
            viewHolder.llCertification.setPadding(0,0,0,mScreenWidth/32);
            viewHolder.imgMinus=view.findViewById(R.id.img_minus);
            viewHolder.imgMinusInvisible=view.findViewById(R.id.img_minus_invisible);

            viewHolder.edTitle=view.findViewById(R.id.ed_title);
            // The text size is given in raw pixels as 4% of the screen width, so 1080 px gives
            // 43.2 px.
            viewHolder.edTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(mScreenWidth*.04));
            viewHolder.edTitle.setTypeface(typefaceMedium);

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(picSize,picSize);
            viewHolder.llDocumentPicOne=view.findViewById(R.id.ll_document_pic_one);
            viewHolder.llDocumentPicOne.setLayoutParams(params);
            viewHolder.llDocumentOne=view.findViewById(R.id.ll_document_one);
            viewHolder.imgDocumentPicOne=view.findViewById(R.id.img_document_one);

            view.setTag(viewHolder);
        } else {
            viewHolder = (MyHolder) view.getTag();
        }

        if(status==1){
            viewHolder.edTitle.requestFocus();
        }
        // Replaces the layout id of the title field with the row position, so the same view gets a
        // new id each time it is rebound.
        viewHolder.edTitle.setId(position);

        // A recycled row still carries the watcher of its previous position
        if (viewHolder.titleWatcher != null) {
            viewHolder.edTitle.removeTextChangedListener(viewHolder.titleWatcher);
        }

        // The old watcher is already removed at this point, so this setText cannot write the new
        // row's title into the previous position's model.
        if(!TextUtils.isEmpty(mCertificates.get(position).title)) {
            viewHolder.edTitle.setText("" + mCertificates.get(position).title);
        }else {
            viewHolder.edTitle.setText("");
        }

        // An empty picture path shows the upload placeholder; otherwise the placeholder is hidden
        // and the thumbnail is shown.
        if(TextUtils.isEmpty(mCertificates.get(position).getPic_one())){
            viewHolder.llDocumentOne.setVisibility(View.VISIBLE);
            viewHolder.imgDocumentPicOne.setVisibility(View.GONE);
        }else {
            viewHolder.llDocumentOne.setVisibility(View.GONE);
            viewHolder.imgDocumentPicOne.setVisibility(View.VISIBLE);
            // The stored picture value is treated as a local file path, not as a URL.
            Uri picUri = Uri.fromFile(new File(mCertificates.get(position).getPic_one()));
            RequestCreator creator = Picasso.with(mContext).load(picUri);
            // Scales the picture to picSize × picSize, crops it from the centre and rounds its
            // corners before showing it.
            creator.resize(picSize,picSize).centerCrop().transform(new RoundedTransformation(10, 0)).into(viewHolder.imgDocumentPicOne);

        }


        // The listeners are set again on every bind so that each one captures the current position
        // instead of the one a recycled row had before.
        viewHolder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last remaining entry can't be removed, so the list always keeps at least one
                // row; the removal itself happens in the activity.
                if(mCertificates.size()>1) {
                    AddOtherServiceDetailActivity addOtherServiceDetailActivity = (AddOtherServiceDetailActivity) mContext;
                    addOtherServiceDetailActivity.removeValues(position);

                }
            }
        });

        viewHolder.llDocumentOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both picture clicks record this row and slot 1 in the activity's static fields;
                // the placeholder passes "1" to callIntent, while the thumbnail passes "2".
                AddOtherServiceDetailActivity.arrayPosition=position;
                AddOtherServiceDetailActivity.posImage=1;

                AddOtherServiceDetailActivity addOtherServiceDetailActivity = (AddOtherServiceDetailActivity) mContext;
                addOtherServiceDetailActivity.callIntent("1");
            }
        });

        viewHolder.imgDocumentPicOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddOtherServiceDetailActivity.arrayPosition=position;
                AddOtherServiceDetailActivity.posImage=1;

                AddOtherServiceDetailActivity addOtherServiceDetailActivity = (AddOtherServiceDetailActivity) mContext;
                addOtherServiceDetailActivity.callIntent("2");
            }
        });

        // Each text change is stored into the model at the captured position, so the list always
        // holds what is on screen.
        viewHolder.titleWatcher = new TextWatcher() {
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
        // The watcher is attached only after the text is set, so filling in the row does not call
        // setTitle.
        viewHolder.edTitle.addTextChangedListener(viewHolder.titleWatcher);

        return view;
    }

    /**
     * Holds the row's views and its current watcher, and is stored as the row's tag so the watcher
     * can be removed when the row is reused.
     */
    static class MyHolder {
        LinearLayout llCertification;
        ImageView imgMinus;
        ImageView imgMinusInvisible;

        MaterialEditText edTitle;
        TextWatcher titleWatcher;

        LinearLayout llDocumentPicOne;
        LinearLayout llDocumentOne;
        ImageView imgDocumentPicOne;
    }
}
