/*
 * Shows a full-screen, swipeable intro pager on first launch and then hands off to SplashActivity.
 * initView reads a stored boolean, defaulting to true. If it is already false, initView starts
 * SplashActivity and finishes. Otherwise it wires the adapter's skip, next and start callbacks and
 * binds the pager and its indicator. Every callback ends in gotoMain, which clears the flag so
 * later launches go straight to the splash screen.
 */
package com.torvirex.fileexplorer.ui.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.adapters.TutorialAdapter
import com.torvirex.fileexplorer.databinding.ActivityTutorialBinding
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity
import com.torvirex.fileexplorer.viewmodels.TutorialViewModel

import mylibsutil.util.SharePrefUtils

class TutorialActivity : ThemedActivity() {

    private lateinit var mBinding: ActivityTutorialBinding

    /**
     * Created on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val mViewModel : TutorialViewModel by lazy {
        ViewModelProvider(this)[TutorialViewModel::class.java]
    }
    private lateinit var tutorialAdapter: TutorialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them briefly
        // without leaving immersive mode.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)
        initView()

        // Runs before the first layout pass, so the edited layout params are picked up without an
        // explicit relayout.
        onResizeViews()

    }

    private fun onResizeViews() {
        // A design height of 0 makes the view square, 1000/1080 of the screen width on each side.
        resizeView(mBinding.viewImage, 1000, 0)
        // On a 720 px wide screen this gives width 720 and height 100 * 720 / 1080 = 66 px.
        resizeView(mBinding.llIndicator, 1080, 100)
    }

    private fun initView() {
        // A missing key counts as a first install.
        val isFirstInstall = SharePrefUtils.getBoolean("IS_FIRST_INSTALL_APP", true)
        if(!isFirstInstall) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
        tutorialAdapter = TutorialAdapter(this)

        tutorialAdapter.onClickView = (object : TutorialAdapter.OnClickView {
            override fun onClickSkip() {
                gotoMain()
            }

            override fun onClickNext() {
                // Pressing next on the last page leaves the tutorial instead of moving the pager.
                val nextIndex = mBinding.viewPager2.currentItem + 1
                if(nextIndex < tutorialAdapter.itemCount) {
                    mBinding.viewPager2.currentItem = nextIndex
                } else
                    gotoMain()
            }

            override fun onClickStart() {
                gotoMain()
            }

        })
        tutorialAdapter.setData( mViewModel.listIntro)
        with(mBinding.viewPager2){
            isUserInputEnabled = true
            adapter = tutorialAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        mBinding.indicator.setViewPager2(mBinding.viewPager2)


    }

    private fun gotoMain() {
        // Cleared before leaving, so the tutorial is shown only until one of the exit buttons is
        // used.
        SharePrefUtils.putBoolean("IS_FIRST_INSTALL_APP", false)
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * Integer math truncates: on a 1440 px screen a design width of 1000 gives 1440 * 1000 / 1080
     * = 1333 px. The layout params are edited in place.
     */
    private fun resizeView(view: View, designWidth: Int, designHeight: Int) {
        // sizes are given relative to a 1080 px wide design
        val width = Resources.getSystem().displayMetrics.widthPixels * designWidth / 1080
        val height = if (designHeight == 0) width
        else designHeight * width / designWidth
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }
}
