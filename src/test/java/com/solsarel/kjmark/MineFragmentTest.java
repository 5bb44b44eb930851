/*
 * Drives the Mine tab of MainActivity under Robolectric. main() stores a session for a user,
 * builds the activity, taps a bottom-bar tab and drains the main looper. Each test then clicks
 * views and reads what was started through next(), which turns the next started Intent into a
 * string that can be compared. The tests cover grid tiles and header shortcuts for each role, the
 * head-photo flow through camera, crop and album with its permission round trip, and a scan result
 * that opens a web view. The photo test must rewire static storage state before it builds the
 * activity.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.solsarel.fragment.MineFragment;
import com.solsarel.util.GlobalStatic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeSet;

import stubs.server.BackendStub;

/** The Mine tab (MineFragment in MainActivity): header, tiles and shortcuts, head photo, scan. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends Backend {

    /** MainActivity of a stored session of user, with the bottom bar's tab tapped. */
    static MainActivity main(BackendStub stub, String user, int tab) {
        // The session is stored before the activity is built, so that setup(), which runs the
        // lifecycle through resume, already sees it.
        Backend.login(stub, RuntimeEnvironment.getApplication(), user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.indicator).getChildAt(tab).performClick();
        // Idling the main looper runs the work posted by the tab switch, so the tab's views exist
        // before findViewById looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next activity that a started, as "Class key=value ...", or null. */
    static String next(Activity a) {
        // getNextStartedActivity consumes the recorded intent, so each call moves on to the next
        // one, and a second call for the same click returns null.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            return null;
        }
        String cls = i.getComponent().getClassName();
        // Only the simple class name is kept. For a.b.SetActivity, lastIndexOf('.') finds the last
        // dot and the substring is SetActivity. A name with no dot gives -1 + 1 = 0 and is kept
        // whole.
        StringBuilder s = new StringBuilder(cls.substring(cls.lastIndexOf('.') + 1));
        if (i.getExtras() != null) {
            // Keys are walked in sorted order through a TreeSet, so the extras flag, title and url
            // always come out as flag=… title=… url=…, whatever order the Bundle holds them in.
            for (String k : new TreeSet<>(i.getExtras().keySet())) {
                s.append(' ').append(k).append('=').append(i.getExtras().get(k));
            }
        }
        return s.toString();
    }

    @Test
    public void headerTilesAndShortcutsOpenTheirScreens() {
        // For admin, both the name label and the level label show the user code.
        MainActivity main = main(stub, "admin", 4);
        assertEquals("admin", ((TextView) main.findViewById(R.id.name_text)).getText().toString());
        assertEquals("admin", ((TextView) main.findViewById(R.id.lv_text)).getText().toString());
        String q = "QiYuActivity title=", w = "WebViewActivity url=http://dev.example/hykj/";
        // The arrays are parallel: want[g] lists the expected next() for each position of
        // grids[g], and a null entry means the click starts nothing.
        int[] grids = {R.id.func_gridview_data, R.id.func_gridview_logistics, R.id.func_gridview_business};
        String[][] want = {{q + "mbrw", q + "cxfx", q + "flfx", q + "tjfx", q + "gfxsda", q + "project"},
                {w + "ghdorder/ghdorder.html", w + "ghdorder/ghdhistory.html", null},
                {"PullMoneyActivity", "HStockActivity", "ReconciliationActivity", "HReturnActivity",
                        "TransMasterActivity wls=kh", q + "jxxy", "HOrderActivity", q + "tjcx", q + "cxcx", q + "flcx",
                        w + "gpayment/gpaymentLists.html", w + "gfpLists/gfpLists.html"}};
        // Each intent is consumed right after its click, so a leftover intent can't satisfy a
        // later assertion. The message g/p names the tile that failed.
        for (int g = 0; g < grids.length; g++) {
            GridView grid = main.findViewById(grids[g]);
            assertEquals(want[g].length, grid.getAdapter().getCount());
            for (int p = 0; p < want[g].length; p++) {
                grid.performItemClick(null, p, p);
                assertEquals(g + "/" + p, want[g][p], next(main));
            }
        }
        // the logistics 组单 tile is for carriers and their customers only
        assertEquals("请使用商务组单查询功能！", ShadowToast.getTextOfLatestToast());
        // views and opens are paired by index and must stay the same length.
        int[] views = {R.id.sz_img, R.id.linl_collect, R.id.linl_label, R.id.dshh_layout, R.id.dfh_layout,
                R.id.layout_yfh, R.id.layout_dkp, R.id.layout_order};
        String[] opens = {"SetActivity", w + "gcollect/gcollect.html", w + "glatelyOrder/glatelyOrder.html",
                q + "dshh", q + "dfh", q + "yfh", q + "dkp", q + "order"};
        for (int i = 0; i < views.length; i++) {
            main.findViewById(views[i]).performClick();
            assertEquals(opens[i], next(main));
        }
    }

    @Test
    public void carrierGetsTheLogisticsGroupQueryNotTheBusinessOne() {
        // For WL0001, logistics position 2 (null for admin) now opens TransMasterActivity with
        // wls=wls.
        MainActivity main = main(stub, "WL0001", 4);
        ((GridView) main.findViewById(R.id.func_gridview_logistics)).performItemClick(null, 2, 2);
        assertEquals("TransMasterActivity wls=wls", next(main));
        ((GridView) main.findViewById(R.id.func_gridview_business)).performItemClick(null, 4, 4);
        // Business position 4, which gave wls=kh for admin, starts nothing for this user and shows
        // a toast instead.
        assertNull(next(main));
        assertEquals("请使用物流商组单查询功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headPhotoFromCameraOrAlbumIsSavedAndShown() throws Exception {
        // MineFragment's photo folder and FileProvider's roots are fixed once per JVM, but Robolectric
        // gives each test its own storage: point the storage and the provider at the photo folder's.
        Field dir = MineFragment.class.getDeclaredField("PHOTO_DIR");
        // PHOTO_DIR is a private static field, so it is read by reflection.
        dir.setAccessible(true);
        // Five getParentFile steps climb from PHOTO_DIR to the storage root it was built under. If
        // that folder's depth changes, this count must change with it.
        File root = ((File) dir.get(null)).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // FileProvider keeps its path strategies in the static sCache. Clearing it makes the
        // provider build its roots again from the storage directory set above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The storage is reported as mounted before the activity is built, not after.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This flow runs as customer KH0001, whose saved head photo is read back below under that
        // key.
        MainActivity main = main(stub, "KH0001", 4);
        ShadowActivity shadow = shadowOf(main);
        ImageView head = main.findViewById(R.id.head_img);

        // camera: the sheet, the permission asked for, the photo, then its crop
        head.performClick();
        // Clicking the head opens the photo sheet. Take then hides the sheet and shows the overlay
        // while permission is pending.
        assertEquals(View.VISIBLE, main.getPhotoLayout().getVisibility());
        main.getTakeButton().performClick();
        assertEquals(View.GONE, main.getPhotoLayout().getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.overlay).getVisibility());
        // Granting alone raises no callback. The recorded request is answered by hand with its own
        // code, and result 0 is PackageManager.PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file the camera should fill is named by the EXTRA_OUTPUT Uri of the capture intent.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stripping the leading /external from the Uri path leaves the file's place below root.
        // The camera's role is played by writing an 8 by 8 image there.
        write(new File(root, photo.getPath().substring("/external".length())), 8);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is asked to work on the same Uri the camera wrote.
        assertEquals(photo, crop.intent.getData());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Once the crop returns OK, the photo Uri is stored under KH0001, and the head shows an
        // 8-pixel-wide bitmap, which proves the file was decoded.
        assertEquals(photo.toString(), GlobalStatic.getfromFile(main, "KH0001"));
        assertEquals(8, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

        // album: permission already there, the picked image is written to the new file
        main.getAlbumButton().performClick();
        IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri out = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Here EXTRA_OUTPUT is used as a plain file path, so the 16 by 16 image is written
        // straight to out.getPath().
        write(new File(out.getPath()), 16);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, null);
        String saved = GlobalStatic.getfromFile(main, "KH0001");
        assertNotEquals(photo.toString(), saved);
        // The stored value changes to a Uri whose last segment matches the new album file.
        assertEquals(out.getLastPathSegment(), Uri.parse(saved).getLastPathSegment());
        assertEquals(16, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

        // a photo begun and cancelled leaves the saved one in place
        main.getTakeButton().performClick();
        // The capture intent is answered with RESULT_CANCELED. Neither the stored value nor the
        // album file may change.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(saved, GlobalStatic.getfromFile(main, "KH0001"));
        assertTrue(new File(out.getPath()).isFile());
    }

    /** The camera or the picker writes an image of size x size into the file. */
    private static void write(File file, int size) throws Exception {
        // try-with-resources closes the stream before the result is delivered, so the whole PNG is
        // on disk when it is decoded. The quality of 100 has no effect on PNG.
        try (OutputStream o = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void scanResultOpensTheScannedUrl() {
        MainActivity main = main(stub, "admin", 4);
        // The scan icon raises the overlay and asks for permissions before the scanner starts.
        main.findViewById(R.id.sm_img).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.overlay).getVisibility());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Whatever was asked for is granted. A zero-filled array with one entry per permission
        // reports each one as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanUtil.ACTION_SCAN, scan.intent.getAction());
        // The result comes back as an HmsScan under ScanUtil.RESULT, and its text becomes the url
        // of the web view.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan("http://dev.example/hykj/scan.html?id=7")));
        assertEquals("WebViewActivity url=http://dev.example/hykj/scan.html?id=7", next(main));
    }
}
