package com.app.oryxre_provider.customviews.StickyListRecyclerView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/***
 * When this interface implemented in adapter user can change the wholw style of sticky header
 * with customise layout and data here.
 */

public interface KmStickyListener {
    //It will return true if provided position is a header false item.
    Boolean isHeader(@NonNull Integer itemPosition);

    //It will return surrounding sticky header's position for provided item.
    Integer getHeaderPositionForItem(@NonNull Integer itemPosition);

    //It will return sticky header's implemented layout resource Id.
    Integer getHeaderLayout(@NonNull Integer headerPosition);

    //It will do all modification in sticky header's layout here.
    void bindHeaderData(@Nullable View header, @NonNull Integer headerPosition);
}
