/*
 * Tests the album's two fragments outside the album activity. show adds each into a plain
 * AppCompatActivity's content view with commitNow. BucketFragment lists a model-photos entry and
 * then the image folders from the media store, and ImageFragment lists one folder's images. photo
 * writes a small file with a chosen modified time, and item lays a list out at phone size so its
 * view holders can be read and clicked; AlbumActivityTest and CameraFlowTest reuse both helpers.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The album's listing parts over the device's media store: folders, their images, the empty case. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListingTest {

    /**
     * A bare activity that hosts the fragments, built fresh before each test.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static File photo(String folder, String name, long modified) throws IOException {
        // The folder name becomes the listed folder title, as the checks below on "Holiday" and
        // "Family" show.
        File dir = new File(MediaProvider.picturesDir(), folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only a few bytes are written, because these tests check names, counts, folders and
            // paths, not image content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Set after the write, since writing would update the modified time again. The value, in
        // ms since the epoch, drives the newest-first order.
        f.setLastModified(modified);
        return f;
    }

    private <T extends androidx.fragment.app.Fragment> T show(T fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists when show returns;
        // idle then runs the work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The list laid out on a phone-sized screen, and its item at the position. */
    public static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        // An exact 1080 by 4000 measure is tall enough to bind every item in these tests.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersAreGroupedNewestFirstAndAnImageIsPicked() throws IOException {
        photo("Holiday", "beach.jpg", 3_000_000L);
        File newest = photo("Holiday", "sunset.jpg", 5_000_000L);
        photo("Family", "party.png", 4_000_000L);

        // Holds the bucket id, title and path from the click, so the image fragment can be opened
        // on the same folder.
        final String[] bucket = new String[3];
        BucketFragment buckets = new BucketFragment();
        buckets.setListener(new BucketFragment.BucketFragmentListener() {
            @Override
            public void onBucketClick(String bucketId, String title, String path) {
                bucket[0] = bucketId;
                bucket[1] = title;
                bucket[2] = path;
            }

            @Override
            public void onModelClick() {
            }
        });
        show(buckets);
        RecyclerView list = buckets.requireView().findViewById(R.id.album_bucket_list);
        // Three rows: the model entry plus the two folders.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, buckets.requireView().findViewById(R.id.album_empty).getVisibility());
        // the model photos come first, then the folder with the newest photo
        assertEquals(host.getString(R.string.album_model_text), text(item(list, 0), R.id.tv_album_name));
        assertEquals("Holiday", text(item(list, 1), R.id.tv_album_name));
        // Counts are shown as text: Holiday holds beach and sunset, Family holds party.
        assertEquals("2", text(item(list, 1), R.id.tv_album_count));
        assertEquals("Family", text(item(list, 2), R.id.tv_album_name));
        assertEquals("1", text(item(list, 2), R.id.tv_album_count));

        item(list, 1).itemView.performClick();
        assertEquals("Holiday", bucket[1]);
        // The path passed on is the folder's absolute path, here Holiday's.
        assertEquals(newest.getParentFile().getAbsolutePath(), bucket[2]);

        final ImageItem[] picked = {null};
        ImageFragment images = ImageFragment.newInstance(bucket[0], bucket[2]);
        // The listener's second argument, the count, is not checked here.
        images.setListener((image, count) -> picked[0] = image);
        show(images);
        RecyclerView grid = images.requireView().findViewById(R.id.album_image_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Item 0 is sunset.jpg, the newest file at 5,000,000 ms.
        item(grid, 0).itemView.performClick();
        assertNotNull(picked[0]);
        assertEquals(newest.getAbsolutePath(), picked[0].getPath());
    }

    @Test
    public void withoutPhotosOnlyTheModelEntryAndTheEmptyNoteShow() {
        // No photo is written, so the media store has nothing to list.
        BucketFragment buckets = show(new BucketFragment());
        RecyclerView list = buckets.requireView().findViewById(R.id.album_bucket_list);
        // Only the model entry remains, and the empty note is visible with it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, buckets.requireView().findViewById(R.id.album_empty).getVisibility());
    }
}
