/*
 * Robolectric tests of SplashActivity, the entry screen. It asks for storage permission, offers a
 * gallery pick or a camera shot, and passes the chosen file's path to MainActivity. Each test
 * starts from an activity that launch drives through setup. After controller.recreate, recreated
 * re-reads the current instance, so activity and shadow always point at the live one. grant
 * changes the app's permissions without a dialog, and tests that answer a request still call
 * onRequestPermissionsResult themselves. MediaProvider is registered under MediaStore's authority
 * so that a content Uri can be resolved to a path.
 */
package com.vallavia.face_style.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The same two permissions in the same order as DangerousPermissions; the result arrays passed
     * below follow this order.
     */
    private static final String[] RW = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<SplashActivity> controller;
    private SplashActivity activity;
    private ShadowActivity shadow;

    @Before
    public void launch() {
        // The controller is kept so that tests can recreate the activity later.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        recreated();
    }

    /** Takes the current instance, as after a rotation or when the system reclaims memory. */
    private void recreated() {
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    private void grant() {
        // This changes what checkSelfPermission reports; it does not deliver a permission result
        // to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RW);
    }

    private void assertMainActivityWith(String path) {
        // Each call takes the next started activity off the queue, so one call consumes one start.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(path, started.getStringExtra("image_path"));
    }

    @Test
    public void opensWithIconsFadingInAndAnAd() {
        // The test expects the icons to reach full alpha and full scale within 2600 ms of
        // main-looper time. It also expects the ad view to have a background, which is what loadAd
        // sets here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(1f, activity.findViewById(R.id.ivGallery).getAlpha(), 0f);
        assertEquals(1f, activity.findViewById(R.id.ivCamera).getScaleX(), 0f);
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void galleryPickOpensMainActivityWithItsPath() throws Exception {
        grant();
        activity.findViewById(R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals("image/*", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

        // RESULT_OK without data counts as no picture: it shows a toast and starts nothing.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("No Picture Selected", ShadowToast.getTextOfLatestToast());

        File picture = File.createTempFile("pick", ".jpg");
        // A file Uri resolves to its own path, so MainActivity must receive exactly the temp
        // file's path.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertMainActivityWith(picture.getPath());
    }

    /** MediaStore's provider: each row's _data is a path made from the Uri's id. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The projection is the single column that ImageFilePath asks for, so each row holds one
         * value. For example, a Uri ending in 42 gives /sdcard/DCIM/42.jpg.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }
        /**
         * The tests never call the remaining operations, and they return empty values.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void galleryContentUriResolvesToItsDataPath() {
        // Registering under MediaStore.AUTHORITY sends the query for the picked Uri to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        grant();
        activity.findViewById(R.id.ivGallery).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // This is a plain content Uri, not a document Uri, so ImageFilePath queries it directly
        // with no selection.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42");
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertMainActivityWith("/sdcard/DCIM/42.jpg");
    }

    @Test
    public void cameraShotOpensMainActivityWithThePhotoPath() throws Exception {
        activity.findViewById(R.id.ivCamera).performClick();
        // Recreating between the request and the answer checks that the pending camera choice
        // survives; the answer goes to the new instance.
        controller.recreate(); // while the permission dialog is open
        recreated();
        grant();
        // Request code 1 is DangerousPermissions.REQUEST_RW_PERMISSION_ID.
        activity.onRequestPermissionsResult(1, RW, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a FileProvider content Uri under this authority to write to, rather
        // than a file Uri.
        assertEquals("com.vallavia.face_style.changer.fileprovider", output.getAuthority());

        // The activity's chosen photo file is read before the instance is replaced, so it can be
        // compared afterward.
        File photo = activity.photo;
        // A second recreate checks that the photo path outlives the instance that chose it.
        controller.recreate(); // while the camera app is open
        recreated();
        // createNewFile is true only if nothing existed at that path, so the test expects the file
        // to be absent before the shot.
        assertEquals(true, photo.createNewFile()); // the camera writes the picture
        // The camera result carries no data, so the path must come from the remembered photo file.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertMainActivityWith(photo.getAbsolutePath());
    }

    @Test
    public void storagePermissionIsAskedThenResumesOrRefuses() {
        activity.findViewById(R.id.ivGallery).performClick();
        // A click without a grant asks for permission instead of opening the gallery.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);

        // A denial only shows a toast and starts nothing.
        activity.onRequestPermissionsResult(1, RW, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());

        grant();
        // After the grant, the pending gallery action resumes and starts the chooser straight
        // away.
        activity.onRequestPermissionsResult(1, RW, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }
}
