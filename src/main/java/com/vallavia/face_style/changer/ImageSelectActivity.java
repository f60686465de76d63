/*
 * Shows a ViewPager with one GogglesFragment page for each StickerType constant, in declaration
 * order. setImage ends the screen with a result. The adapter reads StickerType.values() for the
 * count, the titles and the pages, so adding or reordering a constant changes the pages with no
 * other edit here. setImage puts the resource id into a RESULT_OK intent and finishes, which hands
 * control back to the caller's onActivityResult.
 */
package com.vallavia.face_style.changer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.vallavia.face_style.changer.fragments.GogglesFragment;

/**
 * One page of stickers for each StickerType. The chosen sticker's resource id goes back to
 * MainActivity in the "res_id" extra.
 */
public class ImageSelectActivity extends AppCompatActivity {

    public static final String EXTRA_RES_ID = "res_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);

        ViewPager vpStickers = findViewById(R.id.vpStickers);
        vpStickers.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position maps straight to ordinal, so page 1 is the second constant.
                // FragmentPagerAdapter keeps the fragment it creates for each position, so getItem
                // is not called again for a page it already holds.
                return GogglesFragment.newInstance(StickerType.values()[position]);
            }

            @Override
            public int getCount() {
                return StickerType.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are the constants' names as written, for example HAIER, with no
                // translation.
                return StickerType.values()[position].name();
            }
        });
    }

    public void setImage(int resId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RES_ID, resId);
        // MainActivity adds a sticker only for RESULT_OK with data, and finish is what delivers
        // this result to it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
