/*
 * Hosts the app's navigation: the main layout is bound and set as content, then one NavController
 * from the main_fragment host drives both the action bar and the bottom bar, and a banner ad is
 * requested. The options menu offers sharing the store link and a rating dialog whose store intent
 * falls back to WebViewsNews. Back presses ask before finishing. The long run of methods taking a
 * View are click handlers that each start WebViewsNews with a fixed address in the NewsLink extra,
 * the same key the rating fallback uses.
 */
package com.pelverel.kolkata_newspapers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController

import com.pelverel.kolkata_newspapers.databinding.ActivityMainBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class MainActivity : AppCompatActivity() {

    /**
     * View binding for the main layout, assigned in onCreate before setupSmoothBottomMenu reads
     * bottomBar from it.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Controller of the navigation host with id main_fragment, shared by the action bar, the
     * bottom bar and onSupportNavigateUp.
     */
    private lateinit var navController: NavController

    private lateinit var reviewManager: ReviewManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root must become the content view before findNavController and AdsLoad
        // run, because both look up views inside it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navController = findNavController(R.id.main_fragment)
        // Makes the action bar title and Up arrow follow the current destination; Up presses then
        // arrive at onSupportNavigateUp.
        setupActionBarWithNavController(navController)
        // Must come after navController is assigned, since the bottom bar is bound to that
        // controller.
        setupSmoothBottomMenu()

        reviewManager=  ReviewManagerFactory.create(this)

        AdsLoad()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val inflater = menuInflater
        // Returning true lets the inflated another_menu items show; their selections are handled
        // in onOptionsItemSelected.
        inflater.inflate(R.menu.another_menu,menu)
        return true
    }

    /**
     * Requests an ad for the AdView in the activity's own layout; findViewById only finds it after
     * setContentView, which is why onCreate calls this last.
     */
    private fun AdsLoad(){
        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {

        // Only shareId and rateId are acted on; every item, handled or not, still goes on to the
        // superclass, whose result is returned.
        when(item.itemId){
            R.id.shareId -> ShareButton()
            R.id.rateId -> RateAlert()

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog: the positive button calls
     * finish(), while the negative button has no listener and only closes the dialog. The
     * superclass is not called, so without confirming the activity stays open.
     */
    override fun onBackPressed() {
        val appName= getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(appName)
            .setMessage(getString(R.string.quitApp))
            .setPositiveButton("হ্যাঁ"){ _, _ ->
                finish()
            }
            .setNegativeButton("না",null)
            .show()
    }


    /**
     * Sends this app's store listing link as plain text, with the app name as the subject.
     */
    fun ShareButton(){
        val appName = getString(R.string.app_name)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type="text/plain"

        // Built from packageName so the link follows the installed application id; for example
        // package a.b gives a link ending in details?id=a.b.
        var appLink = "https://play.google.com/store/apps/details?id="+packageName

        intent.putExtra(Intent.EXTRA_SUBJECT, appName)
        intent.putExtra(Intent.EXTRA_TEXT, appLink)


        // createChooser shows the app picker each time instead of sending straight to a default
        // handler.
        startActivity(Intent.createChooser(intent,"Share via"))

    }

    /**
     * Asks the user to rate the app in a dialog styled with AlertDialogCustom; only the positive
     * button starts anything.
     */
    fun RateAlert(){
        val appName= getString(R.string.app_name)

        val rateAlert = AlertDialog.Builder(this,R.style.AlertDialogCustom )
        rateAlert.setTitle(appName)
        rateAlert.setMessage(getString(R.string.rate_app_message))
        rateAlert.setPositiveButton("Rate It") { dialog, which ->

            val marketIntent=Intent(Intent.ACTION_VIEW)
            // The market scheme opens the listing for this packageName in a store app, not in the
            // browser. With no store app, the listing opens in WebViewsNews instead.
            marketIntent.data= Uri.parse("market://details?id="+packageName)
            try {
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                // The fallback shows the same listing through its web address, passed under the
                // NewsLink key that the newspaper handlers also use.
                val i =Intent(this,WebViewsNews::class.java)
                i.putExtra("NewsLink","https://play.google.com/store/apps/details?id="+packageName)
                startActivity(i)
            }
        }

        // An empty listener still lets Cancel dismiss the dialog.
        rateAlert.setNegativeButton("Cancel") { dialog, which ->

        }

        val dialog:AlertDialog = rateAlert.create()
        dialog.show()
        // The window background is set once the dialog is shown, giving the whole dialog window an
        // orange colour.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.holo_orange_dark)
    }


    /**
     * The PopupMenu is never shown; with no anchor it serves only to inflate menu_bottom into a
     * Menu object, which is then passed with navController to the bottom bar.
     */
    private fun setupSmoothBottomMenu() {
        val popupMenu = PopupMenu(this, null)
        popupMenu.inflate(R.menu.menu_bottom)
        val menu = popupMenu.menu
        binding.bottomBar.setupWithNavController(menu, navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries to pop the navigation back stack first; only when nothing can be popped does the
        // default Up handling run.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }



    /**
     * Each handler from here on has the single View parameter that an android:onClick attribute
     * requires, and opens WebViewsNews with one site's address in the NewsLink extra.
     */
    fun anandabazar(view: View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.anandabazar.com/")
        startActivity(i)
    }

    fun ganashakti(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://bangla.ganashakti.co.in/")
        startActivity(i)
    }

    fun sangbadpratidin(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://www.sangbadpratidin.in/")
        startActivity(i)
    }
    fun aajkaal(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.aajkaal.in/")
        startActivity(i)
    }
    fun bartamanpatrika(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://bartamanpatrika.com/")
        startActivity(i)
    }
    fun ebela(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://ebela.in/")
        startActivity(i)
    }
    fun eisamay(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://eisamay.indiatimes.com/")
        startActivity(i)
    }
    fun ganadabi(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://ganadabi.com/")
        startActivity(i)
    }
    fun uttarbangasambad(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://uttarbangasambad.com/")
        startActivity(i)
    }
    fun oneindia(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://bengali.oneindia.com/")
        startActivity(i)
    }
    fun bengal2day(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://bengal2day.com/")
        startActivity(i)
    }
    fun aamadermalda(view: View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.aamadermalda.in/")
        startActivity(i)
    }
    fun dainikjugasankha(view: View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://jugasankha.in/")
        startActivity(i)
    }
    fun banglalive(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://banglalive.com/")
        startActivity(i)
    }
    fun songbadmanthan(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://songbadmanthan.com/")
        startActivity(i)
    }

    fun kolkata24(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://kolkata24x7.com/")
        startActivity(i)
    }
    fun khabor24(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://khabor24.in/")
        startActivity(i)
    }
    fun uttarersaradin(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://www.uttarersaradin.com/")
        startActivity(i)
    }
    fun puberkalom(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://epaper.puberkalom.com/")
        startActivity(i)
    }
    fun manbhumsambad(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://www.manbhumsambad.com/")
        startActivity(i)
    }

    fun telegraphindia(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.telegraphindia.com/")
        startActivity(i)
    }
    fun thestatesman(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.thestatesman.com/")
        startActivity(i)
    }
    fun kolkatatoday(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://kolkatatoday.com/")
        startActivity(i)
    }
    fun darjeelingtimes(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://darjeelingtimes.com/")
        startActivity(i)
    }
    fun nababartaprasanga(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://www.nababartaprasanga.com/")
        startActivity(i)
    }
    fun dainikagradoot(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://dainikagradoot.in")
        startActivity(i)
    }
    fun mahanagar24(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://bengali.mahanagar24x7.com/")
        startActivity(i)
    }
    fun dainiksambad(view:View){
        val i =Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://www.dainiksambad.net/")
        startActivity(i)
    }

    fun dailydesherkatha(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://www.dailydesherkatha.net/")
        startActivity(i)
    }
    fun jagarantripura(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://jagarantripura.com/")
        startActivity(i)
    }
    fun ekdin(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","http://ekdin-epaper.com/")
        startActivity(i)
    }
    fun asianage(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.asianage.com/")
        startActivity(i)
    }
    fun asomiyapratidin(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.asomiyapratidin.in/")
        startActivity(i)
    }
    fun khaboronline(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://www.khaboronline.com/")
        startActivity(i)
    }
    fun samagya(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","https://samagya.in/")
        startActivity(i)
    }




    fun jagarantr2ip2ura(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","")
        startActivity(i)
    }

    fun jagara2ntr2ipura(view: View){
        val i=Intent(this,WebViewsNews::class.java)
        i.putExtra("NewsLink","")
        startActivity(i)
    }

}
