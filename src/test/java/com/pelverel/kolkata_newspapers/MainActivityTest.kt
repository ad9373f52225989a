/*
 * Robolectric tests that drive MainActivity from the JVM and check what it shows and starts: the
 * first tab, the four tab lists, the newspaper buttons, the share and rate menu items, and the
 * confirmation shown on back. Each test uses a fresh activity from the field initializer. Each one
 * acts through the bottom bar, the options menu or the latest dialog. After every action the test
 * idles the main looper so queued work has run. It then checks what the activity recorded: the
 * next started intent, the action bar title, or isFinishing.
 */
package com.pelverel.kolkata_newspapers

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * activity. Idling runs work the activity queued during setup before any assertion is made.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun tapTab(index: Int) {
        activity.findViewById<ViewGroup>(R.id.bottomBar).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The primary navigation fragment hosts the destinations. fragments[0] is the only destination
     * fragment expected in its child manager. requireView throws if that fragment has no view yet.
     */
    private fun shownList() = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments[0].requireView()

    /** Selects an item of the options menu that the activity inflates. */
    private fun selectMenuItem(id: Int) {
        // The PopupMenu only supplies an empty Menu for the activity to inflate into, so items can
        // be looked up by id.
        val menu = PopupMenu(activity, null).menu
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(id))
    }

    /**
     * The cast fails unless the most recently shown dialog is an androidx AlertDialog.
     */
    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsOnTheLocalTabWithBottomBarAndBanner() {
        val navController = activity.findNavController(R.id.main_fragment)
        assertEquals(R.id.localNewspapersFragment, navController.currentDestination!!.id)
        assertEquals("Local Newspapers", activity.supportActionBar!!.title.toString())
        assertEquals(4, activity.findViewById<ViewGroup>(R.id.bottomBar).childCount)
        assertEquals("Ad", activity.findViewById<TextView>(R.id.adView).text)
    }

    @Test
    fun tabsShowTheirListsAndUpGoesBack() {
        var buttons = 0
        // withIndex pairs each label with its tab index, so tab 0 is "Local" and tab 3 is
        // "English".
        for ((tab, label) in listOf("Local", "National", "Online", "English").withIndex()) {
            tapTab(tab)
            assertEquals("$label Newspapers", activity.supportActionBar!!.title.toString())
            val list = shownList()
            assertEquals("Ad", list.findViewById<TextView>(R.id.adView).text)
            // Only Buttons among each list's touchable views are counted, and the total across the
            // four lists is checked after the loop.
            buttons += list.touchables.count { it is Button }
        }
        // One button for each of MainActivity's 35 handlers that names a site.
        assertEquals(35, buttons)

        // onSupportNavigateUp returns true only when navigation handled Up. The title is read
        // after idling because the destination change is delivered later.
        assertTrue(activity.onSupportNavigateUp())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Local Newspapers", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun newspaperButtonOpensItsSiteInWebViewsNews() {
        tapTab(3)
        val list = shownList()
        val found = ArrayList<View>()
        // single() fails if no view, or more than one view, carries that text.
        list.findViewsWithText(found, "The Statesman", View.FIND_VIEWS_WITH_TEXT)
        (found.single() as Button).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewsNews::class.java.name, started.component!!.className)
        val link = started.getStringExtra("NewsLink")
        assertEquals("https://www.thestatesman.com/", link)

        // The test builds a second activity from the intent it just captured, so WebViewsNews
        // reads the same NewsLink extra. The shadow's lastLoadedUrl records the url that was
        // passed to loadUrl.
        val news = Robolectric.buildActivity(WebViewsNews::class.java, started).setup().get()
        assertEquals(link, shadowOf(news.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun shareSendsTheStoreLink() {
        selectMenuItem(R.id.shareId)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // A chooser intent carries the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Kolkata Newspapers", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://play.google.com/store/apps/details?id=com.pelverel.kolkata_newspapers",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateOpensTheMarketOnlyThroughRateIt() {
        selectMenuItem(R.id.rateId)
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        // A null nextStartedActivity shows that the negative button started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)

        selectMenuItem(R.id.rateId)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.rate_app_message), message.text)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.pelverel.kolkata_newspapers", market.dataString)

        // With no store app to take the market link, the listing opens in WebViewsNews.
        shadowOf(activity.application).checkActivities(true)
        // Once activity checking is on, starting an intent that no activity can handle throws
        // ActivityNotFoundException. The rate action then has to take its other path.
        selectMenuItem(R.id.rateId)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("https://play.google.com/store/apps/details?id=com.pelverel.kolkata_newspapers",
            shadowOf(activity).nextStartedActivity.getStringExtra("NewsLink"))
    }

    @Test
    fun backAsksBeforeQuitting() {
        // Both halves open the same dialog. Only the positive button may leave the activity
        // finishing.
        activity.onBackPressed()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }
}
