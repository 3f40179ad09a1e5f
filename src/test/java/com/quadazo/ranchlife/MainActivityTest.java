/*
 * Robolectric tests that launch MainActivity with hand-written JSON extras and check what each of
 * its three lists shows. One test covers each extra (announcements, saved cards and sources), and
 * a fourth launches with no extras and expects empty adapters. The card test compares colours by
 * drawing the check icon into a bitmap and reading its centre pixel. After clicks, the tests idle
 * the main looper so queued work runs before the assertions.
 */
package com.quadazo.ranchlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics makes Bitmap and Canvas really draw, so centre returns actual pixel colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity through create, start and resume and makes it visible, so the
     * lists have child views to query.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Builds an Intent carrying one string extra, the JSON that MainActivity parses under that
     * name.
     */
    private static Intent extras(String name, String json) {
        return new Intent().putExtra(name, json);
    }

    /** The colour a drawable paints at its centre. */
    private static int centre(Drawable drawable) {
        // Fills a 48 by 48 bitmap and reads pixel (24, 24), giving an ARGB int that can be
        // compared with getColor results.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    @Test
    public void announcementPagesShowTextAndOpenTheTarget() {
        // Two announcements: the first has a target and a targetName, and the second has neither.
        MainActivity activity = launch(extras("announcements", "[{\"title\":\"Pool closed\",\"text\":\"Closed for maintenance.\","
                + "\"target\":\"https://example.org/pool\",\"targetName\":\"Details\"},{\"title\":\"Quiet hours\",\"text\":\"From 10pm.\"}]"));
        ViewPager pager = activity.findViewById(R.id.vpAnnouncements);
        View first = pager.getChildAt(0);
        TextView title = first.findViewById(R.id.tvAnnouncementTitle);
        assertEquals("Pool closed", title.getText().toString());
        assertTrue(title.getTypeface().isBold());
        assertEquals("Closed for maintenance.", ((TextView) first.findViewById(R.id.tvAnnouncementDescription)).getText().toString());
        TextView button = first.findViewById(R.id.txtButton);
        assertEquals("Details", button.getText().toString());
        // The ViewPager keeps the neighbouring page built, so page two is a child; its
        // announcement has no targetName and its button is expected to be hidden.
        assertEquals(View.GONE, pager.getChildAt(1).findViewById(R.id.txtButton).getVisibility());

        button.performClick();
        // Robolectric records the started Intent instead of launching it, so its action and data
        // can be checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/pool", started.getDataString());
    }

    @Test
    public void savedCardsSelectMovesPrimaryAndLongPressDeletes() {
        MainActivity activity = launch(extras("cards", "{\"cards\":[{\"brand\":\"visa\",\"last_4\":\"4242\",\"is_primary\":true},"
                + "{\"brand\":\"mastercard\",\"last_4\":\"4444\",\"is_primary\":false}]}"));
        // Accent is expected on the primary card's row and normal on the others.
        int accent = activity.getColor(R.color.accent_color_default);
        int normal = activity.getColor(R.color.control_normal_color_default);
        // The untinted checkmark's centre colour, expected on a row that is not primary.
        int plain = centre(activity.getDrawable(R.drawable.ic_checkmark));
        RecyclerView list = activity.findViewById(R.id.rvCards);
        TextView visa = list.getChildAt(0).findViewById(R.id.iv_card_text);
        TextView mastercard = list.getChildAt(1).findViewById(R.id.iv_card_text);
        // The lower-case brand from the JSON is expected to be shown in display form, followed by
        // the last four digits.
        assertEquals("Visa ending in 4242", visa.getText().toString());
        assertEquals(accent, visa.getCurrentTextColor());
        assertEquals(accent, centre(((ImageView) list.getChildAt(0).findViewById(R.id.iv_check_icon)).getDrawable()));
        assertEquals("MasterCard ending in 4444", mastercard.getText().toString());
        assertEquals(normal, mastercard.getCurrentTextColor());

        // A second tap or long-press before the list is laid out again finds no adapter position.
        list.getChildAt(1).performClick();
        // Despite the double tap, the outcome equals one SelectCard on mastercard: visa loses
        // primary and mastercard gains it.
        list.getChildAt(1).performClick();
        // Runs the queued tasks so the rows are redrawn before their colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The old primary row now has normal text and the plain icon, while row 1 takes the accent
        // on both.
        assertEquals(normal, ((TextView) list.getChildAt(0).findViewById(R.id.iv_card_text)).getCurrentTextColor());
        assertEquals(plain, centre(((ImageView) list.getChildAt(0).findViewById(R.id.iv_check_icon)).getDrawable()));
        assertEquals(accent, ((TextView) list.getChildAt(1).findViewById(R.id.iv_card_text)).getCurrentTextColor());
        assertEquals(accent, centre(((ImageView) list.getChildAt(1).findViewById(R.id.iv_check_icon)).getDrawable()));

        // Same double action as the taps: only the first long press removes visa, so one row
        // remains.
        list.getChildAt(0).performLongClick();
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        // Mastercard moves up to row 0 after visa is removed.
        assertEquals("MasterCard ending in 4444", ((TextView) list.getChildAt(0).findViewById(R.id.iv_card_text)).getText().toString());
    }

    @Test
    public void sourcesListShowsEachCard() {
        Intent intent = new Intent().putStringArrayListExtra("sources", new ArrayList<>(Arrays.asList(
                "{\"id\":\"src_1\",\"object\":\"source\",\"type\":\"card\",\"card\":{\"brand\":\"Visa\",\"last4\":\"4242\"}}")));
        ListView list = launch(intent).findViewById(R.id.lvSources);
        assertEquals(1, list.getAdapter().getCount());
        // The sources row is expected to capitalise each word, unlike the saved-card rows.
        assertEquals("Visa Ending In 4242", ((TextView) list.getChildAt(0).findViewById(R.id.row_card_list_adapter_tv_number)).getText().toString());
    }

    @Test
    public void plainLaunchOpensEmptyLists() {
        // No extras means each hasExtra check fails, so all three adapters start with zero items.
        MainActivity activity = launch(new Intent());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vpAnnouncements)).getAdapter().getCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvCards)).getAdapter().getItemCount());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvSources)).getAdapter().getCount());
    }
}
