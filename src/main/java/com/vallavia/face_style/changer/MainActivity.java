/*
 * Displays a picture file given by path and stacks stickers on top of it. onCreate loads the file
 * into the base image view with Picasso. The sticker button starts ImageSelectActivity for a
 * result under REQUEST_STICKER_ID, and onActivityResult adds one ImageView per returned resource
 * id to flPicture. flPicture is the shared state: after the base picture, its children are the
 * stickers in the order they were chosen. Nothing here saves the added views, so a recreated
 * activity starts again from the layout alone.
 */
package com.vallavia.face_style.changer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the picture at the "image_path" extra and lays each chosen sticker over it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int REQUEST_STICKER_ID = 11;
    /**
     * FrameLayout draws its children in the order they were added, so each later sticker covers
     * the earlier ones.
     */
    private FrameLayout flPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        flPicture = findViewById(R.id.flPicture);
        ImageView ivPicture = findViewById(R.id.ivPicture);
        String path = getIntent().getStringExtra("image_path");
        // Without the extra, the image view keeps what the layout gives it. Picasso loads
        // asynchronously, so the picture appears after onCreate returns.
        if (path != null)
            Picasso.with(this).load(new File(path)).into(ivPicture);

        findViewById(R.id.btnSticker).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // btnSticker is the only view given this listener, so the clicked view needs no check.
        startActivityForResult(new Intent(this, ImageSelectActivity.class), REQUEST_STICKER_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving ImageSelectActivity with Back gives RESULT_CANCELED and no data, so no sticker
        // is added.
        if (requestCode == REQUEST_STICKER_ID && resultCode == RESULT_OK && data != null) {
            // Each sticker gets its own view, so earlier stickers stay on the picture.
            ImageView ivSticker = new ImageView(this);
            ivSticker.setImageResource(data.getIntExtra(ImageSelectActivity.EXTRA_RES_ID, 0));
            // With WRAP_CONTENT and no gravity, each sticker sits at its natural size in the
            // top-left corner.
            flPicture.addView(ivSticker, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
