/*
 * Robolectric tests of the sticker flow. Before each test, showPicture copies a bundled image to a
 * temp file and starts MainActivity with that file's path. The tests then check three things:
 * Picasso fills the picture view, the sticker pager has one page per StickerType with the expected
 * grid sizes, and stickers returned from ImageSelectActivity pile up over the picture. The grid
 * helper reaches a page's RecyclerView by switching the pager to that page and finding its
 * fragment by the tag FragmentPagerAdapter gives it.
 */
package com.vallavia.face_style.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void showPicture() throws Exception {
        // A real file is needed because MainActivity loads the extra as a File path.
        File picture = File.createTempFile("picture", ".png");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.ic_camera)) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("image_path", picture.getPath());
        // setup() runs create, start and resume and makes the activity visible, so the layout
        // exists and the Picasso request has started before any test runs.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAtImagePath() throws Exception {
        ImageView ivPicture = main.findViewById(R.id.ivPicture);
        // Picasso decodes off the main thread, then posts the result to it.
        for (int i = 0; i < 100 && ivPicture.getDrawable() == null; i++) {
            // Sleeping in real time gives the worker thread a chance to finish, and idleFor then
            // runs whatever it posted. At most 100 rounds of 50 ms, about five seconds, pass
            // before the assertion decides.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNotNull(ivPicture.getDrawable());
    }

    private RecyclerView grid(ImageSelectActivity select, int page) {
        ViewPager pager = select.findViewById(R.id.vpStickers);
        // Passing false skips the scroll animation, and idling the main looper lets the pager
        // attach the page's fragment before it is looked up.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has the form android:switcher:<pager id>:<position>. A page that has not been
        // created gives null here, and the next line then throws NullPointerException.
        Fragment fragment = select.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpStickers + ":" + page);
        return fragment.getView().findViewById(R.id.rvGoogle);
    }

    @Test
    public void stickerPagesFollowTheTypes() {
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        // Index i is page i, so the counts must follow the enum's order; page 0 is expected to be
        // empty.
        int[] counts = {0, 22, 49, 29, 23, 29}; // CROWN, HAIER, GOOGGLE, MUSTACHE, BEARD, CAP
        ViewPager pager = select.findViewById(R.id.vpStickers);
        assertEquals(StickerType.values().length, pager.getAdapter().getCount());
        for (int i = 0; i < counts.length; i++) {
            assertEquals(StickerType.values()[i].name(), pager.getAdapter().getPageTitle(i));
            // Visiting every page in turn also checks that the grid helper can bring any page into
            // view.
            assertEquals(counts[i], grid(select, i).getAdapter().getItemCount());
        }
    }

    @Test
    public void tappedStickersStandOverThePicture() {
        main.findViewById(R.id.btnSticker).performClick();
        ShadowActivity shadowMain = shadowOf(main);
        // The started intent is reused below as the key for receiveResult, which matches it to
        // request code 11.
        Intent pick = shadowMain.getNextStartedActivityForResult().intent;
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, pick).setup().get();
        // The first sticker on page 1, which the test expects to be R.mipmap.h1.
        grid(select, 1).getChildAt(0).performClick(); // HAIER's first sticker
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(R.mipmap.h1, result.getIntExtra("res_id", 0));

        shadowMain.receiveResult(pick, Activity.RESULT_OK, result);
        // A second, hand-made result checks that stickers accumulate rather than replace one
        // another.
        shadowMain.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("res_id", R.mipmap.b1));
        ViewGroup flPicture = main.findViewById(R.id.flPicture);
        // Three children means the base picture view plus one view per sticker, so the stickers
        // start at index 1.
        assertEquals(3, flPicture.getChildCount());
        // getCreatedFromResId shows which resource each new ImageView loaded, in the order the
        // results arrived.
        assertEquals(R.mipmap.h1, shadowOf(((ImageView) flPicture.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.b1, shadowOf(((ImageView) flPicture.getChildAt(2)).getDrawable()).getCreatedFromResId());
    }
}
