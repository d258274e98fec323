/*
 * Drives the store-settings and hardware screens end to end under Robolectric: it enters through
 * loginAs as an owner, boss or investor account, clicks through real activities, and checks both
 * the views and the backend store. Screens started for a result are launched by hand from the
 * captured intent, and their result is passed back to the caller with receiveResult. Steps that
 * send a request are followed by settle, which waits until no LoadingDialog is showing. confirm
 * and pick answer the app's dialogs, and store reads hold the store's lock.
 */
package com.evletix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.MDLayActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MdInfoActivity;
import com.evletix.ui.boss.MdLogoActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.boss.SearchLoactionActivity;
import com.evletix.ui.hardware.HardwareActivity;
import com.evletix.ui.hardware.HardwareDetailActivity;
import com.evletix.ui.hardware.HardwareSelectActivity;
import com.evletix.ui.setting.AssetsSettingsActivity;
import com.evletix.ui.setting.BasicSettingsActivity;
import com.evletix.ui.setting.ClientSettingsActivity;
import com.evletix.ui.setting.NetfeeSettingsActivity;
import com.evletix.ui.setting.QrcodeSettingsActivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.utils.CoodinateCovertor;
import com.evletix.utils.LngLat;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class SettingsTest extends AppTest {
    /**
     * Bytes written as the camera's picture; they differ from the gallery bytes in the logo test,
     * so each logo slot can be matched to the picture it received.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7, (byte) 0xFF, (byte) 0xD9};

    @Test
    public void settingsMenuOpensEachEntry() {
        // The boss account is used here, while the other settings tests use the owner account;
        // menu picks a different main activity and tab for each.
        MDLayActivity menu = menu("boss");
        int[] entries = {R.id.setLay01, R.id.setLay02, R.id.setLay03, R.id.setLay04, R.id.setLay05, R.id.setLay06, R.id.setLay07};
        Class<?>[] screens = {BasicSettingsActivity.class, MdLogoActivity.class, MdInfoActivity.class, ClientSettingsActivity.class,
                NetfeeSettingsActivity.class, QrcodeSettingsActivity.class, AssetsSettingsActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass checks only the
        // screen started by that pass's click, pairing entries[i] with screens[i].
        for (int i = 0; i < entries.length; i++) {
            click(menu, entries[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void storeProfileSavedIsShownAgain() {
        MDLayActivity menu = menu("owner");
        MdInfoActivity info = open(menu, R.id.setLay03, MdInfoActivity.class);
        // open has already settled, so these fields hold the branch's current values from the
        // backend rather than empty defaults.
        assertEquals("电竞包间", text(info, R.id.branch_ts));
        assertEquals("5", text(info, R.id.branch_money));
        type(info, R.id.branch_content, "通宵套餐，电竞比赛");
        type(info, R.id.branch_ts, "电竞比赛");
        type(info, R.id.branch_money, "6.5");
        type(info, R.id.branch_phone, "0551-62889999");
        // save returns only after the screen is finishing, so the write below has been sent before
        // the store is read.
        save(info);
        // Locking the store keeps this read from overlapping other code that synchronizes on the
        // same object; Store.str compares the stored fee as text.
        synchronized (backend.store()) {
            assertEquals("6.5", Store.str(backend.store().branch(1).get("network_fee")));
        }

        // A fresh screen is opened rather than reusing info, so the values must come back from the
        // store, not from the old views.
        MdInfoActivity again = open(menu, R.id.setLay03, MdInfoActivity.class);
        assertEquals("通宵套餐，电竞比赛", text(again, R.id.branch_content));
        assertEquals("电竞比赛", text(again, R.id.branch_ts));
        assertEquals("6.5", text(again, R.id.branch_money));
        assertEquals("0551-62889999", text(again, R.id.branch_phone));
    }

    @Test
    public void logoReplacedFromCameraOrGallery() throws Exception {
        MdLogoActivity logos = open(menu("owner"), R.id.setLay02, MdLogoActivity.class);

        click(logos, R.id.logo01);
        // The camera row is chosen by its label, so the test does not depend on the sheet's row
        // order.
        pick("相机");
        ShadowActivity.IntentForResult capture = shadowOf(logos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The screen names its own output Uri in the capture intent, and the photo is written
        // there before the result arrives with an empty Intent; the logo must therefore be read
        // from that Uri, not from the result data.
        OutputStream os = logos.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        os.write(PHOTO);
        os.close();
        shadowOf(logos).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        settle();
        // served resolves the file name the branch now stores for slot one and fetches it from the
        // backend, so this proves the upload and the store update both happened.
        assertArrayEquals(PHOTO, served("img_url_one"));

        click(logos, R.id.logo03);
        pick("相册");
        ShadowActivity.IntentForResult gallery = shadowOf(logos).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        byte[] other = {(byte) 0xFF, (byte) 0xD8, 3, (byte) 0xFF, (byte) 0xD9};
        File file = new File(logos.getCacheDir(), "gallery.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(other);
        out.close();
        // Unlike the camera path, the gallery result carries the picture as the Intent's data Uri,
        // here a file in the cache directory.
        shadowOf(logos).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        assertArrayEquals(other, served("img_url_three"));
        // Slot one is checked again to show that replacing slot three left the earlier upload in
        // place.
        assertArrayEquals(PHOTO, served("img_url_one"));
    }

    @Test
    public void basicSettingsWithTheSignInPlacePickedOnTheMap() {
        MDLayActivity menu = menu("owner");
        BasicSettingsActivity basic = open(menu, R.id.setLay01, BasicSettingsActivity.class);
        click(basic, R.id.attend_switch_check);
        type(basic, R.id.attend_range_edit, "300");
        click(basic, R.id.loaction);
        ShadowActivity.IntentForResult request = shadowOf(basic).getNextStartedActivityForResult();
        // The location picker is started by hand from the captured request so that its result can
        // be passed back to basic below.
        SearchLoactionActivity map = start(SearchLoactionActivity.class, request.intent);
        LatLng picked = tapMap(map);
        click(map, R.id.tv_rightTitle);
        // Passing the map's result code and Intent back as basic's activity result is what makes
        // basic show the chosen place.
        shadowOf(basic).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The screen is expected to show and store the picked place converted by bd_encrypt,
        // written longitude first, then a comma, then latitude.
        LngLat bd = CoodinateCovertor.bd_encrypt(new LngLat(picked.longitude, picked.latitude));
        String coords = bd.getLongitude() + "," + bd.getLantitude();
        assertEquals(coords, text(basic, R.id.attend_coords_txt));
        save(basic);
        synchronized (backend.store()) {
            assertEquals(coords, backend.store().branch(1).get("attend_coords"));
        }

        BasicSettingsActivity again = open(menu, R.id.setLay01, BasicSettingsActivity.class);
        assertEquals(coords, text(again, R.id.attend_coords_txt));
        assertEquals("300", text(again, R.id.attend_range_edit));
        assertTrue(((CheckBox) again.findViewById(R.id.attend_switch_check)).isChecked());
        click(again, R.id.loaction);
        // Reopening the picker from the saved settings must centre the map on the place originally
        // tapped, within 1e-5 degrees, and not on the converted coordinates shown in the text
        // field.
        SearchLoactionActivity mapAgain = start(SearchLoactionActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        LatLng centre = ((MapView) mapAgain.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
        assertEquals(picked.latitude, centre.latitude, 1e-5);
        assertEquals(picked.longitude, centre.longitude, 1e-5);
    }

    @Test
    public void clientAndAssetSettingsSavedAreShownAgain() {
        MDLayActivity menu = menu("owner");
        ClientSettingsActivity client = open(menu, R.id.setLay04, ClientSettingsActivity.class);
        // Only two of the boxes are ticked, so call_service_check staying clear shows that the
        // saved values are restored box by box.
        click(client, R.id.pos_open_min_check);
        click(client, R.id.msg_reply_check);
        save(client);
        ClientSettingsActivity clientAgain = open(menu, R.id.setLay04, ClientSettingsActivity.class);
        assertTrue(((CheckBox) clientAgain.findViewById(R.id.pos_open_min_check)).isChecked());
        assertTrue(((CheckBox) clientAgain.findViewById(R.id.msg_reply_check)).isChecked());
        assertFalse(((CheckBox) clientAgain.findViewById(R.id.call_service_check)).isChecked());

        AssetsSettingsActivity assets = open(menu, R.id.setLay07, AssetsSettingsActivity.class);
        type(assets, R.id.gross_assets_edit, "250000");
        click(assets, R.id.record_date_txt);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 here is the twelfth month, which the
        // record date below shows as 12.
        picker.updateDate(2025, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(assets, R.id.remark_edit, "新购电脑20台");
        click(assets, R.id.wx_switch_check);
        save(assets);
        synchronized (backend.store()) {
            assertEquals("250000", Store.str(backend.store().branch(1).get("gross_assets")));
        }
        // Once assets is saved the gross assets, date, remark and switch must all come back
        // together.
        AssetsSettingsActivity assetsAgain = open(menu, R.id.setLay07, AssetsSettingsActivity.class);
        assertEquals("250000", text(assetsAgain, R.id.gross_assets_edit));
        assertEquals("2025-12-01", text(assetsAgain, R.id.record_date_txt));
        assertEquals("新购电脑20台", text(assetsAgain, R.id.remark_edit));
        assertTrue(((CheckBox) assetsAgain.findViewById(R.id.wx_switch_check)).isChecked());
    }

    @Test
    public void netFeesAndStoreQrCodeShown() {
        MDLayActivity menu = menu("owner");
        ListView fees = (ListView) open(menu, R.id.setLay05, NetfeeSettingsActivity.class).findViewById(R.id.netfeeList);
        // The branch's fee list is expected to hold three rows, and the third row is checked as
        // formatted text.
        assertEquals(3, fees.getAdapter().getCount());
        assertEquals("包间：12.5元/小时", fees.getAdapter().getItem(2));

        QrcodeSettingsActivity qr = open(menu, R.id.setLay06, QrcodeSettingsActivity.class);
        assertEquals("https://qr.example/branch/1", text(qr, R.id.qrcode_url_txt));
        // A non-null bitmap shows that the QR image was actually drawn into the ImageView, not
        // just that the view exists.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_img)).getDrawable()).getBitmap());
    }

    @Test
    public void hardwareCountsCategoriesAndFilter() {
        HardwareActivity pcs = hardware();
        // The three counters must add up: one machine in lxJq plus three in zxJq gives the four in
        // allJq.
        assertEquals("4", text(pcs, R.id.allJq));
        assertEquals("1", text(pcs, R.id.lxJq));
        assertEquals("3", text(pcs, R.id.zxJq));
        assertTrue(pcs.findViewById(R.id.hardList).getHeight() > 0); // on screen under the categories and filters
        AdapterView<?> types = (AdapterView<?>) pcs.findViewById(R.id.typeList);
        assertEquals(3, types.getAdapter().getCount());
        // Rows are built straight from the adapter, so the category contents can be checked
        // without scrolling.
        View esports = types.getAdapter().getView(0, null, types);
        assertEquals("电竞区", text(esports, R.id.SortName));
        assertEquals("2", text(esports, R.id.PCCount));

        ListView list = (ListView) pcs.findViewById(R.id.hardList);
        // A long click on the first row starts a selection before the filter is applied.
        row(list, 0).performLongClick();
        click(pcs, R.id.qx);
        click(pcs, R.id.selectLay);
        ShadowActivity.IntentForResult request = shadowOf(pcs).getNextStartedActivityForResult();
        HardwareSelectActivity filter = start(HardwareSelectActivity.class, request.intent);
        AdapterView<?> states = (AdapterView<?>) filter.findViewById(R.id.olGridview);
        assertEquals("离线（1）", text(states.getAdapter().getView(1, null, states), R.id.trueTxt));
        // Position 1 is the state row labelled with a count of one, matching the single machine
        // counted in lxJq.
        states.performItemClick(null, 1, 1);
        click(filter, R.id.sure);
        shadowOf(pcs).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals("离线", text(pcs, R.id.ztTxt));
        // After the filter only one machine remains, so the earlier selection must not survive
        // into the delete action, which the toast below confirms.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("PC-003", text(row(list, 0), R.id.host));
        // the machines chosen before the filter hid them are no longer chosen
        click(pcs, R.id.ljscBtn);
        assertEquals("请选择机器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardwareDeletedOneThenSeveral() {
        HardwareActivity pcs = hardware();
        ListView list = (ListView) pcs.findViewById(R.id.hardList);
        // One machine is chosen and deleted; the two confirms answer the delete question and then
        // the success dialog.
        row(list, 0).performLongClick();
        click(pcs, R.id.ljscBtn);
        confirm();
        settle();
        assertEquals("删除成功", text(ShadowDialog.getLatestDialog(), R.id.dialogConfirm_descText));
        confirm();
        settle();
        assertEquals(3, list.getAdapter().getCount());
        // The list and the backend table are both checked, so the view cannot drop a row the store
        // still holds.
        assertEquals(3, pcsStored());

        // After clicking qx, a single delete removes all three remaining machines from the list
        // and from the store.
        click(pcs, R.id.qx);
        click(pcs, R.id.ljscBtn);
        confirm();
        settle();
        confirm();
        settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, pcsStored());
    }

    @Test
    public void hardwareDetailComparesAndAcceptsTheChange() {
        HardwareActivity pcs = hardware();
        ListView list = (ListView) pcs.findViewById(R.id.hardList);
        // Row 1 is the machine whose stored GPU differs from the reported one, which its warning
        // colour and the old and new fields in the detail screen reflect.
        row(list, 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(pcs).getNextStartedActivityForResult();
        HardwareDetailActivity detail = start(HardwareDetailActivity.class, request.intent);
        settle();
        // Rows are rebuilt from the adapter for each check, so the colour reflects the adapter's
        // current data.
        assertEquals(pcs.getResources().getColor(R.color.hardware_warnning), ((TextView) row(list, 1).findViewById(R.id.gpu)).getCurrentTextColor());
        assertEquals("RTX 3070", text(detail, R.id.gpu_old));
        assertEquals("RTX 3060", text(detail, R.id.gpu));
        assertEquals("8192M", text(detail, R.id.memory));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.qrbgBtn).getVisibility());
        click(detail, R.id.qrbgBtn);
        confirm();
        settle();
        confirm();
        // Accepting the change finishes the detail screen, after which the store must hold the
        // detail's new GPU for hardware id 2.
        assertTrue(detail.isFinishing());
        synchronized (backend.store()) {
            assertEquals("RTX 3060", backend.store().byId("hardware", 2).get("gpu"));
        }
        // Only after the detail's result reaches the list, and the list has settled, does the row
        // return to the normal colour.
        shadowOf(pcs).receiveResult(request.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        assertEquals(pcs.getResources().getColor(R.color.hardware_normal), ((TextView) row(list, 1).findViewById(R.id.gpu)).getCurrentTextColor());

        row(list, 1).performClick();
        HardwareDetailActivity again = start(HardwareDetailActivity.class, shadowOf(pcs).getNextStartedActivityForResult().intent);
        settle();
        // With the change accepted the accept button is hidden, so it cannot be offered twice for
        // the same machine.
        assertEquals(View.GONE, again.findViewById(R.id.qrbgBtn).getVisibility());
    }

    @Test
    public void savingRefusedWithoutPermission() {
        Map<String, Object> branch;
        synchronized (backend.store()) {
            // A copy of the branch row is taken first; map equality at the end compares contents,
            // so any field written by a refused save would fail the test.
            branch = new LinkedHashMap<>(backend.store().branch(1));
        }
        MDLayActivity menu = menu("investor");
        int[] entries = {R.id.setLay01, R.id.setLay03, R.id.setLay04, R.id.setLay07};
        Class<?>[] screens = {BasicSettingsActivity.class, MdInfoActivity.class, ClientSettingsActivity.class, AssetsSettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Activity screen = open(menu, entries[i], screens[i].asSubclass(Activity.class));
            // Earlier toasts are cleared so that only a toast raised by this click can satisfy the
            // check.
            ShadowToast.reset();
            click(screen, R.id.tv_rightTitle);
            assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
            // No showing ConfirmDialog means the refused save never reached its confirmation step.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d instanceof ConfirmDialog && d.isShowing());
            }
        }
        MdLogoActivity logos = open(menu, R.id.setLay02, MdLogoActivity.class);
        ShadowToast.reset();
        click(logos, R.id.logo01);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            assertEquals(branch, backend.store().branch(1));
        }
    }

    /** Logs in and opens the store settings from the Mine tab. */
    private static MDLayActivity menu(String account) {
        // Only the owner account uses MainActivity with its fifth bottom tab; every other account
        // uses MainBossActivity with its third tab.
        Fragment mine = account.equals("owner") ? tab(loginAs(account, MainActivity.class), 4, MineFragment.class)
                : tab(loginAs(account, MainBossActivity.class), 2, MineBossFragment.class);
        mine.getView().findViewById(R.id.mdsz).performClick();
        return next(MDLayActivity.class);
    }

    /** Opens the menu's entry and waits for the screen's first answer. */
    private static <T extends Activity> T open(MDLayActivity menu, int entry, Class<T> screen) {
        click(menu, entry);
        // Settling after the screen starts gives its first request time to answer before callers
        // read its fields.
        T opened = next(screen);
        settle();
        return opened;
    }

    /** The boss's hardware monitor, from the Mine tab, once its list and categories have come. */
    private static HardwareActivity hardware() {
        // The hardware monitor is reached from the boss's third tab through the yjzc entry.
        tab(loginAs("boss", MainBossActivity.class), 2, MineBossFragment.class).getView().findViewById(R.id.yjzc).performClick();
        HardwareActivity pcs = next(HardwareActivity.class);
        settle();
        return pcs;
    }

    private static Fragment tab(Activity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(index).performClick();
        // Idling the main looper lets the tab switch run its fragment transaction before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The first attached fragment of the wanted type is returned; if none is attached the test
        // fails with an AssertionError naming the type.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    /** Taps the middle of the picker's map, as a user picks a place; returns the place the screen says was picked. */
    private static LatLng tapMap(SearchLoactionActivity picker) {
        MapView map = (MapView) picker.findViewById(R.id.mapView);
        // A down and up at the map's centre form a single tap; both events use zero times and meta
        // state.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, map.getWidth() / 2, map.getHeight() / 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, map.getWidth() / 2, map.getHeight() / 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The label's prefix is stripped and the rest split at the comma, read as latitude then
        // longitude to match LatLng's argument order.
        String[] shown = text(picker, R.id.coordTxt).replace("已选位置：", "").split(",");
        return new LatLng(Double.parseDouble(shown[0]), Double.parseDouble(shown[1]));
    }

    /** Saves with the screen's title button, confirms, and waits until the screen has closed. */
    private static void save(final Activity screen) {
        click(screen, R.id.tv_rightTitle);
        // The save button opens a confirmation, and the save proceeds only after it is accepted.
        confirm();
        // Waiting for isFinishing rather than only settling ensures the screen has reported
        // success and closed.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The logo that the branch now names, as the app loads it. */
    private static byte[] served(String logo) throws Exception {
        String name;
        synchronized (backend.store()) {
            // The store keeps only a file name per logo slot; the image itself is fetched from the
            // backend's branch picture folder.
            name = Store.str(backend.store().branch(1).get(logo));
        }
        InputStream in = new URL(backend.url() + "Images/branch_pic/" + name).openStream();
        // Both test pictures, seven and five bytes, fit in the 64-byte buffer; the result is
        // trimmed to the n bytes read, so assertArrayEquals compares exact lengths.
        byte[] bytes = new byte[64];
        int n = in.read(bytes);
        in.close();
        byte[] out = new byte[n];
        System.arraycopy(bytes, 0, out, 0, n);
        return out;
    }

    private static int pcsStored() {
        synchronized (backend.store()) {
            return backend.store().table("hardware").size();
        }
    }

    /**
     * A row view is built fresh from the adapter at the given position, with no view recycled and
     * without scrolling the list.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until every request sent has been answered (each shows a LoadingDialog until then). */
    private static void settle() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any showing LoadingDialog means a request is still open, so the wait goes on;
                // with none showing it ends at once.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof LoadingDialog && d.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private static void pick(String title) {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Rows are matched by their text; once clicked, the looper is idled so the chosen row's
        // action runs before returning.
        for (int i = 0; i < sheet.getListView().getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(sheet.getListView().getAdapter().getItem(i)))) {
                shadowOf(sheet).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing row fails the test instead of silently leaving the sheet open.
        throw new AssertionError("no sheet row " + title);
    }

    private static void confirm() {
        // The latest dialog must be a confirm-style dialog with a sure button; the looper is idled
        // so its action runs before the next step.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The three text overloads look up a TextView by id in an activity, a row view or a dialog,
     * and return its text as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
