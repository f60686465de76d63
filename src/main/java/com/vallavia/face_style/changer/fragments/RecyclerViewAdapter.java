/*
 * Binds a list of drawable resource ids to sticker image cells. Each id is loaded with Picasso and
 * stored as the view's tag, so one shared click listener can tell which sticker was tapped.
 */
package com.vallavia.face_style.changer.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavia.face_style.changer.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private List<Integer> itemList;
    private Context context;
    private View.OnClickListener mOnClickListener;

    public RecyclerViewAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Returns this so calls can be chained. Call it before the adapter is attached, since a
     * listener set later reaches only holders bound afterwards.
     */
    public RecyclerViewAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        Picasso.with(context).load(itemList.get(position)).into(holder.ivSticker);
        // The tag is the same Integer the image was loaded from; click handlers read it back with
        // view.getTag().
        holder.ivSticker.setTag(itemList.get(position));
        if (mOnClickListener != null)
            holder.ivSticker.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
