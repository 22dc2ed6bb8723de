/*
 * Hosts the main screen. It puts the home fragment into R.id.frame, hides the splash image after a
 * short delay, reveals the bottom navigation and swaps the frame's fragment as menu items are
 * picked. It starts the banner load on an activity-scoped BannersViewModel. For every FcmToken
 * event from RxBus, it posts the token to the register endpoint and, on success, subscribes to the
 * general messaging topic. The bus subscription and the registration requests are held in separate
 * disposables, and both are released in onDestroy.
 */
package com.prirevan.fssnews

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders

import com.prirevan.fssnews.data.FcmToken
import com.prirevan.fssnews.grassroots.GrassrootsFragment
import com.prirevan.fssnews.home.HomeFragment
import com.prirevan.fssnews.pages.PageType
import com.prirevan.fssnews.pages.PagesFragment
import com.prirevan.fssnews.search.SearchActivity
import com.prirevan.fssnews.sections.SectionsFragment
import com.prirevan.fssnews.util.obtainViewModel
import com.prirevan.fssnews.util.replaceFragmentInActivity
import com.prirevan.fssnews.video.VideoNewsPagesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.main_activity.*

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    // Assigned in onCreate and disposed in onDestroy, which relies on onCreate having run.
    private lateinit var fcmTokenDisposable: Disposable
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        replaceFragmentInActivity(HomeFragment.newInstance(), R.id.frame)


        // Every FcmToken posted to the bus triggers a new registration request while this activity
        // lives.
        fcmTokenDisposable = RxBus.listen(FcmToken::class.java).subscribe {
            val token = it.token
            registerUserOnServerSide(token)
        }

        // The Handler uses the main looper, because onCreate runs on the main thread. After 500 ms
        // the splash is hidden and navigation shown, unless the splash is already gone.
        Handler().postDelayed({
                                  if (splashImageView.visibility != View.GONE) {
                                      hideSplashScreenUI()
                                      showNavigationUiComponents()

                                  }
                              }, MAX_SPLASH_SCREEN_DURATION.toLong())
        setUpBottomNavigationMenu()

        // With this activity as owner, any later lookup through the same factory returns this
        // instance, along with the banner it loads here.
        ViewModelProviders.of(this, ViewModelFactory.getInstance(application)).get(BannersViewModel::class.java)
            .loadBanners()


        sectionsImageView.setOnClickListener { replaceFragmentInActivity(SectionsFragment.newInstance(), R.id.frame) }
        searchImageView.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        newsLetterImageView.setOnClickListener {
            // Opens the newsletter page in whichever app handles ACTION_VIEW for that URI.
            // startActivity throws if no app does.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://newsletter.example/subscribe?u=YOUR_LIST_USER_ID&id=YOUR_LIST_ID")
            })
        }
    }

    private fun hideSplashScreenUI() {
        splashImageView.visibility = View.GONE
    }

    private fun showNavigationUiComponents() {
        bottomNavigationView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops receiving bus events, so no registration starts after the activity is gone.
        fcmTokenDisposable.dispose()
        // Cancels any registration still in flight so that its callbacks do not run after
        // destruction.
        compositeDisposable.clear()
    }

    // Every branch sets the tint list for item index 4. It gets the grassroots colour only when
    // that item is picked and the default colour otherwise, so leaving grassroots restores the
    // tint. Unmatched ids change nothing, but true is still returned, which marks the item as
    // selected.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.homeItem -> {
                bottomNavigationView.setIconTintList(4, ContextCompat.getColorStateList(this, R.color.default_bottom_menu_item_color))
                replaceFragmentInActivity(HomeFragment.newInstance(), R.id.frame)

            }
            R.id.competitionItem -> {
                bottomNavigationView.setIconTintList(4, ContextCompat.getColorStateList(this, R.color.default_bottom_menu_item_color))
                replaceFragmentInActivity(PagesFragment.newInstance(PageType.COMPETITION), R.id.frame)

            }
            R.id.delegationItem -> {
                bottomNavigationView.setIconTintList(4, ContextCompat.getColorStateList(this, R.color.default_bottom_menu_item_color))
                replaceFragmentInActivity(PagesFragment.newInstance(PageType.DELEGATION), R.id.frame)

            }
            R.id.videosItem -> {
                bottomNavigationView.setIconTintList(4, ContextCompat.getColorStateList(this, R.color.default_bottom_menu_item_color))
                replaceFragmentInActivity(VideoNewsPagesFragment.newInstance(), R.id.frame)

            }
            R.id.grassrootsItem -> {
                bottomNavigationView.setIconTintList(4, ContextCompat.getColorStateList(this, R.color.grassroots))
                replaceFragmentInActivity(GrassrootsFragment.newInstance(), R.id.frame)
            }
        }

        return true
    }

    private fun registerUserOnServerSide(token: String) {
        // Form body for sendUserData. Retrofit sends push_allowed as the string true.
        val data = HashMap<String, Any>()
        data["device_token"] = token
        data["app_version"] = "1.0.4"
        data["push_allowed"] = true

        // Drops earlier registration requests; the token subscription is held apart and stays.
        compositeDisposable.clear()
        val disposable = RetrofitFactory.makeRetrofitService().sendUserData(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           Log.d(TAG, "success send token")
                           // The topic subscription is attempted only after the server accepts the
                           // token. Its outcome is only logged and never retried.
                           FirebaseMessaging.getInstance().subscribeToTopic("general")
                               .addOnCompleteListener { task ->
                                   var msg = "msg_subscribed"
                                   if (!task.isSuccessful) {
                                       msg = "msg_subscribe_failed"
                                   }
                                   Log.d(TAG, msg)
                               }

                       }, { Log.d(TAG, it.message.toString()) })
        compositeDisposable.add(disposable)
    }

    private fun setUpBottomNavigationMenu() {
        // Without this listener, picking an item would not change the frame.
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        bottomNavigationView.enableItemShiftingMode(false)
        bottomNavigationView.enableShiftingMode(false)
        bottomNavigationView.setTextSize(10F)
        bottomNavigationView.setTypeface(ResourcesCompat.getFont(this, R.font.roboto))
    }



    // Gives callers a NewsCategoriesViewModel obtained with this activity as owner.
    fun obtainViewModel(): NewsCategoriesViewModel = obtainViewModel(NewsCategoriesViewModel::class.java)

    companion object {
        // In milliseconds, as postDelayed expects.
        private const val MAX_SPLASH_SCREEN_DURATION = 500
        val TAG = MainActivity::class.java.simpleName
    }
}
