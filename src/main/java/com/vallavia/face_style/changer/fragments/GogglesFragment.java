/*
 * Shows a four-column grid of sticker images for one StickerType and passes the tapped image's
 * resource id to the hosting ImageSelectActivity. newInstance stores the type in the fragment
 * arguments and onCreate reads it back. onViewCreated then turns the type into a list of drawable
 * ids through getAllItemList and hands that list to a RecyclerViewAdapter. The adapter tags each
 * image with its id and routes taps to this fragment's onClick, which reads the tag back. A banner
 * ad is loaded during the same view setup.
 */
package com.vallavia.face_style.changer.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavia.face_style.changer.ImageSelectActivity;
import com.vallavia.face_style.changer.R;
import com.vallavia.face_style.changer.StickerType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GogglesFragment extends Fragment implements View.OnClickListener {
    /**
     * Key under which newInstance writes and onCreate reads the sticker type.
     */
    private static final String ARG_PARAM = "param";
    private StickerType mStickerType;

    /**
     * Create instances through this factory. The type goes into the arguments Bundle, which the
     * framework restores when it re-creates the fragment; a plain constructor field would not
     * survive that.
     */
    public static GogglesFragment newInstance(StickerType stickerType) {
        GogglesFragment fragment = new GogglesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, stickerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAllItemList switches on mStickerType, so this fragment needs a type and must be built
        // through newInstance.
        if (getArguments() != null) {
            mStickerType = (StickerType) getArguments().getSerializable(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to container itself.
        return inflater.inflate(R.layout.fragment_goggles, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        List<Integer> itemList = getAllItemList();
        // Four columns per row. For example, the 22 HAIER images fill five full rows and leave two
        // in a sixth.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        RecyclerView rvGoogle = view.findViewById(R.id.rvGoogle);
        // Fixed size lets the grid skip re-measuring itself, because the item list does not change
        // after this point.
        rvGoogle.setHasFixedSize(true);
        rvGoogle.setLayoutManager(gridLayoutManager);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(getActivity(), itemList);
        // The listener is set before setAdapter, so every holder is bound with it from the first
        // layout.
        adapter.setOnClickListener(this);
        rvGoogle.setAdapter(adapter);
    }

    /**
     * Builds the ids in display order, so the order of the add calls is the order of the grid.
     * Counts per type: HAIER 22, CAP 29, BEARD 23, MUSTACHE 29, GOOGGLE 49.
     */
    private List<Integer> getAllItemList() {
        List<Integer> list = new ArrayList<>();

        switch (mStickerType) {
            case HAIER:
                list.add(R.mipmap.h1);
                list.add(R.mipmap.h2);
                list.add(R.mipmap.h3);
                list.add(R.mipmap.h4);
                list.add(R.mipmap.h5);
                list.add(R.mipmap.h6);
                list.add(R.mipmap.h7);
                list.add(R.mipmap.h8);
                list.add(R.mipmap.h9);
                list.add(R.mipmap.h10);
                list.add(R.mipmap.h11);
                list.add(R.mipmap.h12);
                list.add(R.mipmap.h13);
                list.add(R.mipmap.h14);
                list.add(R.mipmap.h15);
                list.add(R.mipmap.h16);
                list.add(R.mipmap.h17);
                list.add(R.mipmap.h18);
                list.add(R.mipmap.h19);
                list.add(R.mipmap.h20);

                list.add(R.mipmap.h22);
                list.add(R.mipmap.h23);
                break;
            case CAP:
                list.add(R.mipmap.g1);
                list.add(R.mipmap.g2);
                list.add(R.mipmap.g3);
                list.add(R.mipmap.g4);
                list.add(R.mipmap.g5);
                list.add(R.mipmap.g6);
                list.add(R.mipmap.g7);
                list.add(R.mipmap.g8);
                list.add(R.mipmap.g9);
                list.add(R.mipmap.g10);
                list.add(R.mipmap.g11);
                list.add(R.mipmap.g12);
                list.add(R.mipmap.g13);
                list.add(R.mipmap.g14);
                list.add(R.mipmap.g15);
                list.add(R.mipmap.g16);
                list.add(R.mipmap.g17);
                list.add(R.mipmap.g18);
                list.add(R.mipmap.g19);
                list.add(R.mipmap.g20);
                list.add(R.mipmap.g21);
                list.add(R.mipmap.g22);
                list.add(R.mipmap.g23);
                list.add(R.mipmap.g24);
                list.add(R.mipmap.g25);

                list.add(R.mipmap.g27);
                list.add(R.mipmap.g28);
                list.add(R.mipmap.g29);
                list.add(R.mipmap.g30);
                break;
            case BEARD:
                list.add(R.mipmap.b1);
                list.add(R.mipmap.b2);
                list.add(R.mipmap.b3);
                list.add(R.mipmap.b4);
                list.add(R.mipmap.b5);
                list.add(R.mipmap.b6);
                list.add(R.mipmap.b7);
                list.add(R.mipmap.b8);
                list.add(R.mipmap.b9);
                list.add(R.mipmap.b10);
                list.add(R.mipmap.b11);
                list.add(R.mipmap.b12);
                list.add(R.mipmap.b13);
                list.add(R.mipmap.b14);
                list.add(R.mipmap.b15);
                list.add(R.mipmap.b16);
                list.add(R.mipmap.b17);
                list.add(R.mipmap.b18);
                list.add(R.mipmap.b19);
                list.add(R.mipmap.b20);
                list.add(R.mipmap.b21);
                list.add(R.mipmap.b22);
                list.add(R.mipmap.b23);
                break;
            case MUSTACHE:
                list.add(R.mipmap.m1);
                list.add(R.mipmap.m2);
                list.add(R.mipmap.m3);

                list.add(R.mipmap.m5);
                list.add(R.mipmap.m6);
                list.add(R.mipmap.m7);
                list.add(R.mipmap.m8);
                list.add(R.mipmap.m9);
                list.add(R.mipmap.m10);
                list.add(R.mipmap.m11);
                list.add(R.mipmap.m12);
                list.add(R.mipmap.m13);
                list.add(R.mipmap.m14);
                list.add(R.mipmap.m15);
                list.add(R.mipmap.m16);
                list.add(R.mipmap.m17);
                list.add(R.mipmap.m18);
                list.add(R.mipmap.m19);
                list.add(R.mipmap.m20);
                list.add(R.mipmap.m21);
                list.add(R.mipmap.m22);
                list.add(R.mipmap.m23);
                list.add(R.mipmap.m24);
                list.add(R.mipmap.m25);
                list.add(R.mipmap.m26);
                list.add(R.mipmap.m27);
                list.add(R.mipmap.m28);
                list.add(R.mipmap.m29);
                list.add(R.mipmap.m30);
                break;
            // GOOGGLE is the longest list: its 49 ids fill 12 full rows of four and leave one
            // image on a thirteenth.
            case GOOGGLE:
                list.add(R.mipmap.r1);
                list.add(R.mipmap.r2);
                list.add(R.mipmap.r3);
                list.add(R.mipmap.r4);
                list.add(R.mipmap.r5);
                list.add(R.mipmap.r6);
                list.add(R.mipmap.r7);
                list.add(R.mipmap.r8);
                list.add(R.mipmap.r9);

                list.add(R.mipmap.r11);
                list.add(R.mipmap.r12);
                list.add(R.mipmap.r13);
                list.add(R.mipmap.r14);
                list.add(R.mipmap.r15);
                list.add(R.mipmap.r16);
                list.add(R.mipmap.r17);
                list.add(R.mipmap.r18);
                list.add(R.mipmap.r19);
                list.add(R.mipmap.r20);
                list.add(R.mipmap.r21);
                list.add(R.mipmap.r22);
                list.add(R.mipmap.r23);
                list.add(R.mipmap.r24);
                list.add(R.mipmap.r25);
                list.add(R.mipmap.r26);
                list.add(R.mipmap.r27);
                list.add(R.mipmap.r28);
                list.add(R.mipmap.r29);
                list.add(R.mipmap.r30);
                list.add(R.mipmap.r31);
                list.add(R.mipmap.r32);
                list.add(R.mipmap.r33);
                list.add(R.mipmap.r34);
                list.add(R.mipmap.r35);
                list.add(R.mipmap.r36);
                list.add(R.mipmap.r37);
                list.add(R.mipmap.r38);
                list.add(R.mipmap.r39);
                list.add(R.mipmap.r40);
                list.add(R.mipmap.r41);
                list.add(R.mipmap.r42);
                list.add(R.mipmap.r43);
                list.add(R.mipmap.r44);
                list.add(R.mipmap.r45);
                list.add(R.mipmap.r46);
                list.add(R.mipmap.r47);
                list.add(R.mipmap.r48);
                list.add(R.mipmap.r49);
                list.add(R.mipmap.r50);
                break;

            // CROWN adds nothing, so the returned list has size zero and the grid is empty.
            case CROWN:
                break;
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer resource id set in RecyclerViewAdapter.onBindViewHolder; unboxing
        // fails on a view without one. The host must be an ImageSelectActivity, or the cast below
        // throws ClassCastException.
        int resId = (int) view.getTag();
        ((ImageSelectActivity) getActivity()).setImage(resId);
    }


}
