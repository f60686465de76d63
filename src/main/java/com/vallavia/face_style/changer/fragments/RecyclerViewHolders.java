/*
 * Holds the sticker ImageView, found once per item cell, so each binding reuses it instead of
 * searching the layout again.
 */
package com.vallavia.face_style.changer.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vallavia.face_style.changer.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder{
    public ImageView ivSticker ;

    public RecyclerViewHolders(View itemView) {
        super(itemView);
       ivSticker = itemView.findViewById(R.id.ivSticker);
    }
}
