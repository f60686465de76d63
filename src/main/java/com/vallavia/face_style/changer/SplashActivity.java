/*
 * Starting screen that offers two image sources, gallery or camera, and hands the chosen image's
 * file path to MainActivity under the "image_path" extra. Each tap first checks storage
 * permission. If it is not yet granted, mCamera records which source was tapped so
 * onRequestPermissionsResult can resume that same action after the grant. The camera path writes
 * into photo through a FileProvider URI, and photo and mCamera survive re-creation through the
 * saved-instance bundle. A banner ad is loaded once the layout is set.
 */
package com.vallavia.face_style.changer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallavia.face_style.changer.utils.FileUtils;
import com.vallavia.face_style.changer.utils.ImageFilePath;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    public static final int REQUEST_PICK_PIC_ID = 9;
    public static final int REQUEST_TAKE_PICTURE_ID = 10;
    /**
     * Target file for the camera capture; onActivityResult reads its absolute path once the camera
     * returns.
     */
    File photo;
    /**
     * True when the pending permission request came from the camera button, false when it came
     * from the gallery button.
     */
    private boolean mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // After re-creation, restore the capture target and the pending source so a result
        // arriving now still finds them.
        if (savedInstanceState != null) {
            photo = (File) savedInstanceState.getSerializable("photo");
            mCamera = savedInstanceState.getBoolean("camera");
        }

        ImageView ivGallery = findViewById(R.id.ivGallery);
        ivGallery.setOnClickListener(this);

        ImageView ivCamera = findViewById(R.id.ivCamera);
        ivCamera.setOnClickListener(this);

        setAnimation(ivGallery);
        setAnimation(ivCamera);

        MobileAds.initialize(this, getString(R.string.app_id));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app and the permission dialog may outlive this instance.
        outState.putSerializable("photo", photo);
        outState.putBoolean("camera", mCamera);
    }

    /**
     * Starts the view visible but transparent and zero-sized, then fades and scales it to full
     * size over 2500 ms.
     */
    public void setAnimation(View target) {
        target.setVisibility(View.VISIBLE);
        target.setAlpha(0f);
        target.setScaleX(0f);
        target.setScaleY(0f);
        target.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(2500).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCamera:
                if (DangerousPermissions.isRWPermissionsGranted(this))
                    cameraClick();
                else {
                    mCamera = true;
                    DangerousPermissions.requestRWPermission(this);
                }
                break;
            case R.id.ivGallery:
                if (DangerousPermissions.isRWPermissionsGranted(this))
                    galleryClick();
                else {
                    mCamera = false;
                    DangerousPermissions.requestRWPermission(this);
                }

                break;
        }
    }

    private void galleryClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Pick a picture"), REQUEST_PICK_PIC_ID);
    }

    private void cameraClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // createTempFile only supplies a unique name. Deleting the empty file means
            // photo.exists() in onActivityResult is true only once the camera has written the
            // image there.
            photo = FileUtils.getInstance(this).createTempFile("TEMP_", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Toast.makeText(this, "Please check SD card!", Toast.LENGTH_LONG).show();
            return;
        }

        // The authority string must match a FileProvider declared for this package, or
        // getUriForFile throws.
        Uri outputFileUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName()
                        + ".fileprovider", photo);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, REQUEST_TAKE_PICTURE_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than RESULT_OK and is ignored without any message.
        if (requestCode == REQUEST_PICK_PIC_ID && resultCode == RESULT_OK) {
            if (data != null) {
                // Turns the returned content URI into a file path, so both branches pass
                // MainActivity the same kind of value.
                String path = ImageFilePath.getPath(this, data.getData());
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("image_path", path);
                startActivity(intent);
            } else {
                Toast.makeText(this, "No Picture Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE_ID) {
            // This branch does not look at resultCode. Whether photo exists decides instead: a
            // cancelled capture leaves no file, so nothing starts.
            if (photo != null && photo.exists()) {
                String path = photo.getAbsolutePath();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("image_path", path);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            // Only the storage permission request resumes the pending action; other codes are ignored.
            case DangerousPermissions.REQUEST_RW_PERMISSION_ID: {
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mCamera)
                        cameraClick();
                    else
                        galleryClick();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }
}
