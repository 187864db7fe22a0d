/*
 * Calls the app's helper classes directly on the running activity and checks the visible result of
 * each call. The areas covered are the shared-file content URI, image and label helpers, list
 * filler padding, button styling and borders, the designer label, date and address formatting, and
 * logging. Native graphics mode makes views draw real pixels, which the pressed-button check
 * needs. Every test first starts the app through AppStartTest.start and takes its BA for the
 * helper calls.
 */
package valnovio.DataCollector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The helper classes' public calls, made on the running app's activity as a caller in the app would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelperClassesTest {
    @Test
    public void sharedFileReadsBackThroughTheIntentsContentUri() throws Exception {
        main activity = AppStartTest.start();
        fileprovider provider = new fileprovider();
        provider._initialize(activity.activityBA);
        // The file is written into the provider's shared folder first, because the content URI
        // only resolves to files in that folder.
        File.WriteBytes(provider._sharedfolder, "list.txt", "12345;2".getBytes("UTF-8"));
        IntentWrapper intent = new IntentWrapper();
        intent.setObject(new Intent(Intent.ACTION_SEND));
        provider._setintentdata(intent, "list.txt");

        assertEquals("content://valnovio.DataCollector.provider/shared/list.txt", intent.getObject().getData().toString());
        // The mask checks that the read-grant bit is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Reading through the content resolver proves the URI maps back to the same bytes, not
        // just that it has the right form.
        try (InputStream in = activity.getContentResolver().openInputStream(intent.getObject().getData())) {
            assertEquals("12345;2", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void imageViewAndLabelShowTheirBitmapAndText() throws Exception {
        main activity = AppStartTest.start();
        BA ba = activity.activityBA;
        b4ximageview iv = xuiviewsutils._createimageview(ba);
        B4XViewWrapper label = xuiviewsutils._createlabel(ba);
        main._activity.AddView((View) iv._mbase.getObject(), 0, 0, iv._mbase.getWidth(), iv._mbase.getHeight());
        main._activity.AddView((View) label.getObject(), 0, Common.DipToCurrent(100), Common.DipToCurrent(200), Common.DipToCurrent(40));
        // Wraps the inner ImageView so that _setbitmap acts on the view that shows the image, not
        // on its base panel.
        B4XViewWrapper image = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv._iv);
        B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
        bmp.setObject(Common.LoadBitmap(File.getDirAssets(), "CompanyLogo.png").getObject());
        xuiviewsutils._setbitmap(ba, image, bmp);
        xuiviewsutils._settext(ba, label, "Scanned: 3");
        xuiviewsutils._setalpha(ba, label, 0.5f);
        xuiviewsutils._performhaptic(ba, label);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(bmp.getObject(), ((android.graphics.drawable.BitmapDrawable) iv._iv.getDrawable()).getBitmap());
        assertEquals(ImageView.ScaleType.FIT_XY, iv._iv.getScaleType());
        assertTrue(iv._iv.isShown());
        // The width is the image view's default size of 100 dip, taken from its base panel when
        // that panel was added.
        assertEquals(Common.DipToCurrent(100), iv._iv.getWidth());
        assertEquals("Scanned: 3", ((TextView) label.getObject()).getText().toString());
        assertEquals(0.5f, ((View) label.getObject()).getAlpha(), 0f);
        assertTrue(((View) label.getObject()).isShown());
        // The value 1 is HapticFeedbackConstants.VIRTUAL_KEY, the feedback that _performhaptic
        // requests.
        assertEquals(1, shadowOf((View) label.getObject()).lastHapticFeedbackPerformed());
    }

    @Test
    public void fillerItemPadsTheListToItsVisibleHeight() throws Exception {
        main activity = AppStartTest.start();
        BA ba = activity.activityBA;
        customlistview list = new customlistview();
        list._initialize(ba, null, "list");
        main._activity.AddView((View) list._asview().getObject(), 0, 0, 400, 800);
        for (int i = 0; i < 2; i++) {
            B4XViewWrapper item = B4XViewWrapper.XUI.CreatePanel(ba, "");
            item.SetLayoutAnimated(0, 0, 0, 400, 200);
            list._add(item, i);
        }
        // Two items of 200 px sit in an 800 px list, so the filler has to take up the space left
        // below the second item.
        xuiviewsutils._addfilleritem(ba, list, 0xff00ff00);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list._getsize());
        customlistview._clvitem filler = list._getrawlistitem(2);
        assertEquals(0xff00ff00, ((android.graphics.drawable.ColorDrawable) ((View) filler.Panel.getObject()).getBackground()).getColor());
        customlistview._clvitem last = list._getrawlistitem(1);
        // The filler height is 800 minus the last item's offset and height, minus 3 dip. This
        // leaves the content 1 dip shorter than the view, as checked at 468, so the list does not
        // scroll.
        assertEquals(800 - last.Offset - 200 - Common.DipToCurrent(3), filler.Panel.getHeight());
        assertTrue(((View) filler.Panel.getObject()).isShown());
        assertEquals(800 - Common.DipToCurrent(1), list._sv.getScrollViewContentHeight());
    }

    @Test
    public void styledButtonLooksDifferentWhenPressed() throws Exception {
        main activity = AppStartTest.start();
        BA ba = activity.activityBA;
        ButtonWrapper button = new ButtonWrapper();
        button.Initialize(ba, "");
        button.setText("Save");
        main._activity.AddView(button.getObject(), 20, 20, 200, 80);
        // Normal, pressed and disabled colours are given for both the face and the border, and 8
        // is the corner radius.
        utilities._stylebutton(ba, button, 0xffffffff, 0xff0000ff, 0xff0000aa, 0xffff0000, 0xffaa0000, 0xff888888, 0xff666666, 8);
        utilities._addborder(ba, main._activity, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), button.getObject()), 8, 2, 0xff000000);
        shadowOf(Looper.getMainLooper()).idle();

        int normal = pixel(button.getObject());
        button.getObject().setPressed(true);
        int pressed = pixel(button.getObject());
        assertEquals(0xffffffff, button.getTextColor());
        assertNotEquals(normal, pressed);
        // _addborder adds a separate view tagged "Border" as the activity's newest child, rather
        // than changing the button itself.
        assertEquals("Border", main._activity.GetView(main._activity.getNumberOfViews() - 1).getTag());
    }

    /**
     * Draws the view into a bitmap and samples it at mid-width, 4 px down, which is inside the
     * button's face. This only gives real colours under native graphics mode.
     */
    private static int pixel(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, 4);
    }

    @Test
    public void designerLabelShowsInItsBasePanel() throws Exception {
        main activity = AppStartTest.start();
        BA ba = activity.activityBA;
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        main._activity.AddView(base.getObject(), 0, 0, 300, 60);
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        madewithlove mwl = new madewithlove();
        mwl._initialize(ba, main.getObject(), "MadeWithLove");
        // An empty property map is enough for the designer view to build its text into the given
        // label and attach it to the base panel.
        mwl._designercreateview(base.getObject(), lbl, Common.createMap(new Object[0]));
        mwl._base_resize(400, 80);
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = (TextView) base.getObject().getChildAt(0);
        assertSame(lbl.getObject(), shown);
        assertTrue(shown.getText().toString().startsWith("Made with \uf004 in "));
        assertTrue(shown.isShown());
        assertEquals(400, shown.getWidth());
        Spanned text = (Spanned) shown.getText();
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The first colour span in the text covers exactly the single glyph after "Made with ".
        assertEquals("\uf004", text.subSequence(text.getSpanStart(red), text.getSpanEnd(red)).toString());
    }

    @Test
    public void dateAndLocalAddressAreFormatted() throws Exception {
        main activity = AppStartTest.start();
        BA ba = activity.activityBA;
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field, so the formatted time is exact.
        c.clear();
        c.set(2024, Calendar.MARCH, 7, 9, 5, 4);
        // The pattern uses MM twice. The first gives the month (03) and the second the minutes
        // (05).
        assertEquals("07.03.2024 09:05:04", utilities._formatdate(ba, c.getTimeInMillis(), "DD.MM.YYYY HH:MM:SS"));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.23"));
        // The address comes from the shadow WifiManager's connection info and is returned in
        // dotted form.
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("127.0.0.23", utilities._getlocalipaddress(ba));
    }

    @Test
    public void eventsAreKeptAndMessagesLogged() throws Exception {
        BA ba = AppStartTest.start().activityBA;
        logger._logevent(ba, "scan 12345");
        logger._logmessage(ba, "saved");
        // Each logged event goes into _events at _eventindex, which then advances to 1. Plain
        // messages go only to the Android log.
        assertEquals("scan 12345", logger._events[0].Event);
        assertEquals(1, logger._eventindex);
        assertTrue(logger._events[0].TimeStamp > 0);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("saved")));
        logger._logtofile(ba, "sent");
        // _logtofile appends to log.txt in main._datadir, and each line ends with a space, the
        // message and a newline.
        assertTrue(new String(File.ReadBytes(main._datadir, "log.txt"), "UTF-8").endsWith(" sent\n"));
    }
}
