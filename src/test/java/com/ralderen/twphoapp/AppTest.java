/*
 * Robolectric tests that drive the app as a user would: each test starts MainActivity fresh
 * through start, then taps buttons, grid rows and hearts and checks fragments, Glide loads, toasts
 * and Realm rows. Favorites are written straight into the default Realm with store before a screen
 * is built. ImageActivity is built from the intent the launcher recorded, since Robolectric
 * records started activities without running them. Fragment transactions and Glide results are
 * posted to the main looper, so the helpers idle it before anything is checked.
 */
package com.ralderen.twphoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.GenericRequest;
import com.ralderen.twphoapp.Activity.ImageActivity;
import com.ralderen.twphoapp.Activity.MainActivity;
import com.ralderen.twphoapp.Classes.Constant;
import com.ralderen.twphoapp.Classes.Favorite;
import com.ralderen.twphoapp.Classes.GlobalDate;
import com.ralderen.twphoapp.Fragment.FavoriteFragment;
import com.ralderen.twphoapp.Fragment.MainFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** What the app does, each started from the launcher as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Kept so a test can pause and resume the launcher to reach the favorites grid's onResume.
     */
    private ActivityController<MainActivity> launcher;
    private Activity main;

    @Before
    public void start() {
        // setup runs create, start and resume, so MainActivity.onCreate has already called
        // Realm.init and shown the picture grid.
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        main = launcher.get();
    }

    @Test
    public void launcherOpensOnThePictureGridWithRealmReady() {
        // Resolved from the manifest's launcher entry, so this checks that MainActivity is the one
        // Android starts.
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(shownFragment() instanceof MainFragment);
        Realm.getDefaultInstance(); // throws unless the launcher initialised Realm
    }

    @Test
    public void pictureGridLoadsEveryAssetThreeToARow() throws Exception {
        List<String> names = Arrays.asList(main.getAssets().list("a_image"));
        RecyclerView rv = grid();
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(names.size(), rv.getAdapter().getItemCount());
        // Position i must show asset i, so the grid keeps the order that AssetManager.list
        // returns.
        for (int i = 0; i < names.size(); i++) {
            assertEquals(Constant.url + names.get(i), loadedFrom(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img)));
        }
    }

    @Test
    public void pullRebuildsBothGridsAndStopsTheSpinner() throws Exception {
        for (int screen : new int[] {R.id.btnPictures, R.id.btnFavorites}) {
            main.findViewById(screen).performClick();
            idle();
            // Kept to compare by identity: the refresh must set a new adapter, not just notify the
            // old one.
            RecyclerView.Adapter<?> before = grid().getAdapter();
            SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
            // pull turns the spinner on first, so the check below only passes when the refresh
            // listener turns it off.
            pull(swipe);
            assertTrue(before != grid().getAdapter());
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void firstPictureGridStoresTheAdsFlag() {
        // Read with default true, so this fails both when the key is missing and when it is still
        // true.
        assertFalse(main.getSharedPreferences("picturesletters", Activity.MODE_PRIVATE).getBoolean("ads2", true));
    }

    @Test
    public void buttonsSwitchBetweenPicturesAndFavorites() {
        main.findViewById(R.id.btnFavorites).performClick();
        // commit only posts the replace; idling runs it before the container is read.
        idle();
        assertTrue(shownFragment() instanceof FavoriteFragment);
        main.findViewById(R.id.btnPictures).performClick();
        idle();
        assertTrue(shownFragment() instanceof MainFragment);
    }

    @Test
    public void tapOnThePictureGridOpensThatPictureAndCyclesTheCounter() throws Exception {
        // Constant.count is static, so it is set here rather than taken from whatever ran earlier.
        Constant.count = 4;
        ImageActivity image = openFromGrid(1);
        String name = main.getAssets().list("a_image")[1];
        assertEquals(name, GlobalDate.IMAGE_NAME);
        assertEquals(0, GlobalDate.IS_FAV);
        assertEquals(1, Constant.count);
        assertEquals(Constant.url + name, loadedFrom(image.findViewById(R.id.img)));
        assertEquals(R.drawable.heart_off, heartLook(image));
    }

    @Test
    public void heartInThePictureViewStoresTheFavoriteOnce() {
        ImageActivity image = openFromGrid(0);
        // The second tap finds the row and skips createObject, so one row remains and the latest
        // toast is still the added one.
        image.findViewById(R.id.favImg).performClick();
        image.findViewById(R.id.favImg).performClick();
        assertEquals(1, Realm.getDefaultInstance().where(Favorite.class).equalTo("imageName", GlobalDate.IMAGE_NAME).findAll().size());
        assertEquals("تمت الاضافة الى المفضلة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartInThePictureViewOpenedFromFavoritesRemovesIt() {
        store("red.png");
        main.findViewById(R.id.btnFavorites).performClick();
        idle();
        // Opening a picture from the favorites grid is expected to set IS_FAV to 1, turning the
        // heart on and its tap into a removal.
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageActivity image = startedImageActivity();
        assertEquals(1, GlobalDate.IS_FAV);
        assertEquals(R.drawable.heart_on, heartLook(image));
        image.findViewById(R.id.favImg).performClick();
        assertNull(Realm.getDefaultInstance().where(Favorite.class).equalTo("imageName", "red.png").findFirst());
        assertEquals("تم الازالة من المفضلة", ShadowToast.getTextOfLatestToast());
        // Cleared so the null below shows that the tap after the removal, with IS_FAV 1 and no
        // row, showed no toast.
        ShadowToast.reset();
        image.findViewById(R.id.favImg).performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void favoritesGridShowsEveryFavoriteAndRequeriesOnResume() throws Exception {
        store("red.png");
        // Stored second, so blue.png is expected at position 1 of the grid.
        store("blue.png");
        main.findViewById(R.id.btnFavorites).performClick();
        idle();
        RecyclerView rv = grid();
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(Constant.url + "blue.png", loadedFrom(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img)));
        store("green.png");
        // green.png was stored after the grid was built; pausing and resuming the launcher must
        // bring the count to 3.
        launcher.pause().resume();
        idle();
        assertEquals(3, grid().getAdapter().getItemCount());
    }

    @Test
    public void heartInTheFavoritesGridRemovesTheRowOnce() {
        store("red.png");
        store("blue.png");
        main.findViewById(R.id.btnFavorites).performClick();
        idle();
        RecyclerView rv = grid();
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        View heart = row.findViewById(R.id.favImg);
        heart.performClick();
        assertEquals("تم الازالة من المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNull(Realm.getDefaultInstance().where(Favorite.class).equalTo("imageName", "red.png").findFirst());
        ShadowToast.reset();
        // Both taps hit the view of the removed row: neither may toast, start an activity or
        // change the list.
        heart.performClick();
        row.performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, rv.getChildCount());
    }

    /**
     * Uses the platform fragment manager, the same one MainActivity.show replaces into.
     */
    private android.app.Fragment shownFragment() {
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView grid() {
        return main.findViewById(R.id.rv);
    }

    private ImageActivity openFromGrid(int position) {
        grid().findViewHolderForAdapterPosition(position).itemView.performClick();
        return startedImageActivity();
    }

    private ImageActivity startedImageActivity() {
        // getNextStartedActivity takes the intent off Robolectric's record; building ImageActivity
        // with it runs onCreate with the GlobalDate values the tap set.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ImageActivity.class, started).setup().get();
    }

    private static void store(final String imageName) {
        // createObject throws outside a transaction, so even test rows are written inside one.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createObject(Favorite.class, imageName);
            }
        });
    }

    private static int heartLook(Activity image) {
        ImageView heart = image.findViewById(R.id.favImg);
        // Robolectric's drawable shadow records the resource id a drawable was made from, which is
        // compared with heart_on or heart_off.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /** Waits for Glide's load into the view to finish, and gives what it was loaded from. */
    private static Object loadedFrom(ImageView view) throws Exception {
        // Glide stores its request as the target view's tag.
        GenericRequest<?, ?, ?, ?> request = (GenericRequest<?, ?, ?, ?>) view.getTag();
        // Polls at most 500 times, 20 ms apart, about 10 seconds, idling the main looper each
        // round so that Glide's result posted there can be delivered.
        for (int i = 0; i < 500 && !request.isComplete(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(request.isComplete());
        // model is private in GenericRequest and holds what load was given, here the URL string.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** What a finished pull does: the spinner turns and the screen's refresh listener is called. */
    private static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // Read by reflection because SwipeRefreshLayout only calls its listener after a real drag
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
